/*
 * Handles a click on the first store-link image. It stores index 1 on close_layout, darkens that
 * image, and opens its store page with an ACTION_VIEW intent.
 */
package galsavio.photo_warp_funny;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;

class ScaryGhostLinkListener implements View.OnClickListener {

    final close_layout layout;

    ScaryGhostLinkListener(close_layout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.selectedIndex = 1;
        // SRC_ATOP confines the translucent black to the drawable's opaque pixels; invalidate then
        // redraws the tinted image.
        layout.firstImage.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
        layout.firstImage.invalidate();
        layout.storeUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.scary_ghost_in_pictures");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(layout.storeUri);
        layout.startActivity(intent);
    }
}
