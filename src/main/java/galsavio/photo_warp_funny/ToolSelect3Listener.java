package galsavio.photo_warp_funny;

import android.view.View;

class ToolSelect3Listener implements View.OnClickListener {
	
	final MainActivity activity;

    ToolSelect3Listener(MainActivity activity){
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		// Selects the pinch (zoom out) and dims only the zoom-out button to 100.
		MainActivity.selectedTool = WarpTool.PINCH;	
		activity.warpClockwiseButton.setAlpha(255);
		activity.warpAntiClockwiseButton.setAlpha(255);
		activity.warpZoomOutButton.setAlpha(100);
		activity.warpZoomInButton.setAlpha(255);
		activity.warpResetButton.setAlpha(255);
	}
};
