/*
 * Turns the activity toolbar into a cancel/approve bar. setupToolbar swaps the navigation icon for
 * a close icon while saving the old one. It also sets the title and requests an options menu whose
 * approve item can be renamed, enabled or disabled. setupToolbar must run before resetNavigation,
 * which restores the saved icon.
 */
package rocks.konzertmeister.production.fragment;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import rocks.konzertmeister.production.R;

public class KmCancelApproveFragment extends KmFragment {

    private Toolbar toolbar;
    private Drawable previousNavigation;


    private String approveTitle;

    protected MenuItem approveItem;

    protected void setupToolbar(String title, String approveTitle) {
        toolbar = getActivity().findViewById(R.id.toolbar);
        previousNavigation = toolbar.getNavigationIcon();

        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);

        this.approveTitle = approveTitle;

        // A null title is shown as an empty title rather than leaving the current one in place.
        if (title == null) {
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(title);
        }

        setHasOptionsMenu(true);
    }

    protected void resetNavigation() {
        toolbar.setNavigationIcon(previousNavigation);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_approve, menu);
        approveItem = menu.findItem(R.id.menu_approve_approve);
        if (approveTitle != null) {
            approveItem.setTitle(approveTitle);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Until the menu is created, approveItem is null and enable or disable calls are ignored.
     */
    protected void enableApprove() {
        if (approveItem != null) {
            approveItem.setEnabled(true);
        }
    }

    protected void disableApprove() {
        if (approveItem != null) {
            approveItem.setEnabled(false);
        }
    }

}
