package rocks.konzertmeister.production.util;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URL;

import rocks.konzertmeister.production.R;

/**
 * Helper for user images.
 */
public class KmUserImageUtil {

    /**
     * Handles the image of a user.
     *
     * @param imageView The image view to place the image into.
     * @param imageUrl  The image url.
     */
    public static void handleImage(CircleImageView imageView, URL imageUrl) {
        // Without a URL, a bundled drawable is shown. Otherwise Picasso loads the image into the
        // view asynchronously.
        if (imageUrl == null) {
            imageView.setImageResource(R.drawable.ic_calendar_star);
        } else {
            Picasso.get().load(imageUrl.toString()).into(imageView);
        }
    }
}
