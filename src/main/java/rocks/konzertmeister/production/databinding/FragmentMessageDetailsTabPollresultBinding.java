/*
 * Holds the view handles and the model slot for a poll-result tab, plus static ways to create that
 * binding. The inflate overloads inflate the fragment_message_details_tab_pollresult layout, and
 * the bind overloads attach to a view that already exists; all of them go through ViewDataBinding.
 * setModel is left to the concrete subclass. getModel returns whatever mModel holds, which may be
 * null.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailPollResultViewModel;

public abstract class FragmentMessageDetailsTabPollresultBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final LinearLayout pollResultAnonymous;

  @NonNull
  public final View pollResultBarStatistics;

  @NonNull
  public final LinearLayout pollResultBarStatisticsLayout;

  @NonNull
  public final View pollResultBarYesno;

  @NonNull
  public final LinearLayout pollResultBarYesnoBarlayout;

  @NonNull
  public final LinearLayout pollResultBarYesnoLayout;

  @NonNull
  public final TextView pollResultBarYesnoNoData;

  @NonNull
  public final LinearLayout pollResultNumeric;

  @NonNull
  public final LinearLayout pollResultOptionOverview;

  @NonNull
  public final LinearLayout pollResultReceiverOverview;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView receiverlist;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @Bindable
  protected MessageDetailPollResultViewModel mModel;

  /**
   * The subclass calls this with views it has already located. _localFieldCount tells
   * ViewDataBinding how many observable fields it will track.
   */
  protected FragmentMessageDetailsTabPollresultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView optionList, LinearLayout pollResultAnonymous,
      View pollResultBarStatistics, LinearLayout pollResultBarStatisticsLayout,
      View pollResultBarYesno, LinearLayout pollResultBarYesnoBarlayout,
      LinearLayout pollResultBarYesnoLayout, TextView pollResultBarYesnoNoData,
      LinearLayout pollResultNumeric, LinearLayout pollResultOptionOverview,
      LinearLayout pollResultReceiverOverview, ProgressBar progress, RecyclerView receiverlist,
      SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionList = optionList;
    this.pollResultAnonymous = pollResultAnonymous;
    this.pollResultBarStatistics = pollResultBarStatistics;
    this.pollResultBarStatisticsLayout = pollResultBarStatisticsLayout;
    this.pollResultBarYesno = pollResultBarYesno;
    this.pollResultBarYesnoBarlayout = pollResultBarYesnoBarlayout;
    this.pollResultBarYesnoLayout = pollResultBarYesnoLayout;
    this.pollResultBarYesnoNoData = pollResultBarYesnoNoData;
    this.pollResultNumeric = pollResultNumeric;
    this.pollResultOptionOverview = pollResultOptionOverview;
    this.pollResultReceiverOverview = pollResultReceiverOverview;
    this.progress = progress;
    this.receiverlist = receiverlist;
    this.swiperefresh = swiperefresh;
  }

  public abstract void setModel(@Nullable MessageDetailPollResultViewModel model);

  @Nullable
  public MessageDetailPollResultViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentMessageDetailsTabPollresultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent. With a null parent and attachToRoot false, the caller
    // must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageDetailsTabPollresultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it, typed to this class.
    return ViewDataBinding.<FragmentMessageDetailsTabPollresultBinding>inflateInternal(inflater, R.layout.fragment_message_details_tab_pollresult, null, false, component);
  }

  @NonNull
  public static FragmentMessageDetailsTabPollresultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload but with the default component. When attachToRoot is true,
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageDetailsTabPollresultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageDetailsTabPollresultBinding>inflateInternal(inflater, R.layout.fragment_message_details_tab_pollresult, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageDetailsTabPollresultBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageDetailsTabPollresultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from fragment_message_details_tab_pollresult.
    return (FragmentMessageDetailsTabPollresultBinding)bind(component, view, R.layout.fragment_message_details_tab_pollresult);
  }
}
