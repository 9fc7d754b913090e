/*
 * Shows the logged-in user's appointments as a sectioned list and routes every action on them.
 * loadAppointments fetches page 0 for the selected filter and builds a fresh adapter. The
 * EndlessScrollListener then calls loadMoreAppointments, which appends further pages in place.
 * AppointmentListSectionUtil turns each page into AppointmentListEntry rows, so the list mixes
 * AppointmentDto items with other entries. Because the fragment instance survives view recreation,
 * the list, filter, page counter and scroll position stay in fields; on each onCreateView the
 * eventService decides between a full reload, single-item reloads or reuse. The same pass also
 * handles the terms-of-use and release-notes dialogs and the notification-permission check.
 */
package rocks.konzertmeister.production.fragment.appointment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.adapter.AppointmentListItemAdpater;
import rocks.konzertmeister.production.dialog.AppointmenMessageSelectionDialog;
import rocks.konzertmeister.production.dialog.AppointmentContextAction;
import rocks.konzertmeister.production.dialog.AppointmentContextMenuDialog;
import rocks.konzertmeister.production.dialog.TermsOfUseDialog;
import rocks.konzertmeister.production.dialog.UserMainContextAction;
import rocks.konzertmeister.production.dialog.UserMainContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.appointment.actions.CancelAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.DeleteAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.PrivateShareAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.PublishAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.ReactivateAppoinmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.RemindAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.ShareAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.ShareAppointmentBarAction;
import rocks.konzertmeister.production.fragment.appointment.create.CreateOrEditAppointmentFragmentV2;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailsFragment;
import rocks.konzertmeister.production.fragment.appointment.filter.KtAppointmentFilterFragment;
import rocks.konzertmeister.production.fragment.appointment.ical.AppointmentListIcalExportFragment;
import rocks.konzertmeister.production.fragment.kmuser.ProfileFragment;
import rocks.konzertmeister.production.fragment.message.create.CreateMessageFragment;
import rocks.konzertmeister.production.listener.EndlessScrollListener;
import rocks.konzertmeister.production.model.appointment.AppFilterDateMode;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentFilterInputDto;
import rocks.konzertmeister.production.model.appointment.AppointmentListEntry;
import rocks.konzertmeister.production.model.appointment.message.AppointmentMessageReceiversInputDto;
import rocks.konzertmeister.production.model.tou.TouOption;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.model.user.UpdateKmUserDto;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.util.AppointmentListSectionUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class AppointmentListFragment extends KmFragment {

  /**
   * Users whose accepted version is null or below 2 get the terms dialog; acceptTou writes exactly
   * this value back to the server.
   */
  private static final int TOU_DESIRED_VERSION = 2;
  private TermsOfUseDialog termsOfUseDialog;
  /**
   * Cleared only by the release-notes "later" button, so the dialog is not offered again while
   * this fragment instance lives; nothing is persisted, so a new instance checks again.
   */
  private boolean showReleaseNotes = true;

  FloatingActionButton createAppointment;
  private ListView appointmentListView;
  private ProgressBar progressBar;
  SwipeRefreshLayout refreshLayout;
  private TextView noData;
  /**
   * List positions index straight into this list, so the adapter must always be built on the same
   * instance. It stays null until the first load and survives view recreation, which is what lets
   * onCreateView reuse it.
   */
  List<AppointmentListEntry> appointments;
  private AppointmentListItemAdpater appointmentListItemAdpater;
  private EndlessScrollListener scrollListener;
  /**
   * Last page requested by the scroll listener; reset to null by a full reload and handed to each
   * new scroll listener so paging resumes where it stopped.
   */
  private Integer currentPage;

  private AppointmentFilterInputDto selectedFilter;
  private TextView filterText;
  /**
   * currentIndex and top record the first visible row and its pixel offset when details are
   * opened, so reloadSingleAppointment can restore the scroll position afterwards.
   */
  private Integer currentIndex;
  private Integer top;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_appointmentlist, container, false);
    setToolbarTitle(getString(R.string.fragemnt_title_appointments));
    setHasOptionsMenu(false);
    setCustomActionBar();
    CircleImageView userAvatar = rootView.findViewById(R.id.user_avatar);
    ImageView hamburger = rootView.findViewById(R.id.hamburger_menu);
    // The avatar is only filled when a user is stored locally; otherwise the view keeps its layout
    // default.
    if (localStorage.getLoggedInUser() != null) {
      KmUserImageUtil.handleImage(userAvatar, localStorage.getLoggedInUser().getImageUrl());
    }

    filterText = rootView.findViewById(R.id.filter_text);
    LinearLayout openFilter = rootView.findViewById(R.id.openFilterLayout);
    filterText.setOnClickListener((x) -> openFilter());
    openFilter.setOnClickListener((x) -> openFilter());

    hamburger.setOnClickListener((x) -> toggleDrawer());
    userAvatar.setOnClickListener(v -> showUserMainContext());

    // A filter stored in local storage wins over the field, so a filter chosen earlier is
    // reapplied after the fragment is recreated.
    if (localStorage.getSelectedAppointmentFilter() != null) {
      selectedFilter = localStorage.getSelectedAppointmentFilter();
      filterText.setVisibility(View.VISIBLE);
    }

    // With nothing stored and nothing in memory, the default "upcoming" filter is used.
    if (selectedFilter == null) {
      initFilter();
    }



    refreshLayout = rootView.findViewById(R.id.swiperefresh);
    // Pull-to-refresh always reloads from page 0 with whichever filter is current at the time of
    // the swipe, not the one present when the view was built.
    refreshLayout.setOnRefreshListener(() -> loadAppointments(selectedFilter));
    refreshLayout.setEnabled(false);

    handleTermsOfUseAcceptance();

    handleReleaseNotes();

    handleNotificationPermission();

    appointmentListView = rootView.findViewById(R.id.f_appointmentlist_appointment_list);
    // Each view gets a new listener, but the requested page is copied into the fragment field so
    // it outlives the view.
    scrollListener = new EndlessScrollListener(appointmentListView, refreshLayout) {
      @Override
      public boolean onLoadMore(int page) {
        AppointmentListFragment.this.currentPage = page;
        loadMoreAppointments(page, AppointmentListFragment.this.selectedFilter);
        return true;
      }
    };
    // Restoring the counter makes the next scroll ask for the page after the last one loaded
    // instead of repeating page 1.
    if (currentPage != null) {
      scrollListener.setPage(currentPage);
    }
    progressBar = rootView.findViewById(R.id.progress);
    hideProgess(progressBar);
    appointmentListView.setOnScrollListener(scrollListener);
    noData = rootView.findViewById(R.id.f_appointmentlist_appointment_list_no_data);
    // Only AppointmentDto rows open details; other entries, such as section rows, ignore the tap.
    appointmentListView.setOnItemClickListener((parent, view, position, id) -> {
      AppointmentListEntry appointmentListEntry = appointments.get(position);
      if (appointmentListEntry instanceof AppointmentDto) {
        openAppointmentDetails(((AppointmentDto) appointmentListEntry));
      }
    });


    createAppointment = rootView.findViewById(R.id.f_appointmentlist_appointment_create);
    showCreateAppointmenFabIfAllowed();
    // Three cases: no list yet or a RELOAD_APPOINTMENT_LIST event means a full reload. Otherwise
    // any ids flagged for single refresh are fetched one by one. Otherwise the cached list is
    // reattached without a network call.
    List<Long> shouldRefreshSingle = eventService.shouldRefreshSingles(EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT);
    if (appointments == null || eventService.shouldRefresh(EventType.RELOAD_APPOINTMENT_LIST)) {
      loadAppointments(selectedFilter);
    } else if (appointments != null && shouldRefreshSingle != null && CollectionUtil
        .isNotEmpty(shouldRefreshSingle)) {
      // Each id is a separate request, and each successful response rebinds the adapter and
      // restores the saved scroll position.
      for (Long appointmentId : shouldRefreshSingle) {
        reloadSingleAppointment(appointmentId);
      }
    } else {
      // The cached list is shown as it is, so the empty-state view must be set here rather than by
      // a load callback.
      if (CollectionUtil.isEmpty(appointments)) {
        noData.setVisibility(View.VISIBLE);
      } else {
        noData.setVisibility(View.GONE);
      }
      if (appointments == null) {
        appointments = Collections.emptyList();
      }
      // An adapter retained with the fragment is pointed at the current list instead of being
      // rebuilt, which keeps its other state.
      if (appointmentListItemAdpater == null) {
        appointmentListItemAdpater =
            new AppointmentListItemAdpater((MainActivity) getActivity(), getContext(), appointments,
                attendanceRestService, refreshLayout, scrollListener, eventService);
      } else {
        appointmentListItemAdpater.setAppointments(appointments);
      }
      appointmentListView.setAdapter(appointmentListItemAdpater);
    }

    setupAppointmentContextMenu();

    return rootView;
  }

  /**
   * Asks for the notification permission only when it is not already granted; a granted permission
   * leaves the method with no side effects.
   */
  private void handleNotificationPermission() {
    if (isAllowedToSendNotifications()) {
      return;
    } else {
      getPermissionToSendNotifications();
    }
  }

  private void setupAppointmentContextMenu() {
    // The listener always returns true, consuming the long press so the item-click handler does
    // not also fire, even for entries that are not appointments.
    appointmentListView.setOnItemLongClickListener((parent, view, position, id) -> {
      AppointmentListEntry appointmentListEntry = appointments.get(position);

      if (appointmentListEntry instanceof AppointmentDto) {
        // The dialog reports the chosen action; every branch receives the same entry, cast to
        // AppointmentDto once the instanceof check has passed.
        AppointmentContextMenuDialog.newInstance(result -> {
          AppointmentContextAction resultAction = (AppointmentContextAction) result;
          switch (resultAction) {
            case DUPLICATE:
              openDuplicateAppointment(((AppointmentDto) appointmentListEntry));
              break;
            case SHARE:
              openShareAppointment(((AppointmentDto) appointmentListEntry));
              break;
            case CANCEL:
              openCancelAppointment(((AppointmentDto) appointmentListEntry));
              break;
            case REACTIVATE:
              openReactivateAppointment(((AppointmentDto) appointmentListEntry));
              break;
            case DELETE:
              openDeleteAppointment(((AppointmentDto) appointmentListEntry));
              break;
            case SHARE_BAR:
              openShareAppointmentBar(((AppointmentDto) appointmentListEntry));
              break;
            case REMIND:
              openRemindAppointment((AppointmentDto) appointmentListEntry);
              break;
            case SHARE_PRIVATE_LINK:
              openShareAppointmentPrivateLink((AppointmentDto) appointmentListEntry);
              break;
            case SEND_MESSAGE:
              openSendMessage(((AppointmentDto) appointmentListEntry), false);
              break;
            case SEND_POLL:
              openSendMessage(((AppointmentDto) appointmentListEntry), true);
              break;
            case EDIT_APPOINTMENT:
              openEditAppointment(((AppointmentDto) appointmentListEntry));
              break;
            case PUBLISH:
              openPublishAppointment(((AppointmentDto) appointmentListEntry));
              break;
          }
        }, getContext(), ((AppointmentDto) appointmentListEntry))
            .show(getFragmentManager(), "appContextMenu");
      }
      return true;

    });
  }

  /**
   * Builds the default filter, limited to upcoming dates; used when nothing is stored and again
   * when the filter screen returns a reset.
   */
  private void initFilter() {
    selectedFilter = new AppointmentFilterInputDto();
    selectedFilter.setDateMode(AppFilterDateMode.UPCOMING);
  }

  private void showCalendarLinkDialog() {
    AppointmentListIcalExportFragment appointmentListExportDialog = new AppointmentListIcalExportFragment();
    getFragmentManager()
        .beginTransaction()
        .replace(R.id.content_frame, appointmentListExportDialog)
        .addToBackStack(null)
        .commit();
  }

  /**
   * A null accepted version counts as never accepted. Each of the three dialog choices leads to
   * exactly one server or logout path.
   */
  private void handleTermsOfUseAcceptance() {
    Integer touAcceptedVersion = localStorage.getLoggedInUser().getTouAcceptedVersion();
    if (touAcceptedVersion == null || touAcceptedVersion < TOU_DESIRED_VERSION) {
      termsOfUseDialog = TermsOfUseDialog.newInstance(result -> {
        TouOption touOption = (TouOption) result;
        switch (touOption) {
          case ACCEPT:
            acceptTou();
            break;
          case DECLINE_LOGOUT:
            logout();
            break;
          case DELETE_ACCOUNT:
            deleteAccount();
            break;
        }
      });
      termsOfUseDialog.show(getFragmentManager(), "TermsOfUse");
    }
  }

  /**
   * The dialog is skipped on API 22 and lower, after "later" in this fragment, or when local
   * storage already holds the current release-notes version. Otherwise the server decides, and
   * only an explicit false body shows the dialog; a null body shows nothing.
   */
  private void handleReleaseNotes() {
    if (Build.VERSION.SDK_INT <= 22) {
      return;
    }
    if (!showReleaseNotes) {
      return;
    }
    String lastReadReleaseNotes = localStorage.getReadReleaseNotes();
    String targetReleaseNotes = getContext().getString(R.string.release_notes_version);
    // The local check avoids a network call when the version string stored on "read" matches the
    // one in resources.
    if (StringUtil.hasText(lastReadReleaseNotes) && lastReadReleaseNotes
        .equals(targetReleaseNotes)) {
      return;
    }
    final Context context = getContext();
    // Context is captured before the request so the callback and the dialog use the context that
    // existed when the check began.
    kmUserRestService.getReadRelasenotes(targetReleaseNotes, new Callback<Boolean>() {
      @Override
      public void onResponse(Call<Boolean> call, Response<Boolean> response) {
        if (response.isSuccessful()) {
          Boolean hasReadReleaseNotes = response.body();
          if (hasReadReleaseNotes != null && !hasReadReleaseNotes) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            WebView webView = new WebView(context);
            webView.loadUrl(context.getString(R.string.release_notes_url));
            // Both overloads route through handleUri: the String form serves older platforms, the
            // WebResourceRequest form API 24 and up.
            webView.setWebViewClient(new WebViewClient() {
              @Override
              public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUri(url);
              }

              @TargetApi(Build.VERSION_CODES.N)
              @Override
              public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUri(request.getUrl().toString());
              }

              // Release notes pages stay in the WebView, all other links open externally.
              private boolean handleUri(String uri) {
                if (uri != null && uri.startsWith("https://release.notes-host.example")) {
                  return false;
                }
                // Returning true tells the WebView the navigation was handled, so the link opens
                // in an external viewer and the dialog keeps its page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                context.startActivity(intent);
                return true;
              }
            });
            webView.getSettings().setJavaScriptEnabled(true);
            alertDialogBuilder.setView(webView);
            // "Read" stores the version locally first, so the next check stops at the local
            // comparison even if the server call fails. A failed server call only shows an error.
            alertDialogBuilder.setPositiveButton(context.getString(R.string.sw_read), (dialog, id) -> {
              localStorage.storeReadReleaseNotes(targetReleaseNotes);
              kmUserRestService.markReadRelasenotes(targetReleaseNotes, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> callRelease, Response<Void> responseRelease) {
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                  new ErrorDisplayHelper(context).handleError();
                }
              });
            });
            // "Later" stores nothing; only this fragment instance stops offering the notes.
            alertDialogBuilder.setNegativeButton(context.getString(R.string.sw_later), (dialog, id) -> {
              dialog.dismiss();
              showReleaseNotes = false;
            });
            // A BadTokenException from a window that is already gone is caught, so the dialog is
            // silently not shown instead of crashing the callback.
            try {
              alertDialogBuilder.show();
            } catch (WindowManager.BadTokenException e) {
            }
          }
        }
      }

      @Override
      public void onFailure(Call<Boolean> call, Throwable t) {
        new ErrorDisplayHelper(context).handleError();
      }
    });
  }

  private void deleteAccount() {
    // The activity is read before the request so both callbacks use it for the error dialog.
    Activity context = getActivity();
    // Only a successful reply logs the user out. Error replies and transport failures reach the
    // error dialog.
    kmUserRestService.deleteKmUserAccount(localStorage.getLoggedInUserId(), new Callback<Void>() {
      @Override
      public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
          logout();
        } else {
          new ErrorDisplayHelper(context).handleError(response.errorBody());
        }
      }

      @Override
      public void onFailure(Call<Void> call, Throwable t) {
        new ErrorDisplayHelper(context).handleError();
      }
    });

  }

  /**
   * The cast requires the host to be MainActivity, which performs the actual logout.
   */
  private void logout() {
    ((MainActivity) getActivity()).logout();
  }

  /**
   * Sends only the user id and the new accepted version. On success the stored user is replaced
   * with the server's copy, so the next handleTermsOfUseAcceptance sees version 2 and stays quiet.
   */
  private void acceptTou() {
    UpdateKmUserDto toUpdate = new UpdateKmUserDto();
    toUpdate.setId(localStorage.getLoggedInUserId());
    toUpdate.setTouAcceptedVersion(TOU_DESIRED_VERSION);
    kmUserRestService.update(toUpdate, new Callback<KmUserDto>() {
      @Override
      public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
        // An empty success body counts as an error here, and the stored user is left unchanged, so
        // the dialog comes back on the next view creation.
        if (response.isSuccessful() && response.body() != null) {
          localStorage.storeLoggedInUser(response.body());
        } else {
          new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
        }
      }

      @Override
      public void onFailure(Call<KmUserDto> call, Throwable t) {
        new ErrorDisplayHelper(getActivity()).handleError();
      }
    });
  }

  /**
   * The button is hidden for users who lead no organisation. Mail verification is checked on each
   * tap rather than at setup, so verifying later works without rebuilding the view.
   */
  private void showCreateAppointmenFabIfAllowed() {
    if (localStorage.getLoggedInUser().isLoggedInUserLeaderOfAnyOrg()) {
      createAppointment.setOnClickListener((view) -> {
        if (localStorage.getLoggedInUser().isMailVerified()) {
          openCreateAppointment();
        } else {
          new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header),
              getString(R.string.err_account_not_verified_message)).handleError();
        }
      });
    } else {
      createAppointment.hide();
    }
  }

  /**
   * Updates the filter label to reflect the active filter.
   */
  @Override
  public void onResume() {
    super.onResume();
    handleFilterText();
  }

  /**
   * Picks one of three labels: the saved filter's name in bold, a temporary-filter notice in bold,
   * or the plain default. A filter that exists but is not touched still shows the default text.
   */
  private void handleFilterText() {
    if (selectedFilter != null && selectedFilter.isTouched()) {
      if (selectedFilter.getSelectedAppFilterId() != null) {
        filterText
            .setText(getContext().getString(R.string.wg_saved_app_filter_active, selectedFilter.getSelectedAppFilterName()));
        filterText.setTypeface(filterText.getTypeface(), Typeface.BOLD);

      } else {
        filterText.setText(getContext().getString(R.string.wg_temp_app_filter_active));
        filterText.setTypeface(filterText.getTypeface(), Typeface.BOLD);
      }
    } else {
      filterText.setText(getContext().getString(R.string.wg_filter_appointments));
      filterText.setTypeface(filterText.getTypeface(), Typeface.NORMAL);
    }
  }

  /**
   * Adds no items to the options menu, so no menu entries come from this fragment.
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
  }


  /**
   * Full reload: the scroll listener and page counter are reset before the request, so paging
   * starts again after page 0 of the new result.
   */
  private void loadAppointments(final AppointmentFilterInputDto selectedFilter) {
    scrollListener.reset();
    currentPage = null;
    showProgess(progressBar);
    final Context context = getContext();
    final Activity activity = getActivity();
    appointmentRestService.getAppointmentsPage(0, selectedFilter, new Callback<List<AppointmentDto>>() {
      @Override
      public void onResponse(Call<List<AppointmentDto>> call, Response<List<AppointmentDto>> response) {
        // An error reply shows the error but does not return; the body is then processed as empty,
        // which leaves an empty list with the no-data view.
        if (!response.isSuccessful()) {
          new ErrorDisplayHelper(context).handleError(response.errorBody());
        }
        // Null as the first argument means no earlier entries, so sections are computed from this
        // page alone.
        appointments = AppointmentListSectionUtil.calculateSections(null, response.body(), context);
        if (CollectionUtil.isEmpty(appointments)) {
          // A fresh ArrayList replaces an empty result because loadMoreAppointments appends with
          // addAll, which an immutable empty list would reject.
          appointments = new ArrayList<>();
          noData.setVisibility(View.VISIBLE);
        } else {
          noData.setVisibility(View.GONE);
        }
        hideProgess(progressBar);
        if (appointments == null) {
          appointments = Collections.emptyList();
        }
        // A new adapter bound to the new list instance keeps tap positions and adapter rows in
        // step.
        appointmentListItemAdpater = new AppointmentListItemAdpater((MainActivity) activity, context, appointments,
            attendanceRestService, refreshLayout, scrollListener, eventService);
        appointmentListView.setAdapter(appointmentListItemAdpater);
        // Stops the pull-to-refresh spinner in case the reload came from a swipe.
        refreshLayout.setRefreshing(false);
      }

      @Override
      public void onFailure(Call<List<AppointmentDto>> call, Throwable t) {
        // On transport failure the old entries are dropped and an empty adapter is attached, so
        // taps cannot index a stale list. The helper then shows the error and manages the
        // progress, empty and refresh views.
        appointments = new ArrayList<>();
        appointmentListItemAdpater = new AppointmentListItemAdpater((MainActivity) activity, context, appointments,
            attendanceRestService, refreshLayout, scrollListener, eventService);
        appointmentListView.setAdapter(appointmentListItemAdpater);

        new ListViewErrorDisplayHelper(
            refreshLayout, getActivity(), noData, progressBar).handleError(t);
      }
    });


  }

  /**
   * Appends one further page to the existing list. This relies on the adapter holding the same
   * list instance, since it only calls notifyDataSetChanged.
   */
  private void loadMoreAppointments(int page, final AppointmentFilterInputDto selectedFilter) {
    showProgess(progressBar);
    final Context context = getContext();
    final Activity activity = getActivity();
    appointmentRestService.getAppointmentsPage(page, selectedFilter, new Callback<List<AppointmentDto>>() {
      @Override
      public void onResponse(Call<List<AppointmentDto>> call, Response<List<AppointmentDto>> response) {
        if (!response.isSuccessful()) {
          new ErrorDisplayHelper(context).handleError(response.errorBody());
        }
        List<AppointmentDto> newAppointments = response.body();
        // An empty or missing page marks the end. The loading flag is still cleared so the
        // listener is not left waiting, and the adapter is not notified.
        if (CollectionUtil.isEmpty(newAppointments)) {
          scrollListener.endReached();
          scrollListener.setLoading(false);
          hideProgess(progressBar);
          return;
        } else if (newAppointments.size() < 10) {
          scrollListener.endReached();
        }
        if (appointments != null) {
          // Sections are computed against the entries already present, so the new page continues
          // the existing grouping instead of starting over.
          appointments.addAll(AppointmentListSectionUtil.calculateSections(appointments, newAppointments, context));
        }

        hideProgess(progressBar);
        appointmentListItemAdpater.notifyDataSetChanged();
        // Clearing the loading flag only after the append lets the listener request the next page.
        scrollListener.setLoading(false);
      }

      @Override
      public void onFailure(Call<List<AppointmentDto>> call, Throwable t) {
        // A failed page discards every loaded entry, not just the missing page, and shows an empty
        // list with the error.
        appointments = new ArrayList<>();
        appointmentListItemAdpater = new AppointmentListItemAdpater((MainActivity) activity, context, appointments,
            attendanceRestService, refreshLayout, scrollListener, eventService);
        appointmentListView.setAdapter(appointmentListItemAdpater);

        new ListViewErrorDisplayHelper(
            refreshLayout, activity, noData, progressBar).handleError(t);
      }
    });


  }

  /**
   * Fetches one appointment and swaps it into the list in place, keeping the other entries and the
   * current paging.
   */
  private void reloadSingleAppointment(Long appointmentId) {
    final MainActivity activity = (MainActivity) getActivity();
    final Context context = getContext();
    appointmentRestService.getAppointment(appointmentId, new Callback<AppointmentDto>() {
      @Override
      public void onResponse(Call<AppointmentDto> call, Response<AppointmentDto> response) {
        if (response.isSuccessful()) {
          // replaceReloadedSingle works on the shared list, so the adapter only needs to be
          // rebound to the same instance.
          AppointmentListSectionUtil.replaceReloadedSingle(appointments, response.body());
          if (appointmentListItemAdpater == null) {
            appointmentListItemAdpater =
                new AppointmentListItemAdpater(activity, context, appointments,
                    attendanceRestService, refreshLayout, scrollListener, eventService);
          } else {
            appointmentListItemAdpater.setAppointments(appointments);
          }
          appointmentListView.setAdapter(appointmentListItemAdpater);
          // Restores the row and pixel offset saved by openAppointmentDetails, so coming back from
          // details does not jump to the top.
          if (currentIndex != null && top != null) {
            appointmentListView.setSelectionFromTop(currentIndex, top);
          }

        } else {
          new ErrorDisplayHelper(context).handleError(response.errorBody());
        }
      }

      @Override
      public void onFailure(Call<AppointmentDto> call, Throwable t) {
        new ErrorDisplayHelper(context).handleError();
      }
    });
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Menu ids map to calendar export, the filter screen and the history shortcut; any other id
    // goes to the superclass.
    switch (item.getItemId()) {
      case R.id.menu_appointment_list_export:
        showCalendarLinkDialog();
        return true;
      case R.id.menu_appointment_list_filter:
        openFilter();
        return true;
      case R.id.menu_appointment_list_history:
        loadHistoricData();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Opens the filter screen with the current filter. A non-null result is stored and loaded. A
   * null result resets to the default filter and clears storage. Cancelling changes nothing.
   */
  private void openFilter() {
    KtAppointmentFilterFragment ktAppointmentFilterFragment = new KtAppointmentFilterFragment();
    ktAppointmentFilterFragment.setSelectedFilter(selectedFilter);
    ktAppointmentFilterFragment.setFragmentCallback((cancelled, result) -> {
      if (!cancelled && result != null) {
        selectedFilter = (AppointmentFilterInputDto) result;
        localStorage.storeSelectedAppointmentFilter(selectedFilter);
        loadAppointments(selectedFilter);
      }
      if (!cancelled && result == null) {
        localStorage.removeAppointmentFilter();
        initFilter();
        loadAppointments(selectedFilter);
      }
    });
    getFragmentManager()
        .beginTransaction()
        .replace(R.id.content_frame, ktAppointmentFilterFragment)
        .addToBackStack(null)
        .commit();
  }

  /**
   * Switches to a from-date filter starting at midnight one month back. Calendar clamps the day,
   * so from day 31 the start is the last day of a shorter previous month. An existing filter keeps
   * its other settings; otherwise a new one is created.
   */
  private void loadHistoricData() {
    if (selectedFilter != null) {
      Calendar cal = new GregorianCalendar();
      cal.setTime(new Date());

      cal.setTime(new Date());
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      cal.add(Calendar.MONTH, -1);
      selectedFilter.setFilterStart(cal);

      selectedFilter.setDateMode(AppFilterDateMode.FROM_DATE);
    } else {
      Calendar cal = new GregorianCalendar();
      cal.setTime(new Date());

      cal.setTime(new Date());
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      cal.add(Calendar.MONTH, -1);
      selectedFilter = new AppointmentFilterInputDto();
      selectedFilter.setFilterStart(cal);
      selectedFilter.setDateMode(AppFilterDateMode.FROM_DATE);
    }
    // The filter is persisted, so the history view survives recreation, because onCreateView
    // prefers the stored filter.
    localStorage.storeSelectedAppointmentFilter(selectedFilter);
    loadAppointments(selectedFilter);
    // Makes the filter label visible so the user sees a non-default filter is active.
    filterText.setVisibility(View.VISIBLE);
  }

  private void openCreateAppointment() {
    CreateOrEditAppointmentFragmentV2 createFragment = new CreateOrEditAppointmentFragmentV2();
    getFragmentManager()
        .beginTransaction()
        .replace(R.id.content_frame, createFragment)
        .addToBackStack(null)
        .commit();
  }

  /**
   * Duplicating only prefills a new appointment from the chosen one; editing, below, also stores
   * it as the selected appointment and passes it as the edit target.
   */
  private void openDuplicateAppointment(AppointmentDto appointment) {
    CreateOrEditAppointmentFragmentV2 createFragment = new CreateOrEditAppointmentFragmentV2();
    createFragment.setPrefillFromAppointment(appointment);
    getFragmentManager()
        .beginTransaction()
        .replace(R.id.content_frame, createFragment)
        .addToBackStack(null)
        .commit();
  }

  private void openEditAppointment(AppointmentDto appointment) {
    localStorage.storeSelectedAppointment(appointment);
    CreateOrEditAppointmentFragmentV2 createFragment = new CreateOrEditAppointmentFragmentV2();
    createFragment.setAppointmentToEdit(appointment);
    getFragmentManager()
        .beginTransaction()
        .replace(R.id.content_frame, createFragment)
        .addToBackStack(null)
        .commit();
  }

  /**
   * The share, private-link, remind and share-bar actions pass a null callback, so the list is not
   * reloaded afterwards. Publish, cancel, reactivate and delete reload it.
   */
  private void openShareAppointment(AppointmentDto appointment) {
    new ShareAppointmentAction(getContext(), appointment, appointmentRestService,
        localStorage, trackingService, paymentDialog, null).execute();
  }

  private void openPublishAppointment(AppointmentDto appointment) {
    new PublishAppointmentAction(getContext(), appointment, appointmentRestService,
        localStorage, trackingService, paymentDialog, () -> loadAppointments(selectedFilter)).execute();
  }

  private void openShareAppointmentPrivateLink(AppointmentDto appointment) {
    new PrivateShareAppointmentAction(getContext(), appointment, appointmentRestService,
        localStorage, trackingService, paymentDialog, null).execute();
  }

  /**
   * When the organisation's plan reports pro features as unavailable, the pro dialog is shown
   * instead. Otherwise the user picks receivers, and the message screen opens preselected, in poll
   * or plain message mode.
   */
  private void openSendMessage(AppointmentDto appointment, boolean isPoll) {
    if (BoolUtil.isFalse(appointment.getOrg().getPaymentPlan().getProFeaturesAvailable())) {
      paymentDialog.showProNotAvailable(appointment.getOrg(), getContext());
      return;
    }
    AppointmenMessageSelectionDialog.newInstance(result -> {
      AppointmentMessageReceiversInputDto messageInput = (AppointmentMessageReceiversInputDto) result;
      CreateMessageFragment createMessageFragment = new CreateMessageFragment();
      createMessageFragment.preselectAppointment(messageInput);
      createMessageFragment.setPollMode(isPoll);
      getFragmentManager()
          .beginTransaction()
          .replace(R.id.content_frame, createMessageFragment)
          .addToBackStack(null)
          .commit();
    }, getContext(), appointment)
        .show(getFragmentManager(), "appContextMenu");
  }

  private void openRemindAppointment(AppointmentDto appointment) {
    new RemindAppointmentAction(getContext(), appointment, appointmentRestService,
        localStorage, trackingService, paymentDialog, null).execute();
  }

  /**
   * After a cancel completes, the list is reloaded with the current filter and the cancellation is
   * logged to tracking.
   */
  private void openCancelAppointment(AppointmentDto appointment) {
    new CancelAppointmentAction(getContext(), appointment, appointmentRestService,
        localStorage, trackingService, paymentDialog, () -> {
      loadAppointments(selectedFilter);
      trackingService.log(TrackingEvent.APPOINTMENT_CANCELLED);
    }
    ).execute();
  }

  private void openReactivateAppointment(AppointmentDto appointment) {
    new ReactivateAppoinmentAction(getContext(), appointment, appointmentRestService,
        localStorage, trackingService, paymentDialog, () -> loadAppointments(selectedFilter)).execute();
  }

  private void openDeleteAppointment(AppointmentDto appointment) {
    new DeleteAppointmentAction(getContext(), appointment, appointmentRestService,
        localStorage, trackingService, paymentDialog, () -> loadAppointments(selectedFilter)).execute();
  }

  private void openShareAppointmentBar(AppointmentDto appointment) {
    new ShareAppointmentBarAction(getContext(), appointment, appointmentRestService,
        localStorage, trackingService, paymentDialog, null).execute();
  }

  /**
   * Saves the scroll position before navigating. top is the first child's offset minus the list
   * padding: a child at 40 px with 16 px padding gives 24. With no child the offset is 0.
   */
  private void openAppointmentDetails(AppointmentDto appointment) {
    AppointmentDetailsFragment participationFragment = new AppointmentDetailsFragment();
    localStorage.storeSelectedAppointment(appointment);
    currentIndex = appointmentListView.getFirstVisiblePosition();
    View v = appointmentListView.getChildAt(0);
    top = (v == null) ? 0 : (v.getTop() - appointmentListView.getPaddingTop());
    getFragmentManager()
        .beginTransaction()
        .replace(R.id.content_frame, participationFragment)
        .addToBackStack(null)
        .commit();
  }

  private void openProfile() {
    ProfileFragment profileFragment = new ProfileFragment();
    getFragmentManager()
        .beginTransaction()
        .replace(R.id.content_frame, profileFragment)
        .addToBackStack(null)
        .commit();
  }

  /**
   * The user menu offers profile, calendar export (the same screen as the menu item) and logout.
   */
  private void showUserMainContext() {
    UserMainContextMenuDialog.newInstance(result -> {
      UserMainContextAction resultAction = (UserMainContextAction) result;
      switch (resultAction) {
        case PROFILE:
          openProfile();
          break;
        case EXPORT:
          showCalendarLinkDialog();
          break;
        case LOGOUT:
          logout();
          break;
      }
    }, localStorage.getLoggedInUser())
        .show(getFragmentManager(), "appContextMenu");
  }


}
