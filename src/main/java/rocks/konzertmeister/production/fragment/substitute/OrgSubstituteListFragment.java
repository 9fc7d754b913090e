/*
 * Shows the selected parent organisation's substitutes in a list with a text filter,
 * pull-to-refresh, a create button and a long-press menu for editing or deleting. onCreateView
 * inflates the layout and builds the UI. It creates the view model once, then loads when the event
 * service requests a refresh or on the first creation. Filter, refresh and delete all set the
 * shared reload flag before calling loadSubstitutes. That method captures the flag to decide
 * whether to clear the adapter, and resets it after a successful load. Create and edit both open
 * CreateOrEditOrgSubstituteFragment and pass the chosen substitute, or none, through localStorage.
 */
package rocks.konzertmeister.production.fragment.substitute;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.SubstituteListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentSubstitutelistBinding;
import rocks.konzertmeister.production.dialog.SubstituteContextAction;
import rocks.konzertmeister.production.dialog.SubstituteContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.substitute.viewmodel.SubstituteListViewModel;
import rocks.konzertmeister.production.model.substitute.SubstituteDto;

public class OrgSubstituteListFragment extends KmFragment {

    private FragmentSubstitutelistBinding binding;

    private SubstituteListViewModel pageViewModel;
    private SubstituteListItemAdpater adapter;

    private Consumer<SubstituteDto> openContextLongClickConsumer;
    /**
     * When true, the next load makes the view model start a fresh request and clears the adapter
     * before adding results; it goes back to false only after a SUCCESS result.
     */
    private boolean reload=false;
    /**
     * Forces a load on the first onCreateView even without a refresh event; later view creations
     * load only when the event service asks for it.
     */
    private boolean firstInit=true;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_substitutelist, container, false);
        setToolbarTitle(getString(R.string.sw_substitutes));

        initUI();

        // The view model, adapter and long-click consumer are fields, so they are kept when the
        // view is inflated again and the already loaded items stay in the adapter.
        if (pageViewModel == null){
            pageViewModel = new SubstituteListViewModel(getContext(), substituteRestService);
        }

        initPullRefresh();

        // Another screen can request a reload through the event service, for example after a
        // substitute was saved.
        this.reload = eventService.shouldRefresh(EventType.RELOAD_ORG_SUBSTITUTES_LIST);
        if (reload || firstInit )
        {
            loadSubstitutes(null);
            firstInit=false;
        }

        return binding.getRoot();
    }


    private void loadSubstitutes(String term) {

        Activity context = getActivity();
        // The flag is copied now because the field can change before the asynchronous result
        // arrives; only loads started as reloads clear the adapter on success.
        final boolean clearFirst = reload;

        // Each call registers a new observer, bound to this fragment's lifecycle, on whichever
        // LiveData the view model returns; with reload false the view model hands back its cached
        // LiveData instead of requesting again.
        pageViewModel.loadSubstitutes(reload, localStorage.getSelectedParentOrg().getId(), term).observe(this, result -> {

            switch (result.getStatus()) {
                case SUCCESS:
                    if (clearFirst){
                        adapter.clear();
                    }

                    adapter.addMusicPieces(result.getData());
                    adapter.notifyDataSetChanged();

                    // The empty-state view is shown only when the adapter holds zero items after
                    // this update.
                    binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                    invisibleProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    reload = false;
                    break;
                case ERROR:
                    // Errors go to a helper that gets the swipe layout and progress view, with
                    // null for its third argument.
                    ListViewErrorDisplayHelper errorDisplayHelper = new ListViewErrorDisplayHelper(binding.swiperefresh, context, null, binding.progress);
                    errorDisplayHelper.handleError(result.getError());
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    break;
            }

        });

    }


    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.substitutelist.setLayoutManager(layoutManager);

        if (adapter == null) {
            adapter = new SubstituteListItemAdpater(getContext());
        }

        binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.substitutelist.setAdapter(adapter);
        binding.filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied filter loads the full list with a null term rather than an empty
                // string.
                if ( s == null || s.length() < 1) {
                    reload =true;
                    loadSubstitutes(null); // Reload all
                    return;
                }

                String text = String.valueOf(s);
                reload =true;
                loadSubstitutes(text); //Load filtered
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        initClickListeners();

    }


    private void initClickListeners() {
        binding.fabSubstituteCreate.setOnClickListener(v -> openCreateSubstitute());

        // The adapter outlives the view, so this guard keeps one subscription to its long-click
        // subject; subscribing again would call the consumer once more per long press and open
        // extra dialogs.
        if (this.openContextLongClickConsumer == null) {
            this.openContextLongClickConsumer = responseDto -> {
                SubstituteContextMenuDialog.newInstance(result -> {
                    // The dialog result is cast to SubstituteContextAction; actions other than
                    // EDIT and DELETE do nothing.
                    switch  ((SubstituteContextAction)result) {
                        case EDIT:
                            openEditSubstitute(responseDto);
                            break;
                        case DELETE:
                            openDeleteSubstitute(responseDto.getId());
                            break;
                    }
                }, getContext()).show(getFragmentManager(), "msgContextMenu");
            };
            adapter.getOnItemLongClickedSubject().subscribe(this.openContextLongClickConsumer);
        }
    }


    private void openCreateSubstitute() {
        // Clearing the stored substitute makes the form fragment start empty; openEditSubstitute
        // stores one instead.
        localStorage.clearSelectedSubstitute();
        CreateOrEditOrgSubstituteFragment fragment = new CreateOrEditOrgSubstituteFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }


    private void openEditSubstitute(SubstituteDto substitute) {
        localStorage.storeSelectedSubstitute(substitute);
        CreateOrEditOrgSubstituteFragment fragment = new CreateOrEditOrgSubstituteFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }


    /**
     * The delete request runs on the io scheduler and reports back on the main thread; the
     * returned disposable is not kept.
     */
    private void openDeleteSubstitute(Long substituteId) {
        // Taken before the request starts, so the callbacks use the context that was current when
        // the delete began.
        Context context = getContext();
        pageViewModel
                .deleteSubstitute(substituteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        Toast.makeText(context, context.getString(R.string.suc_delete), Toast.LENGTH_SHORT).show();
                        // Reloading with the flag set clears the adapter, so the deleted entry
                        // disappears after the fresh result.
                        reload =true;
                        loadSubstitutes(null);
                    }

                    @Override
                    public void onError(Throwable error) {
                        new ErrorDisplayHelper(context).handleError();
                    }
                });
    }


    private void initPullRefresh() {

        binding.swiperefresh.setOnRefreshListener(
                () -> {
                    // A pull-to-refresh reloads with a null term, even if the filter field still
                    // holds text.
                    reload =true;
                    loadSubstitutes(null);
                }
        );
    }

}
