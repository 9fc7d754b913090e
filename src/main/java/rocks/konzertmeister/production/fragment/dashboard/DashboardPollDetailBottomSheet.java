/*
 * Shows one poll in a bottom sheet and saves the user's answer straight from its input, without a
 * separate submit step. The host injects the message, local storage, REST service and event
 * service through the setters before the view is created. initUI shows the input for the poll
 * type. Yes/no and single choice save on every click or selection. Multiple choice and the text
 * inputs restart a one-second timer on the shared save handler, so only the last change in a burst
 * is sent. saveAnswer checks mail verification, the deadline and empty text, copies the adapter
 * selection into the view model and sends it. Success sets the changed flag that onDismiss reports
 * after flushing any waiting save.
 */
package rocks.konzertmeister.production.fragment.dashboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MessagePollOptionSelectionListItemAdapter;
import rocks.konzertmeister.production.databinding.FragmentDashboardPollBottomSheetBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.MessageDateFormatter;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.message.details.MessageDetailFragment;
import rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.MessageType;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.StringUtil;

/**
 * dialog to answer a poll within the bottom-sheet of the dashboard message list.
 */
public class DashboardPollDetailBottomSheet extends BottomSheetDialogFragment {
    private LocalStorage localStorage;

    private EventService eventService;

    private MessageRestService messageRestService;

    private FragmentDashboardPollBottomSheetBinding binding;

    private MessageDto messageDto;

    private MessageDetailGeneralViewModel pageViewModel;

    private FragmentCallback dismissCallback;

    private MessagePollOptionSelectionListItemAdapter pollOptionAdapter;

    /**
     * Set after any save completes successfully. onDismiss reports its negation.
     */
    private boolean changed;

