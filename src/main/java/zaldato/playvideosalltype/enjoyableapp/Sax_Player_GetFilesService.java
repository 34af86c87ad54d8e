/*
 * Scans storage on the IntentService worker thread for video files, chosen by extension, and
 * reports the results through the ResultReceiver passed in the intent. onHandleIntent first sends
 * LOADING_FILES and resolves the internal and external root paths. It then uses the "string" extra
 * to pick which directories to scan and calls LoadVideos for each one. LoadVideos hands off to the
 * recursive getAllFile, which appends one model per matching file to the shared
 * mediaFileListModels field. Finally the list is sent back under "mediaFileListModels" with
 * LOADING_FILES_SUCCESSFULLY, even when the scan stopped early on an exception.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class Sax_Player_GetFilesService extends IntentService {

    public static final int LOADING_FILES = 10;
    public static final int LOADING_FILES_SUCCESSFULLY = 11;
    /**
     * Collects results across every LoadVideos call of one request, so the internal and external
     * scans end up in a single list; each matching request type replaces it with a new list.
     */
    private ArrayList<Sax_Player_MediaFileListModel> mediaFileListModels;
    private ArrayList<ListModelAlbum> albumListModels;
    /**
     * Root paths start empty and keep their prior value if the lookup fails.
     */
    private String ExternalStoragePath = "", InternalStoragePath = "";
    private Sax_Player_Utils player_utils;
    private boolean albumScan;
    private String requestType = "";
    private CountDownTimer countDown;

    public Sax_Player_GetFilesService() {
        super("Sax_Player_GetFilesService");
    }

    public Sax_Player_GetFilesService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent must carry a ResultReceiver under "receiver", because this send runs outside
        // the try block.
        final ResultReceiver receiver = intent.getParcelableExtra("receiver");
        receiver.send(LOADING_FILES, Bundle.EMPTY);
        player_utils = new Sax_Player_Utils(this);
        try {
            requestType = intent.getStringExtra("string");

            // Lookup failures are swallowed, so a scan may run against an empty path; new
            // File("").listFiles() gives null there, and nothing is added.
            try
            {
                InternalStoragePath = player_utils.StoragePath("InternalStorage");
                ExternalStoragePath = player_utils.StoragePath("ExternalStorage");
            }
            catch (Exception e)
            {
            }

            if (requestType.equalsIgnoreCase("AllImages")) {

                mediaFileListModels = new ArrayList<>();

                String AlbumPath = intent.getStringExtra("albumDirPath");

                // An empty albumDirPath means scan both roots. If the extra is missing, equals
                // throws, the outer catch swallows it, and the empty list created above is still
                // sent.
                if (AlbumPath.equals(""))
                {
                    LoadVideos(InternalStoragePath);
                    LoadVideos(ExternalStoragePath);
                }
                else {
                    LoadVideos(AlbumPath);
                }


            }

            if (requestType.equalsIgnoreCase("Camera")) {

                mediaFileListModels = new ArrayList<>();

                String AlbumPath = intent.getStringExtra("albumDirPath");

                Log.e("TAG", "onHandleIntent: "+AlbumPath );

                if (AlbumPath.equals(""))
                {
                    // The Camera request scans only the DCIM subtree of each root, for example
                    // "<internal root>/DCIM".
                    LoadVideos(InternalStoragePath + "/DCIM");
                    LoadVideos(ExternalStoragePath + "/DCIM");
                }
                else {
                    LoadVideos(AlbumPath);
                }

            }

            // Album and AllAlbum run the same full scan of both roots here; they differ only in
            // that getAllFile's empty-folder branch checks for "Album".
            if (requestType.equalsIgnoreCase("Album")) {
                albumScan = false;
                mediaFileListModels = new ArrayList<>();
                albumListModels = new ArrayList<>();

                LoadVideos(InternalStoragePath);
                LoadVideos(ExternalStoragePath);


            }

            if (requestType.equalsIgnoreCase("AllAlbum")) {
                albumScan = false;
                mediaFileListModels = new ArrayList<>();
                albumListModels = new ArrayList<>();

                LoadVideos(InternalStoragePath);
                LoadVideos(ExternalStoragePath);

            }

        } catch (Exception ignored) {

        }

        // putParcelableArrayList needs Sax_Player_MediaFileListModel to be Parcelable. Whatever
        // was collected before any exception is delivered.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("mediaFileListModels",  mediaFileListModels);
        receiver.send(LOADING_FILES_SUCCESSFULLY, bundle);


    }

    private void LoadVideos(String DirectoryPath) {
        getAllFile(new File(DirectoryPath));
    }

    /**
     * Builds a model from a file's name, path, parent folder, size text, last-modified date and
     * extension.
     */
    private Sax_Player_MediaFileListModel FileDetails(File file) {


        Sax_Player_MediaFileListModel mediaFileListModel = new Sax_Player_MediaFileListModel();


        mediaFileListModel.setFileName(file.getName());
        mediaFileListModel.setFilePath(file.getAbsolutePath());

        // Parent name and path come from the file's containing directory, for example "DCIM" for
        // ".../DCIM/a.mp4".
        File dir = new File(file.getParent());
        mediaFileListModel.setParentDirectory(dir.getName());
        mediaFileListModel.setParentDirectoryPath(dir.getPath());

        try {
            File file1 = new File(file.getPath());

            long size = file1.length();

            // Integer division truncates at each step: 5,000,000 bytes becomes 4882 KB, which is
            // at least 1024, so it becomes "4 MB"; 500,000 bytes gives "488 KB".
            size = size / 1024;

            if (size >= 1024) {
                size = size / 1024;

                mediaFileListModel.setFileSize((size) + " MB");
            } else {
                mediaFileListModel.setFileSize((size) + " KB");
            }

            // lastModified returns 0 for a missing file, which yields the 1970 epoch date rather
            // than an error.
            Date lastModDate = new Date(file1.lastModified());

            mediaFileListModel.setFileCreatedTime(lastModDate.toString());
            mediaFileListModel.setFileCreatedTimeDate(lastModDate);

        } catch (Exception e) {
            mediaFileListModel.setFileSize("unknown");
        }

        String fileType = file.toString();
        // With no dot, lastIndexOf is -1, so the whole path string becomes the type.
        String extension = fileType.substring(fileType.lastIndexOf(".") + 1);

        mediaFileListModel.setFileType(extension);


        return mediaFileListModel;
    }

    /**
     * Accepts a file when the text after the last dot matches one of seven video extensions,
     * ignoring case: "clip.MP4" passes, but "movie.mp4.zip" yields "zip" and fails.
     */
    private boolean isValidFile(File file) {

        String fileType = file.getName();
        String extension = fileType.substring(fileType.lastIndexOf(".") + 1);

        return extension.equalsIgnoreCase("m4v") ||
                extension.equalsIgnoreCase("wmv") ||
                extension.equalsIgnoreCase("3gp") ||
                extension.equalsIgnoreCase("mp4") ||
                extension.equalsIgnoreCase("mkv") ||
                extension.equalsIgnoreCase("flv") ||
                extension.equalsIgnoreCase("avi");
    }

    /**
     * Works like FileDetails, but the folder itself fills the parent fields. File.length on a
     * directory has an unspecified value, so the size text is not a content total.
     */
    private Sax_Player_MediaFileListModel FolderDetails(File file) {

        Sax_Player_MediaFileListModel mediaFileListModel = new Sax_Player_MediaFileListModel();

        mediaFileListModel.setFileName(file.getName());
        mediaFileListModel.setFilePath(file.getAbsolutePath());

        mediaFileListModel.setParentDirectory(file.getName());
        mediaFileListModel.setParentDirectoryPath(file.getPath());

        try {

            File file1 = new File(file.getPath());

            long size = file1.length();

            size = size / 1024;

            if (size >= 1024) {
                size = size / 1024;

                mediaFileListModel.setFileSize((size) + " MB");
            } else {
                mediaFileListModel.setFileSize((size) + " KB");
            }

            Date lastModDate = new Date(file1.lastModified());

            mediaFileListModel.setFileCreatedTime(lastModDate.toString());
            mediaFileListModel.setFileCreatedTimeDate(lastModDate);

        } catch (Exception e) {
            mediaFileListModel.setFileSize("unknown");
        }


        String fileType = file.toString();
        String extension = fileType.substring(fileType.lastIndexOf(".") + 1);

        mediaFileListModel.setFileType(extension);


        return mediaFileListModel;
    }


    /**
     * Non-recursive variant: it checks only the direct children of parentDir, and subdirectories
     * are ignored.
     */
    public void getAllFileFromRoot(File parentDir) {

        File[] files = parentDir.listFiles();

        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {

                if (!files[i].isDirectory()) {

                    if (isValidFile((files[i]))) {
                        mediaFileListModels.add(FileDetails(files[i]));
                    }

                }
            }
        } else {

            // Reached when the directory is empty or cannot be listed (listFiles returns null).
            if (albumScan) {
                if (parentDir.exists()) {

                    if (requestType.equalsIgnoreCase("Album")) {

                        File parPath = new File(parentDir.getParent());
                        if ((InternalStoragePath + "/Pictures").equalsIgnoreCase(parPath.getPath()) || (ExternalStoragePath + "/Pictures").equalsIgnoreCase(parPath.getPath())) {
                            if (parentDir.isDirectory()) {
                                mediaFileListModels.add(FolderDetails(parentDir));
                            }
                        }
                    }

                }

            }

        }

    }


    /**
     * Depth-first walk: matching files are added as they are met, and each eligible subdirectory
     * is walked before its later siblings. Result order follows listFiles, which has no guaranteed
     * order.
     */
    public void getAllFile(File parentDir) {

        File[] files = parentDir.listFiles();

        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {


                if (!files[i].isDirectory()) {

                    if (isValidFile(files[i])) {
                        mediaFileListModels.add(FileDetails(files[i]));
                    }

                } else {

                    // skip hidden folders and app data / build folders
                    if (files[i].getName().charAt(0) != '.' && !files[i].getName().equalsIgnoreCase("Android") && !files[i].getName().equalsIgnoreCase("intermediates")) {
                        // Recursion depth grows with folder nesting; folder names are never empty,
                        // so charAt(0) is in range.
                        getAllFile(files[i]);

                    }

                }
            }
        } else {

            // An empty folder is added as an entry only when albumScan is set, the request is
            // "Album", and its parent is Pictures under a root, for example
            // "<root>/Pictures/Trip".
            if (albumScan) {

                if (parentDir.exists()) {
                    if (requestType.equalsIgnoreCase("Album")) {

                        File parPath = new File(parentDir.getParent());

                        if ((InternalStoragePath + "/Pictures").equalsIgnoreCase(parPath.getPath()) || (ExternalStoragePath + "/Pictures").equalsIgnoreCase(parPath.getPath())) {
                            if (parentDir.isDirectory()) {
                                mediaFileListModels.add(FolderDetails(parentDir));
                            }
                        }

                    }

                }

            }

        }

    }


}
