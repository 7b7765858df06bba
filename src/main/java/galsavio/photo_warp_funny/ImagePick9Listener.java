/*
 * Click handler that decodes the dialog_img_9 drawable into the activity's stickerBitmap and then
 * calls addSticker, so the bitmap is set before that call.
 */
package galsavio.photo_warp_funny;

import android.graphics.BitmapFactory;
import android.view.View;

class ImagePick9Listener implements View.OnClickListener {
	final MainActivity activity;

    ImagePick9Listener(MainActivity activity){
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		activity.stickerBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.dialog_img_9);
		activity.addSticker();
	}
};
