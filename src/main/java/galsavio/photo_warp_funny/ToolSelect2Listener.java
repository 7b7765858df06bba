/*
 * Click handler for the anticlockwise twirl that sets the shared static MainActivity.selectedTool.
 * It sets the other four warp buttons back to full alpha 255 so only this one stays dimmed after
 * switching.
 */
package galsavio.photo_warp_funny;

import android.view.View;

class ToolSelect2Listener implements View.OnClickListener {
	
	final MainActivity activity;

    ToolSelect2Listener(MainActivity activity){
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		// Selects the anticlockwise twirl and dims only the anticlockwise button to 100.
		MainActivity.selectedTool= WarpTool.TWIRL_COUNTERCLOCKWISE;	
		activity.warpClockwiseButton.setAlpha(255);
		activity.warpAntiClockwiseButton.setAlpha(100);
		activity.warpZoomOutButton.setAlpha(255);
		activity.warpZoomInButton.setAlpha(255);
		activity.warpResetButton.setAlpha(255);
	}
};
