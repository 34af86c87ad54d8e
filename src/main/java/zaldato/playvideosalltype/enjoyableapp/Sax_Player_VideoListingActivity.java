/*
 * Receives video-list data from a list manager that onCreate builds with the DATE_DESC order and
 * registers this activity with as listener. Both bindVideoList and onVideoListUpdate keep the
 * passed info object and rebuild folderNames from the folder map's keys. The update path
 * first resets the working video list, folder map and new-video list from their backup copies,
 * then recomputes the saved-video list from the refilled map.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public class Sax_Player_VideoListingActivity extends AppCompatActivity implements Sax_PlayerFragmentInterface, Sax_PlayerManager.VideoListManagerListener {
    /**
     * Six sort-order codes, numbered 0 to 5, pairing a field with an ascending or descending
     * direction.
     */
    public final static int NAME_ASC = 0;
    public final static int NAME_DESC = 1;
    public final static int DATE_ASC = 2;
    public final static int DATE_DESC = 3;
    public final static int SIZE_ASC = 4;
    public final static int SIZE_DESC = 5;
    Sax_PlayerListManagerImpl playerListManager;
    Sax_Player_VideoListInfo saxPlayerVideoListInfo;
    /**
     * Replaced by a new list on every bind or update, so an earlier reference keeps the old folder
     * names.
     */
    ArrayList<String> folderNames= new ArrayList<String>();
    @Override
    public void onVideoListUpdate(Sax_Player_VideoListInfo saxPlayerVideoListInfo) {
        // Each working collection is cleared and refilled in place from its backup, so anything
        // else holding these same collection objects sees the reset contents.
        this.saxPlayerVideoListInfo = saxPlayerVideoListInfo;
        if (this.saxPlayerVideoListInfo.getVideosList() != null)
            this.saxPlayerVideoListInfo.getVideosList().clear();
        this.saxPlayerVideoListInfo.getVideosList().addAll(this.saxPlayerVideoListInfo.getVideoListBackUp());

        if (this.saxPlayerVideoListInfo.getFolderListHashMap() != null)
            this.saxPlayerVideoListInfo.getFolderListHashMap().clear();
        this.saxPlayerVideoListInfo.getFolderListHashMap().putAll(this.saxPlayerVideoListInfo.getFolderListHashMapBackUp());

        if (this.saxPlayerVideoListInfo.getNewVideoList() != null)
            this.saxPlayerVideoListInfo.getNewVideoList().clear();
        this.saxPlayerVideoListInfo.getNewVideoList().addAll(this.saxPlayerVideoListInfo.getNewVideoListBackUp());

        // Must run after the folder map is refilled, because the saved list is computed from that
        // map.
        this.saxPlayerVideoListInfo.setSavedVideoList(Sax_PlayerFolderListGenerator.getSavedVideoListFromFolderHashMap(this.saxPlayerVideoListInfo.getFolderListHashMap()));
           // Reads the just-restored folder map, so the names match the reset state.
           fetchFolderList();
        // Shows the new-video count followed by the folder count.
        Toast.makeText(getApplicationContext(), " >>>=== "+this.saxPlayerVideoListInfo.getNewVideoList().size()+" >> "+this.saxPlayerVideoListInfo.getFolderListHashMap().size(),Toast.LENGTH_SHORT).show();

    }

    public void fetchFolderList() {

        folderNames = new ArrayList<String>();
        // Name order follows the map's key-set iteration order.
        folderNames.addAll(saxPlayerVideoListInfo.getFolderListHashMap().keySet());

    }

    @Override
    public void bindVideoList(Sax_Player_VideoListInfo saxPlayerVideoListInfo) {
        this.saxPlayerVideoListInfo = saxPlayerVideoListInfo;
        folderNames= new ArrayList<String>();
        folderNames.addAll(saxPlayerVideoListInfo.getFolderListHashMap().keySet());
        Log.e("TAG", "bindVideoList: "+ saxPlayerVideoListInfo.getFolderListHashMap().size() );

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_player_activity_test);
        // The activity registers itself as listener immediately after constructing the manager.
        playerListManager = new Sax_PlayerListManagerImpl(this,DATE_DESC);
        playerListManager.registerListener(this);
    }
}
