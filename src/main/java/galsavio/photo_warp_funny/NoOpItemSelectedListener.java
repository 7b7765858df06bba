/*
 * Item-selection listener whose two callbacks have empty bodies, so choosing or clearing an item
 * in the AdapterView it is attached to triggers nothing here.
 */
package galsavio.photo_warp_funny;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final MainActivity activity;

    NoOpItemSelectedListener(MainActivity activity){
    	this.activity = activity;
    }
    
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
};
