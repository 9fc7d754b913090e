package rocks.konzertmeister.production.model.appointment;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.CollectionUtil;

/**
 * Context Object to hold the organizations or group an appointment is created or edited for.
 */
public class CreateOrEditAppointmentOrgContext {

    /**
     * parentOrgIds and parentOrgNames are parallel lists: index i in one matches index i in the
     * other. umbrellaIndex points into both.
     */
    private List<Long> parentOrgIds;
    private List<String> parentOrgNames;

    private Integer umbrellaIndex;

    private final List<OrgDto> orgs;

    private final GroupDto group;

    private boolean editMode;

    public CreateOrEditAppointmentOrgContext(final List<OrgDto> orgs, final GroupDto group){

        this.parentOrgIds = new ArrayList<>();
        this.parentOrgNames = new ArrayList<>();

        // Index 0 is invalid when no parent orgs were found, for example in group context or with
        // null orgs.
        this.umbrellaIndex = 0;

        this.orgs = orgs;

        this.group = group;

        // Must run after orgs is assigned, because it reads that field.
        this.calculateParentOrgs();
    }

    public boolean isOrgListContext(){

        return !CollectionUtil.isEmpty(orgs);
    }

    public boolean isGroupContext(){

        return group != null;
    }

    public List<OrgDto> getOrgs(){
        return orgs;
    }

    public GroupDto getGroup(){
        return group;
    }

    /**
     * Return the currently selected parent organization name.
     */
    public String getUmbrellaContextName(){

        // Throws IndexOutOfBoundsException when parentOrgNames is empty.
        return parentOrgNames.get(umbrellaIndex);
    }

    /**
     * Returns the currently selected parent organization id.
     */
    public Long getUmbrellaContextId(){

        return parentOrgIds.get(umbrellaIndex);
    }

    public OrgDto getAnyContext() {

        // Returns the first org when orgs are present, otherwise the group, which may be null.
        if (isOrgListContext()){
            return orgs.get(0);
        }else{
            return group;
        }
    }

    public boolean hasContext(){

        return CollectionUtil.isNotEmpty(orgs) || isGroupContext();
    }

    /**
     * Returns the list of relevant organizations for the given context.
     */
    public List<OrgDto> getOrgList(){

        // In group context the result is a one-element list holding the group. With neither orgs
        // nor group, that element is null.
        if(this.isOrgListContext()){
            return orgs;
        }

        List<OrgDto> orgList = new ArrayList<>();
        orgList.add(this.group);

        return orgList;
    }

    /**
     * Returns the list of relevant organizations for the given context and the parent organisation.
     */
    public List<OrgDto> getOrgList(final Long parentOrgId){

        List<OrgDto> orgList = new ArrayList<>();

        for(OrgDto org: getOrgList()){

            // Add for parentOrg
            if(org.getId().equals(parentOrgId)
                    ||
                    // Add for subOrgs
                    org.getParentId() != null && org.getParentId().equals(parentOrgId)){

                orgList.add(org);
            }
        }

        return orgList;
    }

    /**
     * Returns the commonOrg for the given context.
     * With commonOrg we mean the parent organization if it is a subOrg or itself if it is an umbrella org.
     *
     * If orgs of different parents under the same umbrella are selected, the currently selected umbrella context is used.
     */
    public Long getParentContext(){

        // If orgs under one umbrella have different parents, the user's umbrella choice decides.
        if (umbrellaOrgsSelected()) return getUmbrellaContextId();

        OrgDto any = getAnyContext();

        if (any != null){
            // A top-level org serves as its own parent context.
            return any.getParentId() == null ?
                            any.getId() : any.getParentId();
        }

        return null;
    }

    /**
     * True if orgs with the same umbrella org but different parent orgs are selected.
     */
    public boolean umbrellaOrgsSelected(){

        // Compares every pair, so the cost grows quadratically with the number of orgs.
        if(isGroupContext() || CollectionUtil.isEmpty(orgs)) return false;

        for (OrgDto org: orgs){

            for (OrgDto orgCheck: orgs){

                // Pairs are matched by id, so duplicate ids are never compared.
                if (org.getId().equals(orgCheck.getId())) continue;

                // An org without a parent counts as its own parent. Example: A (parent 1, umbrella
                // 9) and B (parent 2, umbrella 9) give true; if both have parent 1, false.
                Long parentId = org.getParentId() != null ? org.getParentId() : org.getId();
                Long parentIdCheck = orgCheck.getParentId() != null ? orgCheck.getParentId() : orgCheck.getId();

                // same umbrella org but different parent orgs
                if (org.getUmbrellaOrgId() != null
                        && orgCheck.getUmbrellaOrgId() != null
                        && org.getUmbrellaOrgId().equals(orgCheck.getUmbrellaOrgId())
                        && !parentId.equals(parentIdCheck)) return true;
            }
        }

        return false;
    }

    private void calculateParentOrgs(){

        if(orgs != null){
            for(OrgDto org : orgs){

                // Keeps first-seen order and skips duplicates. Example: [sub of 3, org 3] gives
                // ids [3], with the name taken from the sub-org's getParentName.
                if(org.getParentId() == null && !parentOrgIds.contains(org.getId())){

                    parentOrgIds.add(org.getId());
                    parentOrgNames.add(org.getName());
                }

                // A sub-org adds its parent even if the parent org itself is not in the list.
                if(org.getParentId() != null && !parentOrgIds.contains(org.getParentId())){

                    parentOrgIds.add(org.getParentId());
                    parentOrgNames.add(org.getParentName());
                }
            }
        }
    }

    public void switchUmbrellaContext(){

        if(umbrellaIndex == null) this.umbrellaIndex = 0;

        // Cycles through the parents. For 3 parents the index goes 0, 1, 2, 0. With none, it
        // returns to 0.
        this.umbrellaIndex += 1;

        if(this.umbrellaIndex > parentOrgIds.size() - 1){

            this.umbrellaIndex = 0;
        }
    }

    public void presetUmbrellaContext(Long parentOrgId){

        // If nothing matches, the index is left unchanged.
        for(int i = 0; i < this.parentOrgIds.size(); i++){

            if(parentOrgIds.get(i).equals(parentOrgId)){

                this.umbrellaIndex = i;
            }
        }
    }

    public List<String> getParentOrgNames(){

        return parentOrgNames;
    }

    public List<Long> getParentOrgIds(){

        return parentOrgIds;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
