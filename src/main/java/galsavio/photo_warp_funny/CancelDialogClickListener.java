/*
 * Cancels the text dialog. In text-edit mode it brings back the second bottom panel. It drops the
 * selected sticker, re-enables the top sticker in viewStack and sets the static pendingReset flag
 * from isEditActive.
 */
package galsavio.photo_warp_funny;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    CancelDialogClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // In text-edit mode the main panel slides down and bottomPanelTwo slides up, the same
        // switch the text stamp listener makes.
        if (activity.isTextEdit) {
            activity.bottomPanel.setAnimation(activity.slideDownAnim);
            activity.bottomPanel.setVisibility(View.INVISIBLE);

            activity.bottomPanelTwo.setAnimation(activity.slideUpAnim);
            activity.bottomPanelTwo.setVisibility(View.VISIBLE);
        }

        activity.selectedSticker = null;
        activity.textDialog.dismiss();

        MainActivity.isBusy = true;

        // lastIndex is the stack size, so index lastIndex - 1 is the top sticker; with an empty
        // stack nothing is enabled and activeStickerIndex falls back to 0.
        final int lastIndex = MainActivity.viewStack.size();

        if (lastIndex > 0) {
            MainActivity.viewStack.get(lastIndex - 1).setEnabled(true);

        } else {
            activity.activeStickerIndex = 0;
        }

        // pendingReset always ends as the opposite of isEditActive.
        if (MainActivity.isEditActive) {
            ImageTransformView.pendingReset = false;

        } else {
            ImageTransformView.pendingReset = true;
        }
    }
}
