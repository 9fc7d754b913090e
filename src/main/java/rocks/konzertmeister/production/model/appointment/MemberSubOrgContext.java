/*
 * Tracks, per user id, which orgs are switched off, using a map from each user to a list of
 * deselected org ids. Any org missing from a user's list counts as selected. init seeds the map
 * from a suggestion's member orgs, then deselect and select add or remove single entries, and
 * orgSelected reads the result. For example, deselect(5, 10) makes orgSelected(5, 10) false, and
 * select(5, 10) turns it back to true.
 */
package rocks.konzertmeister.production.model.appointment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.BoolUtil;

public class MemberSubOrgContext {

    private final Map<Long, List<Long>> kmUserToDeselectedOrgs = new HashMap<>();

    public void init(MembersOfOrgSuggestionDto membersOfOrgSuggestionDto) {
        for (OrgDto org : membersOfOrgSuggestionDto.getMemberOrgs()) {
            if (BoolUtil.isFalse(org.getSelect())) {
                deselect(membersOfOrgSuggestionDto.getKmUserId(), org.getId());
            }
        }
    }

    public List<Long> getDeselctedOrgsForKmUser(Long kmUserId) {
        if (kmUserToDeselectedOrgs.containsKey(kmUserId)) {
            return kmUserToDeselectedOrgs.get(kmUserId);
        }

        // Returns null rather than an empty list when a user has no recorded entry. orgSelected
        // relies on this to default to true.
        return null;
    }

    public boolean orgSelected(Long kmUserId, Long orgId) {
        List<Long> deselected = getDeselctedOrgsForKmUser(kmUserId);
        if (deselected != null) {
            return !deselected.contains(orgId);
        }

        return true;
    }

    public void deselect(Long kmUserId, Long orgId) {
        if (kmUserToDeselectedOrgs.containsKey(kmUserId)) {
            List<Long> deselected = kmUserToDeselectedOrgs.get(kmUserId);
            // Skips ids already present, so no list ever holds the same org twice.
            if (!deselected.contains(orgId)) {
                deselected.add(orgId);
                kmUserToDeselectedOrgs.put(kmUserId, deselected);
            }
        } else {
            List<Long> deselected = new ArrayList<>();
            deselected.add(orgId);
            kmUserToDeselectedOrgs.put(kmUserId, deselected);
        }
    }

    public void select(Long kmUserId, Long orgId) {
        if (kmUserToDeselectedOrgs.containsKey(kmUserId)) {
            List<Long> deselected = kmUserToDeselectedOrgs.get(kmUserId);
            // orgId is a Long, so this calls remove(Object) and drops the matching id instead of
            // treating it as an index. A list emptied this way stays in the map.
            deselected.remove(orgId);
            kmUserToDeselectedOrgs.put(kmUserId, deselected);
        }
    }
}
