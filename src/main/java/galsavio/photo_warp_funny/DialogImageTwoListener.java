package galsavio.photo_warp_funny;

import android.graphics.BitmapFactory;
import android.view.View;

/**
 * Loads dialog_img_2 into the activity's stickerBitmap, then asks the activity to add a sticker.
 */
class DialogImageTwoListener implements View.OnClickListener {

    final MainActivity activity;

    DialogImageTwoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stickerBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.dialog_img_2);
        activity.addSticker();
    }
}
