/*
 * Click handler that undoes the most recent sticker by popping it from MainActivity.viewStack and
 * removing it from midLayout. It then makes the new top sticker active, swaps the two bottom
 * panels and resets zoom and background state.
 */
package galsavio.photo_warp_funny;

import android.view.View;

class UndoLastListener implements View.OnClickListener {
	
	final MainActivity activity;

    UndoLastListener(MainActivity activity){
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		
		MainActivity.sessionCount = -1;
		
		activity.selectedSticker=null;
		
		try {				
			int stickerCount = MainActivity.viewStack.size();

			// Only the last entry is removed, so with 3 stickers index 2 goes and index 1 becomes
			// active, while an empty stack removes nothing.
			if(stickerCount>0){				
				MainActivity.midLayout.removeView(MainActivity.viewStack.remove(stickerCount - 1));
				stickerCount = MainActivity.viewStack.size();

				if (stickerCount > 0) {
					activity.activeStickerIndex = stickerCount - 1;
				} else {
					activity.activeStickerIndex = 0;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		activity.isTextEdit=false;
		
		// Reading the size again after the try block means the active index and enabled sticker
		// are correct even if the removal threw.
		int count = MainActivity.viewStack.size();
		if (count > 0) {
			activity.activeStickerIndex = count - 1;

			try {
				MainActivity.viewStack.get(activity.activeStickerIndex).setEnabled(true);
			} catch (Exception e) {
			}
		} else {
			activity.activeStickerIndex = 0;
		}
		
		activity.bottomPanel.setAnimation(activity.slideUpAnim);
		activity.bottomPanel.setVisibility(View.VISIBLE);
		activity.bottomPanelTwo.setAnimation(activity.slideDownAnim);
		activity.bottomPanelTwo.setVisibility(View.INVISIBLE);

		activity.zoomSteps = 0;
		activity.backgroundBitmap = null;
		
		MainActivity.isBusy = true;
		
		System.out.println("OOOOOOOOOOOOOOOOOOOO"+activity.stickerCounter);
		// pendingReset is cleared first and set again only when stickerCounter is at least 1, so a
		// true value never carries over from an earlier click.
		ImageTransformView.pendingReset = false;
		if (activity.stickerCounter >=1) {
			ImageTransformView.pendingReset = true;
		}

	}
};
