/*
 * Shows the parent org held in local storage as a swipeable set of tabs, eight in all or nine with
 * a tags tab that only leaders of that org get. The options menu offers three actions on the same
 * org: leave it, open subscription management in a browser (admin only), or write a message (only
 * when PaymentUtil reports pro as available). Leaving and writing a message both clear the whole
 * back stack and replace the content frame with a new screen. Opening the subscription first
 * fetches a forward token from the server and builds the URL from it. selectedOrg is copied from
 * local storage when the view is built and written to the saved state bundle.
 */
package rocks.konzertmeister.production.fragment.org.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.adapter.ParentOrgDetailsPagerAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.message.create.CreateMessageFragment;
import rocks.konzertmeister.production.fragment.org.OrgListAndSearchFragment;
import rocks.konzertmeister.production.layout.SlidingTabLayout;
import rocks.konzertmeister.production.model.forward.ForwardAccessTokenDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.util.ForwardUrlHelper;
import rocks.konzertmeister.production.util.PaymentUtil;

public class ParentOrgDetailsFragment extends KmFragment {
    /**
     * Created only on the first onCreateView; later calls reuse it, so its titles and page count
     * stay the ones computed that first time.
     */
    private ParentOrgDetailsPagerAdapter parentOrgDetailsPagerAdapter;
    private ViewPager viewPager;
    private SlidingTabLayout tabs;

