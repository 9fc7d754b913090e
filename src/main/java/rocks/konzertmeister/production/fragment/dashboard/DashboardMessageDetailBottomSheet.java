/*
 * Shows the answers to one message in a bottom sheet, lets the user post a new answer, and reports
 * on close whether anything was posted. The host must call the setters for the message, local
 * storage and REST service before the view is created, because onCreateView builds the view model
 * from them. Answers arrive from the view model through a LiveData that this fragment observes.
 * The adapter collects them, and its load-more signal asks the view model for more. A successful
 * send sets the reload flag, so the next result replaces the list, and sets the changed flag,
 * which is reported through the dismiss callback.
 */
package rocks.konzertmeister.production.fragment.dashboard;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MessageAnswerListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentDashboardMessageBottomSheetBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.message.details.MessageDetailFragment;
import rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.util.BoolUtil;

/**
 * dialog to answer to a message within the bottom-sheet of the dashboard message list.
 */
public class DashboardMessageDetailBottomSheet extends BottomSheetDialogFragment {
    /**
     * Expected page length. A loaded page with fewer items than this is taken as the last one, so
     * load-earlier is switched off. For example, 12 answers switch it off, while 30 answers keep
     * it on.
     */
    private static final int PAGE_SIZE = 30;

    private LocalStorage localStorage;

    private MessageRestService messageRestService;

    private FragmentDashboardMessageBottomSheetBinding binding;

    private MessageDto messageDto;

    private MessageAnswerListItemAdpater adapter;
    private MessageDetailAnswerViewModel pageViewModel;

    /**
     * When true, the next successful result clears the adapter instead of appending to it. It is
     * set after a send, and cleared after each successful load and before each load-more.
     */
    private boolean reload = false;
    /**
     * Becomes true once an answer has been sent. onDismiss passes its negation to the callback.
     */
    private boolean changed = false;

