/*
 * Feeds substitute entries into a RecyclerView and reports taps through two RxJava subjects.
 * Callers load data with addMusicPieces, which appends entries whose ids are not yet present;
 * getItemCount and onBindViewHolder read only the substitutes list, while allSubstitutes receives
 * the same additions. Each bound row shows the user's avatar, a mail icon, the active state, the
 * sub-organisation name and an inform indicator, and emits its entry on click or long click to
 * subscribers of the getters' subjects.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentSubstituteListItemBinding;
import rocks.konzertmeister.production.model.substitute.SubstituteDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;

public class SubstituteListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<SubstituteDto> substitutes;
    List<SubstituteDto> allSubstitutes;
    Context context;
    /**
     * A PublishSubject emits only to current subscribers, so clicks made before anyone subscribes
     * are not replayed.
     */
    private PublishSubject<SubstituteDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<SubstituteDto> onItemLongClickedSubject = PublishSubject.create();

    public SubstituteListItemAdpater(Context context) {

        this.context = context;
        substitutes = new ArrayList<>();
        allSubstitutes = new ArrayList<>();
    }

    /**
     * No change notification is sent here, so callers refresh the view themselves.
     */
    public void clear() {
        substitutes.clear();
        allSubstitutes.clear();
    }

    public void addMusicPieces(List<SubstituteDto> substitutes) {

        // Ids are gathered once, before the loop, so they cover only entries present before this
        // call; two entries sharing an id in the same batch are both added. Example: existing ids
        // [1, 2] and incoming [2, 3, 3] skip the 2 and add both 3s.
        List<Long> substituteIds = new IdExtractorUtil<SubstituteDto>().extractIds(this.substitutes);
        List<Long> allSubstituteIds = new IdExtractorUtil<SubstituteDto>().extractIds(allSubstitutes);

        // A null or empty batch leaves both lists as they were.
        if (CollectionUtil.isNotEmpty(substitutes)) {
            for (final SubstituteDto substitute : substitutes) {
                if (!substituteIds.contains(substitute.getId()))
                    this.substitutes.add(substitute);
                if (!allSubstituteIds.contains(substitute.getId()))
                    this.allSubstitutes.add(substitute);
            }
        }
    }

    @Override
    public int getItemCount() {
        return substitutes != null ? substitutes.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        FragmentSubstituteListItemBinding substituteBinding = DataBindingUtil.inflate(LayoutInflater
                        .from(viewGroup.getContext()), R.layout.fragment_substitute_list_item,
                viewGroup, false);
        return new SubstituteViewHolder(substituteBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        final SubstituteDto model = substitutes.get(i);

        SubstituteListItemAdpater.SubstituteViewHolder substituteViewHolder = (SubstituteListItemAdpater.SubstituteViewHolder) viewHolder;

        substituteViewHolder.binding.setModel(model);
        // getKmUser() is dereferenced here and below, so each entry needs a user.
        KmUserImageUtil.handleImage(substituteViewHolder.binding.userAvatar, model.getKmUser().getImageUrl());
        substituteViewHolder.binding.mail.setVisibility(
                BoolUtil.isTrue(model.getKmUser().isRealMail()) ? View.VISIBLE : View.GONE);
        substituteViewHolder.binding.substituteActive.setText(
                BoolUtil.isTrue(model.getActive()) ? context.getString(R.string.sw_active) : context.getText(R.string.sw_inactive));
        // Entries without a sub-organisation show a placeholder text instead of a name.
        if (model.getSuborg() == null)
            substituteViewHolder.binding.substituteSuborgName.setText(context.getString(R.string.wg_no_suborg));
        else
            substituteViewHolder.binding.substituteSuborgName.setText(model.getSuborg().getName());

        // Exactly one of the two inform icons is visible: the enabled one when informAppointment
        // is true, the disabled one otherwise.
        if (BoolUtil.isTrue(model.getInformAppointment())) {
            substituteViewHolder.binding.informEnabled.setVisibility(View.VISIBLE);
            substituteViewHolder.binding.informDisabled.setVisibility(View.GONE);
        } else {
            substituteViewHolder.binding.informEnabled.setVisibility(View.GONE);
            substituteViewHolder.binding.informDisabled.setVisibility(View.VISIBLE);
        }

        // Listeners are set on every bind and capture this position's model, so a recycled row
        // emits the entry it currently shows.
        viewHolder.itemView.setOnClickListener(v -> onItemClickedSubject.onNext(model));
        ((SubstituteViewHolder) viewHolder).itemView.setOnLongClickListener(v -> {
            onItemLongClickedSubject.onNext(model);
            // Returning true consumes the long press, so it is not also handled as a click.
            return true;
        });
    }

    static class SubstituteViewHolder extends RecyclerView.ViewHolder {

        private FragmentSubstituteListItemBinding binding;

        SubstituteViewHolder(FragmentSubstituteListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PublishSubject<SubstituteDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<SubstituteDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }
}
