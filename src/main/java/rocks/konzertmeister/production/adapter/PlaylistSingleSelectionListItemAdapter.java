/*
 * Builds one row per music piece for a single-selection list, filling title, composer and
 * arranger, orchestration and difficulty from the MusicPieceDto at that position. The row's
 * checkmark image and the piece id go to the superclass's init. The row click is handled by the
 * superclass's SingleSelectionClickListener, built from the title view and that checkmark.
 */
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

public class PlaylistSingleSelectionListItemAdapter extends SingleSelectionAdapter<MusicPieceDto> {
    List<MusicPieceDto> musicPiece;
    int layoutResourceId;
    private Context mContext;

    public PlaylistSingleSelectionListItemAdapter(Context context, int resource, List<MusicPieceDto> musicPiece) {
        super(context, resource, musicPiece);
        layoutResourceId = resource;
        mContext = context;
        this.musicPiece = musicPiece;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates through the Activity's inflater, so the context passed to the constructor must
        // be an Activity or this cast throws ClassCastException.
        View view = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);
        MusicPieceDto model = musicPiece.get(position);

        TextView name = view.findViewById(R.id.musicpiece_list_item_title);
        TextView arrangerComposer = view.findViewById(R.id.musicpiece_list_item_arrangercomposer);
        TextView orchestration = view.findViewById(R.id.musicpiece_list_item_orchestration);
        TextView difficultyLevel = view.findViewById(R.id.musicpiece_list_item_difficultylevel);
        TextView lengthSeconds = view.findViewById(R.id.musicpiece_list_item_lengthSeconds);

        // The piece id is stored as the title view's tag, and that same title view is later handed
        // to the click listener.
        name.setTag(model.getId());
        name.setText(model.getName());

        // Optional fields are set only when present, so a missing value leaves the layout's
        // default text. A difficulty is shown as its enum constant name.
        if (model.getDifficultyLevel() != null) {
            difficultyLevel.setText(model.getDifficultyLevel().name());
        }

        if (model.getComposerAndArranger() != null) {
            arrangerComposer.setText(model.getComposerAndArranger());
        }

        if (model.getOrchestration() != null) {
            orchestration.setText(model.getOrchestration());
        }

        ImageView checkMark = view.findViewById(R.id.checkmark);
        init(checkMark, model.getId());
        view.setOnClickListener(new SingleSelectionClickListener(name, checkMark));

        return view;
    }
}
