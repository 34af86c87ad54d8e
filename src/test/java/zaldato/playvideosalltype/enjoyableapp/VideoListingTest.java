/*
 * Checks the video listing screen and Sax_PlayerListManagerImpl on the prepared device. Before
 * each test the three videos get set modification times: Holiday.mp4 now, Concert.mp4 long ago,
 * and Birthday.3gp one second after Concert. The screen's toast counts the recent videos and the
 * folders, and the manager sends each new sorting to its listener as a fresh
 * Sax_Player_VideoListInfo.
 */
package zaldato.playvideosalltype.enjoyableapp;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list manager loads every video for the video listing screen. */
public class VideoListingTest extends HostTest {
    /**
     * A fixed time in milliseconds, well before any recent window.
     */
    private static final long LONG_AGO = 1577836800000L; // 2020-01-01

    @Before
    public void device() throws Exception {
        setUpDevice();
        new File(storage, "Movies/Holiday.mp4").setLastModified(System.currentTimeMillis());
        new File(storage, "Movies/Concert.mp4").setLastModified(LONG_AGO);
        // One second after Concert, so date order runs Concert, Birthday, Holiday.
        new File(storage, "DCIM/Camera/Birthday.3gp").setLastModified(LONG_AGO + 1000);
    }

    private static List<String> titles(Sax_Player_VideoListInfo info) {
        List<String> titles = new ArrayList<>();
        for (Sax_Player_Video_Data video : info.getVideosList()) {
            titles.add(video.title);
        }
        return titles;
    }

    @Test
    public void theScreenShowsHowManyVideosAreNewAndHowManyFolders() {
        Sax_Player_VideoListingActivity listing = Robolectric.setupActivity(Sax_Player_VideoListingActivity.class);
        // One new video (Holiday) and two folders.
        assertEquals(" >>>=== 1 >> 2", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Movies", "Camera"), listing.folderNames);
        // The screen lists videos newest first.
        assertEquals(Arrays.asList("Holiday.mp4", "Birthday.3gp", "Concert.mp4"), titles(listing.saxPlayerVideoListInfo));
        assertEquals(3, listing.saxPlayerVideoListInfo.savedVideoList.size());
    }

    @Test
    public void newSortingReordersTheVideosAndTellsTheListenerUntilItUnregisters() {
        List<Sax_Player_VideoListInfo> updates = new ArrayList<>();
        Sax_PlayerListManagerImpl manager = new Sax_PlayerListManagerImpl(app, Sax_Player_VideoListingActivity.NAME_ASC);
        // Registering delivers the current list at once as the first update, sorted by name in
        // ascending order.
        manager.registerListener(updates::add);
        assertEquals(Arrays.asList("Birthday.3gp", "Concert.mp4", "Holiday.mp4"), titles(updates.get(0)));

        manager.getVideosWithNewSorting(Sax_Player_VideoListingActivity.SIZE_DESC);
        // Sizes come from the device setup, so the largest, Holiday, is first.
        assertEquals(Arrays.asList("Holiday.mp4", "Concert.mp4", "Birthday.3gp"), titles(updates.get(1)));
        manager.getVideosWithNewSorting(Sax_Player_VideoListingActivity.DATE_ASC);
        assertEquals(Arrays.asList("Concert.mp4", "Birthday.3gp", "Holiday.mp4"), titles(updates.get(2)));
        manager.getVideosWithNewSorting(Sax_Player_VideoListingActivity.NAME_DESC);
        assertEquals(Arrays.asList("Holiday.mp4", "Concert.mp4", "Birthday.3gp"), titles(updates.get(3)));

        manager.unRegisterListener();
        manager.getVideosWithNewSorting(Sax_Player_VideoListingActivity.SIZE_ASC);
        // After unregistering, a new sort sends nothing, so there are still four updates.
        assertEquals(4, updates.size());
    }
}
