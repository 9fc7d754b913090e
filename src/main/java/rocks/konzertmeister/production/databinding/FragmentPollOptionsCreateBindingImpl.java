package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.message.poll.viewmodel.CreatePollOptionsViewModel;

public class FragmentPollOptionsCreateBindingImpl extends FragmentPollOptionsCreateBinding {

  /**
   * This layout includes no other binding layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot index in the bound views array. Slots 0 and 1 are not listed
    // here, so keep indices unique.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.poll_option_create_text_layout, 2);
    sViewsWithIds.put(R.id.poll_option_create_description_icon, 3);
    sViewsWithIds.put(R.id.poll_option_create_date_icon, 4);
    sViewsWithIds.put(R.id.poll_option_create_add_icon, 5);
    sViewsWithIds.put(R.id.poll_option_create_list, 6);
  }

  @NonNull
  private final ScrollViewHolder mboundView0Holder = null;
}
