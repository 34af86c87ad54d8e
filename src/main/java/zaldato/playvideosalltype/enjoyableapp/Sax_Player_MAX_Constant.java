/*
 * Holds shared string keys and a few mutable static values. Code that compares against these
 * constants matches their exact text, so renaming a field is harmless but editing its value
 * changes what it matches.
 */
package zaldato.playvideosalltype.enjoyableapp;

import java.util.ArrayList;

public class Sax_Player_MAX_Constant {
    public static final String VideoSHARED_PREFS1 = "ConnectPreferences";
    public static final String LOCATION1 = "location";
    public static final String VideoHOUR1 = "hour";

    public static final String VideoSELECTED_INDEX1 = "selected_index";

    public static final String REMOVEADDATE1 = "REMOVEADDATE1";
    public static final String MULTISELECTED_INDEX1 = "multiselected_index";

    public static final String SIZE1 = "size";
    public static final String TOTAL_HOUR1 = "total_hour";
    public static final String TOTAL_MINUTE1 = "total_minute";
    public static final String TOTAL_SECOND1 = "total_second";
    public static final String RESOLUTION1 = "resolution";
    public static final String MINUTE1 = "minute";
    public static final String SECOND1 = "second";
    public static final String VideoALL_AL1 = "VideoALL_AL1";
    public static final String VideoALL_VIDEO1 = "VideoALL_VIDEO1";
    public static final String VideoSHOW_RESUME1 = "VideoSHOW_RESUME1";
    public static final String VIEW = "view";
    public static final String Google_NATIVE1 = "Google_NATIVE1";
    public static final String IS_PURCHASED1 = "IS_PURCHASED1";
    /**
     * The key text is "aBoolean", not "length", so lookups must use that exact text.
     */
    public static final String LENGTH1 = "aBoolean";
    public static final String VideoAUTO_ROTATED1 = "VideoAUTO_ROTATED1";
    public static final String VideoGOOGLE_BIG1 = "VideoGOOGLE_BIG1";
    public static final String VideoBITMAP1 = "VideoBITMAP1";
    public static final String LAST_PLAYED1 = "last_played";
    public static final String LAST_PLYED_VIDEO1 = "last_played_video";
    public static final String VideoDURATION1 = "duration";
    public static final String PREF_PATHS1 = "PREF_PATHS1";
    public static final String PREF_EXTENTION1 = "PREF_EXTENTION1";
    public static final String LAST_GROUP_POSITON1 = "LAST_GROUP_POSITON1";
    public static final String LAST_POSITON1 = "LAST_POSITON1";
    public static final String LAST_VIDEO_PATH1 = "LAST_VIDEO_PATH1";
    public static final String VideoLAST_BUCKET1 = "last_bucket";
    public static final String VideoFILE_EXTENTION1 = "file_extention";
    public static final String VideoTHUNBNAIL1 = "thumbnail";
    public static final String VideoEXTENTION1 = "extention";
    /**
     * These are mutable statics, unlike the constants above: any class can change them, and the
     * change is seen across the process until it ends.
     */
    public static boolean searchable1 = false;
    /**
     * Starts as an empty list, never null, so callers can iterate it before anything is added.
     */
    public static ArrayList<DetailAlbumSaz> groups = new ArrayList<>();
    /**
     * Starts empty rather than null.
     */
    public static String name = "";
}
