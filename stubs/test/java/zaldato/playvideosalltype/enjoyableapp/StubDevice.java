/*
 * Stand-in for the device, for tests and runs only: external storage is a folder named "storage"
 * holding the sample videos of stub resources' sample-videos/, the app's folder setting points at
 * it, StubMediaStore indexes it, and Robolectric's media player is told each video's length and
 * size, since the host decodes no video.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.content.Context;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class StubDevice {
    public static final int SAMPLE_DURATION_MS = 60000;

    /** Every video of the device is this size. */
    public static final int VIDEO_WIDTH = 320;
    public static final int VIDEO_HEIGHT = 240;
    private static final Map<String, Integer> DURATIONS = new HashMap<>();

    /** Lays out the device and returns its external storage folder. */
    public static File setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File storage = new File(Files.createTempDirectory("device").toFile(), "storage");
        Path samples = Paths.get(StubDevice.class.getResource("/sample-videos").toURI());
        try (Stream<Path> files = Files.walk(samples)) {
            for (Path sample : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                File copy = new File(storage, samples.relativize(sample).toString());
                copy.getParentFile().mkdirs();
                Files.copy(sample, copy.toPath());
                tellMediaPlayer(copy.getAbsolutePath(), SAMPLE_DURATION_MS);
            }
        }
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        Sax_Player_preferences.setPaths(context, "[\"" + Environment.getExternalStorageDirectory().getAbsolutePath() + "\"]");
        Robolectric.setupContentProvider(StubMediaStore.class, "media");
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", VIDEO_WIDTH);
            ReflectionHelpers.setField(shadow, "videoHeight", VIDEO_HEIGHT);
        });
        return storage;
    }

    public static void tellMediaPlayer(String path, int durationMs) {
        DURATIONS.put(path, durationMs);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    static int duration(String path) {
        return DURATIONS.containsKey(path) ? DURATIONS.get(path) : 0;
    }
}
