/*
 * Shows a list of roles as Material chips in a ChipGroup and keeps the backing list in step with
 * the chips. The constructor, reached via fromKmRoles, clears the group and draws the roles.
 * init(List) replaces them, add and addAll append new ones, and a close icon removes one. modified
 * is reset by both init methods and set by add or close, so callers can tell whether the list
 * changed. Checked chips are read with getSelectedRoleIds and set with preselect.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.TagColorUtil;

public class KmRoleGroupAdapter {

    private Context context;
    private List<KmRoleDto> roles;

    private ChipGroup roleGroup;

    private boolean modified;
    private boolean closable;
    private boolean selectable;

    private TagDisplayMode tagDisplayMode;

    /**
     * Null means every role is drawn; fromKmRoles always passes null.
     */
    private Integer displayLimit;

    public static KmRoleGroupAdapter fromKmRoles(Context context,
                                                 ChipGroup roleGroup,
                                                 List<KmRoleDto> roles,
                                                 boolean closable,
                                                 boolean selectable,
                                                 TagDisplayMode tagDisplayMode) {
        return new KmRoleGroupAdapter(context, roleGroup, roles, closable, selectable,
                tagDisplayMode, null);
    }

    private KmRoleGroupAdapter(Context context,
                               ChipGroup roleGroup,
                               List<KmRoleDto> roles,
                               boolean closable,
                               boolean selectable,
                               TagDisplayMode tagDisplayMode,
                               Integer displayLimit) {
        this.context = context;
        this.roleGroup = roleGroup;
        this.roles = roles;
        this.closable = closable;
        this.selectable = selectable;
        // Clears chips left in the group by an earlier adapter on the same ChipGroup.
        roleGroup.removeAllViews();
        this.tagDisplayMode = tagDisplayMode;
        this.displayLimit = displayLimit;
        init();
    }

    private void init() {

        if (CollectionUtil.isNotEmpty(roles)) {
            int pos = 0;
            for (KmRoleDto role : roles) {
                // With a limit, only the first displayLimit roles get chips while roles keeps them
                // all. A limit of 2 with three roles draws two chips, and getRoles still returns
                // three.
                if (displayLimit == null) {
                    displayRole(role);
                    continue;
                }
                pos++;
                if (pos <= displayLimit) {
                    displayRole(role);
                }
            }
        }
        modified = false;
    }

    public void init(List<KmRoleDto> roles) {

        // The argument is copied before this.roles is cleared. Passing the adapter's own list
        // (e.g. from getRoles) therefore still redraws its roles instead of looping over an
        // emptied list.
        roles = roles == null ? null : new ArrayList<>(roles);
        if (this.roles == null) {
            this.roles = new ArrayList<>();
        } else {
            this.roles.clear();
        }

        roleGroup.removeAllViews();
        if (CollectionUtil.isNotEmpty(roles)) {
            for (KmRoleDto role : roles) {
                displayRole(role);
                this.roles.add(role);
            }
        }
        modified = false;
    }

    public void addAll(List<KmRoleDto> roles) {
        for (KmRoleDto role : roles) {
            add(role);
        }
    }

    public void add(KmRoleDto role) {

        if (this.roles == null) {
            this.roles = new ArrayList<>();
        }
        // Duplicates, judged by KmRoleDto's equals, are ignored and leave modified unchanged.
        if (!this.roles.contains(role)) {
            displayRole(role);
            this.roles.add(role);
            modified = true;
        }
    }

    private void displayRole(KmRoleDto role) {
        Chip chip = new Chip(context);
        chip.setTag(role);
        chip.setText(role.getName());

        // A close icon is shown only when removal is enabled and BoolUtil.isFalse accepts the
        // role's applyAllMembers flag.
        if (closable && BoolUtil.isFalse(role.isApplyAllMembers())) {
            chip.setCloseIconVisible(true);
        } else {
            chip.setCloseIconVisible(false);
        }
        chip.setCheckable(selectable);
        chip.setClickable(selectable);
        chip.setChecked(false);
        chip.setTextColor(ContextCompat.getColor(context, R.color.quantum_black_100));

        // SMALL and MEDIUM replace the chip drawable with one built from an XML resource, and the
        // text is set on that drawable as well.
        if (tagDisplayMode == TagDisplayMode.SMALL) {
            ChipDrawable smallTag = ChipDrawable.createFromResource(context, R.xml.smallchip);
            smallTag.setText(role.getName());
            chip.setChipDrawable(smallTag);
        } else if (tagDisplayMode == TagDisplayMode.MEDIUM) {
            ChipDrawable mediumTag = ChipDrawable.createFromResource(context, R.xml.mediumchip);
            mediumTag.setText(role.getName());
            chip.setChipDrawable(mediumTag);
        } else {
            chip.setText(role.getName());
        }

        chip.setChipBackgroundColor(ColorStateList.valueOf(TagColorUtil.getFromTag(role.getName())));

        roleGroup.addView(chip);
        // The group is shown again whenever a chip is added, undoing the GONE set when the last
        // chip was closed.
        roleGroup.setVisibility(View.VISIBLE);

        if (closable) {
            chip.setOnCloseIconClickListener(v -> {
                roleGroup.removeView(chip);
                // Removes the tagged role from the field list, so getRoles and getRoleIds reflect
                // the closed chip.
                roles.remove(chip.getTag());
                if (roleGroup.getChildCount() == 0) {
                    roleGroup.setVisibility(View.GONE);
                }
                modified = true;
            });
        }
    }

    public boolean isModified() {
        return modified;
    }

    public List<KmRoleDto> getRoles() {
        return roles;
    }

    /**
     * Returns null for a null or empty list, whereas getSelectedRoleIds returns an empty list.
     */
    public List<Long> getRoleIds() {
        if (CollectionUtil.isEmpty(this.roles)) {
            return null;
        }
        List<Long> ids = new ArrayList<>();
        for (KmRoleDto role : roles) {
            ids.add(role.getId());
        }
        return ids;
    }

    public List<Long> getSelectedRoleIds() {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < roleGroup.getChildCount(); i++) {
            // Every child is taken to be a Chip tagged with its KmRoleDto, as displayRole adds
            // them.
            Chip chip = (Chip) roleGroup.getChildAt(i);
            if (chip.isChecked()) {
                ids.add(((KmRoleDto) chip.getTag()).getId());
            }
        }

        return ids;
    }

    public void preselect(List<Long> roleIds) {

        if (CollectionUtil.isEmpty(roleIds)) {
            return;
        }
        // Only checks matching chips and never unchecks others; ids without a chip are ignored.
        for (int i = 0; i < roleGroup.getChildCount(); i++) {
            Chip chip = (Chip) roleGroup.getChildAt(i);
            KmRoleDto role = (KmRoleDto) chip.getTag();
            for (Long roleId : roleIds) {
                if (roleId.equals(role.getId())) {
                    chip.setChecked(true);
                }
            }
        }
    }
}
