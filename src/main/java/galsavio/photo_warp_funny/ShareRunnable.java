/*
 * Shares a captured bitmap. It inserts the bitmap into the device's image store, then sends the
 * returned address in an ACTION_SEND chooser as a PNG stream with a subject line.
 */
package galsavio.photo_warp_funny;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

class ShareRunnable implements Runnable {
    final ShareClickListener owner;
    final Bitmap bitmap;

    ShareRunnable(ShareClickListener owner, Bitmap bitmap) {
        super();
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null bitmap skips the share and shows no message.
        if (bitmap != null) {
            try {
                // insertImage returns null on failure. Uri.parse(null) then throws, and the catch
                // below tells the user.
                final String imageUrl = MediaStore.Images.Media.insertImage(
                        owner.activity.getContentResolver(), bitmap, "Photo Warp Funny", null);
                final Uri uri = Uri.parse(imageUrl);
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "You will definitely have fun");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // A failure anywhere from the insert to startActivity, such as a failed insert or
                // a refused start, lands in the catch and shows a toast.
                owner.activity.startActivity(Intent.createChooser(shareIntent, "Send via"));

            } catch (Exception e) {
                Toast.makeText(owner.activity, "Error sharing Image", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
