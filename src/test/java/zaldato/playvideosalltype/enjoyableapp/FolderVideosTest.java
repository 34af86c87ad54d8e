/*
 * Exercises the screen that lists one folder's videos, opened here on group 1: the Movies folder,
 * holding Concert.mp4 and Holiday.mp4. The device's third video is DCIM/Camera/Birthday.3gp. Tests
 * read rows from the screen's list, click its bars and dialogs, and then check the files on disk,
 * the media store's index, the shared Sax_Player_MAX_Constant.groups and the intents the screen
 * starts. The layout flag and the grid adapter are static fields of the activity.
 */
package zaldato.playvideosalltype.enjoyableapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The videos of one folder, opened from the folders screen. */
public class FolderVideosTest extends HostTest {
    @Before
    public void device() throws Exception {
        setUpDevice();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String title(SaxPlayer_VideoListActivity folder) {
        // Looks up from the window's decor view, so the title is found wherever it sits in the
        // window.
        return text(folder.getWindow().getDecorView(), R.id.tv_tital);
    }

    private List<String> indexedVideos() {
        // Asks the media store for the display name of every external video, to see what stays
        // indexed after a delete.
        Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_display_name"}, null, null, null);
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        return names;
    }

    @Test
    public void rowsShowNamesWithoutExtensionAndReadableSizesUnderTheFolderTitle() {
        SaxPlayer_VideoListActivity folder = openFolder(1);
        assertEquals("Movies", title(folder));
        // Row 0 is Concert and row 1 is Holiday. The name row drops the extension, while the
        // location row keeps the file name.
        assertEquals("Concert", text(row(folder, 0), R.id.video_name));
        assertEquals("Holiday", text(row(folder, 1), R.id.video_name));
        // The size row shows kilobytes with one decimal.
        assertEquals("2.0 KB", text(row(folder, 1), R.id.size));
        assertEquals("Holiday.mp4", text(row(folder, 1), R.id.location));
    }

    @Test
    public void theToggleSwitchesBetweenListAndGrid() {
        SaxPlayer_VideoListActivity folder = openFolder(1);
        RecyclerView rows = folder.findViewById(R.id.Image_recyclerview2);
        folder.findViewById(R.id.change_grid).performClick();
        // flag 1 means a grid with two columns, and 0 means the list. The list case is checked by
        // the manager not being a GridLayoutManager, since GridLayoutManager itself extends
        // LinearLayoutManager.
        assertEquals(1, SaxPlayer_VideoListActivity.flag);
        assertEquals(2, ((GridLayoutManager) rows.getLayoutManager()).getSpanCount());
        folder.findViewById(R.id.change_grid).performClick();
        assertEquals(0, SaxPlayer_VideoListActivity.flag);
        assertFalse(rows.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void aTapPlaysThatVideoAndTheLastPlayRowPlaysTheLastPlayed() {
        SaxPlayer_VideoListActivity folder = openFolder(1);
        row(folder, 1).findViewById(R.id.mainlayout).performClick();
        Intent play = nextStarted();
        assertEquals(Sax_PlayerPlayActivity.class.getName(), play.getComponent().getClassName());
        // A row tap sends type "folder", the row's position, the folder's group index as a string,
        // and the whole folder list of two videos.
        assertEquals("folder", play.getStringExtra("type"));
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals("1", play.getStringExtra("group"));
        assertEquals(2, ((ArrayList<?>) play.getSerializableExtra("Data")).size());

        folder.findViewById(R.id.lin_last_play).performClick();
        play = nextStarted();
        // The last-play row sends type "lastplay" with the same group.
        assertEquals("lastplay", play.getStringExtra("type"));
        assertEquals("1", play.getStringExtra("group"));
    }

    @Test
    public void aLongPressSelectsAndSelectAllTogglesAllOrNone() {
        SaxPlayer_VideoListActivity folder = openFolder(1);
        View bottomBar = folder.findViewById(R.id.toolbar_bottom);
        assertEquals(View.GONE, bottomBar.getVisibility());
        row(folder, 0).findViewById(R.id.mainlayout).performLongClick();
        // A long press enters selection: the title becomes a count and the bottom bar appears.
        assertEquals("1 selected", title(folder));
        assertEquals(View.VISIBLE, bottomBar.getVisibility());

        folder.findViewById(R.id.menu_allselect).performClick();
        assertEquals("2 selected", title(folder));
        // Select all works as a toggle: with all rows selected, a second click clears every
        // selection and restores the folder title and the hidden bar.
        folder.findViewById(R.id.menu_allselect).performClick();
        assertEquals(0, SaxPlayer_VideoListActivity.player_filesGridAdapter.getSelectedCount());
        assertEquals("Movies", title(folder));
        assertEquals(View.GONE, bottomBar.getVisibility());
    }

    @Test
    public void deleteAsksFirstAndYesRemovesTheVideoEverywhere() {
        SaxPlayer_VideoListActivity folder = openFolder(1);
        File concert = new File(storage, "Movies/Concert.mp4");
        row(folder, 0).findViewById(R.id.mainlayout).performLongClick();
        folder.findViewById(R.id.menu_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // No keeps the file, its index entry and both entries in groups.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertTrue(concert.exists());
        assertEquals(2, Sax_Player_MAX_Constant.groups.get(1).pathlist.size());

        // The selection survived the No, so delete is asked again without a new long press.
        folder.findViewById(R.id.menu_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes deletes the file, drops it from the media store, and removes it from both the
        // adapter and groups.get(1), leaving Holiday at index 0.
        idle();
        assertFalse(concert.exists());
        assertEquals(Arrays.asList("Birthday.3gp", "Holiday.mp4"), indexedVideos());
        assertEquals(1, folder.player_filesGridAdapter.getItemCount());
        assertEquals("Holiday.mp4", Sax_Player_MAX_Constant.groups.get(1).pathlist.get(0).title);
        assertEquals(1, Sax_Player_MAX_Constant.groups.get(1).pathlist.size());

        // Deleting the last video leaves only the camera video indexed; back then closes the
        // emptied screen.
        row(folder, 0).findViewById(R.id.mainlayout).performLongClick();
        folder.findViewById(R.id.menu_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("Birthday.3gp"), indexedVideos());
        folder.onBackPressed();
        assertTrue(folder.isFinishing());
    }

    @Test
    public void aDeletedVideoStaysGoneWhenTheLayoutIsToggled() {
        SaxPlayer_VideoListActivity folder = openFolder(1);
        row(folder, 0).findViewById(R.id.mainlayout).performLongClick();
        folder.findViewById(R.id.menu_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Toggling the layout rebuilds the list, and the test expects it to be built from the
        // reduced data, so the deleted Concert row does not come back.
        folder.findViewById(R.id.change_grid).performClick();
        assertEquals(1, SaxPlayer_VideoListActivity.player_filesGridAdapter.getItemCount());
        assertEquals("Holiday", text(row(folder, 0), R.id.video_name));
    }

    @Test
    public void shareSendsTheSelectedVideosAsContentUris() {
        SaxPlayer_VideoListActivity folder = openFolder(1);
        // Selects all first so that both videos are shared.
        folder.findViewById(R.id.menu_allselect).performClick();
        folder.findViewById(R.id.menu_share).performClick();
        // The started intent is a chooser, and the send intent is its EXTRA_INTENT.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        // Files go out as content URIs under the app's provider authority; the URI path still ends
        // with the file's location.
        assertEquals("content", streams.get(0).getScheme());
        assertEquals("zaldato.playvideosalltype.enjoyableapp.provider", streams.get(0).getAuthority());
        assertTrue(streams.get(1).getPath().endsWith("/Movies/Holiday.mp4"));
    }

    @Test
    public void backClosesTheScreenAndTheBannerFollowsTheNativebanner2Counter() {
        // Placement ids are static fields, set before the screen builds its banner.
        AppDetail.fb_nativebanner = "native-one";
        AppDetail.fb_nativebanner2 = "native-two";
        SaxPlayer_VideoListActivity folder = openFolder(1);
        // The first opening uses the second placement id and the next opening uses the first, so
        // the choice changes from one opening to the next.
        assertEquals("native-two", ((NativeBannerAd) ReflectionHelpers.getField(folder, "nativeBannerAd")).getPlacementId());
        folder.findViewById(R.id.back).performClick();
        assertTrue(folder.isFinishing());
        folder = openFolder(1);
        assertEquals("native-one", ((NativeBannerAd) ReflectionHelpers.getField(folder, "nativeBannerAd")).getPlacementId());
    }
}
