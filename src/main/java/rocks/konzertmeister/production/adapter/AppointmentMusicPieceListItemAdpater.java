/*
 * Shows music pieces in a RecyclerView with a case-insensitive text filter on their names. Two
 * lists are kept: allMusicPieces holds every piece added since the last clear, and musicPieces
 * holds the subset currently shown. addMusicPieces appends to both lists, and the Filter rebuilds
 * musicPieces from allMusicPieces. Taps and long presses emit the bound MusicPieceDto through
 * PublishSubjects.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentMusicpieceListItemBinding;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;

public class AppointmentMusicPieceListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    private boolean showOrgName;

    List<MusicPieceDto> musicPieces;

    /**
     * Source list for filtering; musicPieces is replaced by the filter results, so the unfiltered
     * set is kept here.
     */
    List<MusicPieceDto> allMusicPieces;

    private PublishSubject<MusicPieceDto> onItemClickedSubject = PublishSubject.create();

    private PublishSubject<MusicPieceDto> onItemLongClickedSubject = PublishSubject.create();

    public AppointmentMusicPieceListItemAdpater(Context context, boolean showOrgName) {
        this.context = context;
        this.showOrgName = showOrgName;
        this.musicPieces = new ArrayList<>();
        this.allMusicPieces = new ArrayList<>();
    }

    /**
     * Empties both lists without sending a change notification.
     */
    public void clear() {
        this.musicPieces.clear();
        this.allMusicPieces.clear();
    }

    @Override
    public int getItemCount() {
        return (musicPieces != null) ? musicPieces.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentMusicpieceListItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_musicpiece_list_item, parent, false);

        return new MusicPieceViewHolder(binding);
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence userInput) {
                List<MusicPieceDto> filteredResults = null;
                // Empty input restores a copy of the full list, so musicPieces never aliases
                // allMusicPieces and addMusicPieces cannot add the same item twice to one list.
                if (userInput.length() == 0) {
                    filteredResults = new ArrayList<>(allMusicPieces);
                } else {
                    // The query is lowercased once here, and getFilteredResults lowercases each
                    // name, which gives a case-insensitive substring match.
                    filteredResults = getFilteredResults(userInput.toString().toLowerCase());
                }

                FilterResults results = new FilterResults();
                results.values = filteredResults;

                return results;
            }

            @Override
            protected void publishResults(CharSequence userInput, FilterResults results) {
                musicPieces = (ArrayList<MusicPieceDto>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    protected List<MusicPieceDto> getFilteredResults(String userInput) {
        List<MusicPieceDto> filteredResults = new ArrayList<>();
        for (MusicPieceDto item : allMusicPieces) {
            // Example: input "Ode" becomes "ode" and matches both "Ode to Joy" and "Melodeon".
            // getName must not return null.
            if (item.getName().toLowerCase().contains(userInput)) {
                filteredResults.add(item);
            }
        }

        return filteredResults;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, final int position) {
        final MusicPieceDto musicPiece = musicPieces.get(position);
        MusicPieceViewHolder viewHolder = (MusicPieceViewHolder) genericHolder;
        viewHolder.binding.setModel(musicPiece);

        // Listeners are replaced on each bind so a recycled view emits the piece it currently
        // shows.
        genericHolder.itemView.setOnClickListener(view -> onItemClickedSubject.onNext(musicPiece));

        genericHolder.itemView.setOnLongClickListener(view -> {
            onItemLongClickedSubject.onNext(musicPiece);
            return true;
        });
    }

    /**
     * Appends to both lists without applying the current filter, so new pieces are shown even if
     * they don't match it; no change notification is sent.
     */
    public void addMusicPieces(List<MusicPieceDto> musicPieces) {
        this.musicPieces.addAll(musicPieces);
        this.allMusicPieces.addAll(musicPieces);
    }

    public PublishSubject<MusicPieceDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<MusicPieceDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    static class MusicPieceViewHolder extends RecyclerView.ViewHolder {
        private FragmentMusicpieceListItemBinding binding;

        MusicPieceViewHolder(FragmentMusicpieceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
