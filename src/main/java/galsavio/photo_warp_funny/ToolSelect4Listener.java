package galsavio.photo_warp_funny;

import android.view.View;

class ToolSelect4Listener implements View.OnClickListener {
	
	final MainActivity activity;

    ToolSelect4Listener(MainActivity activity){
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		// Selects the bulge (zoom in) and dims only the zoom-in button to 100.
		MainActivity.selectedTool = WarpTool.BULGE;	
		activity.warpClockwiseButton.setAlpha(255);
		activity.warpAntiClockwiseButton.setAlpha(255);
		activity.warpZoomOutButton.setAlpha(255);
		activity.warpZoomInButton.setAlpha(100);
		activity.warpResetButton.setAlpha(255);
	}
};
