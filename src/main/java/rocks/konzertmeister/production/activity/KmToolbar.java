/*
 * Makes an activity's toolbar its support action bar and links it to a navigation drawer through
 * an ActionBarDrawerToggle, then switches between drawer mode and back-arrow mode according to the
 * fragment back stack. A back stack listener registered in init locks the drawer closed and routes
 * the navigation icon to onBackPressed while entries exist, and restores the drawer indicator and
 * unlocks the drawer when the stack empties. backButtonEnabled records whether the back handler is
 * installed, so it is installed only once per non-empty period. reinit applies the non-empty half
 * on demand, and disableBackButton and enableBackButton swap the navigation click handler.
 */
package rocks.konzertmeister.production.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import rocks.konzertmeister.production.R;

public class KmToolbar {

	private DrawerLayout menuLayout;
	private ActionBarDrawerToggle menuToggle;
	private Toolbar toolbar;
	private AppCompatActivity activity;
	private boolean backButtonEnabled = false;

	public KmToolbar(AppCompatActivity activity) {
		this.activity = activity;
		init();
	}

	public void init() {
		// The activity's layout must already be set and contain both R.id.toolbar and
		// R.id.drawer_layout, or the calls below fail on null.
		toolbar = activity.findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.defaultTextColor));
		activity.setSupportActionBar(toolbar);
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		activity.getSupportActionBar().setDisplayShowHomeEnabled(true);

		// While fragments are on the back stack, the drawer is locked and the toolbar shows a back arrow
		activity.getSupportFragmentManager().addOnBackStackChangedListener(() -> {
			// The listener reads menuToggle and menuLayout, which are only assigned further down
			// in init, so it depends on being invoked after init has finished.
			if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
				menuToggle.setDrawerIndicatorEnabled(false);
				menuLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

				if (!backButtonEnabled) {
					menuToggle.setToolbarNavigationClickListener(v -> activity.onBackPressed());
					backButtonEnabled = true;
				}
			} else {
				activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
				menuToggle.setDrawerIndicatorEnabled(true);
				menuToggle.setToolbarNavigationClickListener(null);
				backButtonEnabled = false;
				menuLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}

		});

		menuLayout = activity.findViewById(R.id.drawer_layout);

		// Both content description strings are app_name; the overrides rebuild the options menu
		// each time the drawer opens or closes.
		menuToggle =
			new ActionBarDrawerToggle(
				activity, menuLayout, toolbar, R.string.app_name, R.string.app_name
			) {

				@Override
				public void onDrawerClosed(View view) {
					super.onDrawerClosed(view);
					activity.invalidateOptionsMenu();
				}

				@Override
				public void onDrawerOpened(View drawerView) {
					super.onDrawerOpened(drawerView);
					activity.invalidateOptionsMenu();
				}

			};

		menuLayout.addDrawerListener(menuToggle);
		// Matches the indicator to the drawer's current open or closed state once the toggle is
		// attached.
		menuToggle.syncState();

		// Set again after the toggle is created; the listener's empty-stack branch turns
		// home-as-up off once the back stack empties.
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		activity.getSupportActionBar().setHomeButtonEnabled(true);
	}

	/**
	 * Handles only a non-empty back stack; with an empty stack it changes nothing and the current
	 * drawer mode stays as it is.
	 */
	public void reinit() {
		if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
			menuToggle.setDrawerIndicatorEnabled(false);
			menuLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			if (!backButtonEnabled) {
				menuToggle.setToolbarNavigationClickListener(v -> activity.onBackPressed());
				backButtonEnabled = true;
			}
		}
	}

	/**
	 * Replaces the handler with a not_request_active toast but leaves backButtonEnabled true, so
	 * the listener will not reinstall onBackPressed until the stack empties and fills again;
	 * enableBackButton restores the back action.
	 */
	public void disableBackButton() {
		menuToggle.setToolbarNavigationClickListener(v -> Toast.makeText(activity, R.string.not_request_active, Toast.LENGTH_SHORT).show());
	}

	public void enableBackButton() {
		menuToggle.setToolbarNavigationClickListener(v -> activity.onBackPressed());
	}

	/**
	 * Always opens the left drawer; it never closes it and does not check whether it is already
	 * open.
	 */
	public void toggleDrawer() {
		menuLayout.openDrawer(Gravity.LEFT);
	}
}
