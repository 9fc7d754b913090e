/*
 * Shows a list of AbsenceDto entries in a RecyclerView in one of two layouts, chosen once by the
 * orgMode flag passed to the constructor. Callers fill the shared list through clear and
 * addAbsences. onBindViewHolder then writes the display org name, time span and user name onto
 * each DTO before handing it to the data binding. Taps and long presses are forwarded as the bound
 * AbsenceDto through two PublishSubjects, which only deliver to observers subscribed at the moment
 * of the tap.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentAbsenceListItemBinding;
import rocks.konzertmeister.production.databinding.FragmentAbsenceOrgListItemBinding;
import rocks.konzertmeister.production.formatter.AbsenceDateFormatter;
import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.util.KmUserImageUtil;

public class AbsenceListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    /**
     * Set only in the constructor and read by both onCreateViewHolder and onBindViewHolder, so the
     * holder type that is created always matches the cast made when binding.
     */
    private boolean orgMode;

    List<AbsenceDto> absences;

    private PublishSubject<AbsenceDto> onItemClickedSubject = PublishSubject.create();

    private PublishSubject<AbsenceDto> onItemLongClickedSubject = PublishSubject.create();

    public AbsenceListItemAdpater(Context context, boolean orgMode) {
        this.context = context;
        this.orgMode = orgMode;
        this.absences = new ArrayList<>();
    }

    /**
     * Neither clear nor addAbsences notifies the adapter, so the caller has to trigger a refresh
     * after changing the list.
     */
    public void clear() {
        this.absences.clear();
    }

    public void addAbsences(List<AbsenceDto> absences) {
        this.absences.addAll(absences);
    }

    @Override
    public int getItemCount() {
        return (absences != null) ? absences.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if(orgMode) {
            FragmentAbsenceOrgListItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.fragment_absence_org_list_item, parent, false);
            viewHolder = new AbsenceOrgListViewHolder(binding);
        } else {
            FragmentAbsenceListItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.fragment_absence_list_item, parent, false);

            viewHolder = new AbsenceListViewHolder(binding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, final int position) {
        final AbsenceDto absence = absences.get(position);

        // In org mode only absences without a parent org get a label, the "all parent orgs"
        // string, and the rest get null. Outside org mode the parent org's name is shown, falling
        // back to that same string when there is no parent org.
        if(orgMode) {
            if(absence.getParentOrg() == null) {
                absence.setDisplayOrgName(context.getString(R.string.wg_all_parent_orgs));
            } else {
                absence.setDisplayOrgName(null);
            }
        } else {
            if(absence.getParentOrg() != null) {
                absence.setDisplayOrgName(absence.getParentOrg().getName());
            } else {
                absence.setDisplayOrgName(context.getString(R.string.wg_all_parent_orgs));
            }
        }

        // These display values are written onto the DTO on every bind, so they reflect the current
        // context, and the same object is what the click subjects emit; getKmUser must not return
        // null here.
        absence.setDisplayTimeSpan(AbsenceDateFormatter.getDateTimeSpanAndStrategy(absence, context, true));
        absence.setDisplayKmUserName(absence.getKmUser().getFullName());

        if(orgMode) {
            AbsenceOrgListViewHolder holder = (AbsenceOrgListViewHolder) genericHolder;
            holder.binding.setModel(absence);
            // Only the org layout has an avatar view, filled from the user's image URL.
            KmUserImageUtil.handleImage(holder.binding.userAvatar, absence.getKmUser().getImageUrl());
        } else {
            AbsenceListViewHolder holder = (AbsenceListViewHolder) genericHolder;
            holder.binding.setModel(absence);
        }

        // Listeners are replaced on each bind so a recycled view emits the absence it currently
        // shows, not one it showed earlier.
        genericHolder.itemView.setOnClickListener(view -> onItemClickedSubject.onNext(absence));

        genericHolder.itemView.setOnLongClickListener(view -> {
            onItemLongClickedSubject.onNext(absence);
            // Returning true consumes the long press, so no ordinary click is delivered for the
            // same touch.
            return true;
        });
    }

    public PublishSubject<AbsenceDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<AbsenceDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    /**
     * Gives the same count as getItemCount, including 0 for a null list.
     */
    public int getAbsenceCount() {
        return (absences != null) ? absences.size() : 0;
    }

    static class AbsenceListViewHolder extends RecyclerView.ViewHolder {
        private FragmentAbsenceListItemBinding binding;

        AbsenceListViewHolder(FragmentAbsenceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class AbsenceOrgListViewHolder extends RecyclerView.ViewHolder {
        private FragmentAbsenceOrgListItemBinding binding;

        AbsenceOrgListViewHolder(FragmentAbsenceOrgListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
