/*
 * Handles Done on the text panel. It slides the main bottom panel back in and the text panel out,
 * and ends text editing. It also enables or disables the stickers and resets the warp and zoom
 * counters and the cached background for the next edit.
 */
package galsavio.photo_warp_funny;

import android.view.View;

class FinishTextEditListener implements View.OnClickListener {

	final MainActivity activity;

	FinishTextEditListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.bottomPanel.setAnimation(activity.slideUpAnim);
		activity.bottomPanel.setVisibility(View.VISIBLE);
		activity.bottomPanelTwo.setAnimation(activity.slideDownAnim);
		activity.bottomPanelTwo.setVisibility(View.INVISIBLE);

		
		// stickerCounter goes up only when promptText holds text.
		if (activity.promptText.getText() != null) {
			activity.stickerCounter++;
		}

		MainActivity.isEditActive = false;
		// The flag is static, so it reaches every ImageTransformView instance at once.
		ImageTransformView.pendingReset = true;
		
		
		// Every sticker is enabled or disabled by the same promptText test.
		int stickerCount = MainActivity.viewStack.size();
		if (stickerCount > 0) {
			for (int i = 0; i < stickerCount; i++) {
				if (activity.promptText.getText() != null) {
					MainActivity.viewStack.get(i)
							.setEnabled(false);
				} else {
					MainActivity.viewStack.get(i)
							.setEnabled(true);
				}
			}
			// activeStickerIndex points at the topmost sticker, or 0 when the stack is empty.
			activity.activeStickerIndex = stickerCount - 1;
		} else {
			activity.activeStickerIndex = 0;
		}

		activity.isTextEdit = false;

		// Relies on previewSticker having been set by showTextDialog; after Done it takes no
		// touches.
		activity.previewSticker.setEnabled(false);

		// Both image views lose their touch listeners, so touches on the photo do nothing until a
		// listener is set again.
		activity.imageView.setOnTouchListener(null);
		activity.otherImageView.setOnTouchListener(null);

		// warpSteps counts edit starts, while zoomSteps restarts at 1 and the cached background is
		// dropped.
		activity.warpSteps++;
		activity.zoomSteps = 1;

		activity.backgroundBitmap = null;
	}
};
