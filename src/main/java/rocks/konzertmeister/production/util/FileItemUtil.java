/*
 * Picks the image for a file item. A server-provided preview URL is loaded through Picasso when
 * present; otherwise a local drawable is chosen from the item's kind.
 */
package rocks.konzertmeister.production.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;

public class FileItemUtil {

    public static void loadThumbnailForType(Context c, FileItemDto file, ImageView imageView) {
        if(file.getThumbnailURL() != null){
            Picasso.get().load(file.getThumbnailURL().toString()).into(imageView);
        } else {
            // Folder icons depend first on the system flag, then on the role id: 1 and 2 have
            // their own icons, and every other role id gets the last folder icon.
            if(file.isFolder()){
                if(file.isSystemFolder()){
                    imageView.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_folder_cog));
                } else if(file.getRoleId() == 1){
                    imageView.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_baseline_folder_24));
                } else if(file.getRoleId() == 2){
                    imageView.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_folder_leader));
                } else {
                    imageView.setImageDrawable(ContextCompat.getDrawable(c,R.drawable.ic_folder_secreatry));
                }
            } else if(file.isUploading()){
                imageView.setImageDrawable(ContextCompat.getDrawable(c,R.drawable.ic_cloud_upload_outline));
            } else if(file.getMimeType() != null && file.getMimeType().contains("pdf")){
                imageView.setImageDrawable(ContextCompat.getDrawable(c,R.drawable.ic_file_pdf_outline));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(c,R.drawable.ic_file));
            }
        }
    }

    public static void loadImageFullOrThumbnailForType(Context c, FileItemDto file, ImageView imageView) {
        // The mime type is dereferenced here, so it must be non-null. An image without a
        // compressed URL does not load its thumbnail and ends with the large generic file icon,
        // unless its mime type also contains "pdf".
        if(file.getMimeType().startsWith("image") && file.getCompressedURL() != null){
            Picasso.get().load(file.getCompressedURL().toString()).into(imageView);
        } else if(file.getMimeType().contains("pdf")){
            if(file.getThumbnailURL() != null){
                Picasso.get().load(file.getThumbnailURL().toString()).into(imageView);
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_file_pdf_outline_big));
            }
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(c,R.drawable.ic_file_big));
        }
    }
}
