/*
 * Checks the player screen from end to end. Each test opens the Movies folder, taps a row and
 * starts Sax_PlayerPlayActivity with the exact intent the folder screen sent. Playback only begins
 * once the surface exists, so every start goes through giveSurface. Assertions read the activity's
 * static mediaPlayer and params, so they see the state of the player that was started last.
 */
package zaldato.playvideosalltype.enjoyableapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The player, opened from a folder's videos. */
public class PlayerTest extends HostTest {
    /**
     * The folder screen for position 1, which is Movies; it is set again before each test.
     */
    private SaxPlayer_VideoListActivity movies;

    @Before
    public void device() throws Exception {
        setUpDevice();
        movies = openFolder(1);
    }

    /** Starts the player with the intent the folder screen sent, then gives it its surface. */
    private ActivityController<Sax_PlayerPlayActivity> play(Intent intent) {
        // setup runs create, start and resume, but the surface is not ready yet at that point.
        ActivityController<Sax_PlayerPlayActivity> player = Robolectric.buildActivity(Sax_PlayerPlayActivity.class, intent).setup();
        giveSurface(player);
        return player;
    }

    private static void giveSurface(ActivityController<Sax_PlayerPlayActivity> player) {
        // The holder's callbacks are the ones the activity registered on its SurfaceView, so
        // calling surfaceCreated on each one acts like the device handing over a surface.
        ShadowSurfaceView.FakeSurfaceHolder surface = ((ShadowSurfaceView) Shadow.extract(player.get().findViewById(R.id.SurfaceView))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        // Runs the work that the surface callbacks posted, so playback has begun before the test
        // checks it.
        idle();
    }

    private static DataSource playing() {
        // Asserting STARTED means a player that was prepared but never started fails here, not at
        // the path comparison.
        ShadowMediaPlayer shadow = shadowOf(Sax_PlayerPlayActivity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        return shadow.getDataSource();
    }

    @Test
    public void aTappedVideoPlaysSizedToTheScreenAndIsSavedAsTheFoldersLastPlayed() {
        // Row 1 of Movies is the video the assertions expect as Holiday.mp4.
        row(movies, 1).findViewById(R.id.mainlayout).performClick();
        ActivityController<Sax_PlayerPlayActivity> player = play(shadowOf(movies).getNextStartedActivity());
        assertEquals(DataSource.toDataSource(new File(storage, "Movies/Holiday.mp4").getAbsolutePath()), playing());
        // The last played name is saved under the folder's name.
        assertEquals("Holiday.mp4", Sax_Player_preferences.getSettings(app, "Movies"));
        // 320x240 video on a 320 px wide screen, scaled to fit
        assertEquals(320, Sax_PlayerPlayActivity.params.width);
        // A 320x240 video on a 320 px screen has scale 320/320 = 1, so the height stays 240.
        assertEquals(240, Sax_PlayerPlayActivity.params.height);
        // with no ratio given, the video's own is used
        ((Sax_Player_ResizeSurfaceView) player.get().findViewById(R.id.SurfaceView)).setVideoLayout(Sax_Player_ResizeSurfaceView.VIDEO_LAYOUT_SCALE, 0);
        assertEquals(320, Sax_PlayerPlayActivity.params.width);
        assertEquals(240, Sax_PlayerPlayActivity.params.height);

        // Home and back: the surface is created again; a device's player refuses a second source
        shadowOf(Sax_PlayerPlayActivity.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Home and then return; the surface callbacks fire again next, and the player must neither
        // finish nor change its source.
        player.pause().stop().restart().start().resume();
        giveSurface(player);
        assertFalse(player.get().isFinishing());
        assertEquals(DataSource.toDataSource(new File(storage, "Movies/Holiday.mp4").getAbsolutePath()), playing());

        player.pause().stop().destroy();
        // destroy must leave the static player null.
        assertNull(Sax_PlayerPlayActivity.mediaPlayer);
    }

    @Test
    public void theLastPlayRowPlaysTheFoldersLastPlayedVideo() {
        row(movies, 1).findViewById(R.id.mainlayout).performClick();
        // The first play saves Holiday.mp4 as the last played video, then the player is torn down.
        play(shadowOf(movies).getNextStartedActivity()).pause().stop().destroy();

        // The last play row reads the saved name back, not the row that was tapped.
        movies.findViewById(R.id.lin_last_play).performClick();
        play(shadowOf(movies).getNextStartedActivity());
        assertEquals(DataSource.toDataSource(new File(storage, "Movies/Holiday.mp4").getAbsolutePath()), playing());
    }
}
