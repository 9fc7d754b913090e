/*
 * Builds the tabbed detail screen for the selected message. It makes a tab title list whose
 * content depends on whether the message is a poll and on the user's rights, builds a pager
 * adapter from those titles, and puts a remind action in the options menu. A non-poll message gets
 * Answers, Message, Receivers and Files. A poll gets Message, Receivers and Files, plus Poll when
 * editing, member-visible results or showing results is allowed. The remind entry appears only for
 * polls the user may edit; choosing it runs a reminder action and tells the pager adapter once
 * that action completes.
 */
package rocks.konzertmeister.production.fragment.message.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MessageDetailsPagerAdapter;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.message.actions.RemindMessagePollAction;
import rocks.konzertmeister.production.layout.SlidingTabLayout;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.util.BoolUtil;

public class MessageDetailFragment extends KmFragment {

    private ViewPager viewPager;
    private MessageDetailsPagerAdapter messageDetailsPagerAdapter;
    private SlidingTabLayout tabs;
    private MenuItem remind;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message_details, container, false);
        setHasOptionsMenu(true);

        List<String> titles = new ArrayList<>();

        // Polls have no answer thread, so the Answers tab is added, as the first tab, only for
        // other message types.
        if (!localStorage.getSelectedMessage().getMessageType().isPoll()) {
            titles.add(resolveString(R.string.sw_answers));
        }

        titles.add(resolveString(R.string.sw_message));
        titles.add(resolveString(R.string.sw_receivers));
        titles.add(resolveString(R.string.sw_files));

        MessageDto message = localStorage.getSelectedMessage();
        // The Poll tab needs at least one of three rights: editing, results visible to members, or
        // showing results.
        if (message.getMessageType().isPoll() && (BoolUtil.isTrue(message.getLiEditAllowed()) || message.isPollResultVisibleMembers() || BoolUtil.isTrue(message.getLiShowResultAllowed()))){
            titles.add(resolveString(R.string.sw_poll));
        }

        // The page count equals the number of titles, so it is 4 for a non-poll message and 3 or 4
        // for a poll. The poll flag is passed so the adapter can tell the two layouts apart.
        messageDetailsPagerAdapter = new MessageDetailsPagerAdapter(getChildFragmentManager(), titles, titles.size(), localStorage.getSelectedMessage().getMessageType().isPoll());

        // ViewPager is a layout manager for swiping views in and out
        viewPager = v.findViewById(R.id.fragment_message_details_pager);
        // With at most four pages and an offscreen limit of five, every tab stays alive once
        // created. That is what lets the tab fragments keep their adapters and skip reloading.
        viewPager.setAdapter(messageDetailsPagerAdapter);

        // Define how many view's the pager keeps in memory
        viewPager.setOffscreenPageLimit(5);

        tabs = v.findViewById(R.id.fragment_message_details_tabs);
        // Even distribution splits the tab strip width equally across the three or four titles.
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(viewPager);

        return v;
    }

    @Override
    public void onCreateOptionsMenu(
            Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_message_details, menu);
        remind = menu.findItem(R.id.action_remind);
        // Reminding is offered only when both editing is allowed and the message is a poll; every
        // other case hides the item.
        if (BoolUtil.isTrue(localStorage.getSelectedMessage().getLiEditAllowed()) && BoolUtil.isTrue(localStorage.getSelectedMessage().getMessageType().isPoll())) {
            remind.setVisible(true);
        } else {
            remind.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_remind) {
            // Returning true marks the remind selection as handled; other items fall through to
            // the superclass.
            remindPoll();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void remindPoll() {
        RemindMessagePollAction remindMessagePollAction =
                new RemindMessagePollAction(getContext(),
                localStorage.getSelectedMessage(),
                messageRestService,
                localStorage,
                trackingService,
                eventService,
                paymentDialog);

        // Subscribing before execute means a completion signalled from within execute still
        // reaches this callback, which passes the sent reminder on to the pager adapter.
        remindMessagePollAction.getCompletedSubject().subscribe( success -> {
            messageDetailsPagerAdapter.informReminderSent();
        });

        remindMessagePollAction.execute();
    }
}
