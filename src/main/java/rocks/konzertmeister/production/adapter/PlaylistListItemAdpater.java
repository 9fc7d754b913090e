/*
 * Shows playlists in a RecyclerView and reports taps on them as RxJava events. Callers fill the
 * adapter's list through clear and addPlaylists. onCreateViewHolder inflates a data-bound row, and
 * onBindViewHolder pushes the playlist at a position into it, sets the description's visibility
 * and the piece-count text, and wires click and long-click listeners that publish that playlist.
 * Subscribers get the two subjects through their getters.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentPlaylistListItemBinding;
import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;
import rocks.konzertmeister.production.util.StringUtil;

/**
 * Adapter which is used to display the playlists.
 */
public class PlaylistListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, created empty in the constructor and changed in place, so getItemCount and
     * onBindViewHolder always read the same instance.
     */
    List<PlaylistDto> playlists;
    Context context;
    /**
     * A PublishSubject hands each tapped playlist only to observers subscribed at that moment;
     * earlier taps are not replayed.
     */
    private PublishSubject<PlaylistDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<PlaylistDto> onItemLongClickedSubject = PublishSubject.create();

    public PlaylistListItemAdpater(Context c) {
        context = c;
        this.playlists = new ArrayList<>();
    }

    public void clear() {
        this.playlists.clear();
    }

    /**
     * Appends after any existing entries without notifying the RecyclerView, so visible rows
     * change only once a notify call is made on the adapter.
     */
    public void addPlaylists(List<PlaylistDto> playlists) {
        this.playlists.addAll(playlists);
    }

    @Override
    public int getItemCount() {
        return playlists != null ? playlists.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        FragmentPlaylistListItemBinding binding =
                DataBindingUtil.inflate(layoutInflater,
                        R.layout.fragment_playlist_list_item,
                        parent,
                        false);
        return new PlaylistViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final PlaylistDto playlist = playlists.get(position);
        PlaylistViewHolder playlistBinding = (PlaylistViewHolder) holder;
        playlistBinding.binding.setModel(playlist);

        if (StringUtil.hasText(playlist.getDescription())) {
            playlistBinding.binding.description.setVisibility(View.VISIBLE);
        } else {
            playlistBinding.binding.description.setVisibility(View.GONE);
        }

        // Exactly one piece selects the singular string; any other count, for example 3, gives "3
        // " followed by the plural string.
        if (playlist.getNumPieces() != null && playlist.getNumPieces() == 1) {
            playlistBinding.binding.numPieces.setText(playlist.getNumPieces() + " " + context.getString(R.string.sw_musicpiece));
        } else {
            playlistBinding.binding.numPieces.setText(playlist.getNumPieces() + " " + context.getString(R.string.sw_musicpieces));
        }

        // Listeners are set again on every bind because a recycled holder would otherwise keep
        // publishing the playlist it was bound to before.
        holder.itemView.setOnClickListener(view -> onItemClickedSubject.onNext(playlist));
        // Returning true consumes the long press, so the click listener does not also fire for the
        // same gesture.
        holder.itemView.setOnLongClickListener(v -> {
            onItemLongClickedSubject.onNext(playlist);
            return true;
        });
    }

    static class PlaylistViewHolder extends RecyclerView.ViewHolder {

        private FragmentPlaylistListItemBinding binding;

        PlaylistViewHolder(FragmentPlaylistListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PublishSubject<PlaylistDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<PlaylistDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }
}