    /**
     * Delays the multiple-choice and text saves. A save still waiting when the sheet closes is sent
     * by onDismiss, so none runs on a closed sheet.
     */
    private final Handler saveHandler = new Handler();
    /**
     * True from the moment a delayed save is scheduled until it runs or onDismiss sends it early.
     */
    private boolean savePending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is retained across configuration changes, so the adapter, injected
        // services and flags survive while the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_dashboard_poll_bottom_sheet,
                container,
                false);

        // Built anew with each view from the injected message and services, which the setters must
        // supply first.
        this.pageViewModel = new MessageDetailGeneralViewModel(messageDto, this.messageRestService, this.eventService);

        initUI();

        binding.setModel(pageViewModel);

        return binding.getRoot();
    }

    private void initUI() {
        binding.messageDetailsPollAnswerLayout.setVisibility(View.VISIBLE);

        // Exactly one label of each pair is visible, chosen by the poll's anonymity flag and its
        // result-visibility flag.
        binding.messageDetailsAnonymous.setVisibility(pageViewModel.getMessage().isPollAnonymous() ? View.VISIBLE : View.GONE);
        binding.messageDetailsNotAnonymous.setVisibility(pageViewModel.getMessage().isPollAnonymous() ? View.GONE : View.VISIBLE);
        binding.messageDetailsPublic.setVisibility(pageViewModel.getMessage().isPollResultVisibleMembers() ? View.VISIBLE : View.GONE);
        binding.messageDetailsNotPublic.setVisibility(pageViewModel.getMessage().isPollResultVisibleMembers() ? View.GONE : View.VISIBLE);

        calculatePollDeadline();

        if (StringUtil.hasText(pageViewModel.getMessage().getSubject())) {
            binding.messageDetailsSubjectLayout.setVisibility(View.VISIBLE);
        } else {
            binding.messageDetailsSubjectLayout.setVisibility(View.GONE);
        }

        // Yes and no save at once on each click, without the delay. The chip colours change before
        // saveAnswer runs, even when it then refuses the save.
        binding.btnAnswerPollYes.setOnClickListener((v) -> {
            this.pageViewModel.setAnswerYesNo(true);
            calculateYesNoColors();
            saveAnswer();
        });

        binding.btnAnswerPollNo.setOnClickListener((v) -> {
            this.pageViewModel.setAnswerYesNo(false);
            calculateYesNoColors();
            saveAnswer();
        });

        // Shared by the multiple-choice listener so each selection change can replace the pending
        // save. The text inputs use the same handler through getTextWatcher.
        Handler handler = this.saveHandler;

        // Only the input matching the message type is made visible here. The default case shows
        // none.
        switch (pageViewModel.getMessage().getMessageType()) {
            case POLL_FREETEXT:
                binding.messageDetailsPollAnswerFreetextLayout.setVisibility(View.VISIBLE);
                binding.messageDetailsPollAnswerFreetextInput.addTextChangedListener(getTextWatcher());
                break;
            case POLL_NUMERIC:
                binding.messageDetailsPollAnswerNumericLayout.setVisibility(View.VISIBLE);
                binding.messageDetailsPollAnswerNumericInput.addTextChangedListener(getTextWatcher());
                break;
            case POLL_YES_NO:
                binding.messageDetailsPollAnswerYesNoLayout.setVisibility(View.VISIBLE);
                calculateYesNoColors();
                break;
            case POLL_SINGLE_CHOICE:
                LinearLayoutManager lmmSingle = new LinearLayoutManager(getContext());
                binding.messageDetailsPollAnswerOptionList.setLayoutManager(lmmSingle);
                binding.messageDetailsPollAnswerOptionList.setVisibility(View.VISIBLE);

                // Because the instance is retained, this adapter outlives view rebuilds. The
                // message's stored selection is applied to it again each time.
                if (this.pollOptionAdapter == null) {
                    this.pollOptionAdapter = new MessagePollOptionSelectionListItemAdapter(getContext(), pageViewModel.getMessage().getPollOptions(), true);
                }

                this.pollOptionAdapter.setSelectedItem(pageViewModel.getMessage().getLiPollAnswerSingleSelectOption());
                binding.messageDetailsPollAnswerOptionList.setAdapter(this.pollOptionAdapter);

                // Single choice saves at once on every selection change.
                this.pollOptionAdapter.getSelectionChangedSubject().subscribe(o -> saveAnswer());
                break;
            case POLL_MULTIPLE_CHOICE:
                LinearLayoutManager lmm = new LinearLayoutManager(getContext());
                binding.messageDetailsPollAnswerOptionList.setLayoutManager(lmm);
                binding.messageDetailsPollAnswerOptionList.setVisibility(View.VISIBLE);

                if (this.pollOptionAdapter == null) {
                    this.pollOptionAdapter = new MessagePollOptionSelectionListItemAdapter(getContext(), pageViewModel.getMessage().getPollOptions(), false);
                }
                if (pageViewModel.getMessage().getLiPollAnswerMultiSelectOptions() != null) {
                    this.pollOptionAdapter.setSelectedItems(pageViewModel.getMessage().getLiPollAnswerMultiSelectOptions());
                }

                binding.messageDetailsPollAnswerOptionList.setAdapter(this.pollOptionAdapter);

                this.pollOptionAdapter.getSelectionChangedSubject().subscribe(o -> {
                    // Clearing every pending callback before posting makes rapid changes collapse
                    // into one save, sent one second after the last change. For example, changes
                    // at 0 ms and 600 ms lead to a single save at 1600 ms.
                    handler.removeCallbacksAndMessages(null);
                    savePending = true;
                    handler.postDelayed(() -> { savePending = false; saveAnswer(); }, 1000);
                });
                break;
            default:
                break;
        }

        initClickListeners();
    }

    private void initClickListeners() {
        binding.openPollDetailsGeneralBtn.setOnClickListener(v -> {
            openPollDetails();
        });
    }

    private void openPollDetails() {
        MessageDetailFragment fragment = new MessageDetailFragment();
        this.localStorage.storeSelectedMessage(messageDto);
        dismiss();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void calculatePollDeadline() {
        // Past the deadline, a fixed text is shown in the negative colour. Otherwise the time left
        // is shown, and getDeadlineWarning can still turn it to the negative colour.
        if (isDeadlineExceeded()) {
            binding.messageDetailsPollDeadline.setText(getContext().getString(R.string.wg_poll_deadline_exceeded));
            binding.messageDetailsPollDeadline.setTextColor(ContextCompat.getColor(getContext(), R.color.attendanceNegative));
        } else {
            binding.messageDetailsPollDeadline.setText(getString(R.string.wg_poll_deadline_possible) + ": " + MessageDateFormatter.getDeadlineTimeLeft(messageDto, getContext()));
        }

        if (MessageDateFormatter.getDeadlineWarning(messageDto)) {
            binding.messageDetailsPollDeadline.setTextColor(ContextCompat.getColor(getContext(), R.color.attendanceNegative));
        }
    }

    private boolean isDeadlineExceeded() {
        Calendar deadlineDate = messageDto.getPollDeadline();
        Calendar calendar = new GregorianCalendar();
        Date now = new Date();
        calendar.setTime(now);

        // Uses a strict comparison, so a deadline equal to the current instant still counts as
        // open.
        return deadlineDate.before(calendar);
    }

    private void calculateYesNoColors() {
        // Null means unanswered, and both chips are grey. True gives yes the positive colour and
        // leaves no grey. False leaves yes grey and gives no the negative colour.
        if (this.pageViewModel.getAnswerYesNo() == null) {
            binding.btnAnswerPollNo.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.quantum_grey)));
            binding.btnAnswerPollYes.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.quantum_grey)));
        } else {
            binding.btnAnswerPollNo.setChipBackgroundColor(BoolUtil.isTrue(this.pageViewModel.getAnswerYesNo()) ? ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.quantum_grey)) : ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.attendanceNegative)));
            binding.btnAnswerPollYes.setChipBackgroundColor(BoolUtil.isTrue(this.pageViewModel.getAnswerYesNo()) ? ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.attendancePositive)) : ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.quantum_grey)));
        }
    }

    /**
     * Returns false when a check stops the save. It returns true as soon as the request is
     * started, not when the request succeeds.
     */
    private boolean saveAnswer() {
        //prevent, that user answers without a verified mail
        if (!localStorage.getLoggedInUser().isMailVerified()) {
            new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header), getString(R.string.err_account_not_verified_message)).handleError();
            return false;
        }

        //prevent, that user answers with expired deadline
        if (this.pageViewModel.isPollMode() && isDeadlineExceeded()) {
            new ErrorDisplayHelper(getContext(), getString(R.string.err_poll_deadline_exceeded_header), getString(R.string.err_poll_deadline_exceeded_message)).handleError();
            return false;
        }

        Context context = getContext();
        // The adapter's selection is copied into the view model only when one exists. Otherwise
        // the view model keeps whatever it held before.
        if (this.pageViewModel.getMessage().getMessageType() == MessageType.POLL_SINGLE_CHOICE
                && this.pollOptionAdapter.getSelectedItem() != null) {
            this.pageViewModel.setSinlgeSelectOption(this.pollOptionAdapter.getSelectedItem());
        }
        if (this.pageViewModel.getMessage().getMessageType() == MessageType.POLL_MULTIPLE_CHOICE
                && this.pollOptionAdapter.getSelectedItems() != null) {
            this.pageViewModel.setMultiSelectedOption(this.pollOptionAdapter.getSelectedItems());
        }
        // Numeric and free-text answers must contain text. An empty one shows a toast and nothing
        // is sent.
        if (this.pageViewModel.getMessage().getMessageType() == MessageType.POLL_NUMERIC && !StringUtil.hasText(this.pageViewModel.getAnswerNumeric().get())) {
            Toast.makeText(context, context.getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (this.pageViewModel.getMessage().getMessageType() == MessageType.POLL_FREETEXT && !StringUtil.hasText(this.pageViewModel.getAnswerText().get())) {
            Toast.makeText(context, context.getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The request is sent on the io scheduler and its result handled on the main thread, so
        // the toast and the error dialog run on the UI thread.
        this.pageViewModel.answer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //do nothing.
                    }

                    @Override
                    public void onComplete() {
                        DashboardPollDetailBottomSheet.this.changed = true;

                        // Posts RELOAD_MESSAGE_LIST on the event service for any listeners outside
                        // this sheet.
                        DashboardPollDetailBottomSheet.this.eventService.addRefreshEvent(EventType.RELOAD_MESSAGE_LIST);
                        Toast.makeText(context, context.getString(R.string.suc_save), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        new ErrorDisplayHelper(context).handleError();
                    }
                });
        return true;
    }

    private TextWatcher getTextWatcher() {
        // A sheet shows either the freetext or the numeric input, so its watcher uses the sheet's
        // save handler.
        Handler handler = this.saveHandler;

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                /// do nothing
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Only an input that has focus schedules a save, so a change made while the field
                // lacks focus saves nothing. Clearing the field to empty does not cancel a save
                // scheduled earlier.
                if (binding.messageDetailsPollAnswerFreetextInput.hasFocus() && s.length() > 0) {
                    handler.removeCallbacksAndMessages(null);
                    savePending = true;
                    handler.postDelayed(() -> { savePending = false; saveAnswer(); }, 1000);
                }
                if (binding.messageDetailsPollAnswerNumericInput.hasFocus() && s.length() > 0) {
                    handler.removeCallbacksAndMessages(null);
                    savePending = true;
                    handler.postDelayed(() -> { savePending = false; saveAnswer(); }, 1000);
                }
            }
        };
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // A save still waiting for its delay is sent now, while the sheet is still attached.
        if (this.savePending) {
            // Removing the callbacks first keeps the delayed save from running a second time after
            // this direct call.
            this.saveHandler.removeCallbacksAndMessages(null);
            this.savePending = false;
            saveAnswer();
        }
        super.onDismiss(dialog);
        if (this.dismissCallback != null) {
            // Passes !changed, so true means no save had completed by the time the sheet closed.
            // The second argument is null.
            this.dismissCallback.onCloseFragment(!this.changed, null);
        }
    }

    public void setMessageDto(MessageDto messageDto) {
        this.messageDto = messageDto;
    }

    public void setLocalStorage(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }

    public void setMessageRestService(MessageRestService messageRestService) {
        this.messageRestService = messageRestService;
    }

    public void setEventService(EventService eventService) {
        this.eventService = eventService;
    }

    public void setDismissCallback(FragmentCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }
}
