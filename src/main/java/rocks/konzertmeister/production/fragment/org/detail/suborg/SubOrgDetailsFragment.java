/*
 * Hosts the selected sub-organisation's detail screen as tabs in a ViewPager with a sliding tab
 * strip, plus a toolbar action to write a message to that sub-organisation. Tab titles are built
 * from the stored selected sub-org: the sub-org tab, a messages tab only for a role id of at least
 * 1, then members and roles. The titles and their count go to SubOrgDetailsPagerAdapter, which is
 * created once per fragment instance and kept when the view is recreated. The send-message item is
 * visible only when PaymentUtil reports pro for the sub-org.
 */
package rocks.konzertmeister.production.fragment.org.detail.suborg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.SubOrgDetailsPagerAdapter;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.message.create.CreateMessageFragment;
import rocks.konzertmeister.production.layout.SlidingTabLayout;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.PaymentUtil;

public class SubOrgDetailsFragment extends KmFragment {

    private SlidingTabLayout tabs;
    private ViewPager viewPager;
    private SubOrgDetailsPagerAdapter subOrgDetailsPagerAdapter;
    private MenuItem sendMessage;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suborg_details, container, false);

        this.setHasOptionsMenu(true);
        this.setToolbarTitle(localStorage.getSelectedSubOrg().getName());

        List<String> subOrgTabTitles = new ArrayList<>();
        subOrgTabTitles.add(resolveString(R.string.sw_suborg));

        // Example: a role id of null or 0 gives three tabs, while a role id of 2 gives four. With
        // messages present, every later tab shifts one position to the right.
        if (localStorage.getSelectedSubOrg().getLiRoleId() != null
                && localStorage.getSelectedSubOrg().getLiRoleId() >= 1) {
            subOrgTabTitles.add(resolveString(R.string.sw_messages));
        }

        subOrgTabTitles.add(resolveString(R.string.sw_members));

        subOrgTabTitles.add(resolveString(R.string.sw_roles));

        tabs = view.findViewById(R.id.fragment_suborg_details_tabs);
        viewPager = view.findViewById(R.id.fragment_suborg_details_pager);

        // Created once, so the titles and count fixed here stay in use if the view is rebuilt. The
        // child fragment manager is used because the pages are fragments nested in this one.
        if (subOrgDetailsPagerAdapter == null) {
            subOrgDetailsPagerAdapter = new SubOrgDetailsPagerAdapter(getChildFragmentManager(),
                    subOrgTabTitles.toArray(new String[0]),
                    subOrgTabTitles.size());
        }

        viewPager.setAdapter(subOrgDetailsPagerAdapter);

        tabs.setDistributeEvenly(true);

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return R.color.appointmentDetailsTabs;
            }
        });

        tabs.setViewPager(viewPager);

        // Always opens on the first tab, the sub-org tab.
        viewPager.setCurrentItem(0, true);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_suborg_group_details, menu);
        sendMessage = menu.findItem(R.id.action_send_message);

        if (PaymentUtil.isProAvailable(localStorage.getSelectedSubOrg())) {
            sendMessage.setVisible(true);
        } else {
            sendMessage.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send_message) {
            this.openSendMessage(this.localStorage.getSelectedSubOrg());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void openSendMessage(OrgDto context) {
        // The whole back stack is popped, and the replacement is not added to it, so back does not
        // return to this detail screen from the message editor.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        CreateMessageFragment sendMessageToMembersFragment = new CreateMessageFragment();
        sendMessageToMembersFragment.preselectSubOrg(context);

        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, sendMessageToMembersFragment).commit();
    }
}
