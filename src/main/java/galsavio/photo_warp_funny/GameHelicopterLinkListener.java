package galsavio.photo_warp_funny;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;

/**
 * Records choice 2, tints secondImage with translucent black (alpha 0x77), then opens the store
 * page in whichever app handles the link.
 */
class GameHelicopterLinkListener implements View.OnClickListener {

    final close_layout layout;

    GameHelicopterLinkListener(close_layout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.selectedIndex = 2;
        layout.secondImage.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
        layout.secondImage.invalidate();
        layout.storeUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.game_helicopter");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(layout.storeUri);
        layout.startActivity(intent);
    }
}
