/*
 * Backs a RecyclerView list of played music pieces for an appointment, where each row has a
 * checkbox that marks whether the piece was played. Pieces added through addMusicPieces go into
 * two places: a list that fixes the row order, and a map keyed by music piece id that holds the
 * played flag. Rows read that flag through the map, and each checkbox listener writes it back
 * there. Row clicks and long clicks go to RxJava subjects that the host subscribes to.
 * getPlayedMusicPieces and getSelectedPlayedMusicPieceIds then read the edited flags back out.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentPlayedAppointmentMusicpieceListItemBinding;
import rocks.konzertmeister.production.model.musicpiece.CreatePlayedMusicPieceInputDto;
import rocks.konzertmeister.production.model.musicpiece.PlayedMusicPieceDto;
import rocks.konzertmeister.production.util.BoolUtil;

public class PLayedAppointmentMusicPieceListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    List<PlayedMusicPieceDto> playedMusicPieces;
    /**
     * Keyed by music piece id, so if two pieces share an id the last one added wins, and both rows
     * read and write that one object's played flag.
     */
    Map<Long, PlayedMusicPieceDto> mpMap = new HashMap<>();

    /**
     * Both subjects emit the DTO of the row that was tapped; they are created once, so subscribers
     * stay attached across clear and later additions.
     */
    private PublishSubject<PlayedMusicPieceDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<PlayedMusicPieceDto> onItemLongClickedSubject = PublishSubject.create();

    public PLayedAppointmentMusicPieceListItemAdpater(Context context) {
        super();
        this.context = context;
        this.playedMusicPieces = new ArrayList<>();
    }

    /**
     * Clears the list and the map together so they stay in step; it does not notify the
     * RecyclerView, so the caller has to refresh the list.
     */
    public void clear() {
        playedMusicPieces.clear();
        mpMap.clear();
    }

    @Override
    public int getItemCount() {
        return playedMusicPieces != null ? playedMusicPieces.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentPlayedAppointmentMusicpieceListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_played_appointment_musicpiece_list_item, parent, false);
        return new MusicPieceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayedMusicPieceDto mp = playedMusicPieces.get(position);
        MusicPieceViewHolder musicPieceViewHolder = (MusicPieceViewHolder) holder;
        musicPieceViewHolder.binding.setModel(mp);
        musicPieceViewHolder.binding.appointmentDetailsPlayedMusicpieceListCheckbox.setTag(mp);

        // mp is captured anew on each bind, so a recycled view always reports the piece it
        // currently shows.
        holder.itemView.setOnClickListener(c -> onItemClickedSubject.onNext(mp));
        holder.itemView.setOnLongClickListener(c -> {
            onItemLongClickedSubject.onNext(mp);
            return true;
        });

        CheckBox checkbox = musicPieceViewHolder.binding.appointmentDetailsPlayedMusicpieceListCheckbox;

        // The checked-change listener below reads this tag back as a Long, so it must hold the id;
        // it is set before setChecked so that a listener still attached from an earlier bind of
        // this recycled view writes to the current piece, not the old one.
        checkbox.setTag(mp.getMusicPiece().getId());

        // The lookup expects the piece to have been added through addMusicPieces; BoolUtil.isTrue
        // makes any flag that is not true show as unchecked.
        if (BoolUtil.isTrue(mpMap.get(mp.getMusicPiece().getId()).getPlayed())) {
            checkbox.setChecked(true);

        } else {
            checkbox.setChecked(false);
        }

        // Writes the checkbox state straight into the shared DTO, so the played flag changes at
        // once with no separate save step; the id comes from the tag, not from the captured mp.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Long musicPieceId = (Long) buttonView.getTag();
            if (isChecked) {
                mpMap.get(musicPieceId).setPlayed(true);
            }
            if (!isChecked) {
                mpMap.get(musicPieceId).setPlayed(false);
            }
        });
    }

    /**
     * Appends in the given order; the map holds the same objects as the list, so an edit made
     * through either one shows in both.
     */
    public void addMusicPieces(List<PlayedMusicPieceDto> pms) {
        playedMusicPieces.addAll(pms);

        for (PlayedMusicPieceDto mp : pms) {
            mpMap.put(mp.getMusicPiece().getId(), mp);
        }
    }

    public PublishSubject<PlayedMusicPieceDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<PlayedMusicPieceDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    static class MusicPieceViewHolder extends RecyclerView.ViewHolder {
        private FragmentPlayedAppointmentMusicpieceListItemBinding binding;

        MusicPieceViewHolder(FragmentPlayedAppointmentMusicpieceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Walks the HashMap keys, so the result is not in row order, and an id appears only once even
     * if rows repeat it.
     */
    public List<Long> getSelectedPlayedMusicPieceIds() {
        List<Long> playedMusicPieceIds = new ArrayList<>();

        for (Long musicPieceId : mpMap.keySet()) {
            if (BoolUtil.isTrue(mpMap.get(musicPieceId).getPlayed())) {
                playedMusicPieceIds.add(musicPieceId);
            }
        }

        return playedMusicPieceIds;
    }

    /**
     * Returns one input per row, in row order, with played set to true or false, so unchecked
     * pieces are sent as not played; e.g. rows A (checked) and B (unchecked) give [A true, B
     * false].
     */
    public List<CreatePlayedMusicPieceInputDto> getPlayedMusicPieces() {
        List<CreatePlayedMusicPieceInputDto> list = new ArrayList<>();
        for (PlayedMusicPieceDto mp : playedMusicPieces) {
            if (BoolUtil.isTrue(mpMap.get(mp.getMusicPiece().getId()).getPlayed())) {
                CreatePlayedMusicPieceInputDto input = new CreatePlayedMusicPieceInputDto();
                input.setMusicPieceId(mp.getMusicPiece().getId());
                input.setPlayed(true);
                list.add(input);
            } else {
                CreatePlayedMusicPieceInputDto input = new CreatePlayedMusicPieceInputDto();
                input.setMusicPieceId(mp.getMusicPiece().getId());
                input.setPlayed(false);
                list.add(input);
            }
        }
        return list;
    }
}
