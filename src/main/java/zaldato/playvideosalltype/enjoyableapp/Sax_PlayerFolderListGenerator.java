package zaldato.playvideosalltype.enjoyableapp;

import java.util.ArrayList;
import java.util.HashMap;

public class Sax_PlayerFolderListGenerator {

    /**
     * Every video of the map's folders, folder by folder in the map's order.
     */
    public static ArrayList<Sax_Player_Video_Data> getSavedVideoListFromFolderHashMap(HashMap<String, ArrayList<Sax_Player_Video_Data>> folderListHashMap) {
        ArrayList<Sax_Player_Video_Data> savedVideoList = new ArrayList<>();
        for (ArrayList<Sax_Player_Video_Data> videos : folderListHashMap.values()) {
            savedVideoList.addAll(videos);
        }
        return savedVideoList;
    }
}
