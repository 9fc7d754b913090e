/*
 * Lists the tags of the parent org held in localStorage, narrowed to one tag context and to the
 * text typed in the filter box. loadTags picks one of four request methods from
 * selectedTagContext. Each success handler stores the result in tags, builds a new
 * TagListItemAdapter with the leader flag and re-applies the current filter text. The adapter
 * field is shared by the text filter, the multi-select delete and the edit click; the last two map
 * row positions through the adapter's getTags(). Leaders of the org get the multi-select delete
 * and a click that opens the tag editor, while other users can only browse and filter.
 */
package rocks.konzertmeister.production.fragment.org.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.TagListItemAdapter;
import rocks.konzertmeister.production.dialog.TagContextSelectionDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.CabDeleteFragment;
import rocks.konzertmeister.production.fragment.DeleteFragmentType;
import rocks.konzertmeister.production.fragment.tag.EditTagFragment;
import rocks.konzertmeister.production.listener.OnlyOnTopScrollListener;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.tag.RemoveTagsDto;
import rocks.konzertmeister.production.model.tag.TagContext;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;

public class ParentOrgDetailTagTabFragment extends CabDeleteFragment {

    /**
     * Read from localStorage without a null check; its id is used in every tag request and in
     * every leader check.
     */
    private OrgDto selectedOrg;

    /**
     * Kept across view recreation: when it is non-null and no RELOAD_ORG_TAGS event is pending,
     * onCreateView reuses it without a request. After a successful load it is non-null, because an
     * empty or missing body becomes an empty list.
     */
    private List<TagDto> tags;

    private SwipeRefreshLayout swipeRefreshLayout;

    private TextView noData;

    private TagContextSelectionDialog tagContextSelectionDialog;

    /**
     * Starts at ALL, so the first load uses the all-tags endpoint. It keeps its value when the
     * view is recreated, so a cached list and a later reload stay in the same context.
     */
    private TagContext selectedTagContext = TagContext.ALL;

    private EditText filter;

    private ImageView btnFilter;

