/*
 * Gives typed access to the views of the fragment_fileitem_detail layout and holds the
 * FileItemDetailViewModel those views show. The views are four TextViews, a preview image, two
 * chips and a progress bar. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with that layout id. FragmentFileitemDetailBindingImpl
 * extends this class, supplies the views and implements setModel, which stores the model into
 * mModel for getModel to return.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.kmfile.details.viewmodel.FileItemDetailViewModel;

public abstract class FragmentFileitemDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView fileitemDetailCreatedAt;

  @NonNull
  public final TextView fileitemDetailCreator;

  @NonNull
  public final TextView fileitemDetailName;

  @NonNull
  public final ImageView fileitemDetailPreview;

  @NonNull
  public final TextView fileitemDetailSize;

  @NonNull
  public final Chip openFileChip;

  @NonNull
  public final Chip playVideoOrAudioChip;

  @NonNull
  public final ProgressBar progress;

  /**
   * Null until setModel is called; the subclass reads this field both when it binds text and when
   * its text listeners write edits back.
   */
  @Bindable
  protected FileItemDetailViewModel mModel;

  /**
   * Each view is assigned once here and stays fixed for the life of the binding.
   */
  protected FragmentFileitemDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fileitemDetailCreatedAt, TextView fileitemDetailCreator,
      TextView fileitemDetailName, ImageView fileitemDetailPreview, TextView fileitemDetailSize,
      Chip openFileChip, Chip playVideoOrAudioChip, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileitemDetailCreatedAt = fileitemDetailCreatedAt;
    this.fileitemDetailCreator = fileitemDetailCreator;
    this.fileitemDetailName = fileitemDetailName;
    this.fileitemDetailPreview = fileitemDetailPreview;
    this.fileitemDetailSize = fileitemDetailSize;
    this.openFileChip = openFileChip;
    this.playVideoOrAudioChip = playVideoOrAudioChip;
    this.progress = progress;
  }

  public abstract void setModel(@Nullable FileItemDetailViewModel model);

  @Nullable
  public FileItemDetailViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentFileitemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit binding component, which is passed to
   * inflateInternal unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentFileitemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFileitemDetailBinding>inflateInternal(inflater, R.layout.fragment_fileitem_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFileitemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileitemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<FragmentFileitemDetailBinding>inflateInternal(inflater, R.layout.fragment_fileitem_detail, null, false, component);
  }

  public static FragmentFileitemDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileitemDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that already exists from this layout rather than inflating one, using the given
    // component.
    return (FragmentFileitemDetailBinding)bind(component, view, R.layout.fragment_fileitem_detail);
  }
}
