package galsavio.photo_warp_funny;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Writes the captured bitmap as a PNG under "Photo Warp Funny" on external storage, then asks the
 * media scanner to index it. A null bitmap does nothing and shows no toast.
 */
class SaveImageRunnable implements Runnable {
    final CaptureSaveClickListener owner;
    final Bitmap bitmap;

    SaveImageRunnable(CaptureSaveClickListener owner, Bitmap bitmap) {
        super();
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            try {
                final File mediaDir = new File(Environment.getExternalStorageDirectory().toString() + "/Photo Warp Funny");
                // The return value of mkdirs is ignored; it returns false when the folder already
                // exists.
                mediaDir.mkdirs();

                // Names start at a random number from 0 to 9999. A name that is taken moves on to
                // the next number, so no earlier image is replaced.
                int number = new Random().nextInt(10000);
                File imageFile = new File(mediaDir, "Image-" + number + ".png");
                while (imageFile.exists()) {
                    imageFile = new File(mediaDir, "Image-" + ++number + ".png");
                }

                // The stream is closed before the scan; the try closes it as well when a write
                // throws. A failed write deletes the partial file.
                try (final FileOutputStream output = new FileOutputStream(imageFile)) {
                    // PNG is lossless, so the quality value 100 has no effect.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                        throw new IOException("PNG not written");
                    }
                    output.flush();
                    output.close();
                    owner.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + imageFile.toString())));
                    Toast.makeText(owner.activity.getApplicationContext(), "Image is saved",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    imageFile.delete();
                    Toast.makeText(owner.activity.getApplicationContext(), "Error saving Image",
                            Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
            }
        }
    }
}