    /**
     * Replaced on each successful load. When nothing was cached it is null until the first load
     * finishes, which the text watcher guards against.
     */
    private TagListItemAdapter tagListItemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parentorg_details_tab_tags, container, false);

        selectedOrg = localStorage.getSelectedParentOrg();

        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        listView = view.findViewById(R.id.f_parentorg_details_tab_tags_list);
        noData = view.findViewById(R.id.no_data);

        swipeRefreshLayout.setOnRefreshListener(
                () -> loadTags()
        );

        listView.setOnScrollListener(new OnlyOnTopScrollListener(listView, swipeRefreshLayout));

        // Reloads when nothing is cached or eventService reports the org tags as stale; the
        // request follows selectedTagContext, which survives view recreation.
        if (tags == null || eventService.shouldRefresh(EventType.RELOAD_ORG_TAGS)) {
            loadTags();
        } else {
            // On the cached path the adapter is rebuilt from the stored list, with the leader flag
            // read at this moment.
            final boolean lLoggedInUserIsLeaderOfOrg = localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId());

            tagListItemAdapter = new TagListItemAdapter(getContext(),
                    R.layout.fragment_tag_list_item,
                    tags,
                    lLoggedInUserIsLeaderOfOrg);

            listView.setAdapter(tagListItemAdapter);
        }

        // Only leaders get the contextual multi-select delete and click-to-edit; for other users
        // the rows have no click listener.
        if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId())) {
            this.setupCab(selectedPositions -> {
                final List<TagDto> tagsToRemove = new ArrayList<>();

                // Positions are looked up in the adapter's getTags() list, the same one the edit
                // click uses, not in the tags field.
                for (Integer position : selectedPositions) {
                    tagsToRemove.add(tagListItemAdapter.getTags().get(position));
                }

                final RemoveTagsDto removeTagsDto = new RemoveTagsDto();
                // Only the ids are sent, in a single request for all selected tags.
                removeTagsDto.setTagIds(new IdExtractorUtil<TagDto>().extractIds(tagsToRemove));

                tagRestService.removeAll(removeTagsDto, new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Reloads after any HTTP response, whether it succeeded or returned an
                        // error status, so the list is fetched again in the current context. Only
                        // a transport failure shows the error dialog.
                        loadTags();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        new ErrorDisplayHelper(getActivity()).handleError();
                    }
                });
            }, DeleteFragmentType.TAG);

            listView.setOnItemClickListener((parent, view12, position, id) -> openEditTag(tagListItemAdapter.getTags().get(position)));
        }

        btnFilter = view.findViewById(R.id.btn_filter);
        btnFilter.setOnClickListener((view1) -> openTagContextSelection());

        filter = view.findViewById(R.id.filter);
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is null while the first load is still running. Text typed then is
                // still applied, because each load passes the filter box contents to the new
                // adapter.
                if (tagListItemAdapter != null) {
                    tagListItemAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    private void loadTags() {
        // Each context handled here maps to its own endpoint; the four loaders then run identical
        // success and error handling.
        switch (selectedTagContext) {
            case ALL:
                loadAllTags();
                break;
            case MEMBER:
                loadMemberTags();
                break;
            case APPOINTMENT:
                loadAppointmentTags();
                break;
            case MUSICPIECE:
                loadMusicPieceTags();
                break;
        }
    }

    private void loadAppointmentTags() {
        final Context context = getContext();

        tagRestService.getAllAppointmentTags(selectedOrg.getId(), new Callback<List<TagDto>>() {
            @Override
            public void onResponse(Call<List<TagDto>> call, Response<List<TagDto>> response) {
                if (response.isSuccessful()) {
                    // A null or empty body shows the no-data label and is replaced by an empty
                    // list, so the adapter and the position lookups are given a list rather than
                    // null.
                    tags = response.body();

                    if (CollectionUtil.isEmpty(tags)) {
                        noData.setVisibility(View.VISIBLE);
                        tags = new ArrayList<>();
                    } else {
                        noData.setVisibility(View.INVISIBLE);
                    }

                    // The leader flag is read when the response arrives and is passed to the
                    // adapter for its rows.
                    final boolean lLoggedInUserIsLeaderOfOrg = localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId());

                    tagListItemAdapter = new TagListItemAdapter(context,
                            R.layout.fragment_tag_list_item,
                            tags,
                            lLoggedInUserIsLeaderOfOrg);

                    listView.setAdapter(tagListItemAdapter);
                    // Re-applies the text already in the filter box to the new adapter so that a
                    // reload or a context switch keeps the filter. For example, with 'rock' typed,
                    // switching to MEMBER passes 'rock' to the new adapter's filter right after it
                    // is set.
                    tagListItemAdapter.getFilter().filter(filter.getText());

                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // An error status is passed on with a null throwable; the existing list and
                    // adapter are left as they were.
                    new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(null);
                }
            }

            @Override
            public void onFailure(Call<List<TagDto>> call, Throwable t) {
                // For a transport failure the throwable goes to the same helper, and the list is
                // left unchanged.
                new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(t);
            }
        });
    }

    private void loadMemberTags() {
        final Context context = getContext();

        // Same handling as loadAppointmentTags, using the member-tag endpoint.
        tagRestService.getAllMemberTags(selectedOrg.getId(), new Callback<List<TagDto>>() {
            @Override
            public void onResponse(Call<List<TagDto>> call, Response<List<TagDto>> response) {
                if (response.isSuccessful()) {
                    tags = response.body();

                    if (CollectionUtil.isEmpty(tags)) {
                        noData.setVisibility(View.VISIBLE);
                        tags = new ArrayList<>();
                    } else {
                        noData.setVisibility(View.INVISIBLE);
                    }

                    final boolean lLoggedInUserIsLeaderOfOrg = localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId());

                    tagListItemAdapter = new TagListItemAdapter(context,
                            R.layout.fragment_tag_list_item,
                            tags,
                            lLoggedInUserIsLeaderOfOrg);

                    listView.setAdapter(tagListItemAdapter);
                    tagListItemAdapter.getFilter().filter(filter.getText());

                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(null);
                }
            }

            @Override
            public void onFailure(Call<List<TagDto>> call, Throwable t) {
                new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(t);
            }
        });
    }

    private void loadMusicPieceTags() {
        final Context context = getContext();

        // Same handling as loadAppointmentTags, using the music-piece-tag endpoint.
        tagRestService.getAllMusicPieceTags(selectedOrg.getId(), new Callback<List<TagDto>>() {
            @Override
            public void onResponse(Call<List<TagDto>> call, Response<List<TagDto>> response) {
                if (response.isSuccessful()) {
                    tags = response.body();

                    if (CollectionUtil.isEmpty(tags)) {
                        noData.setVisibility(View.VISIBLE);
                        tags = new ArrayList<>();
                    } else {
                        noData.setVisibility(View.INVISIBLE);
                    }

                    final boolean lLoggedInUserIsLeaderOfOrg = localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId());

                    tagListItemAdapter = new TagListItemAdapter(context,
                            R.layout.fragment_tag_list_item,
                            tags,
                            lLoggedInUserIsLeaderOfOrg);

                    listView.setAdapter(tagListItemAdapter);
                    tagListItemAdapter.getFilter().filter(filter.getText());

                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(null);
                }
            }

            @Override
            public void onFailure(Call<List<TagDto>> call, Throwable t) {
                new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(t);
            }
        });
    }

    private void loadAllTags() {
        final Context context = getContext();

        // Same handling as loadAppointmentTags, using the endpoint for all tags of the org; this
        // is the path for the default ALL context.
        tagRestService.getAll(selectedOrg.getId(), new Callback<List<TagDto>>() {
            @Override
            public void onResponse(Call<List<TagDto>> call, Response<List<TagDto>> response) {
                if (response.isSuccessful()) {
                    tags = response.body();

                    if (CollectionUtil.isEmpty(tags)) {
                        noData.setVisibility(View.VISIBLE);
                        tags = new ArrayList<>();
                    } else {
                        noData.setVisibility(View.INVISIBLE);
                    }

                    final boolean lLoggedInUserIsLeaderOfOrg = localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId());
                    tagListItemAdapter = new TagListItemAdapter(context,
                            R.layout.fragment_tag_list_item,
                            tags,
                            lLoggedInUserIsLeaderOfOrg);

                    listView.setAdapter(tagListItemAdapter);
                    tagListItemAdapter.getFilter().filter(filter.getText());

                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(null);
                }
            }

            @Override
            public void onFailure(Call<List<TagDto>> call, Throwable t) {
                new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(t);
            }
        });
    }

    private void openTagContextSelection() {
        // The dialog is given the current context. Picking a different context stores it and
        // reloads, while picking the same one sends no request.
        tagContextSelectionDialog = TagContextSelectionDialog.newInstance(selectedOption -> {
            TagContext tagContext = (TagContext) selectedOption;
            if (tagContext != selectedTagContext) {
                selectedTagContext = tagContext;
                loadTags();
            }
        }, getContext(), selectedTagContext);

        tagContextSelectionDialog.show(getFragmentManager(), "Appointment Type");
    }

    private void openEditTag(TagDto selectedTag) {
        // The tag is stored in localStorage before the editor is shown. The transaction uses the
        // parent fragment's manager, so the editor replaces content_frame and Back pops back to
        // this tab.
        localStorage.storeSelectedTag(selectedTag);

        final EditTagFragment fragment = new EditTagFragment();
        FragmentManager fragmentManager = getParentFragment().getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