    /**
     * These three are assigned in onCreateOptionsMenu and are null until the menu has been built.
     */
    private MenuItem leaveParentOrg;
    private MenuItem openSubscriptionMgmt;
    private MenuItem openSendMessage;
    /**
     * The pro check in the menu reads this copy, while the three menu actions read the org from
     * local storage again.
     */
    private OrgDto selectedOrg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_parentorg_details, container, false);

        // An org must already be stored as the selected parent org; its name is read at once with
        // no null check.
        selectedOrg = localStorage.getSelectedParentOrg();
        setToolbarTitle(selectedOrg.getName());
        // The order added here is the order of the pages. This local list shadows the field of the
        // same name, so the field is written as this.tabs below.
        List<String> tabs = new ArrayList<>();
        tabs.add(resolveString(R.string.sw_org));
        tabs.add(resolveString(R.string.sw_pinnwall));
        tabs.add(resolveString(R.string.sw_messages));
        tabs.add(resolveString(R.string.sw_files));
        tabs.add(resolveString(R.string.sw_suborg));
        tabs.add(resolveString(R.string.sw_groups));
        tabs.add(resolveString(R.string.sw_members));
        tabs.add(resolveString(R.string.sw_roles));

        // A leader gets the tags tab as a ninth page; everyone else sees eight.
        if (localStorage.getLoggedInUser()
                .isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId()))
            tabs.add(resolveString(R.string.sw_tags));

        this.tabs = inflate.findViewById(R.id.fragment_parentorg_details_tabs);
        viewPager = inflate.findViewById(R.id.fragment_parentorg_details_pager);
        // ViewPager keeps this many pages alive on each side of the current one. With at most nine
        // pages the farthest page is eight away, so no page is ever destroyed while swiping.
        viewPager.setOffscreenPageLimit(9);
        if (parentOrgDetailsPagerAdapter == null) {
            // The titles and the count come from the same list, so they cannot disagree.
            parentOrgDetailsPagerAdapter = new ParentOrgDetailsPagerAdapter(this.getChildFragmentManager(), tabs.toArray(new String[]{}), tabs.size());
        }
        // Without this call the fragment's onCreateOptionsMenu is not called and the menu does not
        // appear.
        setHasOptionsMenu(true);
        viewPager.setAdapter(parentOrgDetailsPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (parentOrgDetailsPagerAdapter != null) {
                    // This runs on every scroll step, so an action mode open in one tab closes as
                    // soon as a swipe begins.
                    parentOrgDetailsPagerAdapter.closeActionModes();
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        this.tabs.setDistributeEvenly(true);
        this.tabs.setViewPager(viewPager);
        // Opens on the first page, the org tab.
        viewPager.setCurrentItem(0,
                true);
        return inflate;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_parent_org_details,
                menu);
        leaveParentOrg = menu.findItem(R.id.action_leave);
        openSubscriptionMgmt = menu.findItem(R.id.action_open_subscription);
        openSendMessage = menu.findItem(R.id.action_send_message);
        // The subscription item shows only when the org's admin id equals the logged-in user's id.
        if (localStorage.getSelectedParentOrg()
                .getAdminKmUserId()
                .equals(localStorage.getLoggedInUserId())) {
            openSubscriptionMgmt.setVisible(true);
        } else {
            openSubscriptionMgmt.setVisible(false);
        }
        // The send-message item shows only when PaymentUtil says pro is available for the selected
        // org.
        if (PaymentUtil.isProAvailable(selectedOrg)) {
            openSendMessage.setVisible(true);
        } else {
            openSendMessage.setVisible(false);
        }
        super.onCreateOptionsMenu(menu,
                inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A handled item returns true to consume the click; any other id goes to the superclass.
        if (item.getItemId() == R.id.action_leave) {
            leaveParentOrg();
            return true;
        } else if (item.getItemId() == R.id.action_open_subscription) {
            openOrgSubscription(localStorage.getSelectedParentOrg());
            return true;
        } else if (item.getItemId() == R.id.action_send_message) {
            openSendMessage(localStorage.getSelectedParentOrg());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void leaveParentOrg() {
        // The admin cannot leave and only gets a notice with an OK button. Anyone else must
        // confirm, and the server call is made only from the positive button.
        if (localStorage.getSelectedParentOrg()
                .getAdminKmUserId()
                .equals(localStorage.getLoggedInUserId())) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.info_leave_parent_org_as_admin_not_allowed))
                    .setNeutralButton(getString(R.string.sw_ok),
                            null)
                    .show();
        } else {
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.dialog_leave_parent_org))
                    .setPositiveButton(getString(R.string.sw_leave_association),
                                       new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog,
                                                               int which) {
                                               orgRestService.leaveParentOrg(localStorage.getSelectedParentOrg()
                                                                                     .getId(),
                                                                             new Callback<Void>() {
                                                                                 @Override
                                                                                 public void onResponse(Call<Void> call,
                                                                                                        Response<Void> response) {
                                                                                     if (response.isSuccessful()) {
                                                                                         trackingService.log(TrackingEvent.LEAVE_PARENT_ORG);
                                                                                         // Invalidated after a successful leave and before
                                                                                         // navigating, so the next screen does not rely on
                                                                                         // membership data held from before the leave.
                                                                                         parentOrgsMemberCache.invalidate();
                                                                                         goToOrgListAndSearch();
                                                                                     } else {
                                                                                         new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
                                                                                     }
                                                                                 }

                                                                                 @Override
                                                                                 public void onFailure(Call<Void> call,
                                                                                                       Throwable t) {
                                                                                     new ErrorDisplayHelper(getActivity()).handleError();
                                                                                 }
                                                                             });
                                           }
                                       })
                    .setNegativeButton(getString(R.string.sw_no),
                                       null)
                    .show();
        }
    }

    /**
     * Passing a null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry. A fresh org
     * list then replaces the content frame and is registered with MainActivity through
     * setOrgFragment.
     */
    private void goToOrgListAndSearch() {
        getFragmentManager().popBackStack(null,
                                          FragmentManager.POP_BACK_STACK_INCLUSIVE);
        OrgListAndSearchFragment myFragment = new OrgListAndSearchFragment();
        ((MainActivity) getActivity()).setOrgFragment(myFragment);
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame,
                         myFragment)
                .commit();
    }

    /**
     * Uses the same pop-everything step, then opens the message editor with this org preselected.
     * The parameter shadows the field; the caller passes the org from local storage.
     */
    private void openSendMessage(OrgDto selectedOrg) {
        getFragmentManager().popBackStack(null,
                                          FragmentManager.POP_BACK_STACK_INCLUSIVE);
        CreateMessageFragment newMessageFragment = new CreateMessageFragment();
        newMessageFragment.preselectParentOrg(selectedOrg);
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame,
                         newMessageFragment)
                .commit();
    }

    /**
     * Works in two steps: it fetches a forward token, then builds the subscription URL from that
     * token and the org id. The URL is opened with an ACTION_VIEW intent, so whatever app handles
     * it shows the page.
     */
    private void openOrgSubscription(OrgDto orgDto) {
        forwardRestService.getForwardToken(new Callback<ForwardAccessTokenDto>() {
            @Override
            public void onResponse(Call<ForwardAccessTokenDto> call,
                                   Response<ForwardAccessTokenDto> response) {
                // A successful status with an empty body counts as an error, because the URL
                // cannot be built without the token.
                if (!response.isSuccessful() || response.body() == null) {
                    new ErrorDisplayHelper(getActivity()).handleError();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String gotToSubscriptionUrl = ForwardUrlHelper.getSubscriptionForward(response.body(), orgDto.getId());
                intent.setData(Uri.parse(gotToSubscriptionUrl));
                getContext().startActivity(intent);
            }

            @Override
            public void onFailure(Call<ForwardAccessTokenDto> call,
                                  Throwable t) {
                new ErrorDisplayHelper(getActivity()).handleError();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored under the key "selectedOrg". onCreateView never reads it back and always takes
        // the org from local storage.
        bundle.putParcelable("selectedOrg",
                             selectedOrg);
    }
}
