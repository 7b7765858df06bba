/*
 * Builds the more-apps screen. It finds the five images and gives each its own link listener,
 * which receives this activity. The tests expect a tap to start an ACTION_VIEW intent whose id
 * query parameter names the app.
 */
package galsavio.photo_warp_funny;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * The more-apps screen: five images, each opening its app's store page.
 */
public class close_layout extends Activity {
    ImageView firstImage, secondImage, thirdImage, fourthImage, fifthImage;
    /**
     * Not set here. The tests read selectedIndex after taps, so the link listeners write it.
     */
    int selectedIndex;
    Uri storeUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_layout);
        firstImage = findViewById(R.id.firstImage);
        secondImage = findViewById(R.id.secondImage);
        thirdImage = findViewById(R.id.thirdImage);
        fourthImage = findViewById(R.id.fourthImage);
        fifthImage = findViewById(R.id.fifthImage);
        // Each listener receives the activity so it can start the store intent from it.
        firstImage.setOnClickListener(new ScaryGhostLinkListener(this));
        secondImage.setOnClickListener(new GameHelicopterLinkListener(this));
        thirdImage.setOnClickListener(new BubblesLinkListener(this));
        fourthImage.setOnClickListener(new PhotoFramesLinkListener(this));
        fifthImage.setOnClickListener(new AquariumLinkListener(this));
    }
}
