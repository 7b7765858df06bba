/*
 * Handles a tap on one store-link tile: it records the tile's index on the shared close_layout,
 * dims that tile's image, then opens the matching store page with an ACTION_VIEW intent.
 */
package galsavio.photo_warp_funny;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;

class AquariumLinkListener implements View.OnClickListener {

    final close_layout layout;

    AquariumLinkListener(close_layout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.selectedIndex = 7;
        // SRC_ATOP lays the translucent black only over the drawable's own pixels, so the icon
        // darkens while its transparent areas stay clear.
        layout.fifthImage.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
        layout.fifthImage.invalidate();
        layout.storeUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.my_photo_aquarium_wallpaper");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(layout.storeUri);
        layout.startActivity(intent);
    }
}
