/*
 * Shows one message's details and, for poll messages, lets the logged-in user answer and saves
 * that answer through the view model. onCreateView builds the binding and a fresh
 * MessageDetailGeneralViewModel, then initUI shows the answer section for the poll type and wires
 * its inputs; each input path ends in saveAnswer. saveAnswer checks mail verification, the
 * deadline and empty input before calling answer() on a background thread. Yes/no answers save at
 * once and single-choice answers on each selection change, while typed text and multiple-choice
 * toggles save after a one-second pause. Subscriptions tied to the view go into viewDisposables
 * and are cleared when the view is destroyed.
 */
package rocks.konzertmeister.production.fragment.message.details;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MessagePollOptionSelectionListItemAdapter;
import rocks.konzertmeister.production.databinding.FragmentMessageDetailsTabGeneralBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.KmDateFormatter;
import rocks.konzertmeister.production.formatter.MessageDateFormatter;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.actionlog.ActionLogListType;
import rocks.konzertmeister.production.fragment.actionlog.KtActionLogListFragment;
import rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel;
import rocks.konzertmeister.production.model.actionlog.ActionLogDto;
import rocks.konzertmeister.production.model.message.MessageType;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.KeyboardUtil;
import rocks.konzertmeister.production.util.OrgIconUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class MessageDetailGeneralTabFragment extends KmFragment {

    private MessageDetailGeneralViewModel pageViewModel;

    private FragmentMessageDetailsTabGeneralBinding binding;

    /**
     * Built only when null in initUI, so the same adapter and its selection are reused when the
     * view is rebuilt for this fragment instance.
     */
    private MessagePollOptionSelectionListItemAdapter pollOptionAdapter;

    /**
     * Cleared rather than disposed in onDestroyView, so a CompositeDisposable stays usable and the
     * next onCreateView can add new subscriptions to it.
     */
    private final CompositeDisposable viewDisposables = new CompositeDisposable();

    /**
     * Only subscribed in initUI, so it must be set before the view is created; each emission
     * reloads the latest reminder entry.
     */
    private PublishSubject<Boolean> reminderSent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this the fragment's onCreateOptionsMenu is not called and the save action never
        // appears.
        setHasOptionsMenu(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_details_tab_general, container, false);

        // Must exist before initUI, which reads the message and poll mode from it; the model is
        // bound only after initUI has set the visibilities.
        pageViewModel = new MessageDetailGeneralViewModel(localStorage, messageRestService, eventService);
        initUI();
        binding.setModel(pageViewModel);
        return binding.getRoot();
    }

    private void initUI() {
        // The whole answer area is hidden for messages that are not polls; the type-specific
        // section inside it is chosen by the switch below.
        binding.messageDetailsPollAnswerLayout.setVisibility(pageViewModel.isPollMode()?View.VISIBLE:View.GONE);
        binding.messageDetailsOrgIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), OrgIconUtil.getDrawable()));

        if(pageViewModel.isPollMode()) {
            // Each pair of labels is mutually exclusive: exactly one of anonymous/not anonymous
            // and one of public/not public is visible.
            binding.messageDetailsAnonymous.setVisibility(pageViewModel.getMessage().isPollAnonymous()?View.VISIBLE:View.GONE);
            binding.messageDetailsNotAnonymous.setVisibility(pageViewModel.getMessage().isPollAnonymous()?View.GONE:View.VISIBLE);

            binding.messageDetailsPublic.setVisibility(pageViewModel.getMessage().isPollResultVisibleMembers()?View.VISIBLE:View.GONE);
            binding.messageDetailsNotPublic.setVisibility(pageViewModel.getMessage().isPollResultVisibleMembers()?View.GONE:View.VISIBLE);
            // The deadline text is only computed for polls; non-poll messages never reach the
            // deadline lookup here.
            calculatePollDeadline();
        }

        if(StringUtil.hasText(pageViewModel.getMessage().getSubject())) {
            binding.messageDetailsSubjectLayout.setVisibility(View.VISIBLE);
        }
        else {
            binding.messageDetailsSubjectLayout.setVisibility(View.GONE);
        }

        // Yes and no save immediately without a debounce, after recoloring the chips from the new
        // answer.
        binding.btnAnswerPollYes.setOnClickListener((View v) -> {
            pageViewModel.setAnswerYesNo(true);
            calculateYesNoColors();
            saveAnswer();
        });

        binding.btnAnswerPollNo.setOnClickListener((View v) -> {
            pageViewModel.setAnswerYesNo(false);
            calculateYesNoColors();
            saveAnswer();
        });

        // Created on the main thread during onCreateView, so posted saves run on the main thread;
        // only the multiple-choice case uses it.
        Handler handler = new Handler();
        // Only the section for the message's type is made visible; types not listed here show no
        // answer input.
        switch (pageViewModel.getMessage().getMessageType()) {
            case POLL_YES_NO:
                binding.messageDetailsPollAnswerYesNoLayout.setVisibility(View.VISIBLE);
                calculateYesNoColors();
                break;

            case POLL_FREETEXT:
                binding.messageDetailsPollAnswerFreetextLayout.setVisibility(View.VISIBLE);
                binding.messageDetailsPollAnswerFreetextInput.addTextChangedListener(getTextWatcher());
                break;

            case POLL_NUMERIC:
                binding.messageDetailsPollAnswerNumericLayout.setVisibility(View.VISIBLE);
                binding.messageDetailsPollAnswerNumericInput.addTextChangedListener(getTextWatcher());
                break;

            case POLL_SINGLE_CHOICE:
                LinearLayoutManager mLayoutManagerSingle = new LinearLayoutManager(getContext());
                binding.messageDetailsPollAnswerOptionList.setLayoutManager(mLayoutManagerSingle);
                binding.messageDetailsPollAnswerOptionList.setVisibility(View.VISIBLE);
                if (pollOptionAdapter == null) {
                    pollOptionAdapter = new MessagePollOptionSelectionListItemAdapter(getContext(), pageViewModel.getMessage().getPollOptions(), true);
                }

                // Preselects the user's earlier answer so the list opens with it marked.
                pollOptionAdapter.setSelectedItem(pageViewModel.getMessage().getLiPollAnswerSingleSelectOption());
                binding.messageDetailsPollAnswerOptionList.setAdapter(pollOptionAdapter);
                // Every selection change saves at once, since only one option can be chosen.
                viewDisposables.add(pollOptionAdapter.getSelectionChangedSubject().subscribe((b) -> saveAnswer()));
                break;

            case POLL_MULTIPLE_CHOICE:
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                binding.messageDetailsPollAnswerOptionList.setLayoutManager(mLayoutManager);
                binding.messageDetailsPollAnswerOptionList.setVisibility(View.VISIBLE);
                if (pollOptionAdapter == null) {
                    pollOptionAdapter = new MessagePollOptionSelectionListItemAdapter(getContext(), pageViewModel.getMessage().getPollOptions(), false);
                }

                if (pageViewModel.getMessage().getLiPollAnswerMultiSelectOptions() != null) {
                    pollOptionAdapter.setSelectedItems(pageViewModel.getMessage().getLiPollAnswerMultiSelectOptions());
                }

                binding.messageDetailsPollAnswerOptionList.setAdapter(pollOptionAdapter);
                // debounce saving while several options are being toggled
                viewDisposables.add(pollOptionAdapter.getSelectionChangedSubject().subscribe((b) -> {
                    // Dropping the pending save restarts the one-second window: toggles at 0 ms
                    // and 600 ms lead to one save at about 1600 ms, carrying the final selection.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(() -> saveAnswer(), 1000);
                }));
                break;
        }

        loadActionLogReply();

        // Only subscribed when a subject was handed in; the subscription lives in viewDisposables
        // and ends with the view.
        if(reminderSent != null) {
            viewDisposables.add(reminderSent.subscribe(b -> loadActionLogReply()));
        }
    }

    /**
     * Shows who last sent a poll reminder and when, but only to users allowed to edit the message
     * and only for polls; everyone else gets the section hidden. The request runs on the io
     * scheduler and the result is handled on the main thread.
     */
    private void loadActionLogReply() {
        if(BoolUtil.isTrue(localStorage.getSelectedMessage().getLiEditAllowed()) && pageViewModel.isPollMode()) {
            // Captured here so the callbacks use the context obtained at call time.
            Context context = getContext();
            actionLogRestService.getLatestPollRemindLog(localStorage.getSelectedMessage().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ActionLogDto>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ActionLogDto dto) {
                            // A DTO without an id means no reminder was sent yet, so the section
                            // is hidden instead of filled.
                            if (dto.getId()!= null) {
                                binding.pollDetailsActionlogRemindSection.setVisibility(View.VISIBLE);
                                binding.pollDetailsActionlogRemindSection.setOnClickListener((v) -> openActionLogAppointmentReminderList());
                                // Compares the logged-in user's id with the reminder's author to
                                // choose the "you" wording over the wording with the author's full
                                // name.
                                if(localStorage.getLoggedInUserId().equals(dto.getKmUser().getId())) {
                                    binding.pollDetailsActionlogRemindText.setText(context.getString(R.string.info_last_reply_reminder_you, KmDateFormatter.formatWithTime(dto.getCreatedAt())));
                                }
                                else {
                                    binding.pollDetailsActionlogRemindText.setText(context.getString(R.string.info_last_reply_reminder, dto.getKmUser().getFullName(), KmDateFormatter.formatWithTime(dto.getCreatedAt())));
                                }
                            } else {
                                binding.pollDetailsActionlogRemindSection.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure shows the generic error display; the section keeps its
                            // previous visibility.
                            new ErrorDisplayHelper(context).handleError();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
        else {
            binding.pollDetailsActionlogRemindSection.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the poll-reminder log list in place of the main content frame; adding to the back
     * stack lets Back return to this message.
     */
    private void openActionLogAppointmentReminderList() {
        KtActionLogListFragment newLogListFragment = new KtActionLogListFragment();
        newLogListFragment.setActionLogListType(ActionLogListType.POLL_REMINDER);

        // Uses the parent fragment's manager, so this fragment must be hosted inside a parent
        // fragment.
        FragmentManager fm = getParentFragment().getFragmentManager();
        fm.beginTransaction()
                .replace(R.id.content_frame, newLogListFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Writes the deadline line: a fixed "exceeded" text in the negative color, or the "possible"
     * label followed by the time left from MessageDateFormatter.
     */
    private void calculatePollDeadline() {
        if (isDeadlineExceeded()) {
            binding.messageDetailsPollDeadline.setText(getContext().getString(R.string.wg_poll_deadline_exceeded));
            binding.messageDetailsPollDeadline.setTextColor(
                    ContextCompat.getColor(getContext(),
                            R.color.attendanceNegative));
        } else {
            binding.messageDetailsPollDeadline.setText(
                    getString(R.string.wg_poll_deadline_possible) + ": "
                            + MessageDateFormatter.getDeadlineTimeLeft(
                            localStorage.getSelectedMessage(), getContext()));
        }

        // Runs in both branches, so a deadline warning also turns the time-left text negative
        // while the poll is still open.
        if (MessageDateFormatter.getDeadlineWarning(localStorage.getSelectedMessage())) {
            binding.messageDetailsPollDeadline.setTextColor(
                    ContextCompat.getColor(getContext(),
                            R.color.attendanceNegative));
        }
    }

    /**
     * Compares the selected message's deadline with the current time; before() is strict, so a
     * deadline equal to now does not count as exceeded.
     */
    private boolean isDeadlineExceeded() {
        Calendar pollDeadline = localStorage.getSelectedMessage().getPollDeadline();

        Calendar now = new GregorianCalendar();
        Date nowDate = new Date();
        now.setTime(nowDate);

        return pollDeadline.before(now);
    }

    /**
     * Colors the chips from the current answer: null leaves both grey, true colors yes positive
     * and no grey, false colors no negative and yes grey.
     */
    private void calculateYesNoColors() {
        if (pageViewModel.getAnswerYesNo() == null) {
            binding.btnAnswerPollNo.setChipBackgroundColor(ColorStateList.valueOf(
                    ContextCompat.getColor(getContext(),
                            R.color.quantum_grey)));
            binding.btnAnswerPollYes.setChipBackgroundColor(ColorStateList.valueOf(
                    ContextCompat.getColor(getContext(),
                            R.color.quantum_grey)));
        } else {
            binding.btnAnswerPollNo.setChipBackgroundColor(BoolUtil.isTrue(pageViewModel.getAnswerYesNo())?
                    ColorStateList.valueOf(
                            ContextCompat.getColor(getContext(),
                                    R.color.quantum_grey)):ColorStateList.valueOf(
                            ContextCompat.getColor(getContext(), R.color.attendanceNegative)));

            binding.btnAnswerPollYes.setChipBackgroundColor(BoolUtil.isTrue(pageViewModel.getAnswerYesNo())?
                    ColorStateList.valueOf(
                            ContextCompat.getColor(getContext(), R.color.attendancePositive)):ColorStateList.valueOf(
                            ContextCompat.getColor(getContext(),
                                    R.color.quantum_grey)));
        }
    }

    /**
     * Each call creates its own Handler, so the freetext and numeric watchers debounce
     * independently.
     */
    private TextWatcher getTextWatcher() {
        Handler handler = new Handler();

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves only while the field has focus and is non-empty, so text filled in without
                // focus does not trigger a save; typing "4" at 0 ms and "2" at 300 ms leads to one
                // save at about 1300 ms.
                if (binding.messageDetailsPollAnswerFreetextInput.hasFocus() && s.length() > 0) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(() -> saveAnswer(), 1000);
                }

                if (binding.messageDetailsPollAnswerNumericInput.hasFocus() && s.length() > 0) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(() -> saveAnswer(), 1000);
                }
            }
        };
    }

    /**
     * Returns false when a check stops the save and true once the request has been started; true
     * does not mean the server accepted it, which is reported later by toast or error display. The
     * adapter selections are copied into the view model before the input checks run.
     */
    private boolean saveAnswer() {
        if (!localStorage.getLoggedInUser().isMailVerified()) {
            new ErrorDisplayHelper(getActivity(),
                    getString(R.string.err_account_not_verified_header),
                    getString(R.string.err_account_not_verified_message)).handleError();
            return false;
        }

        // The deadline is only enforced for polls; after it passes, an error is shown and nothing
        // is sent.
        if (pageViewModel.isPollMode() && isDeadlineExceeded()) {
            new ErrorDisplayHelper(getContext(),
                    getString(R.string.err_poll_deadline_exceeded_header),
                    getString(R.string.err_poll_deadline_exceeded_message)).handleError();
            return false;
        }

        Context context = getContext();

        // pollOptionAdapter is set in initUI for both choice types, so it is non-null here; an
        // empty selection leaves the view model's earlier value untouched.
        if (pageViewModel.getMessage().getMessageType() == MessageType.POLL_SINGLE_CHOICE &&
                pollOptionAdapter.getSelectedItem() != null) {
            pageViewModel.setSinlgeSelectOption(pollOptionAdapter.getSelectedItem());
        }

        if (pageViewModel.getMessage().getMessageType() == MessageType.POLL_MULTIPLE_CHOICE &&
                pollOptionAdapter.getSelectedItems() != null) {
            pageViewModel.setMultiSelectedOption(pollOptionAdapter.getSelectedItems());
        }

        // Numeric and freetext answers must contain text; an empty field shows a short toast and
        // sends nothing.
        if (pageViewModel.getMessage().getMessageType() == MessageType.POLL_NUMERIC &&
                !StringUtil.hasText(pageViewModel.getAnswerNumeric().get())) {
            Toast.makeText(context, context.getString(R.string.info_missing_input),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        if (pageViewModel.getMessage().getMessageType() == MessageType.POLL_FREETEXT &&
                !StringUtil.hasText(pageViewModel.getAnswerText().get())) {
            Toast.makeText(context, context.getString(R.string.info_missing_input),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        // The request runs on the io scheduler with callbacks on the main thread; the Disposable
        // is not kept.
        pageViewModel.answer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        // Marks the message list for reloading so it reflects the new answer when
                        // shown again.
                        eventService.addRefreshEvent(EventType.RELOAD_MESSAGE_LIST);
                        Toast.makeText(context, context.getString(R.string.suc_save),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        new ErrorDisplayHelper(context).handleError();
                    }
                });
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Supplies the action_save_poll_answer item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_appointment_details, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save_poll_answer:
                // The keyboard is hidden and focus cleared only when the save actually started, so
                // a failed check leaves the user in the field.
                if(saveAnswer()) {
                    KeyboardUtil.hideKeyboard(getActivity());
                    getView().clearFocus();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroyView() {
        viewDisposables.clear();
        super.onDestroyView();
    }

    /**
     * Must be called before the view is created to take effect; see initUI.
     */
    public void setReminderSent(PublishSubject<Boolean> reminderSent) {
        this.reminderSent = reminderSent;
    }
}
