/*
 * Static helpers that store small settings in Android SharedPreferences, each getter returning a
 * fixed default when nothing is stored. Methods that take a key use the private file
 * "ConnectPreferences". The fixed-key methods (paths, video data, album data, extension, bitmap)
 * use the app's default preferences, so the two groups never see each other's entries. Every write
 * ends in commit(), which saves synchronously on the calling thread; its boolean result is
 * ignored. Many int setters are the same putInt call under different names, so the pairing of
 * setter and getter matters only for the default.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class Sax_Player_preferences {
    /**
     * Writes an int under the caller's key after logging key and value at error level; getView
     * reads it back and returns 1 if absent.
     */
    public static void saveView(Context context,String key,int data) {
        Log.e("Sax_Player_Utils","Saving:"+key+":"+data);
        // The framework returns one shared instance per preferences name within a process, so
        // repeated lookups here share one in-memory map.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,data);
        editor.commit();
    }
    /**
     * Returns 5 for a never-written key. For example, on a fresh install getSize(ctx, k) gives 5
     * while getInt(ctx, k) gives 0 for the same missing key. saveSize is the matching writer.
     */
    public static int getSize(Context context,String key) {
        Log.e("Sax_Player_Utils","Get:"+key);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        // Like every int getter here, this throws ClassCastException if the key holds a non-int
        // value, such as one written by saveSettings.
        return  sharedPreferences.getInt(key,5);
    }
    public static void saveDuration(Context context,String key,int data) {
        Log.e("Sax_Player_Utils","Saving:"+key+":"+data);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,data);
        editor.commit();
    }
    public static int getDuration(Context context,String key) {
        Log.e("Sax_Player_Utils","Get:"+key);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        // A missing key gives 0.
        return  sharedPreferences.getInt(key,0);
    }
    /**
     * Stores a String without logging.
     */
    public static void saveSettings(Context context,String key,String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,data);
        editor.commit();
    }
    public static String getSettings(Context context,String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        // A missing key returns the string "0", not an empty string, so an unset key cannot be
        // told apart from a saved "0".
        return  sharedPreferences.getString(key,"0");
    }
    public static void saveInt(Context context,String key,int data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,data);
        editor.commit();
    }
    /**
     * Plain int reader with default 0. Any int-writing method here can supply the value if the key
     * matches.
     */
    public static int getInt(Context context,String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        return  sharedPreferences.getInt(key,0);
    }

    /**
     * Writes to the default preferences under the fixed key PREF_PATHS1, replacing any earlier
     * value. It is separate from "ConnectPreferences".
     */
    public static void setPaths(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(Sax_Player_MAX_Constant.PREF_PATHS1, value)
                .commit();
    }

    public static String getPaths(Context context) {
        // Returns an empty string when nothing has been set.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(Sax_Player_MAX_Constant.PREF_PATHS1, "");
    }

    /**
     * Same pattern as setPaths with key VideoALL_VIDEO1. The whole value is one String, so the
     * caller must encode and decode any structure inside it.
     */
    public static void setVideoData(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(Sax_Player_MAX_Constant.VideoALL_VIDEO1, value)
                .commit();
    }

    public static String getVideoData(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(Sax_Player_MAX_Constant.VideoALL_VIDEO1, "");
    }


    /**
     * Fixed key VideoALL_AL1 in default preferences; getAlbumData returns "" until this is called.
     */
    public static void setAlbumData(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(Sax_Player_MAX_Constant.VideoALL_AL1, value)
                .commit();
    }

    public static String getAlbumData(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(Sax_Player_MAX_Constant.VideoALL_AL1, "");
    }


    /**
     * Stored in default preferences, so save_extention and get_extention, which use
     * "ConnectPreferences" with a caller key, never read this value.
     */
    public static void setExtention(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(Sax_Player_MAX_Constant.PREF_EXTENTION1, value)
                .commit();
    }

    public static String getExtention(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(Sax_Player_MAX_Constant.PREF_EXTENTION1, "");
    }


    /**
     * Logs key and value, then stores the String; get_dialog_path returns "0" for a missing key.
     */
    public static void save_dialog_path(Context context,String key,String data) {
        Log.e("Sax_Player_Utils","Saving:"+key+":"+data);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,data);
        editor.commit();
    }
    public static String get_dialog_path(Context context,String key) {
        Log.e("Sax_Player_Utils","Get:"+key);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return  sharedPreferences.getString(key,"0");
    }

    /**
     * String counterpart of saveFileExtention. If both are given the same key, the later write
     * replaces the stored type and the other getter then throws ClassCastException.
     */
    public static void save_extention(Context context,String key,String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,data);
        editor.commit();
    }
    public static String get_extention(Context context,String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return  sharedPreferences.getString(key,"0");
    }
    /**
     * Stores a String under VideoBITMAP1 in default preferences; getBitmap returns "" when unset.
     */
    public static void setBitmap(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(Sax_Player_MAX_Constant.VideoBITMAP1, value)
                .commit();
    }

    public static String getBitmap(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(Sax_Player_MAX_Constant.VideoBITMAP1, "");
    }

    //************************************ads methods ****************************************************************
    public static void saveInter_add(Context context,String key,String data) {

        // Stores the String without logging; getInter_add returns an empty string if the key is
        // absent.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,data);
        editor.commit();
    }
    public static String getInter_add(Context context,String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return  sharedPreferences.getString(key,"");
    }
    /**
     * The only boolean setting here. getPurchased returns false for a never-saved key and throws
     * ClassCastException if the key holds another type.
     */
    public static void savePurchased(Context context,String key,boolean data) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,data);
        editor.commit();
    }
    public static boolean  getPurchased(Context context,String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return  sharedPreferences.getBoolean(key,false);
    }

    /**
     * Behaves the same as saveInter_add; only distinct keys keep the two values apart.
     */
    public static void saveFB_InterAdd(Context context,String key,String data) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,data);
        editor.commit();
    }
    public static String getFB_InterAdd(Context context,String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return  sharedPreferences.getString(key,"");
    }

    /**
     * Reads values written by saveView; it defaults to 1, unlike getInt's 0.
     */
    public static int getView(Context context,String key) {
        Log.e("Sax_Player_Utils","Get:"+key);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        return  sharedPreferences.getInt(key,1);
    }
    /**
     * Returns "" for a missing key, whereas getSettings returns "0" from the same store for the
     * same String type.
     */
    public static String getFromUserDefaults(Context context,String key) {
        Log.e("Sax_Player_Utils","Get:"+key);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        return  sharedPreferences.getString(key,"");
    }
    public static void saveToUserDefaults(Context context,String key,String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,data);
        editor.commit();
    }

    /**
     * Logged int write; getSelectedIndex returns 0 when the key is unset.
     */
    public static void saveSelectedIndex(Context context,String key,int data) {
        Log.e("Sax_Player_Utils","Saving:"+key+":"+data);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,data);
        editor.commit();
    }
    public static int getSelectedIndex(Context context,String key) {
        Log.e("Sax_Player_Utils","Get:"+key);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        return  sharedPreferences.getInt(key,0);
    }
    public static void saveMultiSelectedIndex(Context context,String key,String data) {
        Log.e("Sax_Player_Utils","Saving:"+key+":"+data);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,data);
        editor.commit();
    }
    /**
     * A missing key yields the fixed string "0:1:5". A saved value replaces it entirely, with no
     * merging.
     */
    public static String getMultiSelectedIndex(Context context,String key) {
        Log.e("Sax_Player_Utils","Get:"+key);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        return  sharedPreferences.getString(key,"0:1:5");
    }
    public static void saveThumbnail(Context context,String key,int data) {
        Log.e("Sax_Player_Utils","Saving:"+key+":"+data);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,data);
        editor.commit();
    }
    /**
     * Defaults to 0 when unset.
     */
    public static int getThumbnail(Context context,String key) {
        Log.e("Sax_Player_Utils","Get:"+key);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        return  sharedPreferences.getInt(key,0);
    }
    public static void saveLength(Context context,String key,int data) {
        Log.e("Sax_Player_Utils","Saving:"+key+":"+data);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,data);
        editor.commit();
    }
    /**
     * Defaults to 1 when unset, unlike most int readers here.
     */
    public static int getLength(Context context,String key) {
        Log.e("Sax_Player_Utils","Get:"+key);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        return  sharedPreferences.getInt(key,1);
    }
    /**
     * Int writer whose reader, getFileExtention, defaults to 30. It is unrelated to the String
     * extension methods unless the same key is reused.
     */
    public static void saveFileExtention(Context context,String key,int data) {
        Log.e("Sax_Player_Utils","Saving:"+key+":"+data);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,data);
        editor.commit();
    }
    public static int getFileExtention(Context context,String key) {
        Log.e("Sax_Player_Utils","Get:"+key);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        return  sharedPreferences.getInt(key,30);
    }
    public static void saveResolution(Context context,String key,int data) {
        Log.e("Sax_Player_Utils","Saving:"+key+":"+data);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,data);
        editor.commit();
    }
    /**
     * Defaults to 40 when the key has never been saved.
     */
    public static int getResolution(Context context,String key) {
        Log.e("Sax_Player_Utils","Get:"+key);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        return  sharedPreferences.getInt(key,40);
    }
    public static void saveLocation(Context context,String key,int data) {
        Log.e("Sax_Player_Utils","Saving:"+key+":"+data);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,data);
        editor.commit();
    }

    /**
     * Defaults to 50 when the key has never been saved.
     */
    public static int getLocation(Context context,String key) {
        Log.e("Sax_Player_Utils","Get:"+key);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        return  sharedPreferences.getInt(key,50);
    }
    /**
     * Writes the int that getSize reads; a missing key there gives 5.
     */
    public static void saveSize(Context context,String key,int data) {
        Log.e("Sax_Player_Utils","Saving:"+key+":"+data);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,data);
        editor.commit();
    }



}
