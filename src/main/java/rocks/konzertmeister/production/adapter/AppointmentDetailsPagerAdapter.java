/*
 * Supplies the tab fragments of an appointment's detail screen to a ViewPager. Positions 0 to 4
 * map to the reply, orgs, pinnwall, files and feed tabs, and every higher position maps to the
 * real-attendance tab. Each fragment is created lazily on first request and cached in a field, so
 * repeated getItem calls return the same instance. Titles and the tab count come from the caller
 * and are returned unchanged, so the titles list needs at least numbOfTabs entries. A
 * PublishSubject handed to the reply tab lets informReminderSent push an event to it.
 */
package rocks.konzertmeister.production.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailAttendanceRealTabFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailFeedTabFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailFilesTabFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailOrgsTabFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailPinnwallTabFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailReplyTabFragment;

/**
 * Adapter for appointment details
 *
 */
public class AppointmentDetailsPagerAdapter extends FragmentStatePagerAdapter {
    List<String> Titles;
    int NumbOfTabs;
    private AppointmentDetailReplyTabFragment replyTab;
    private AppointmentDetailOrgsTabFragment orgsTab;
    private AppointmentDetailPinnwallTabFragment pinnwallTab;
    private AppointmentDetailFilesTabFragment filesTab;
    private AppointmentDetailFeedTabFragment feedTab;
    private AppointmentDetailAttendanceRealTabFragment attendanceRealTab;
    private PublishSubject<Boolean> reminderSent = PublishSubject.create();

    public AppointmentDetailsPagerAdapter(FragmentManager fragmentManager, List<String> titles, int numbOfTabs) {
        // With this behavior only the visible fragment is moved to the resumed state, while the
        // other fragments stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.Titles = titles;
        this.NumbOfTabs = numbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (replyTab == null) {
                replyTab = new AppointmentDetailReplyTabFragment();

                // The field is initialised at its declaration, but a fresh subject is created here
                // if it is null, before it is handed to the reply tab.
                if(reminderSent == null) {
                    reminderSent = PublishSubject.create();
                }

                replyTab.setReminderSent(reminderSent);
            }

            return replyTab;
        } else if (position == 1) {
            if (orgsTab == null) {
                orgsTab = new AppointmentDetailOrgsTabFragment();
            }
            return orgsTab;
        } else if (position == 2) {
            if (pinnwallTab == null) {
                pinnwallTab = new AppointmentDetailPinnwallTabFragment();
            }
            return pinnwallTab;
        }  else if (position == 3) {
            if (filesTab == null) {
                filesTab = new AppointmentDetailFilesTabFragment();
            }
            return filesTab;
        } else if (position == 4) {
            if (feedTab == null) {
                feedTab = new AppointmentDetailFeedTabFragment();
            }
            return feedTab;
        } else {
            if (attendanceRealTab == null) {
                attendanceRealTab = new AppointmentDetailAttendanceRealTabFragment();
            }
            return attendanceRealTab;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles.get(position);
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

    /**
     * If the superclass throws IllegalStateException while saving, an empty Bundle is returned, so
     * no page state is kept.
     */
    @Override
    public Parcelable saveState() {
        try {
            return super.saveState();
        } catch (IllegalStateException e) {
            return new Bundle();
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // An IllegalStateException during restore is ignored, and the pager then starts without
        // the saved state.
        try {
            super.restoreState(state, loader);
        } catch (IllegalStateException e) {
            /* swallow exception */
        }
    }

    /**
     * Emits true to whatever the reply tab subscribed to on the shared subject. Nothing is sent if
     * the subject is null.
     */
    public void informReminderSent() {
        if(reminderSent != null) {
            reminderSent.onNext(true);
        }
    }
}
