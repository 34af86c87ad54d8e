package zaldato.playvideosalltype.enjoyableapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app as the host starts it: a new application for each test, the app's static state as in a
 * new process, and AsyncTasks run where they are started so each step has finished before the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    protected Application app;
    protected String packageName;
    protected File storage;

    @Before
    public void newProcess() {
        app = RuntimeEnvironment.getApplication();
        packageName = app.getPackageName();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppDetail.Appname.clear();
        AppDetail.Appicon.clear();
        AppDetail.Applink.clear();
        Sax_Player_MAX_Constant.groups.clear();
        SaxPlayer_VideoListActivity.flag = 0;
    }

    /** The stand-in device with its sample videos, storage read permission granted. */
    protected void setUpDevice() throws Exception {
        storage = StubDevice.setUp();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the start screen seeds the bar colour that the folder screen reads
        app.getSharedPreferences("pref", 0).edit().putString("color", "#000000").commit();
    }

    /** The stand-in MediaStore, keeping each cursor it hands out and each thread that asks. */
    public static class WatchedMediaStore extends StubMediaStore {
        static final List<Cursor> cursors = new ArrayList<>();
        static final List<Thread> askers = new ArrayList<>();

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            askers.add(Thread.currentThread());
            cursors.add(super.query(uri, projection, selection, selectionArgs, sortOrder));
            return cursors.get(cursors.size() - 1);
        }
    }

    protected static void watchMediaStore() {
        WatchedMediaStore.cursors.clear();
        WatchedMediaStore.askers.clear();
        Robolectric.setupContentProvider(WatchedMediaStore.class, "media");
    }

    protected static int openCursors() {
        int open = 0;
        for (Cursor cursor : WatchedMediaStore.cursors) {
            open += cursor.isClosed() ? 0 : 1;
        }
        return open;
    }

    /** Opens a folder's videos as a tap on the folders screen does (0 = Camera, 1 = Movies). */
    protected SaxPlayer_VideoListActivity openFolder(int position) {
        SaxPlayer_MainActivity main = Robolectric.setupActivity(SaxPlayer_MainActivity.class);
        shadowOf((ListView) main.findViewById(R.id.folder_list)).performItemClick(position);
        // delivered as the host delivers it, through a parcel
        Parcel parcel = Parcel.obtain();
        nextStarted().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SaxPlayer_VideoListActivity folder = Robolectric.buildActivity(SaxPlayer_VideoListActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        idle();
        return folder;
    }

    /** A row of the folder's video list, laid out. */
    protected static View row(SaxPlayer_VideoListActivity folder, int position) {
        RecyclerView rows = folder.findViewById(R.id.Image_recyclerview2);
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 470);
        return rows.getChildAt(position);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds, for work done on other threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
            idle();
        }
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected String nextStartedClass() {
        Intent intent = nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
