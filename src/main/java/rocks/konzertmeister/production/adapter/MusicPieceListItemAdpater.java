package rocks.konzertmeister.production.adapter;

import android.content.Context;

/**
 * List of an org's or a playlist's music pieces. The rows, click subjects and paging helpers are
 * those of AppointmentMusicPieceListItemAdpater, which shows the same fragment_musicpiece_list_item.
 */
public class MusicPieceListItemAdpater extends AppointmentMusicPieceListItemAdpater {

    public MusicPieceListItemAdpater(Context context) {
        super(context, false);
    }
}
