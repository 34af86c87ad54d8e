/*
 * Drives AcivityExtraaApp, which plays one fixed file on a SurfaceView. Before each test, the stub
 * device is given that file's path and a 60000 ms duration. The screen is then run up to resume,
 * and surfaceCreated is fired on every callback the screen registered, after which the file is
 * playing. The player lives in the static AcivityExtraaApp.player, so the tests read it there. The
 * checks cover the lifecycle, release, the seek bars, the five-second jumps, orientation and the
 * self-hiding controls.
 */
package zaldato.playvideosalltype.enjoyableapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.ScheduledExecutorService;

/** The extra player plays its fixed file with its own controls. */
public class ExtraPlayerTest extends HostTest {
    private ActivityController<AcivityExtraaApp> screen;
    private AcivityExtraaApp player;

    @Before
    public void startPlaying() {
        StubDevice.tellMediaPlayer("/storage/emulated/0/Movies/abcdefd/MyVideo1454472652.mp4", 60000);
        screen = Robolectric.buildActivity(AcivityExtraaApp.class).setup();
        player = screen.get();
        giveSurface();
    }

    private void giveSurface() {
        // The shadow's fake holder keeps the callbacks that the screen added, so calling them
        // mimics the device creating the surface.
        ShadowSurfaceView.FakeSurfaceHolder surface = ((ShadowSurfaceView) Shadow.extract(player.findViewById(R.id.SurfaceView))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        // Runs posted main-thread work, so anything the callbacks queued has happened before the
        // test checks.
        idle();
    }

    @Test
    public void aNewSurfaceAfterHomeKeepsPlayingAndClosingReleasesThePlayer() {
        // a device's player refuses a second prepare
        shadowOf(AcivityExtraaApp.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // This cycle is what the screen goes through on Home and return. Under EMULATE, a second
        // prepare would fail, so the player still playing below shows the new surface reused it.
        screen.pause().stop().restart().start().resume();
        giveSurface();
        assertFalse(player.isFinishing());
        assertTrue(AcivityExtraaApp.player.isPlaying());

        // Kept here because destroy clears the static field.
        MediaPlayer played = AcivityExtraaApp.player;
        screen.pause().stop().destroy();
        assertNull(AcivityExtraaApp.player);
        // END is the state a MediaPlayer enters after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        // The private executor is read by reflection; being shut down means none of the screen's
        // scheduled tasks keeps running.
        assertTrue(((ScheduledExecutorService) ReflectionHelpers.getField(player, "myScheduledExecutorService")).isShutdown());
    }

    @Test
    public void theFilePlaysAndTheSeekBarsReachItsDuration() {
        assertEquals(true, AcivityExtraaApp.player.isPlaying());
        // Both bars take the 60000 ms duration as their maximum, so a bar value is a position in
        // milliseconds.
        assertEquals(60000, ((SeekBar) player.findViewById(R.id.progress)).getMax());
        assertEquals(60000, ((SeekBar) player.findViewById(R.id.progress1)).getMax());
    }

    /** Clicks the control and lets the player finish the seek; the video is paused, so time stands. */
    private int positionAfterClicking(int id) {
        player.findViewById(id).performClick();
        idle();
        return AcivityExtraaApp.player.getCurrentPosition();
    }

    @Test
    public void forwardAndBackMoveFiveSecondsAndStopAtTheEnds() {
        AcivityExtraaApp.player.pause();
        AcivityExtraaApp.player.seekTo(3000);
        idle();
        // From 3000 ms, back would reach -2000, so it stops at 0. Two forwards then give 5000 and
        // 10000, and one back returns to 5000.
        assertEquals(0, positionAfterClicking(R.id.btn_backword));
        assertEquals(5000, positionAfterClicking(R.id.btn_forward));
        assertEquals(10000, positionAfterClicking(R.id.btn_forward));
        assertEquals(5000, positionAfterClicking(R.id.btn_backword));
        AcivityExtraaApp.player.seekTo(58000);
        idle();
        // 58000 + 5000 = 63000 passes the 60000 ms end, so forward stops at 60000.
        assertEquals(60000, positionAfterClicking(R.id.btn_forward));
    }

    @Test
    public void draggingTheProgressBarSeeks() {
        SeekBar progress = player.findViewById(R.id.progress);
        AcivityExtraaApp.player.pause();
        // fromUser is true, as for a drag, and the value 30000 is taken as milliseconds.
        shadowOf(progress).getOnSeekBarChangeListener().onProgressChanged(progress, 30000, true);
        idle();
        assertEquals(30000, AcivityExtraaApp.player.getCurrentPosition());
    }

    @Test
    public void fullscreenFlipsTheOrientation() {
        // Each tap flips the requested orientation: first to landscape, then back to portrait.
        player.findViewById(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        player.findViewById(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
    }

    @Test
    public void aTapTogglesTheControlsWhichHideAgainAfterTwoSeconds() {
        View controls = player.findViewById(R.id.bottom_control);
        View title = player.findViewById(R.id.title_container);
        // The controls start visible, so the first tap hides them and the second shows them again
        // along with the title.
        player.findViewById(R.id.parentview).performClick();
        assertEquals(View.INVISIBLE, controls.getVisibility());
        player.findViewById(R.id.parentview).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.VISIBLE, title.getVisibility());
        // hide and show again: the hide waits 2 s from this last tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        player.findViewById(R.id.parentview).performClick();
        player.findViewById(R.id.parentview).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, controls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.INVISIBLE, controls.getVisibility());
        assertEquals(View.INVISIBLE, title.getVisibility());
    }
}
