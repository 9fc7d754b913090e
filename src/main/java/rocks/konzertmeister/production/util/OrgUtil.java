package rocks.konzertmeister.production.util;

import java.util.List;

import rocks.konzertmeister.production.model.org.OrgDto;

public class OrgUtil {

    /**
     * Get all org names of a list comma separated.
     *
     * @param orgs The list of orgs to be converted.
     * @param onlySubOrgs If sub orgs(parentId given) should only be included.
     * @return The comma separated org names.
     */
    public static String getOrgNamesCommaSeperated(List<OrgDto> orgs, boolean onlySubOrgs) {
        // Null or empty input gives an empty string.
        if (CollectionUtil.isEmpty(orgs)) {
            return "";
        }
        String orgNames = "";
        for (int i = 0; i < orgs.size(); i++) {
            // When onlySubOrgs is set, orgs without a parent id are skipped.
            if(!onlySubOrgs || orgs.get(i).getParentId() != null) {
                // The separator is written only before a name that has a predecessor, so skipped
                // orgs leave no stray commas.
                if (!orgNames.isEmpty()) {
                    orgNames += ", ";
                }
                orgNames += orgs.get(i).getName();
            }
        }

        return orgNames;
    }
}
