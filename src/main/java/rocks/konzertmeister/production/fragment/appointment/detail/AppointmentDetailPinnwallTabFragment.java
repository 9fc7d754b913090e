/*
 * Shows the Pinnwall messages of the appointment selected in localStorage as a paged list in
 * reverse layout. It lets users with write permission post messages, and a long press opens share
 * and delete actions. onCreateView keeps the view model and adapter across view recreation, wires
 * the input, send button and listeners, then loads messages when needed. The shared reload flag
 * decides whether the next successful load clears the adapter or appends to it. Pull-to-refresh, a
 * successful send and a completed delete set it true, while load-more and every successful load
 * set it false. Sending is gated by sendingActive and a pro-availability check, and completion
 * resets the gate and triggers a reload.
 */
package rocks.konzertmeister.production.fragment.appointment.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.PinnwallListItemAdapter;
import rocks.konzertmeister.production.databinding.FragmentAppointmentDetailsTabPinnwallBinding;
import rocks.konzertmeister.production.dialog.PinnwallContextAction;
import rocks.konzertmeister.production.dialog.PinnwallContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.viewmodel.PinnwallViewModel;
import rocks.konzertmeister.production.fragment.appointment.pinnwall.DeletePinnwallAction;
import rocks.konzertmeister.production.fragment.appointment.pinnwall.SharePinnwallTextAction;
import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.PaymentUtil;

public class AppointmentDetailPinnwallTabFragment extends KmFragment {

