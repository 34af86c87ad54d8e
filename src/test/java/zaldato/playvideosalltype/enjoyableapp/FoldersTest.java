/*
 * Checks the screen that groups every indexed video by folder, backed by
 * Sax_Player_MAX_Constant.groups, and lists each folder as its name and count. Some tests change
 * the device files, the sort setting, the enabled paths or the permission, open the screen and
 * compare its rows. Others drive the search box over all videos and check the intents a tap
 * starts. The device starts with Camera holding one video and Movies holding two.
 */
package zaldato.playvideosalltype.enjoyableapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The video folders screen, opened by the start screen's Get Started. */
public class FoldersTest extends HostTest {
    @Before
    public void device() throws Exception {
        setUpDevice();
    }

    /**
     * Reads each row as the adapter item's toString, such as "Movies (2)".
     */
    static List<String> rows(SaxPlayer_MainActivity main) {
        ListAdapter adapter = ((ListView) main.findViewById(R.id.folder_list)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    @Test
    public void eachFolderIsListedWithItsCountAndATapOpensItsVideos() {
        SaxPlayer_MainActivity main = Robolectric.setupActivity(SaxPlayer_MainActivity.class);
        assertEquals(Arrays.asList("Camera (1)", "Movies (2)"), rows(main));
        DetailAlbumSaz movies = Sax_Player_MAX_Constant.groups.get(1);
        assertEquals("Movies", movies.foldername1);
        assertEquals(new File(storage, "Movies").getAbsolutePath(), movies.FolderPath1);
        // Size is the folder's byte total as a decimal string: 3072 for its two files.
        assertEquals("3072", movies.size);

        ListView list = main.findViewById(R.id.folder_list);
        shadowOf(list).performItemClick(1);
        Intent open = nextStarted();
        assertEquals(SaxPlayer_VideoListActivity.class.getName(), open.getComponent().getClassName());
        // The folder is passed by its index in groups as a string, together with its bucket id and
        // its video list.
        assertEquals("1", open.getStringExtra("group_pos"));
        assertEquals(movies.bucket_id, open.getStringExtra("bucket_id"));
        ArrayList<Sax_Player_Video_Data> videos = (ArrayList<Sax_Player_Video_Data>) open.getSerializableExtra("FilesList");
        assertEquals("Concert.mp4", videos.get(0).title);
        assertEquals("Holiday.mp4", videos.get(1).title);
    }

    @Test
    public void theFolderOrderFollowsTheSelectedIndexSetting() {
        // By default Camera is listed before Movies; with index 2 stored, the two swap.
        Sax_Player_preferences.saveSelectedIndex(app, "selected_index", 2);
        assertEquals(Arrays.asList("Movies (2)", "Camera (1)"), rows(Robolectric.setupActivity(SaxPlayer_MainActivity.class)));
    }

    @Test
    public void searchFiltersAllVideosByTitleAndPlaysThePick() throws Exception {
        SaxPlayer_MainActivity main = Robolectric.setupActivity(SaxPlayer_MainActivity.class);
        AutoCompleteTextView searchBox = main.findViewById(R.id.search_box);
        main.findViewById(R.id.search_icon).performClick();
        assertEquals(View.VISIBLE, searchBox.getVisibility());

        Sax_Player_Search_Adapter adapter = (Sax_Player_Search_Adapter) searchBox.getAdapter();
        // The search adapter starts with all three videos.
        assertEquals(3, adapter.getCount());
        searchBox.setText("HOLI");
        // Filtering finishes later, so the test waits for the count; "HOLI" matches "Holiday.mp4"
        // despite the case difference.
        waitUntil(() -> adapter.getCount() == 1);
        assertEquals("Holiday.mp4", adapter.getAll().get(0).title);

        searchBox.showDropDown();
        idle();
        // The popup's list is a private field of AutoCompleteTextView, read here by reflection.
        // Picking a row fills the box and starts the player at position 0, with the picked video
        // first in its data.
        shadowOf(((ListPopupWindow) ReflectionHelpers.getField(searchBox, "mPopup")).getListView()).performItemClick(0);
        assertEquals("Holiday.mp4", searchBox.getText().toString());
        Intent play = nextStarted();
        assertEquals(Sax_PlayerPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("position", -1));
        assertEquals("Holiday.mp4", ((ArrayList<Sax_Player_Video_Data>) play.getSerializableExtra("Data")).get(0).title);
    }

    @Test
    public void aVideoAtTheStorageRootIsListedAsInternalMemory() throws Exception {
        // A copy at the storage root forms a folder of its own, listed as "Internal Memory", and
        // also joins the search data as a fourth video.
        Files.copy(new File(storage, "Movies/Holiday.mp4").toPath(), new File(storage, "Clip.mp4").toPath());
        SaxPlayer_MainActivity main = Robolectric.setupActivity(SaxPlayer_MainActivity.class);
        assertEquals(Arrays.asList("Camera (1)", "Internal Memory (1)", "Movies (2)"), rows(main));
        assertEquals(4, ((AutoCompleteTextView) main.findViewById(R.id.search_box)).getAdapter().getCount());
    }

    @Test
    public void anEnabledFolderBelowTheRootListsOnlyItsVideos() {
        // Enabled paths are stored as a JSON array of strings; with only Movies enabled, Camera is
        // left out.
        Sax_Player_preferences.setPaths(app, "[\"" + new File(storage, "Movies").getAbsolutePath() + "\"]");
        assertEquals(Arrays.asList("Movies (2)"), rows(Robolectric.setupActivity(SaxPlayer_MainActivity.class)));
    }

    @Test
    public void everyCursorTheScreenOpensIsClosed() {
        // With both the root and Movies enabled, Movies still shows 2 rather than 4, and
        // watchMediaStore lets the test count cursors left open.
        Sax_Player_preferences.setPaths(app, "[\"" + storage.getAbsolutePath() + "\", \"" + new File(storage, "Movies").getAbsolutePath() + "\"]");
        watchMediaStore();
        assertEquals(Arrays.asList("Camera (1)", "Movies (2)"), rows(Robolectric.setupActivity(SaxPlayer_MainActivity.class)));
        assertEquals(0, openCursors());
    }

    @Test
    public void searchesAfterNewDataRunOnTheNewData() throws Exception {
        SaxPlayer_MainActivity main = Robolectric.setupActivity(SaxPlayer_MainActivity.class);
        AutoCompleteTextView searchBox = main.findViewById(R.id.search_box);
        Sax_Player_Search_Adapter adapter = (Sax_Player_Search_Adapter) searchBox.getAdapter();
        searchBox.setText("HOLI");
        waitUntil(() -> adapter.getCount() == 1);

        Files.copy(new File(storage, "Movies/Holiday.mp4").toPath(), new File(storage, "Movies/Holiday2.mp4").toPath());
        // addAll gets a fresh scan that includes Holiday2.mp4. Since the empty query later matches
        // 4 rather than 3 + 4, the new data replaced the old.
        adapter.addAll(new FunctionApp(main).getAllVideo());
        searchBox.setText("HOLID");
        // "HOLID" now matches both Holiday.mp4 and Holiday2.mp4.
        waitUntil(() -> adapter.getCount() == 2);
        searchBox.setText("");
        waitUntil(() -> adapter.getCount() == 4);
    }

    @Test
    public void theCountsAreShownAgainOnResume() {
        ActivityController<SaxPlayer_MainActivity> controller = Robolectric.buildActivity(SaxPlayer_MainActivity.class).setup();
        assertTrue(new File(storage, "Movies/Concert.mp4").delete());
        // Concert is deleted after setup, and pause then resume is enough for the screen to count
        // Movies as 1.
        controller.pause().resume();
        assertEquals(Arrays.asList("Camera (1)", "Movies (1)"), rows(controller.get()));
    }

    @Test
    public void withNoVideosOrNoPermissionTheListIsEmpty() {
        new File(storage, "Movies/Concert.mp4").delete();
        new File(storage, "Movies/Holiday.mp4").delete();
        new File(storage, "DCIM/Camera/Birthday.3gp").delete();
        // With all three files deleted, no folder is listed.
        assertEquals(0, rows(Robolectric.setupActivity(SaxPlayer_MainActivity.class)).size());

        // Without permission to read storage, the list stays empty and the screen asks for that
        // permission.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SaxPlayer_MainActivity main = Robolectric.setupActivity(SaxPlayer_MainActivity.class);
        assertEquals(0, rows(main).size());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }
}
