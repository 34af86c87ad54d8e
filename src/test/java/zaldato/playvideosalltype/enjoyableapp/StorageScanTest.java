/*
 * Checks the two storage scanning services. Sax_Player_GetFilesService runs synchronously through
 * onHandleIntent. Its ResultReceiver records each result code and the list, and the tests expect
 * LOADING_FILES and then LOADING_FILES_SUCCESSFULLY. FilelistGet starts like a real service and
 * replies through a Messenger to a main-looper Handler. Its test waits for that message and uses
 * the watched MediaStore to check which threads queried and that every cursor was closed.
 */
package zaldato.playvideosalltype.enjoyableapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.ResultReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** The storage scan service reports the video files it finds. */
public class StorageScanTest extends HostTest {
    /**
     * The result codes in the order they arrived; scan reads indexes 0 and 1, so a test that scans
     * twice clears this list first.
     */
    private final List<Integer> codes = new ArrayList<>();
    /**
     * The list from the last result, or null when the result carried none.
     */
    private ArrayList<Sax_Player_MediaFileListModel> found;

    /** Sends the request as a caller does and collects what the service reports. */
    private TreeSet<String> scan(String requestType, String albumDirPath) {
        Intent request = new Intent(app, Sax_Player_GetFilesService.class)
                .putExtra("receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        codes.add(resultCode);
                        found = resultData.getParcelableArrayList("mediaFileListModels");
                    }
                })
                .putExtra("string", requestType)
                .putExtra("albumDirPath", albumDirPath);
        // Calling onHandleIntent on this thread keeps the whole scan synchronous.
        Robolectric.buildIntentService(Sax_Player_GetFilesService.class, request).create().get().onHandleIntent(request);
        assertEquals(Sax_Player_GetFilesService.LOADING_FILES, (int) codes.get(0));
        assertEquals(Sax_Player_GetFilesService.LOADING_FILES_SUCCESSFULLY, (int) codes.get(1));
        if (found == null) {
            return null;
        }
        TreeSet<String> paths = new TreeSet<>();
        for (Sax_Player_MediaFileListModel model : found) {
            // Trims each path to begin at "album/", for example /tmp/scan1/album/trip.mp4 becomes
            // album/trip.mp4; a path without "/album/" gives indexOf -1, so the whole path is
            // kept.
            paths.add(model.filePath.substring(model.filePath.indexOf("/album/") + 1));
        }
        return paths;
    }

    private static void file(File dir, String path, int bytes) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        // Writes that many zero bytes, so each file has an exact size.
        Files.write(file.toPath(), new byte[bytes]);
    }

    @Test
    public void onlyTheVisibleVideoFilesOfTheFolderAreReported() throws Exception {
        File album = new File(Files.createTempDirectory("scan").toFile(), "album");
        file(album, "trip.mp4", 2048);
        // 1536 KiB is 1.5 MiB, which is reported as "1 MB".
        file(album, "old/clip.MKV", 1536 * 1024);
        file(album, "notes.txt", 10);
        // The hidden folder, Android/data, build folders and the text file must all be skipped.
        file(album, ".hidden/secret.mp4", 10);
        file(album, "Android/data/cache.mp4", 10);
        file(album, "build/intermediates/x.avi", 10);

        assertEquals(new TreeSet<>(List.of("album/old/clip.MKV", "album/trip.mp4")), scan("AllImages", album.getPath()));
        // The order of found is not fixed, so the clip is picked by its name.
        Sax_Player_MediaFileListModel clip = found.get(found.get(0).fileName.equals("clip.MKV") ? 0 : 1);
        assertEquals("old", clip.parentDirectory);
        assertEquals("1 MB", clip.fileSize);
        assertEquals("MKV", clip.fileType);
    }

    @Test
    public void anEmptyPathScansTheStorageRootsAndCameraTheirDcimFolders() throws Exception {
        setUpDevice();
        // An empty path scans the storage roots, which hold three videos.
        assertEquals(3, scan("AllImages", "").size());
        codes.clear();
        // These paths contain no "/album/", so scan keeps them whole.
        assertEquals(new TreeSet<>(List.of(new File(storage, "DCIM/Camera/Birthday.3gp").getPath())), scan("Camera", ""));
    }

    @Test
    public void anUnknownRequestReportsNoList() {
        // An unknown type still sends both codes, but without a list.
        assertNull(scan("Music", ""));
    }

    @Test
    public void theAlbumScanRunsOffTheMainThreadAndSendsOneAlbumPerVideoFolder() throws Exception {
        setUpDevice();
        watchMediaStore();
        List<Message> sent = new ArrayList<>();
        Handler caller = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each message is copied, because the original is recycled after handleMessage
                // returns.
                sent.add(Message.obtain(msg));
            }
        };
        Intent start = new Intent(app, FilelistGet.class).putExtra("action", "tools").putExtra("messenger", new Messenger(caller));
        Robolectric.buildService(FilelistGet.class, start).create().startCommand(0, 1);
        // waitUntil idles the main looper between checks, which is what delivers the handler's
        // message.
        waitUntil(() -> !sent.isEmpty());

        // what 21 marks the album list message.
        assertEquals(21, sent.get(0).what);
        List<DetailAlbumSaz> albums = (List<DetailAlbumSaz>) sent.get(0).obj;
        assertEquals(2, albums.size());
        assertEquals("Camera", albums.get(0).foldername1);
        assertEquals("Movies", albums.get(1).foldername1);
        assertEquals("Concert.mp4", albums.get(1).pathlist.get(0).title);
        // No MediaStore query ran on the main thread, and every cursor was closed.
        assertFalse(WatchedMediaStore.askers.contains(Looper.getMainLooper().getThread()));
        assertEquals(0, openCursors());
    }
}
