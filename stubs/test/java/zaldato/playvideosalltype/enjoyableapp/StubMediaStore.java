/*
 * Stand-in for Android's MediaStore (authority "media"), for tests and runs only. It answers the
 * app's video queries from the real video files under the device's external storage: every column
 * of the asked projection, rows chosen by "column = ?" or "column like ?" selections; a video at
 * the storage root has no bucket name. Every other query (images, thumbnails) gets an empty
 * cursor. A delete by _data removes that video's row; the file itself is the app's to delete.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubMediaStore extends ContentProvider {
    private static final Pattern CONDITION = Pattern.compile("\\s*(\\w+)\\s*(=|like)\\s*\\?\\s*", Pattern.CASE_INSENSITIVE);
    private static final String[] VIDEO_TYPES = {"mp4", "video/mp4", "m4v", "video/mp4", "3gp", "video/3gpp",
            "mkv", "video/x-matroska", "avi", "video/avi", "flv", "video/x-flv", "wmv", "video/x-ms-wmv"};
    private final Set<String> removedRows = new HashSet<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (!uri.getPath().endsWith("/video/media")) {
            return cursor;
        }
        for (File video : videos()) {
            if (matches(video, selection, selectionArgs)) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = column(video, projection[i]);
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (File video : videos()) {
            if (matches(video, selection, selectionArgs)) {
                removedRows.add(video.getAbsolutePath());
                count++;
            }
        }
        return count;
    }

    /** The indexed video files under external storage, by path. */
    private List<File> videos() {
        List<File> videos = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), videos);
        videos.sort((a, b) -> a.getPath().compareTo(b.getPath()));
        return videos;
    }

    private void collect(File dir, List<File> videos) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, videos);
            } else if (mimeType(file) != null && !removedRows.contains(file.getAbsolutePath())) {
                videos.add(file);
            }
        }
    }

    private boolean matches(File video, String selection, String[] selectionArgs) {
        if (selection == null) {
            return true;
        }
        Matcher condition = CONDITION.matcher(selection);
        if (!condition.matches()) {
            // Any selection other than a single "column = ?" or "column like ?" condition throws
            // here, unlike MediaStore, which accepts any SQLite WHERE clause.
            throw new IllegalArgumentException("selection not understood: " + selection);
        }
        String value = String.valueOf(column(video, condition.group(1)));
        if (condition.group(2).equals("=")) {
            return value.equals(selectionArgs[0]);
        }
        String like = Pattern.quote(selectionArgs[0]).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
        return Pattern.compile(like, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
    }

    private Object column(File video, String name) {
        String fileName = video.getName();
        switch (name) {
            case "_id":
                return (long) (video.getAbsolutePath().hashCode() & 0x7fffffff);
            case "_data":
                return video.getAbsolutePath();
            case "_display_name":
                return fileName;
            case "title":
                return fileName.substring(0, fileName.lastIndexOf('.'));
            case "_size":
                return video.length();
            case "mime_type":
                return mimeType(video);
            case "bucket_id":
                return String.valueOf(video.getParent().toLowerCase(Locale.ROOT).hashCode());
            case "bucket_display_name":
                return video.getParentFile().equals(Environment.getExternalStorageDirectory()) ? null : video.getParentFile().getName();
            case "datetaken":
                return video.lastModified();
            case "date_added":
            case "date_modified":
                return video.lastModified() / 1000;
            case "duration":
                return StubDevice.duration(video.getAbsolutePath());
            case "width":
                // Width and height are fixed values here, whereas MediaStore reports each file's
                // own dimensions.
                return StubDevice.VIDEO_WIDTH;
            case "height":
                return StubDevice.VIDEO_HEIGHT;
            case "resolution":
                return StubDevice.VIDEO_WIDTH + "x" + StubDevice.VIDEO_HEIGHT;
            default:
                // A projection column that this stub does not know gives null here, whereas
                // MediaStore's SQLite query throws for a column that does not exist.
                return null;
        }
    }

    private static String mimeType(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (int i = 0; i < VIDEO_TYPES.length; i += 2) {
            if (VIDEO_TYPES[i].equals(extension)) {
                return VIDEO_TYPES[i + 1];
            }
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert stores nothing and returns null here, unlike MediaStore, which adds a row and
        // returns that row's URI.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
