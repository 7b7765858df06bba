/*
 * Checks the exit dialog, the more-apps screen and the ad flow under Robolectric. The first two
 * tests start MainActivity with a picked photo through Photo.start, press back and click the
 * dialog's buttons; the more-apps test follows the started intent into close_layout. The ad test
 * builds activities without answering the pick and lets the main looper run past the loading
 * notice's countdown.
 */
package galsavio.photo_warp_funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExitAndAdTest {
    @Test
    public void backAsksFirstThenExitEnds() throws Exception {
        MainActivity activity = Photo.start(Photo.file());

        activity.onBackPressed();
        assertTrue(activity.backDialog.isShowing());
        // Cancel hides the dialog but must leave the activity running.
        activity.backDialog.findViewById(R.id.cancelExitButton).performClick();
        assertFalse(activity.backDialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Exit both closes the dialog and finishes the activity.
        activity.backDialog.findViewById(R.id.exitButton).performClick();
        assertFalse(activity.backDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsOpensTheTappedAppsStorePage() throws Exception {
        MainActivity activity = Photo.start(Photo.file());
        activity.onBackPressed();
        activity.backDialog.findViewById(R.id.moreAppsButton).performClick();
        // The more-apps button starts an intent aimed at close_layout, which the test then builds
        // with that same intent.
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(close_layout.class.getName(), more.getComponent().getClassName());

        close_layout screen = Robolectric.buildActivity(close_layout.class, more).setup().get();
        // Tapped first, then fifth. The shadow hands back the latest start first, so the fifth
        // image's intent is read before the first's.
        screen.firstImage.performClick();
        screen.fifthImage.performClick();

        Intent aquarium = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, aquarium.getAction());
        assertEquals("com.example.my_photo_aquarium_wallpaper", aquarium.getData().getQueryParameter("id"));
        Intent ghost = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.example.scary_ghost_in_pictures", ghost.getData().getQueryParameter("id"));
        assertEquals(7, screen.selectedIndex);
        assertNotNull(screen.firstImage.getDrawable().getColorFilter());
    }

    @Test
    public void adShowsOnlyWhileResumedAndTheNoticeCloses() {
        // No pick result is given, so only onCreate's ad and notice work runs.
        MainActivity resumed = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        // Three seconds covers the 2000 ms given to the countdown, so both the ad callback and the
        // dismissal have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, resumed.adState);
        assertFalse("the countdown closed the notice", notice.isShowing());

        // Paused before any time passes, so later callbacks find isResumed false and adState stays
        // 0.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, controller.get().adState);
    }
}
