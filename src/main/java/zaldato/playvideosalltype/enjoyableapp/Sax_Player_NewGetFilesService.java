/*
 * Gathers the comparators that the video and folder lists sort with: six video orders copied from
 * FunctionApp, one order by video path, and three folder orders by name, byte size and path. Each
 * one is a shared static instance. Each folder order reads its DetailAlbumSaz field directly, so
 * that field must be non-null, and for size it must be numeric.
 */
package zaldato.playvideosalltype.enjoyableapp;

import java.util.Comparator;

/**
 * The orders the video screens sort with: the video orders that FunctionApp holds, by location,
 * and the folder orders.
 */
public class Sax_Player_NewGetFilesService {
    /**
     * Each of these copies FunctionApp's comparator reference once, when this class initializes,
     * so a later reassignment in FunctionApp is not seen here.
     */
    public static Comparator<Sax_Player_Video_Data> stringTitle = FunctionApp.stringTitle;
    public static Comparator<Sax_Player_Video_Data> stringDuration = FunctionApp.stringDuration;
    public static Comparator<Sax_Player_Video_Data> stringSize = FunctionApp.stringSize;
    public static Comparator<Sax_Player_Video_Data> stringdate = FunctionApp.stringdate;
    public static Comparator<Sax_Player_Video_Data> stringresolution = FunctionApp.stringresolution;
    public static Comparator<Sax_Player_Video_Data> stringType = FunctionApp.stringType;

    /**
     * Sorts by path, ignoring case.
     */
    public static Comparator<Sax_Player_Video_Data> stringLocation = new Comparator<Sax_Player_Video_Data>() {

        public int compare(Sax_Player_Video_Data s1, Sax_Player_Video_Data s2) {
            return s1.path.compareToIgnoreCase(s2.path);
        }
    };

    public static Comparator<DetailAlbumSaz> stringFolderTitle = new Comparator<DetailAlbumSaz>() {

        public int compare(DetailAlbumSaz s1, DetailAlbumSaz s2) {
            return s1.foldername1.compareToIgnoreCase(s2.foldername1);
        }
    };

    /**
     * Largest folder first; size holds the folder's bytes as a numeric string.
     */
    public static Comparator<DetailAlbumSaz> stringFolderSize = new Comparator<DetailAlbumSaz>() {

        public int compare(DetailAlbumSaz s1, DetailAlbumSaz s2) {
            // Swapping the arguments gives descending order: for sizes "3072" and "1024",
            // Long.compare(1024, 3072) is -1, so the 3072 folder comes first.
            return Long.compare(Long.parseLong(s2.size), Long.parseLong(s1.size));
        }
    };

    public static Comparator<DetailAlbumSaz> stringFolderLocation = new Comparator<DetailAlbumSaz>() {

        public int compare(DetailAlbumSaz s1, DetailAlbumSaz s2) {
            return s1.FolderPath1.compareToIgnoreCase(s2.FolderPath1);
        }
    };
}
