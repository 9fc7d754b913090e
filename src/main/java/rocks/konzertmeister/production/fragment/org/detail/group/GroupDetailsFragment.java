/*
 * Top-level screen for the selected group: it sets the toolbar title to the group's name, builds
 * the tab titles for GroupDetailsPagerAdapter on the child fragment manager, and offers a
 * send-message action when PaymentUtil reports pro for the group. The messages tab is added only
 * when the group's liRoleId is at least 1, so there are three or four tabs and the later titles
 * shift by one. Sending a message clears the back stack and shows CreateMessageFragment
 * preselected with the group.
 */
package rocks.konzertmeister.production.fragment.org.detail.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.GroupDetailsPagerAdapter;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.message.create.CreateMessageFragment;
import rocks.konzertmeister.production.layout.SlidingTabLayout;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.util.PaymentUtil;

public class GroupDetailsFragment extends KmFragment {

    private ViewPager viewPager;
    private GroupDetailsPagerAdapter groupDetailsPagerAdapter;
    private SlidingTabLayout tabs;

    private MenuItem sendMessage;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_group_details, container, false);
        setToolbarTitle(localStorage.getSelectedGroup().getName());
        setHasOptionsMenu(true);
        // Makes the activity rebuild its menu so onCreateOptionsMenu below adds this screen's
        // items.
        getActivity().invalidateOptionsMenu();

        final List<String> pages = new ArrayList<>();
        pages.add(resolveString(R.string.sw_group));
        // The null check comes first so a missing value is not unboxed; for example, null or 0
        // gives the tabs group, members, roles, while 1 inserts messages as the second tab.
        if (localStorage.getSelectedGroup().getLiRoleId() != null && localStorage.getSelectedGroup().getLiRoleId() >= 1) {
            pages.add(resolveString(R.string.sw_messages));
        }
        pages.add(resolveString(R.string.sw_members));
        pages.add(resolveString(R.string.sw_roles));

        groupDetailsPagerAdapter = new GroupDetailsPagerAdapter(getChildFragmentManager(), pages.toArray(new String[0]), pages.size());
        viewPager = v.findViewById(R.id.fragment_group_details_pager);
        viewPager.setAdapter(groupDetailsPagerAdapter);
        // A limit of 5 exceeds the four-tab maximum, so every tab fragment stays alive while
        // swiping.
        viewPager.setOffscreenPageLimit(5);
        tabs = v.findViewById(R.id.fragment_group_details_tabs);
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(viewPager);

        return v;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

        inflater.inflate(R.menu.menu_suborg_group_details, menu);

        sendMessage = menu.findItem(R.id.action_send_message);

        // The send action is visible only when pro is available for the selected group.
        if (PaymentUtil.isProAvailable(localStorage.getSelectedGroup())) {
            sendMessage.setVisible(true);
        } else {
            sendMessage.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == R.id.action_send_message) {
            openSendMessage(localStorage.getSelectedGroup());

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openSendMessage(final GroupDto group) {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry,
        // and the replace below is not added to the back stack, so Back does not return to these
        // group details.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        final CreateMessageFragment createMessageFragment = new CreateMessageFragment();
        createMessageFragment.preselectGroup(group);
        getFragmentManager().beginTransaction().replace(R.id.content_frame, createMessageFragment, null).commit();
    }

}