  private FragmentAppointmentDetailsTabPinnwallBinding binding;
  private PinnwallViewModel pageViewModel;
  /**
   * When true, the next SUCCESS result clears the adapter and replaces its contents; when false,
   * the data is appended as an earlier page.
   */
  private boolean reload = true;
  private PinnwallListItemAdapter adapter;
  /**
   * A page shorter than this is treated as the last one. For example, 30 items keep load-earlier
   * enabled, but 12 items turn it off.
   */
  private static final int PAGE_SIZE = 30;
  private Consumer<PinnwallDto> openContextLongClickConsumer;
  private Consumer<Boolean> loadMoreConsumer;
  /**
   * Together with reload, this decides whether a recreated view fetches again. After the first
   * load, a recreated view shows the retained adapter's content unless a reload is pending.
   */
  private boolean firstInit = true;
  /**
   * Blocks repeated taps while a send request is still running; both completion callbacks clear
   * it.
   */
  private boolean sendingActive = false;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.fragment_appointment_details_tab_pinnwall, container, false);

    // Created only once, so paging state survives view recreation; it is bound to the appointment
    // selected at that moment.
    if (pageViewModel == null) {
      pageViewModel =
          new PinnwallViewModel(
              localStorage.getSelectedAppointment(),
              pinnwallRestService);
    }
    initUI();
    initPullRefresh();

    if (reload || firstInit) {
      loadPinnwallMessages();
      firstInit = false;
    }

    binding.setModel(pageViewModel);

    return binding.getRoot();
  }

  private void initPullRefresh() {
    binding.swiperefresh.setOnRefreshListener(
        () -> {
          reload = true;
          loadPinnwallMessages();
        });
  }

  private void initUI() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    // Position 0 is drawn at the bottom, so scrollToPosition(0) brings the first item in the
    // adapter into view.
    layoutManager.setReverseLayout(true);
    binding.answerlist.setLayoutManager(layoutManager);

    // The adapter is kept across view recreation; load-earlier stays off until a reload succeeds.
    if (adapter == null) {
      adapter = new PinnwallListItemAdapter(this.getContext(), localStorage);
      adapter.setLoadEarlierMessages(false);
    }

    // Starts disabled; the text watcher enables it only while the input is non-empty.
    binding.messageDetailsAnswerSend.setEnabled(false);

    // Without write permission no text watcher is attached, so the send button stays hidden and
    // disabled and the input shows a hint instead.
    if (BoolUtil.isTrue(this.localStorage.getSelectedAppointment().getLiWritePinnwallAllowed())) {
      binding.messageDetailsAnswerSend.setVisibility(View.VISIBLE);
      binding.messageDetailsAnswerTextInput.addTextChangedListener(getTextWatcher());
    } else {
      binding.messageDetailsAnswerSend.setVisibility(View.GONE);
      binding.messageDetailsAnswerTextInput.setHint(getString(R.string.wg_pinnwall_not_allowed));
      binding.messageDetailsAnswerTextInput.setEnabled(false);
    }
    // Subscribed only once, because the adapter and consumer outlive the view; subscribing on each
    // recreation would call more() several times per request.
    if (loadMoreConsumer == null) {
      loadMoreConsumer =
          more -> {
            // Cleared so the page that more() fetches is appended rather than replacing the list.
            reload = false;
            pageViewModel.more();
          };
      adapter.getLoadMoreSubject().subscribe(loadMoreConsumer);
    }
    // Sets the initial empty state from whatever the retained adapter already holds.
    binding.noData.setVisibility(adapter.getMessageCount() == 0 ? View.VISIBLE : View.GONE);
    binding.answerlist.setAdapter(adapter);
    initClickListeners();
  }

  private void initClickListeners() {
    Context context = this.getContext();

    binding.messageDetailsAnswerSend.setOnClickListener(
        v -> {
          if (sendingActive) {
            return;
          }

          // Without pro for the appointment's organisation, a payment dialog is shown and nothing
          // is sent.
          if (!PaymentUtil.isProAvailable(localStorage.getSelectedAppointment().getOrg())) {
            paymentDialog.showProNotAvailable(
                localStorage.getSelectedAppointment().getOrg(), getContext());
            return;
          }

          sendingActive = true;
          // Disabled until the request finishes; onComplete and onError both re-enable it and
          // reset sendingActive.
          binding.messageDetailsAnswerSend.setEnabled(false);

          pageViewModel
              .sendPinnwallMessage()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onComplete() {
                      // Clears the input and refetches from the first page so the new message
                      // appears.
                      pageViewModel.clearAnswerText();
                      reload = true;
                      binding.messageDetailsAnswerSend.setEnabled(true);
                      sendingActive = false;
                      loadPinnwallMessages();
                    }

                    @Override
                    public void onError(Throwable e) {
                      // On failure the typed text is kept, so the user can retry.
                      ErrorDisplayHelper helper = new ErrorDisplayHelper(context);
                      helper.handleError();
                      binding.messageDetailsAnswerSend.setEnabled(true);
                      sendingActive = false;
                    }
                  });
        });

    // Created and subscribed once for the same reason as loadMoreConsumer.
    if (openContextLongClickConsumer == null) {
      openContextLongClickConsumer =
          dto -> {
            // The write permission also decides whether the context menu offers deletion.
            boolean userCanDeletePinnwall =
                BoolUtil.isTrue(
                    localStorage.getSelectedAppointment().getLiWritePinnwallAllowed());
            PinnwallContextMenuDialog.newInstance(
                    p -> {
                      switch ((PinnwallContextAction) p) {
                        case SHARE:
                          openSharePinnwall(dto);
                          break;
                        case DELETE:
                          openDeletePinnwall(dto);
                          break;
                      }
                    },
                    getContext(),
                    userCanDeletePinnwall)
                .show(getFragmentManager(), "msgContextMenu");
          };
      adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
    }
  }

  private void loadPinnwallMessages() {
    Activity context = this.getActivity();
    // Passes the current reload flag to the view model and observes the result with this fragment
    // as lifecycle owner.
    pageViewModel
        .load(reload)
        .observe(
            this,
            resource -> {
              switch (resource.getStatus()) {
                case ERROR:
                  new ListViewErrorDisplayHelper(
                          binding.swiperefresh, context, null, binding.progress)
                      .handleError(resource.getError());
                  break;
                case LOADING:
                  showProgess(binding.progress);
                  break;
                case SUCCESS:
                  // A reload empties the list and re-enables loading earlier messages before the
                  // fresh first page is added.
                  if (reload) {
                    adapter.clear();
                    adapter.setLoadEarlierMessages(true);
                  }

                  adapter.addMessages(resource.getData());
                  adapter.notifyDataSetChanged();

                  // The empty-state view is only recalculated for the initial page; appended pages
                  // leave it unchanged.
                  if (pageViewModel.isInitalPage()) {
                    binding.noData.setVisibility(
                        adapter.getMessageCount() == 0 ? View.VISIBLE : View.GONE);

                    // For example, 30 items keep load-earlier active, while 29 mean no earlier
                    // messages remain.
                    if (resource.getData().size() < PAGE_SIZE) {
                      adapter.setLoadEarlierMessages(false);
                    }
                  } else {
                    if (resource.getData().size() < PAGE_SIZE) {
                      adapter.setLoadEarlierMessages(false);
                    }
                  }

                  // refocus the last message
                  if (adapter.getItemCount() > 0 && pageViewModel.isInitalPage()) {
                    binding.answerlist.scrollToPosition(0);
                  }

                  hideProgess(binding.progress);

                  binding.swiperefresh.setRefreshing(false);
                  // Reset so that later pages fetched through load-more are appended.
                  reload = false;
                  break;
              }
            });
  }

  private TextWatcher getTextWatcher() {
    Context context = this.getContext();

    return new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Swaps the send icon between its black active variant and its default variant as the
        // input becomes non-empty or empty.
        if (charSequence.length() > 0) {
          binding.messageDetailsAnswerSend.setEnabled(true);
          binding.messageDetailsAnswerSend.setImageDrawable(
              ContextCompat.getDrawable(context, R.drawable.ic_baseline_send_black_24));
        } else {
          binding.messageDetailsAnswerSend.setEnabled(false);
          binding.messageDetailsAnswerSend.setImageDrawable(
              ContextCompat.getDrawable(context, R.drawable.ic_baseline_send_24));
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {}
    };
  }

  private void openDeletePinnwall(PinnwallDto dto) {
    DeletePinnwallAction deleteAction =
        new DeletePinnwallAction(
            getContext(), dto, pinnwallRestService, localStorage, trackingService, eventService);
    // Once the delete action reports completion, the list is reloaded from the first page.
    deleteAction
        .getCompletedSubject()
        .subscribe(
            aBoolean -> {
              reload = true;
              loadPinnwallMessages();
            });
    deleteAction.execute();
  }

  private void openSharePinnwall(PinnwallDto dto) {
    SharePinnwallTextAction shareAction =
        new SharePinnwallTextAction(
            getContext(), dto, pinnwallRestService, localStorage, trackingService, eventService);
    // Sharing leaves the list unchanged, so no reload is subscribed here.
    shareAction.execute();
  }
}
