/*
 * Reads videos on external storage from the Android MediaStore and turns each row into a
 * Sax_Player_Video_Data item. It returns either a flat video list (getAllVideo,
 * getSpcificAllVideo, getVideoData) or one entry per bucket with a video count and total size
 * (getVideoFolder). Which folders count depends on a JSON list of paths kept by
 * Sax_Player_preferences. getGsonData and getpaths load that list into folderPaths and
 * selectedPaths, and a path is used only while its get_dialog_path value is "0". Results are
 * ordered by the static comparators, and the folder list uses a sort index read from preferences.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FunctionApp {

    /**
     * Used for every ContentResolver query and every preference read in this class.
     */
    Context context;
    /**
     * Holds the item being built for the current row in getAllVideo and getSpcificAllVideo. A new
     * object is assigned per row, so items already added to the result list are not changed by
     * later rows.
     */
    Sax_Player_Video_Data sax_player_video_data;
    DetectConnection sax_player_connectionDetector;


    /**
     * Set by getAllVideo from the connection check at the start of each scan.
     */
    Boolean isConnected = false;
    /**
     * Filled by getpaths. getAllVideo and getSpcificAllVideo keep a video only when its path
     * starts with one of these entries whose dialog flag is "0", so an empty list gives an empty
     * result.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Filled by getGsonData, with a single "/storage" entry when nothing is stored.
     */
    ArrayList<String> folderPaths = new ArrayList<>();

    public FunctionApp(Context context) {
        this.context = context;
    }

    Gson gson = new Gson();
    /**
     * The TypeToken subclass keeps the generic List<String> type at runtime so Gson can rebuild a
     * string list from JSON.
     */
    Type type=new StringListToken().getType();
    class StringListToken extends TypeToken<List<String>> {}
    /**
     * Starts from the default ["/storage"] and replaces it with the stored JSON when the
     * preference is not empty. The list is then written back, so a first run stores ["/storage"]
     * and later reads of the preference see it.
     */
    public void getGsonData() {
        folderPaths = new ArrayList<>();
        folderPaths.add(0,"/storage");

        if (!Sax_Player_preferences.getPaths(context).equals("")) {
            folderPaths = gson.fromJson(Sax_Player_preferences.getPaths(context),type);
        }
        Sax_Player_preferences.setPaths(context,gson.toJson(folderPaths));

    }

    /**
     * Reads only and never writes. When the preference is empty, selectedPaths keeps whatever it
     * held before, which is an empty list on a new instance.
     */
    public void getpaths() {
        if (!Sax_Player_preferences.getPaths(context).equals("")) {
            selectedPaths = gson.fromJson(Sax_Player_preferences.getPaths(context),type);
        }
    }

    /**
     * Queries every external video ordered by display name, builds one item per row and keeps only
     * rows under an enabled selected path. The kept items are re-sorted with stringTitle, so the
     * final order is by file name, case-insensitive. A null cursor gives an empty list.
     */
    public ArrayList<Sax_Player_Video_Data> getAllVideo() {

        sax_player_connectionDetector = new DetectConnection(context);
        isConnected = sax_player_connectionDetector.isConnectingToInternet();

        ArrayList<Sax_Player_Video_Data> sax_player_video_data_arrayList = new ArrayList<Sax_Player_Video_Data>();
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Columns are looked up by name through getColumnIndex, so the order of this array does
        // not affect the reads below.
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME
        };


        Cursor cursor = contentResolver.query(uri,
                projection,
                null,
                null,
                MediaStore.Video.Media.DISPLAY_NAME + " ASC");

        // Must run before the loop, because the filter at the end of each row reads selectedPaths.
        getpaths();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Any failure in one row is swallowed, so that video is skipped rather than
                // aborting the scan. This covers an unparsable id and errors from the thumbnail
                // lookup.
                try {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                    int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    String bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    String video_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    // Runs one extra thumbnail query per video. Long.parseLong throws on a null or
                    // non-numeric id, and the catch below then drops the row.
                    String bitmap = getThumbnailPathForLocalFile(Long.parseLong(video_id));
                    long da = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    int Height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));


                    sax_player_video_data = new Sax_Player_Video_Data();
                    Log.d("TAG", "getAllVideo: " + path);
                    sax_player_video_data.path = path;

                    // The item's title is the DISPLAY_NAME file name, not the TITLE column, and
                    // stringTitle sorts on it.
                    sax_player_video_data.title = name;
                    sax_player_video_data.duration = duration;
                    sax_player_video_data.bucket_id = bucket_id;
                    sax_player_video_data.video_thumnail = bitmap;
                    sax_player_video_data.size = size;
                    sax_player_video_data.mime_type = mime_type;
                    sax_player_video_data.height = Height;
                    sax_player_video_data.width = width;

                    // A bucket display name of "0", or none for a video at the storage root, is
                    // shown as "Internal Memory".
                    if (bucket_name == null || bucket_name.equalsIgnoreCase("0"))
                        bucket_name = "Internal Memory";
                    sax_player_video_data.bucket_name = bucket_name;


                    File file = new File(path);
                    // date1 is the file's modification time on disk, which File.lastModified
                    // reports as 0 when the file is missing. stringdate sorts on this value.
                    sax_player_video_data.date1 = file.lastModified();
                    // The "MMM dd" pattern gives the abbreviated month name followed by the
                    // two-digit day.
                    CharSequence date = android.text.format.DateFormat.format("MMM dd", new Date(file.lastModified()));
                    Log.e("File last modified : ", android.text.format.DateFormat.format("MMM dd", new Date(file.lastModified())).toString());
                    sax_player_video_data.date = String.valueOf(date);
                    sax_player_video_data.viewType = 1;


                    // The break stops after the first enabled path that matches, so a video under
                    // nested selected paths is added once. For example, with selectedPaths
                    // ["/storage"] flagged "0", a path such as "/storage/emulated/0/Movies/a.mp4"
                    // matches and is added.
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        if (Sax_Player_preferences.get_dialog_path(context, selectedPaths.get(i)).equalsIgnoreCase("0")) {
                            if (path.startsWith(selectedPaths.get(i))) {
                                sax_player_video_data_arrayList.add(sax_player_video_data);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
            Log.d("TAG", "getAllVideo: " + sax_player_video_data_arrayList.size());
        }
        // The cursor is closed whether or not any rows were read.
        if (cursor != null) cursor.close();
        Collections.sort(sax_player_video_data_arrayList, stringTitle);

        return sax_player_video_data_arrayList;
    }

    /**
     * Returns the videos of one bucket. The query orders them by DATE_TAKEN, but the later
     * stringTitle sort leaves them in file-name order. This loop has no try/catch, so an exception
     * from any row leaves the method. Unlike getAllVideo, it sets video_id and does not set date1,
     * width or height.
     */
    public ArrayList<Sax_Player_Video_Data> getVideoData(String bucketID) {
        ArrayList<Sax_Player_Video_Data> sax_player_video_data_arrayList = new ArrayList<Sax_Player_Video_Data>();
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME
        };

        Cursor cursor = contentResolver.query(uri,
                projection,
                MediaStore.Video.Media.BUCKET_ID + " = ?", new String[]{bucketID},
                MediaStore.Video.Media.DATE_TAKEN+" ASC"); // get it ascending order
        if (cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                String bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String video_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String bitmap = getThumbnailPathForLocalFile(Long.parseLong(video_id));
                long da = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                String resolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                Log.e("size",size);

                Sax_Player_Video_Data sax_player_video_data = new Sax_Player_Video_Data();
                sax_player_video_data.path = path;
                sax_player_video_data.title = name;
                sax_player_video_data.duration = duration;
                // Uses the caller's bucket id rather than the one read from the row; the query
                // makes the two equal.
                sax_player_video_data.bucket_id = bucketID;
                sax_player_video_data.video_thumnail = bitmap;
                sax_player_video_data.video_id = video_id;
                sax_player_video_data.size = size;
                sax_player_video_data.mime_type = mime_type;
                sax_player_video_data.bucket_name = bucket_name;


                // The label here comes from DATE_TAKEN in milliseconds, not from the file's
                // modification time as in getAllVideo.
                CharSequence date = android.text.format.DateFormat.format("MMM dd", new Date(da));
                sax_player_video_data.date = date.toString();


                sax_player_video_data_arrayList.add(sax_player_video_data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Collections.sort(sax_player_video_data_arrayList, stringTitle);
        return sax_player_video_data_arrayList;
    }

    /**
     * Evaluated once when the class loads: the external storage root with "/Video_Cutter"
     * appended.
     */
    public static final String VideoAlbum_BUCKET_NAME = Environment.getExternalStorageDirectory().toString() + "/Video_Cutter";

    /**
     * Must stay below the name constant, because static fields initialize in textual order and
     * getBucketId would otherwise receive null. getSpcificAllVideo finds only rows whose BUCKET_ID
     * equals this string.
     */
    public static final String VideoAlbum_BUCKET_ID = getBucketId(VideoAlbum_BUCKET_NAME);

    /**
     * Sorts by title in ascending, case-insensitive order. A null title throws a
     * NullPointerException during the sort.
     */
    public static Comparator<Sax_Player_Video_Data> stringTitle = new Comparator<Sax_Player_Video_Data>() {

        public int compare(Sax_Player_Video_Data s1, Sax_Player_Video_Data s2) {
            return s1.title.compareToIgnoreCase(s2.title);
        }

    };


    /**
     * Builds one entry per bucket across all enabled folder paths. Each entry carries the bucket's
     * video count and total byte size, and the list is sorted by the index stored in preferences.
     */
    public ArrayList<Sax_Player_Video_Data> getVideoFolder() {

        ArrayList<Sax_Player_Video_Data> sax_player_video_data_arrayList = new ArrayList<Sax_Player_Video_Data>();



        ArrayList<String> bucket_idlist = new ArrayList<String>();

        Uri contentUri ;
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE};

        Cursor cursor = null;

        // Ensures folderPaths holds at least the "/storage" default before the loop.
        getGsonData();

        for(int i=0;i<folderPaths.size();i++){
            if (Sax_Player_preferences.get_dialog_path(context,folderPaths.get(i)).equals("0")) {
                String filename = folderPaths.get(i);
                // Only the last path segment is checked. A path ending in "storage" queries every
                // video. Any other path queries rows whose DATA contains that path.
                String[] splitNewPath = filename.split("/");
                // For example, "/storage" splits into ["", "storage"], and its last part selects
                // the unfiltered query. "/storage/emulated/0/DCIM" ends in "DCIM", so its rows are
                // matched with LIKE on "%/storage/emulated/0/DCIM%".
                String lastoneString = splitNewPath[splitNewPath.length - 1];

                Log.e("lastonestring", String.valueOf(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));

                if (lastoneString.equalsIgnoreCase("storage")) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
                } else {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    cursor = context.getContentResolver().query(contentUri, projection, MediaStore.Video.Media.DATA + " like?", new String[]{"%" + filename + "%"}, null);
                }
            }

            // cursor is closed and cleared after each walk, so a disabled path walks nothing;
            // bucket_idlist keeps the entries unique across paths.
            if (cursor != null) {

                if (cursor.moveToFirst()) {

                    do {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                        int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        String bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                        String bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));

                        Sax_Player_Video_Data folderVideo = new Sax_Player_Video_Data();
                        folderVideo.path = path;
                        folderVideo.title = title;
                        folderVideo.duration = duration;
                        folderVideo.bucket_id = bucket_id;
                        if (bucket_name == null || bucket_name.equals("0")){
                            bucket_name = "Internal Memory";
                            folderVideo.bucket_name = bucket_name;
                        }else {
                            folderVideo.bucket_name = bucket_name;
                        }
                        // This and the size lookup each run their own bucket query, once per row
                        // and before the duplicate check below.
                        folderVideo.No_of_Video = get_noof_video(bucket_id);
                        // Stored as a decimal string, which stringSize parses back to a long.
                        folderVideo.size = String.valueOf(get_bucket_size(bucket_id));

                        File file = new File(path);
                        // Only the first row seen for a bucket is kept, so the entry's path, title
                        // and date1 come from that row.
                        folderVideo.date1 = file.lastModified();

                        // one entry per bucket
                        if (!bucket_idlist.contains(bucket_id)) {
                            Log.e("videoname",path+"  >>>> "+title);
                            sax_player_video_data_arrayList.add(folderVideo);
                            bucket_idlist.add(bucket_id);
                        }
                    } while (cursor.moveToNext());
                }

                // Index 0 sorts by bucket name, 2 by total size with the largest first, and 3 by
                // date1 with the newest first. Any other index keeps query order. Sorting after
                // every path keeps the whole list in that order.
                if (Sax_Player_preferences.getSelectedIndex(context,Sax_Player_MAX_Constant.VideoSELECTED_INDEX1) == 0){
                    Collections.sort(sax_player_video_data_arrayList,StringAscComparator);
                }else if (Sax_Player_preferences.getSelectedIndex(context,Sax_Player_MAX_Constant.VideoSELECTED_INDEX1) == 2){
                    Collections.sort(sax_player_video_data_arrayList,stringSize);
                }else if (Sax_Player_preferences.getSelectedIndex(context,Sax_Player_MAX_Constant.VideoSELECTED_INDEX1) == 3){
                    Collections.sort(sax_player_video_data_arrayList,stringdate);
                }
                cursor.close();
                // Cleared so that the next path, if disabled, does not walk this cursor again.
                cursor = null;
            }
        }

        return sax_player_video_data_arrayList;
    }


    /**
     * Returns the decimal form of String.hashCode on the lower-cased path, which can be negative.
     * Two paths differing only in case give the same id.
     */
    public static String getBucketId(String albumPath) {
        return String.valueOf(albumPath.toLowerCase().hashCode());
    }

    /**
     * The smaller ratio fits the bitmap inside a maxImageSize square while keeping its aspect. For
     * example, 400x200 with a maximum of 100 gives min(0.25, 0.5) = 0.25, so 100x50. A 50x25
     * bitmap gets a ratio of 2 and is enlarged to 100x50.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());

        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    /**
     * Returns the DATA path of the first thumbnail row for this video id. It returns null when
     * there is no row or when any Throwable occurs.
     */
    public String getThumbnailPathForLocalFile(long fileId) {
        String thumbnailPath = null;

        String[] projection = { MediaStore.Video.Thumbnails.DATA };
        Bitmap curThumb = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        Cursor thumbnailCursor = null;
        try {
            // The id is joined into the selection as a number, not passed as a bind argument.
            thumbnailCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);
            if (thumbnailCursor.moveToFirst()) {
                thumbnailPath = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));


            } else {
                thumbnailCursor.close();
            }
            thumbnailCursor.close();

        } catch (Throwable e) {
            thumbnailCursor.close();
            return null;
        }
        return thumbnailPath;
    }

    /**
     * Parses both sizes as longs and orders the largest first; Long.compare avoids the overflow of
     * a subtraction. A null or non-numeric size throws NumberFormatException.
     */
    public static Comparator<Sax_Player_Video_Data> stringSize = new Comparator<Sax_Player_Video_Data>() {

        public int compare(Sax_Player_Video_Data s1, Sax_Player_Video_Data s2) {

            long sizeLine1 = Long.parseLong(s1.size);
            long sizeLine2 = Long.parseLong(s2.size);

            return Long.compare(sizeLine2, sizeLine1);

        }

    };


    /**
     * Orders the longest duration first by subtracting the first item's duration from the
     * second's.
     */
    public static Comparator<Sax_Player_Video_Data> stringDuration = new Comparator<Sax_Player_Video_Data>() {

        public int compare(Sax_Player_Video_Data s1, Sax_Player_Video_Data s2) {

            int duration1 = s1.duration;
            int duration2 = s2.duration;

            return ( duration2 - duration1);

        }

    };

    /**
     * Orders MIME types in reverse, case-insensitive alphabetical order. For example,
     * "video/x-matroska" sorts before "video/mp4" because 'x' follows 'm'.
     */
    public static Comparator<Sax_Player_Video_Data> stringType = new Comparator<Sax_Player_Video_Data>() {

        public int compare(Sax_Player_Video_Data s1, Sax_Player_Video_Data s2) {

            String type1 = s1.mime_type;
            String type2 = s2.mime_type;

            return ( type2.compareToIgnoreCase(type1));

        }

    };

    /**
     * Orders by date1 with the newest first, and equal times compare as 0.
     */
    public static Comparator<Sax_Player_Video_Data> stringdate = new Comparator<Sax_Player_Video_Data>() {

        public int compare(Sax_Player_Video_Data s1, Sax_Player_Video_Data s2) {


           if (s1.date1>s2.date1)
               return -1;
           else if (s1.date1< s2.date1)
               return 1;
           else
               return 0;

        }

    };

    /**
     * Compares pixel counts, largest first. For example, 1920x1080 = 2073600 and 1280x720 = 921600
     * give 921600 - 2073600 < 0, so the 1920x1080 item comes first.
     */
    public static Comparator<Sax_Player_Video_Data> stringresolution = new Comparator<Sax_Player_Video_Data>() {

        public int compare(Sax_Player_Video_Data s1, Sax_Player_Video_Data s2) {

            int resolution1 = s1.width * s1.height;
            int resolution2 = s2.width * s2.height;

            Log.e("sortingresolution", String.valueOf(resolution2 - resolution1));
            return ( resolution2 - resolution1);

        }

    };

    /**
     * Works like getAllVideo but only for the bucket in VideoAlbum_BUCKET_ID, with an unordered
     * query. It does not set date1 or run the connection check, and rows still pass through the
     * selectedPaths filter.
     */
    public ArrayList<Sax_Player_Video_Data> getSpcificAllVideo() {

        ArrayList<Sax_Player_Video_Data> sax_player_video_data_arrayList = new ArrayList<Sax_Player_Video_Data>();
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME
        };


        Cursor cursor = contentResolver.query(uri,
                projection,
                MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[]{VideoAlbum_BUCKET_ID},
                null);

        // Loads selectedPaths before the loop's filter reads it.
        getpaths();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                try {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                    int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    String bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    String video_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    String bitmap = getThumbnailPathForLocalFile(Long.parseLong(video_id));
                    long da = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    int Height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));


                    sax_player_video_data = new Sax_Player_Video_Data();
                    Log.d("TAG", "getAllVideo: " + path);
                    sax_player_video_data.path = path;

                    sax_player_video_data.title = name;
                    sax_player_video_data.duration = duration;
                    sax_player_video_data.bucket_id = bucket_id;
                    sax_player_video_data.video_thumnail = bitmap;
                    sax_player_video_data.size = size;
                    sax_player_video_data.mime_type = mime_type;
                    sax_player_video_data.height = Height;
                    sax_player_video_data.width = width;

                    if (bucket_name == null || bucket_name.equalsIgnoreCase("0"))
                        bucket_name = "Internal Memory";
                    sax_player_video_data.bucket_name = bucket_name;


                    File file = new File(path);
                    CharSequence date = android.text.format.DateFormat.format("MMM dd", new Date(file.lastModified()));
                    Log.e("File last modified : ", android.text.format.DateFormat.format("MMM dd", new Date(file.lastModified())).toString());
                    sax_player_video_data.date = String.valueOf(date);
                    sax_player_video_data.viewType = 1;


                    // Adds the item once, for the first enabled selected path that its path starts
                    // with.
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        if (Sax_Player_preferences.get_dialog_path(context, selectedPaths.get(i)).equalsIgnoreCase("0")) {
                            if (path.startsWith(selectedPaths.get(i))) {
                                sax_player_video_data_arrayList.add(sax_player_video_data);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
            Log.d("TAG", "getAllVideo: " + sax_player_video_data_arrayList.size());
        }
        if (cursor != null) cursor.close();
        Collections.sort(sax_player_video_data_arrayList, stringTitle);

        return sax_player_video_data_arrayList;
    }

    /**
     * Orders by bucket name, case-insensitive. getVideoFolder replaces null names with "Internal
     * Memory" before sorting, so the names it compares are not null.
     */
    public static Comparator<Sax_Player_Video_Data> StringAscComparator = new Comparator<Sax_Player_Video_Data>() {

        @Override
        public int compare(Sax_Player_Video_Data lhs, Sax_Player_Video_Data rhs) {
            return lhs.bucket_name.compareToIgnoreCase(rhs.bucket_name);
        }
    };


    /**
     * Counts matching rows by stepping through the cursor, so the DATE_TAKEN ordering does not
     * affect the result. A bucket with no rows returns 0.
     */
    public int get_noof_video(String bucketID) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
        };

        Cursor cursor = contentResolver.query(uri, projection, MediaStore.Video.Media.BUCKET_ID
                        + " = ?",
                new String[]{bucketID},
                MediaStore.Video.Media.DATE_TAKEN + " DESC");
        int count = 0;
        if (cursor.moveToFirst()) {
            do {
                count++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    /**
     * Sums the SIZE column over every video in the bucket and returns 0 for an empty bucket.
     */
    public long get_bucket_size(String bucketID) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
        };

        Cursor cursor = contentResolver.query(uri, projection, MediaStore.Video.Media.BUCKET_ID
                        + " = ?",
                new String[]{bucketID},
                MediaStore.Video.Media.DATE_TAKEN + " DESC");
        long bucketSize = 0;
        if (cursor.moveToFirst()) {
            do {
                // projection[5] is SIZE, so reordering the projection array would change which
                // column is summed.
                bucketSize += cursor.getLong(cursor.getColumnIndex(projection[5]));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return bucketSize;
    }
}
