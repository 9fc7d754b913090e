/*
 * Declares the binding type for fragment_playlist_create. It keeps a
 * CreateOrEditOrgPlaylistViewModel in a @Bindable field and leaves setModel to the concrete
 * subclass, which holds the two-way text bindings. No views are exposed as public fields; entered
 * text reaches callers through the model's name and description fields. Static factories inflate
 * the layout or bind an existing view, and the short overloads pass
 * DataBindingUtil.getDefaultComponent() to the longer ones.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgPlaylistViewModel;

/**
 * Binding for fragment_playlist_create: name and description inputs of a playlist, with a
 * CreateOrEditOrgPlaylistViewModel model.
 */
public abstract class FragmentPlaylistCreateBinding extends ViewDataBinding {
  /**
   * Null until setModel runs, so text typed before then is not stored anywhere.
   */
  @Bindable
  protected CreateOrEditOrgPlaylistViewModel mModel;

  protected FragmentPlaylistCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable CreateOrEditOrgPlaylistViewModel model);

  @Nullable
  public CreateOrEditOrgPlaylistViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentPlaylistCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters; the view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaylistCreateBinding>inflateInternal(inflater, R.layout.fragment_playlist_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlaylistCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root view takes no layout parameters from a container.
    return ViewDataBinding.<FragmentPlaylistCreateBinding>inflateInternal(inflater, R.layout.fragment_playlist_create, null, false, component);
  }

  public static FragmentPlaylistCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaylistCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_playlist_create.
    return (FragmentPlaylistCreateBinding)bind(component, view, R.layout.fragment_playlist_create);
  }
}
