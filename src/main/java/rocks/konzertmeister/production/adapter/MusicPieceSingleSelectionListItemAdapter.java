package rocks.konzertmeister.production.adapter;

import android.content.Context;

import java.util.List;

import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;

/**
 * Single-selection list of music pieces (fragment_musicpiece_singleselect_list_item). The rows and
 * the selection are those of PlaylistSingleSelectionListItemAdapter.
 */
public class MusicPieceSingleSelectionListItemAdapter extends PlaylistSingleSelectionListItemAdapter {

    public MusicPieceSingleSelectionListItemAdapter(Context context, int resource, List<MusicPieceDto> musicPieces) {
        super(context, resource, musicPieces);
    }
}
