package galsavio.photo_warp_funny;

import android.graphics.BitmapFactory;
import android.view.View;

/**
 * Loads dialog_img_1 into the activity's stickerBitmap, then asks the activity to add a sticker.
 */
class DialogImageOneListener implements View.OnClickListener {

    final MainActivity activity;

    DialogImageOneListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stickerBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.dialog_img_1);
        activity.addSticker();
    }
}
