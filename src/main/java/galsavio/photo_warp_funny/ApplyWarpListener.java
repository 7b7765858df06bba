/*
 * Click handler that flattens the picture and its stickers into one bitmap and switches the screen
 * into warp mode. It hides the top sticker's controls and captures midLayout. It then empties the
 * shared MainActivity.viewStack and removes those sticker views, since they are now part of the
 * bitmap. The bitmap goes to the activity's single MeshWarpView, which is created on first use and
 * refilled after that, and is added to warpLayout while the warp controls slide in.
 */
package galsavio.photo_warp_funny;

import android.graphics.Bitmap;
import android.view.View;

class ApplyWarpListener implements View.OnClickListener {
	
	final MainActivity activity;

    ApplyWarpListener(MainActivity activity){
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		
		// The top sticker's controls are hidden and its view disabled before midLayout is captured
		// further down.
		if (MainActivity.viewStack.size() > 0) {
			MainActivity.viewStack
					.get(MainActivity.viewStack.size() - 1).hideControls();
			MainActivity.viewStack
					.get(MainActivity.viewStack.size() - 1).invalidate();
			MainActivity.viewStack
					.get(MainActivity.viewStack.size() - 1).setEnabled(false);

		}
		MainActivity.isBusy = false;

		activity.dialogLayout.setVisibility(View.GONE);
		activity.bottomPanel.setAnimation(activity.slideDownAnim);
		activity.dialogLayoutHidden = true;

		activity.isDirty = true;

		Bitmap flattenedBitmap = MainActivity.captureView(MainActivity.midLayout);

		// Each pass removes the last entry, so with 3 stickers it removes indices 2, 1 and 0,
		// leaving the stack empty and midLayout without sticker views.
		int totalStickers = MainActivity.viewStack.size();
		int stickerCount = totalStickers;
		if (totalStickers > 0) {
			for (int i = 0; i < totalStickers; i++) {
				MainActivity.midLayout.removeView(MainActivity.viewStack
						.remove(stickerCount - 1));
				stickerCount = MainActivity.viewStack.size();
				MainActivity.isBusy = false;
			}
		}
		// The pinch becomes the selected tool; the zoom-out button is dimmed to 100 below to match.
		MainActivity.selectedTool = WarpTool.PINCH;
	
		// This runs after the stickers are removed, so the one-time screenshot holds midLayout
		// without them, and clearing the flag keeps later clicks from replacing it.
		if (activity.needsScreenshot) {
			activity.screenshotBitmap = MainActivity.captureView(MainActivity.midLayout);
			activity.needsScreenshot = false;
		}

		activity.tempMatrix.set(activity.transformMatrix);

		// One engine is reused across clicks, and both paths size it to warpLayout's current width
		// and height.
		if (activity.warpEngine == null) {
			activity.warpEngine = new MeshWarpView(activity.getApplicationContext(),
					flattenedBitmap, activity.warpLayout.getWidth(),
					activity.warpLayout.getHeight());
		} else {
			activity.warpEngine.setBitmap(flattenedBitmap, activity.warpLayout.getWidth(),
					activity.warpLayout.getHeight());
		}
		if (activity.isDirty) {
			
			activity.rootLayout = MainActivity.midLayout;

			MainActivity.lockEditButtons(activity,MainActivity.midLayout);

			activity.warpLayout.addView(activity.warpEngine);

			activity.warpRadiusSeekBar.setVisibility(View.VISIBLE);
			activity.otherImageView.setOnTouchListener(null);

			activity.bottomPanel.setAnimation(activity.slideDownAnim);
			activity.bottomPanel.setVisibility(View.INVISIBLE);
			activity.warpSeekBarLayout.setAnimation(activity.slideUpAnim);
			activity.warpSeekBarLayout.setVisibility(View.VISIBLE);
			activity.wrapLayout.setAnimation(activity.slideUpAnim);
			activity.wrapLayout.setVisibility(View.VISIBLE);
			activity.warpClockwiseButton.setAlpha(255);
			activity.warpAntiClockwiseButton.setAlpha(255);
			activity.warpZoomOutButton.setAlpha(100);
			activity.warpZoomInButton.setAlpha(255);
			activity.warpResetButton.setAlpha(255);
		}

	}
};
