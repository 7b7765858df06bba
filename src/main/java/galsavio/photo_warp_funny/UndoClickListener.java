/*
 * Removes the most recently added sticker from viewStack and midLayout and points
 * activeStickerIndex at the new top. It hides the overlay when modeIndex is not 0, restores
 * bottomPanel over optionsLayout, and clears zoomSteps and backgroundBitmap.
 */
package galsavio.photo_warp_funny;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final MainActivity activity;

    UndoClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            final int lastIndex = MainActivity.viewStack.size();

            if (lastIndex > 0) {
                // remove() returns the popped view, which is then taken off midLayout; an empty
                // stack skips this and leaves activeStickerIndex as it was.
                MainActivity.midLayout.removeView(MainActivity.viewStack.remove(lastIndex - 1));

                int stackSize = MainActivity.viewStack.size();
                if (stackSize > 0) {
                    // Example: undoing from three stickers leaves two, with activeStickerIndex 1.
                    activity.activeStickerIndex = stackSize - 1;

                } else {
                    activity.activeStickerIndex = 0;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This block runs whether or not a sticker was removed, and its exceptions are ignored.
        try {
            if (activity.modeIndex != 0 && activity.overlayLayout.getVisibility() == View.VISIBLE) {
                activity.overlayLayout.setAnimation(activity.slideDownAnim);
                activity.overlayLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        activity.bottomPanel.startAnimation(activity.slideUpAnim);
        activity.bottomPanel.setVisibility(View.VISIBLE);

        activity.optionsLayout.startAnimation(activity.slideDownAnim);
        activity.optionsLayout.setVisibility(View.INVISIBLE);

        // zoomSteps goes to 0 here, while the reset-state listener sets it to 1.
        activity.zoomSteps = 0;
        activity.backgroundBitmap = null;
    }
}
