/*
 * Reacts to a click on the third store-link image by storing index 3 on close_layout, darkening
 * that image and launching an ACTION_VIEW intent for its store page.
 */
package galsavio.photo_warp_funny;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;

class BubblesLinkListener implements View.OnClickListener {

    final close_layout layout;

    BubblesLinkListener(close_layout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.selectedIndex = 3;
        // Partial-alpha black with SRC_ATOP tints only the drawable's opaque content; the
        // invalidate call that follows makes the darker image appear at once.
        layout.thirdImage.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
        layout.thirdImage.invalidate();
        layout.storeUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.bubbles_live_wallpaper");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(layout.storeUri);
        layout.startActivity(intent);
    }
}
