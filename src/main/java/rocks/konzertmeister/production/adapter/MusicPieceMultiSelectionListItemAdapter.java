package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;

/**
 * Paged multi-selection list of music pieces. Later pages are appended with addMusicPieces, and the
 * selection is kept by id across pages and clears.
 */
public class MusicPieceMultiSelectionListItemAdapter extends PagedMultiSelectionAdapter<MusicPieceDto> {

    int layoutResourceId;
    private Context mContext;

    public MusicPieceMultiSelectionListItemAdapter(Context context, int layoutResourceId, List<MusicPieceDto> musicPieces) {
        super(context, layoutResourceId, musicPieces);
        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        selectionContext.addItems(musicPieces);
    }

    /**
     * Appends a page. The pieces are also registered with the selection context, so a selected
     * piece resolves even after the list is cleared for a new search.
     */
    public void addMusicPieces(List<MusicPieceDto> musicPieces) {
        items.addAll(musicPieces);
        selectionContext.addItems(musicPieces);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context must be an Activity for this cast. A new row is inflated on every call.
        View row = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);
        MusicPieceDto musicPiece = getItemAtPosition(position);

        final TextView name = row.findViewById(R.id.fragment_appointment_create_select_musicpiece_name);
        name.setText(musicPiece.getName());
        // The click listener reads the piece id from the name view's tag.
        name.setTag(musicPiece.getId());

        final ImageView checkIcon = row.findViewById(R.id.fragment_appointment_create_select_musicpiece_check_icon);
        init(checkIcon, musicPiece.getId());

        row.setOnClickListener(new MultiSelectionClickListener(name, checkIcon));
        return row;
    }
}
