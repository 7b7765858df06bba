/*
 * Click handler for the clockwise twirl that writes the static MainActivity.selectedTool shared by
 * every tool listener. It resets the other four warp buttons to 255 so a button dimmed by an
 * earlier choice is restored.
 */
package galsavio.photo_warp_funny;

import android.view.View;

class ToolSelect1Listener implements View.OnClickListener {
	
	final MainActivity activity;

    ToolSelect1Listener(MainActivity activity){
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		// Selects the clockwise twirl and dims only the clockwise button to 100.
		MainActivity.selectedTool = WarpTool.TWIRL_CLOCKWISE;	
		activity.warpClockwiseButton.setAlpha(100);
		activity.warpAntiClockwiseButton.setAlpha(255);
		activity.warpZoomOutButton.setAlpha(255);
		activity.warpZoomInButton.setAlpha(255);
		activity.warpResetButton.setAlpha(255);
	}
};
