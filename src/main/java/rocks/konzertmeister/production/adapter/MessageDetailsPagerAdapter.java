/*
 * Supplies the fragments for a message-detail tab pager. Each tab fragment is created the first
 * time its position is asked for and is then cached in a field, so later calls for that position
 * return the same instance. The pollMode flag from the constructor picks one of two tab orders. In
 * poll mode the order is general, receivers, files, poll results; otherwise it is answer, general,
 * receivers, files. Titles and the tab count come from the caller and are not checked against
 * those positions. In the poll-mode branch, informReminderSent reaches the general tab through a
 * subject that is handed to it when it is created.
 */
package rocks.konzertmeister.production.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import rocks.konzertmeister.production.fragment.message.details.MessageDetailAnswerTabFragment;
import rocks.konzertmeister.production.fragment.message.details.MessageDetailFilesTabFragment;
import rocks.konzertmeister.production.fragment.message.details.MessageDetailGeneralTabFragment;
import rocks.konzertmeister.production.fragment.message.details.MessageDetailPollResultTabFragment;
import rocks.konzertmeister.production.fragment.message.details.MessageDetailReceiversTabFragment;

public class MessageDetailsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * One title per tab, looked up by position in getPageTitle; the list needs at least NumbOfTabs
     * entries or getPageTitle throws IndexOutOfBoundsException.
     */
    List<String> Titles;
    /**
     * Reported as the page count; getItem only knows positions 0 to 3 and returns null for any
     * higher position.
     */
    int NumbOfTabs;
    private boolean pollMode;

    private MessageDetailAnswerTabFragment answerTab;
    private MessageDetailGeneralTabFragment messageTab;
    private MessageDetailReceiversTabFragment receiversTab;
    private MessageDetailFilesTabFragment filesTabFragment;
    private MessageDetailPollResultTabFragment pollTabFragment;

    /**
     * Passed to the general tab only when that tab is created in the poll-mode branch;
     * informReminderSent emits true on it.
     */
    private PublishSubject<Boolean> reminderSent = PublishSubject.create();

    public MessageDetailsPagerAdapter(FragmentManager manager, List<String> titles, int mNumbOfTabsumb, boolean pollMode) {
        // With this behavior only the currently selected fragment is resumed, while the other
        // loaded tabs are held at the started state.
        super(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.Titles = titles;
        this.NumbOfTabs = mNumbOfTabsumb;
        this.pollMode = pollMode;
    }

    @Override
    public Fragment getItem(int position) {
        // Both branches follow the same lazy pattern, but the index of each tab depends on the
        // mode: the general tab sits at 0 in poll mode and at 1 otherwise.
        if (pollMode) {
            if (position == 0) {
                if (messageTab == null) {
                    messageTab = new MessageDetailGeneralTabFragment();
                    // The reminder subject is attached only here, once, when the general tab is
                    // first built in poll mode.
                    messageTab.setReminderSent(reminderSent);
                }
                return messageTab;
            } else if (position == 1) {
                if (receiversTab == null) {
                    receiversTab = new MessageDetailReceiversTabFragment();
                }
                return receiversTab;
            } else if (position == 2) {
                if (filesTabFragment == null) {
                    filesTabFragment = new MessageDetailFilesTabFragment();
                }
                return filesTabFragment;
            } else if (position == 3) {
                if (pollTabFragment == null) {
                    pollTabFragment = new MessageDetailPollResultTabFragment();
                }
                return pollTabFragment;
            }
        } else {
            if (position == 0) {
                if (answerTab == null) {
                    answerTab = new MessageDetailAnswerTabFragment();
                }
                return answerTab;
            } else if (position == 1) {
                if (messageTab == null) {
                    messageTab = new MessageDetailGeneralTabFragment();
                }
                return messageTab;
            } else if (position == 2) {
                if (receiversTab == null) {
                    receiversTab = new MessageDetailReceiversTabFragment();
                }
                return receiversTab;
            } else if (position == 3) {
                if (filesTabFragment == null) {
                    filesTabFragment = new MessageDetailFilesTabFragment();
                }
                return filesTabFragment;
            }
        }

        // Reached for positions outside 0 to 3 in either mode.
        return null;
    }

    // This method returns the title of the tab according to the position.
    @Override
    public CharSequence getPageTitle(int position) {
        return Titles.get(position);
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

    @Override
    public Parcelable saveState() {
        Parcelable bundle = null;
        try {
            // If the base class throws IllegalStateException while saving, an empty Bundle is
            // returned, so no fragment state survives in that case.
            bundle = super.saveState();
        } catch (IllegalStateException e) {
            bundle = new Bundle();
        }
        return bundle;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        try {
            // A failure while restoring is ignored, and the pager continues as if nothing had been
            // saved.
            super.restoreState(parcelable, classLoader);
        } catch (IllegalStateException e) {

        }
    }

    public void informReminderSent() {
        // A PublishSubject delivers only to observers subscribed at the time of the call, so an
        // emission before the general tab subscribes is lost.
        reminderSent.onNext(true);
    }
}
