package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;

/**
 * Icon drawables for the orgs.
 */
public class OrgIconUtil {

    /**
     * Gets the "standard" org icon depending on the used whitelabel-variant.
     *
     * @return The org icon.
     */
    public static int getDrawable() {
        // The whitelabel variant decides which default org icon is used.
        if(WhitelabelUtil.isLoeschmeister()) {
            return R.drawable.lm_orgicon;
        } else {
            return R.drawable.ic_orgicon_24;
        }
    }
}
