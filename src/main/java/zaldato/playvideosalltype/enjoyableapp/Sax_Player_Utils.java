package zaldato.playvideosalltype.enjoyableapp;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.File;

/**
 * Storage roots and time formatting for the player screens and the scanning service.
 */
public class Sax_Player_Utils {
    private Context context;

    public Sax_Player_Utils(Context context) {
        this.context = context;
    }

    /**
     * "InternalStorage" gives the root of the primary shared storage; "ExternalStorage" the root
     * of a removable card, or "" when there is none.
     */
    public String StoragePath(String storageType) {
        if (storageType.equalsIgnoreCase("InternalStorage")) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        File[] appDirs = ContextCompat.getExternalFilesDirs(context, null);
        for (int i = 1; i < appDirs.length; i++) {
            if (appDirs[i] != null) {
                String path = appDirs[i].getAbsolutePath();
                return path.substring(0, path.indexOf("/Android/"));
            }
        }
        return "";
    }

    public static String stringForTime(int timeMs) {
        return Sax_Player_Search_Adapter.getDuration(timeMs);
    }
}
