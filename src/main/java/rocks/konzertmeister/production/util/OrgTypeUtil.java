package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;

/**
 * Org type util class
 */
public class OrgTypeUtil {
    /**
     * Get the org type string value.
     * @param orgType The org type.
     * @return The org type resource value.
     */
    public static int getOrgTypeStringValue(final int orgType) {
        // Only codes 1 to 6 are mapped.
        switch (orgType) {
            case 1:
                return R.string.org_type_musicclub;
            case 2:
                return R.string.org_type_choir;
            case 3:
                return R.string.org_type_orchestra;
            case 4:
                return R.string.org_type_ensemble;
            case 5:
                return R.string.org_type_band;
            case 6:
                return R.string.org_type_trombonechoir;
            // Any other code returns 0, which is not a valid resource id.
            default:
                return 0;
        }
    }
}
