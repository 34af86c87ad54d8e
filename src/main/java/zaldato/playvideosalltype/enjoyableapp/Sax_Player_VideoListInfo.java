/*
 * Keeps the working lists by reference, so edits made through the getters change the caller's own
 * lists, while each backup is a copy taken in the constructor. The copies are shallow. The folder
 * backup is a new map that holds the same per-folder ArrayList objects, so changing a folder's
 * list also changes its backup; only adding or removing map keys stays separate.
 */
package zaldato.playvideosalltype.enjoyableapp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The lists a list manager delivers: all videos, the videos of each folder (by folder name) and
 * the new videos, each with a backup copy taken when the info is built that a screen can reset
 * the working list from.
 */
public class Sax_Player_VideoListInfo {
    private ArrayList<Sax_Player_Video_Data> videosList;
    private ArrayList<Sax_Player_Video_Data> videoListBackUp;
    private HashMap<String, ArrayList<Sax_Player_Video_Data>> folderListHashMap;
    private HashMap<String, ArrayList<Sax_Player_Video_Data>> folderListHashMapBackUp;
    private ArrayList<Sax_Player_Video_Data> newVideoList;
    private ArrayList<Sax_Player_Video_Data> newVideoListBackUp;
    /**
     * Null until setSavedVideoList is called; the constructor never sets it.
     */
    ArrayList<Sax_Player_Video_Data> savedVideoList;

    public Sax_Player_VideoListInfo(ArrayList<Sax_Player_Video_Data> videosList, LinkedHashMap<String, ArrayList<Sax_Player_Video_Data>> folderListHashMap, ArrayList<Sax_Player_Video_Data> newVideoList) {
        this.videosList = videosList;
        // Removing from videosList later leaves this copy as it was, but the video objects
        // themselves are shared.
        this.videoListBackUp = new ArrayList<>(videosList);
        this.folderListHashMap = folderListHashMap;
        // Copying into a LinkedHashMap keeps the folder order of the given map.
        this.folderListHashMapBackUp = new LinkedHashMap<>(folderListHashMap);
        this.newVideoList = newVideoList;
        this.newVideoListBackUp = new ArrayList<>(newVideoList);
    }

    public ArrayList<Sax_Player_Video_Data> getVideosList() {
        return videosList;
    }

    public ArrayList<Sax_Player_Video_Data> getVideoListBackUp() {
        return videoListBackUp;
    }

    public HashMap<String, ArrayList<Sax_Player_Video_Data>> getFolderListHashMap() {
        return folderListHashMap;
    }

    public HashMap<String, ArrayList<Sax_Player_Video_Data>> getFolderListHashMapBackUp() {
        return folderListHashMapBackUp;
    }

    public ArrayList<Sax_Player_Video_Data> getNewVideoList() {
        return newVideoList;
    }

    public ArrayList<Sax_Player_Video_Data> getNewVideoListBackUp() {
        return newVideoListBackUp;
    }

    public void setSavedVideoList(ArrayList<Sax_Player_Video_Data> savedVideoList) {
        this.savedVideoList = savedVideoList;
    }
}