    private FragmentCallback dismissCallback;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_dashboard_message_bottom_sheet,
                container,
                false);

        // Rebuilt on every view creation from the injected message and service, so setMessageDto
        // and setMessageRestService must already have run.
        this.pageViewModel = new MessageDetailAnswerViewModel(messageDto, this.messageRestService);

        initUI();

        // Runs with the current reload flag, which is false on first creation, so the result is
        // appended to the adapter.
        loadAnswers();

        binding.setModel(pageViewModel);

        return binding.getRoot();
    }

    private void initUI() {
        //set layout of the recyclerviews
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        // With reverse layout, position 0 sits at the bottom, which is where loadAnswers scrolls
        // after the initial page.
        llm.setReverseLayout(true);
        binding.answerlist.setLayoutManager(llm);

        //initialize adapter of the lists
        if (this.adapter == null) {
            // An existing adapter is reused when the view is recreated. It starts with the
            // load-earlier option, which is switched off once a page shorter than PAGE_SIZE loads.
            this.adapter = new MessageAnswerListItemAdpater(getContext(), messageDto, localStorage);
            adapter.setLoadEarlierMessages(true);
            // A load-more request appends the next page of older answers.
            adapter.getLoadMoreSubject().subscribe(loadMore -> {
                // Load-more must append rather than replace, so reload is cleared before the view
                // model is asked for the next page.
                this.reload = false;
                pageViewModel.more();
            });
        }

        // Send starts disabled. The text watcher enables it once the input holds at least one
        // character.
        binding.messageDetailsAnswerSend.setEnabled(false);
        binding.messageDetailsAnswerTextInput.addTextChangedListener(getTextWatcher());

        //set the adapters to the lists
        binding.answerlist.setAdapter(this.adapter);

        initClickListeners();

        // When the message does not allow answers, the input and send button are hidden and a
        // notice is shown in their place.
        if (BoolUtil.isFalse(this.messageDto.getAnswerEnabled())) {
            binding.messageDetailsAnswerSend.setVisibility(View.GONE);
            binding.messageDetailsAnswerTextInput.setVisibility(View.GONE);
            binding.messageDetailsAnswerDisabled.setVisibility(View.VISIBLE);
        } else {
            binding.messageDetailsAnswerSend.setVisibility(View.VISIBLE);
            binding.messageDetailsAnswerTextInput.setVisibility(View.VISIBLE);
            binding.messageDetailsAnswerDisabled.setVisibility(View.GONE);
        }
    }

    private void initClickListeners() {
        Context context = getContext();
        binding.messageDetailsAnswerSend.setOnClickListener(v -> {
            // Disabled at once so a second tap cannot send the same answer while the request runs.
            // Only the error path re-enables it.
            binding.messageDetailsAnswerSend.setEnabled(false);
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where the views may be touched.
            pageViewModel.sendAnswer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            //do nothing
                        }

                        @Override
                        public void onComplete() {
                            binding.messageDetailsAnswerSend.setEnabled(false);
                            pageViewModel.clearAnswerText();
                            // The flags are set before loadAnswers so that its result clears the
                            // adapter and restores load-earlier. The changed flag is later
                            // reported on dismiss.
                            DashboardMessageDetailBottomSheet.this.reload = true;
                            DashboardMessageDetailBottomSheet.this.changed = true;
                            loadAnswers();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Re-enabled so the user can retry. The text is cleared only on
                            // success, so it stays in the input here.
                            binding.messageDetailsAnswerSend.setEnabled(true);
                            new ErrorDisplayHelper(context).handleError();
                        }
                    });
        });

        binding.openMessageDetailsGeneralBtn.setOnClickListener(v -> {
            openMessageDetails();
        });
    }

    private void openMessageDetails() {
        MessageDetailFragment fragment = new MessageDetailFragment();
        // The message is handed over only through local storage, since the detail fragment is
        // created without arguments.
        this.localStorage.storeSelectedMessage(messageDto);
        dismiss();
        // The detail screen replaces the content frame and is put on the back stack, so Back
        // returns to the previous screen.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void loadAnswers() {
        Context context = getContext();

        // Observed with this fragment as lifecycle owner. reload is read both when the load starts
        // and again inside the callback.
        pageViewModel.load(this.reload).observe(this, data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    // After a send, the list is emptied and load-earlier is turned back on, since
                    // the fresh result may again be a full page.
                    if (this.reload) {
                        this.adapter.clear();
                        this.adapter.setLoadEarlierMessages(true);
                    }
                    this.adapter.addMessages(data.getData());
                    this.adapter.notifyDataSetChanged();

                    // Both branches act the same way: any page shorter than PAGE_SIZE, initial or
                    // later, switches load-earlier off. For example, a later page of 7 hides it,
                    // while a page of exactly 30 keeps it.
                    if (pageViewModel.isInitalPage()) {
                        if (data.getData().size() < PAGE_SIZE) {
                            this.adapter.setLoadEarlierMessages(false);
                        }
                    } else {
                        if (data.getData().size() < PAGE_SIZE) {
                            this.adapter.setLoadEarlierMessages(false);
                        }
                    }

                    // Only the initial page scrolls to position 0, the bottom of the reversed
                    // list. Later pages leave the scroll position alone.
                    if (this.adapter.getItemCount() > 0 && pageViewModel.isInitalPage()) {
                        binding.answerlist.scrollToPosition(0);
                    }
                    this.reload = false;
                    break;
                case ERROR:
                    new ErrorDisplayHelper(context).handleError();
                    break;
                default:
                    break;
            }
        });
    }

    private TextWatcher getTextWatcher() {
        Context context = getContext();

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Any character, even a space, enables send and shows the black icon. An empty
                // input disables send and restores the plain icon.
                if (s.length() > 0) {
                    binding.messageDetailsAnswerSend.setEnabled(true);
                    binding.messageDetailsAnswerSend.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_send_black_24));
                } else {
                    binding.messageDetailsAnswerSend.setEnabled(false);
                    binding.messageDetailsAnswerSend.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_send_24));
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // do nothing
            }
        };
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissCallback != null) {
            // Passes !changed, so true means nothing was sent. The second argument is always null
            // here.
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

    public void setDismissCallback(FragmentCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }
}
