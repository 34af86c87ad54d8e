/*
 * Reads the "action" and "messenger" extras in onStartCommand, then runs one scan on a new thread.
 * "photo" lists every image path newest first, "tools" builds one DetailAlbumSaz per video bucket,
 * and "album" builds one per image bucket. Each of these scans replies through the shared
 * messenger field with what 21. Because every scan swallows its exceptions, a scan that throws
 * sends nothing. Album entries get their video lists from the static getVideoData, which calls
 * getThumbnailPathForLocalFile for every row. FileDetails turns a file into a
 * Sax_Player_MediaFileListModel for the day-grouped map built by GetAllVideos.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TreeMap;

/**
 * Service that scans MediaStore for photos and videos, chosen by the "action" extra in
 * onStartCommand. The scan runs on a worker thread and its result goes, as a Message, to the
 * Messenger passed in the "messenger" extra.
 */
public class FilelistGet extends Service {
    /**
     * Set by onStartCommand before the worker starts and read by every scan. If it is null, the
     * send throws and the scan's catch drops the reply.
     */
    Messenger messenger;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Walks every image row and keeps only the first row of each bucket_id, so rows in buckets A,
     * A, B give two albums. Each album's pathlist comes from getVideoData called with the image
     * bucket id, so it holds the videos that share that bucket id.
     */
    public void GetPhotoAlbumList() {
        try {
            // The results are placed in a Message and sent to the caller's messenger.
            ArrayList<Object> arrayList = new ArrayList();
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_id", "bucket_display_name", "_data"}, null, null, null);
            ArrayList<String> bucketIds = new ArrayList();
            Log.e("array size", bucketIds.size() + "===" + cursor.getCount());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    DetailAlbumSaz photoAlbum = new DetailAlbumSaz();
                    photoAlbum.bucket_id = cursor.getString(cursor.getColumnIndex("bucket_id"));
                    if (!bucketIds.contains(photoAlbum.bucket_id)) {
                        photoAlbum.foldername1 = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                        // The folder path is the parent directory of the first row's file, so
                        // "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM".
                        photoAlbum.FolderPath1 = GetParentPath(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                        photoAlbum.id = cursor.getString(cursor.getColumnIndex("_id"));
                        // String concatenation turns a null bucket id into the text "null" before
                        // the query.
                        photoAlbum.pathlist = getVideoData(getApplicationContext(), photoAlbum.bucket_id + "");

                        arrayList.add(photoAlbum);
                        bucketIds.add(photoAlbum.bucket_id);
                    }
                }
            }
            // The cursor is closed before sending, and the list is sent even when empty, unlike in
            // GetAllPhotos and GetAllVideos.
            cursor.close();
            Message msg = new Message();
            msg.what = 21;
            msg.obj = arrayList;
            Log.e("array size folder", arrayList.size() + "");
            messenger.send(msg);


        } catch (Exception e) {

        }
    }

    /**
     * getAbsoluteFile resolves a relative path against the current directory first, so even a bare
     * file name yields a directory here.
     */
    public String GetParentPath(String str) {
        return new File(str).getAbsoluteFile().getParent();
    }

    /**
     * Uses the same bucket de-duplication as GetPhotoAlbumList, but over the video table, so each
     * album's pathlist holds its own folder's videos.
     */
    public void GetVideoAlbumList() {
        try {
            ArrayList<Object> arrayList = new ArrayList();
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_id", "bucket_display_name", "_data"}, null, null, null);
            ArrayList<String> bucketIds = new ArrayList();
            Log.e("array size", bucketIds.size() + "===" + cursor.getCount());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    DetailAlbumSaz videoAlbum = new DetailAlbumSaz();
                    videoAlbum.bucket_id = cursor.getString(cursor.getColumnIndex("bucket_id"));

                    if (!bucketIds.contains(videoAlbum.bucket_id)) {
                        videoAlbum.foldername1 = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                        videoAlbum.FolderPath1 = GetParentPath(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                        videoAlbum.id = cursor.getString(cursor.getColumnIndex("_id"));
                        videoAlbum.pathlist = getVideoData(getApplicationContext(), videoAlbum.bucket_id + "");

                        arrayList.add(videoAlbum);
                        bucketIds.add(videoAlbum.bucket_id);
                    }

                }

            }
            cursor.close();
            Message msg = new Message();
            msg.what = 21;
            msg.obj = arrayList;
            messenger.send(msg);

        } catch (Exception e) {

        }
    }

    /**
     * Returns the _data path of every video in one bucket, in provider order. An empty bucket
     * gives an empty list.
     */
    public ArrayList<String> getCameraVideoCover(String bucketId) {
        ArrayList<String> videoPathFolder = new ArrayList<>();
        Cursor cursor3 = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, "bucket_id = ?", new String[]{bucketId}, null);
        if (cursor3.moveToFirst()) {

            int columnIndex = cursor3.getColumnIndexOrThrow("_data");
            int columnIndex1 = cursor3.getColumnIndexOrThrow("bucket_display_name");
            do {
                String filePath = cursor3.getString(columnIndex);
                videoPathFolder.add(filePath);

            } while (cursor3.moveToNext());
        }
        cursor3.close();
        return videoPathFolder;
    }

    /**
     * Orders by title, ignoring case. getVideoData sets title from _display_name, so lists end up
     * ordered by file name, and a null name would throw during sorting.
     */
    public static Comparator<Sax_Player_Video_Data> stringTitle = new Comparator<Sax_Player_Video_Data>() {

        @Override
        public int compare(Sax_Player_Video_Data lhs, Sax_Player_Video_Data rhs) {
            return lhs.title.compareToIgnoreCase(rhs.title);
        }
    };
    /**
     * Calls getThumbnail first so MediaStore creates the micro thumbnail when it is missing, then
     * reads its file path from the thumbnails table. Returns that path, null when no thumbnail row
     * exists, or "0" when anything throws.
     */
    public static String getThumbnailPathForLocalFile(Context context, long fileId) {

        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(),fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);

        String thumbPath = null;
        Cursor thumbCursor = null;
        try {

            thumbCursor = context.getContentResolver().query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Thumbnails.DATA},
                    MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId,
                    null,
                    null);

            if (thumbCursor.moveToFirst()) {
                thumbPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            }else{
                thumbCursor.close();
            }
            thumbCursor.close();
            return  thumbPath;
        } catch (Throwable e) {
            if (thumbCursor != null) {
                thumbCursor.close();
            }
            return "0";
        }
    }

    /**
     * videoId is matched against BUCKET_ID, so this loads every video in one folder. The query
     * asks for datetaken ASC, but the final sort by title replaces that order. Each row also costs
     * a thumbnail lookup with its own queries.
     */
    public static ArrayList<Sax_Player_Video_Data> getVideoData(Context mCon, String videoId) {
        ArrayList<Sax_Player_Video_Data> videoDataList = new ArrayList<Sax_Player_Video_Data>();
        Cursor cursor = mCon.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name","bucket_id", "_id", "_size", "datetaken", "resolution", "height", "title", "duration", "title", "mime_type", "_display_name"}, MediaStore.Video.Media.BUCKET_ID + " = ?", new String[]{videoId}, "datetaken ASC");

        if (cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String video_title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String bucketid = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                String folder_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                String display_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

                String _id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                // parseLong needs the _id text to be numeric.
                String thumnail = getThumbnailPathForLocalFile(mCon,Long.parseLong(_id));
                // Images.Media.DATE_TAKEN names the same "datetaken" column requested in the
                // projection, so the index resolves on this video cursor.
                long date_taken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                // Renders as a three-letter month and a two-digit day. The year and time are
                // dropped.
                String dateString = DateFormat.format("MMM dd", new Date(date_taken)).toString();
                String Resolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));

                Log.e("TAG", "getVideoData:>>> " + videoId);
                Log.e("size", size);
                Sax_Player_Video_Data videoData = new Sax_Player_Video_Data();
                videoData.path = path;
                videoData.title = display_name;
                videoData.duration = duration;
                // bucket_id is copied from the argument, not from the row's column. The two are
                // equal because of the selection.
                videoData.bucket_id = videoId;
                videoData.video_thumnail = thumnail;
                videoData.video_id = _id;
                videoData.size = size;
                videoData.mime_type = mime_type;
                videoData.bucket_name = folder_name;
                videoData.date = String.valueOf(dateString);
                videoDataList.add(videoData);
            } while (cursor.moveToNext());
        }
        cursor.close();

        Collections.sort(videoDataList, stringTitle);

        return videoDataList;
    }

    /**
     * The image counterpart of getCameraVideoCover: returns every image path in the bucket and
     * logs each with its folder name.
     */
    public ArrayList<String> getCameraCover(String bucketId) {
        ArrayList<String> imagePathFolder = new ArrayList<>();
        Cursor cursor3 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, "bucket_id = ?", new String[]{bucketId}, null);
        if (cursor3.moveToFirst()) {
            int columnIndex = cursor3.getColumnIndexOrThrow("_data");
            int columnIndex1 = cursor3.getColumnIndexOrThrow("bucket_display_name");
            do {
                String imagePath = cursor3.getString(columnIndex);
                Log.e("arrayList", imagePath + "==" + cursor3.getString(columnIndex1));

                imagePathFolder.add(imagePath);

            } while (cursor3.moveToNext());
        }
        cursor3.close();
        return imagePathFolder;
    }

    /**
     * Sends one flat list of image paths ordered by datetaken, newest first. The message goes out
     * only when at least one image exists, so an empty gallery gets no reply.
     */
    public void GetAllPhotos() {
        try {
            String OrderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
            Cursor images = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_display_name", "datetaken", "_data"}, null, null, OrderBy);
            ArrayList<Object> arrayList = new ArrayList();
            if (images.moveToFirst()) {
                int columnIndex = images.getColumnIndex("bucket_display_name");
                int columnIndex1 = images.getColumnIndex("datetaken");
                int columnIndex2 = images.getColumnIndexOrThrow("_data");
                do {
                    String filePath = images.getString(columnIndex);
                    arrayList.add(images.getString(columnIndex2));
                } while (images.moveToNext());
                Message msg = new Message();
                msg.what = 21;
                msg.obj = arrayList;
                messenger.send(msg);
            }
            images.close();
        } catch (Exception e) {
        }
    }

    public void GetAllVideos() {
        try {
            // Reverse ordering makes the newest day the first key.
            TreeMap<Date, ArrayList<Object>> treeMap = new TreeMap<>(Collections.reverseOrder());
            ArrayList<Object> arrayList = new ArrayList();
            SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy");
            String OrderBy = MediaStore.Video.Media.DATE_TAKEN + " DESC";
            Cursor videos = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_display_name", "datetaken", "_data"}, null, null, OrderBy);
            // As in GetAllPhotos, no message is sent when the query returns no rows.
            if (videos.moveToFirst()) {
                int columnIndex = videos.getColumnIndex("bucket_display_name");
                int columnIndex1 = videos.getColumnIndex("datetaken");
                int columnIndex2 = videos.getColumnIndexOrThrow("_data");
                do {
                    String filePath = videos.getString(columnIndex);
                    String videoPath = videos.getString(columnIndex2);
                    // The day key comes from the file's last-modified time, not datetaken.
                    // Formatting to dd/MM/yyyy and parsing back truncates it to midnight, so clips
                    // changed at 09:00 and at 18:00 on one day share a key.
                    String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(new File(videoPath).lastModified()));
                    ArrayList<Object> vect = new ArrayList();
                    try {
                        // group the videos by their last-modified day
                        if (treeMap.containsKey(formatter1.parse(date))) {
                            ArrayList<Object> vect2 = treeMap.get(formatter1.parse(date));
                            vect2.add(FileDetails(new File(videoPath)));
                            treeMap.put(formatter1.parse(date), vect2);
                        } else {
                            vect.add(FileDetails(new File(videoPath)));
                            treeMap.put(formatter1.parse(date), vect);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } while (videos.moveToNext());
                Message msg = new Message();
                // what = 2 marks the date-grouped map, unlike the 21 used for the other lists.
                msg.what = 2;
                msg.obj = treeMap;
                messenger.send(msg);
            }
            videos.close();
        } catch (Exception e) {
        }
    }

    /**
     * Sizes use whole-number division. 800,000 bytes gives 781 KB, while 5,000,000 bytes gives
     * 4882 KB, which is at least 1024 and so becomes 4 MB.
     */
    private Sax_Player_MediaFileListModel FileDetails(File file) {
        Sax_Player_MediaFileListModel fileModel = new Sax_Player_MediaFileListModel();
        fileModel.setFileName(file.getName());
        fileModel.setFilePath(file.getAbsolutePath());
        File dir = new File(file.getParent());
        fileModel.setParentDirectory(dir.getName());
        fileModel.setParentDirectoryPath(dir.getPath());
        try {
            File filecheck = new File(file.getPath());
            long size = filecheck.length();
            size = size / 1024;
            if (size >= 1024) {
                size = size / 1024;
                fileModel.setFileSize(size + " MB");
            } else {
                fileModel.setFileSize(size + " KB");
            }
            // The last-modified time is stored twice: as Date.toString text and as the Date
            // itself. If anything above throws, the size becomes "unknown" and both times stay
            // unset.
            Date lastModDate = new Date(filecheck.lastModified());
            fileModel.setFileCreatedTime(lastModDate.toString());
            fileModel.setFileCreatedTimeDate(lastModDate);
        } catch (Exception e) {
            fileModel.setFileSize("unknown");
        }
        String filePath = file.toString();

        // The type is the text after the last dot, such as "mp4". With no dot, lastIndexOf returns
        // -1, so the whole path is kept.
        fileModel.setFileType(filePath.substring(filePath.lastIndexOf(".") + 1));
        return fileModel;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Extras are read inside a try, so a null intent leaves action and messenger null. The
        // worker's equalsIgnoreCase then throws, and its catch ends the run without a reply.
        String string = null;
        try {
            string = intent.getStringExtra("action");
            messenger = intent.getParcelableExtra("messenger");
        } catch (Exception e) {
        }

        final String action = string;
        // The scans query MediaStore for every album and video, so they run off the main thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Only "photo", "tools" and "album" start a scan. Any other value does nothing
                    // and sends nothing.
                    if (action.equalsIgnoreCase("photo")) {
                        GetAllPhotos();
                    } else if (action.equalsIgnoreCase("tools")) {
                        GetVideoAlbumList();
                    } else if (action.equalsIgnoreCase("album")) {
                        GetPhotoAlbumList();
                    }
                } catch (Exception e) {

                }
            }
        }).start();

        // Returns the start mode chosen by the base Service class.
        return super.onStartCommand(intent, flags, startId);
    }
}
