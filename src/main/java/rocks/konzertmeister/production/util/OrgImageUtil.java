package rocks.konzertmeister.production.util;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;

/**
 * Organization image helper.
 */
public class OrgImageUtil {

    /**
     * Handles the image of a {@link OrgDto}
     *
     * @param imageView The image view to place the image into.
     * @param org       The organization data.
     */
    public static void handleImage(CircleImageView imageView, OrgDto org) {
        // A missing org or image URL falls back to the variant-dependent default icon.
        if (org == null || org.getImageUrl() == null) {
            imageView.setImageResource(OrgIconUtil.getDrawable());
        } else {
            Picasso.get().load(org.getImageUrl().toString()).into(imageView);
        }
    }

    /**
     * Handles the image of a sub-organization/group {@link OrgDto}
     *
     * @param imageView The image view to place the image into.
     * @param group       The organization data.
     */
    public static void handleSubOrgGroup(CircleImageView imageView, OrgDto group) {
        // Groups fall back to a fixed sub-org icon, unlike orgs.
        if (group == null || group.getImageUrl() == null) {
            imageView.setImageResource(R.drawable.ic_suborgicon_24);
        } else {
            Picasso.get().load(group.getImageUrl().toString()).into(imageView);
        }
    }
}
