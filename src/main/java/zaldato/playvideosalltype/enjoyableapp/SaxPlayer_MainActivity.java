/*
 * Gathers the video folders from FunctionApp into DetailAlbumSaz entries in the shared static
 * Sax_Player_MAX_Constant.groups, and keeps a matching label in folderNames, so one list position
 * picks the same folder in both. Nothing is loaded in onCreate: it only asks for
 * READ_EXTERNAL_STORAGE, and onResume loads once the permission is granted. Each load also builds
 * a new search adapter over all videos. A folder tap sends the group's path list, its index as a
 * string and its bucket id to SaxPlayer_VideoListActivity, and a search pick sends the filtered
 * list to Sax_PlayerPlayActivity.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the video folders, one row each with its name and number of videos, and fills
 * Sax_Player_MAX_Constant.groups with them; a tap opens the folder's videos. The toolbar's search
 * finds videos by title and plays the one picked. The folders are read again on every resume, so
 * the counts follow deletes made in the folder screen.
 */
public class SaxPlayer_MainActivity extends ActivityBasePlayer {
    /**
     * The ArrayAdapter is built over this list, so loadFolders clears and refills it in place
     * rather than replacing it.
     */
    private ArrayList<String> folderNames = new ArrayList<>();
    private ArrayAdapter<String> folderAdapter;
    private AutoCompleteTextView searchBox;
    private Sax_Player_Search_Adapter search_adapter;
    private FunctionApp functionApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_player_activity_main);
        setToolbarData1(R.string.app_name, false);
        functionApp = new FunctionApp(this);

        ListView folderList = findViewById(R.id.folder_list);
        folderAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, folderNames);
        folderList.setAdapter(folderAdapter);
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid here only because loadFolders adds one entry to groups and
                // one label to folderNames for each folder, in the same order.
                DetailAlbumSaz group = Sax_Player_MAX_Constant.groups.get(position);
                Intent intent = new Intent(SaxPlayer_MainActivity.this, SaxPlayer_VideoListActivity.class);
                intent.putExtra("FilesList", group.pathlist);
                // The index goes out as text, for example "3", not as an int extra.
                intent.putExtra("group_pos", String.valueOf(position));
                intent.putExtra("bucket_id", group.bucket_id);
                startActivity(intent);
            }
        });

        searchBox = findViewById(R.id.search_box);
        findViewById(R.id.search_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchBox.setVisibility(View.VISIBLE);
                searchBox.requestFocus();
            }
        });
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's list is the filtered one, so position indexes into it.
                Bundle bundle = new Bundle();
                bundle.putSerializable("Data", search_adapter.getAll());
                Intent intent = new Intent(SaxPlayer_MainActivity.this, Sax_PlayerPlayActivity.class);
                intent.putExtra("position", position);
                // Type "folder" makes Sax_PlayerPlayActivity take its list from "Data" and its
                // index from "position", not from groups.
                intent.putExtra("type", "folder");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Without the permission the list stays empty until onResume runs after a grant; if it is
        // refused, nothing is ever loaded.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        }
    }

    /**
     * Runs again after the permission answer, since the request pauses this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // When the permission is missing, any lists from an earlier load are left as they were.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        }
    }

    private void loadFolders() {
        // Both lists are cleared first, so that repeated resumes do not pile up entries and their
        // indexes stay aligned.
        Sax_Player_MAX_Constant.groups.clear();
        folderNames.clear();
        for (Sax_Player_Video_Data folder : functionApp.getVideoFolder()) {
            DetailAlbumSaz group = new DetailAlbumSaz();
            group.foldername1 = folder.bucket_name;
            group.bucket_id = folder.bucket_id;
            // The folder path is the parent of the entry's path, for example /sdcard/Movies/a.mp4
            // gives /sdcard/Movies.
            group.FolderPath1 = new File(folder.path).getParent();
            group.size = folder.size;
            // Each folder makes its own getVideoData call, so one load calls FunctionApp once for
            // the folders, once per folder and once more for all videos.
            group.pathlist = functionApp.getVideoData(folder.bucket_id);
            Sax_Player_MAX_Constant.groups.add(group);
            // The count is the size of the folder's path list, not group.size. For example, 12
            // videos in Camera give "Camera (12)".
            folderNames.add(group.foldername1 + " (" + group.pathlist.size() + ")");
        }
        folderAdapter.notifyDataSetChanged();
        search_adapter = new Sax_Player_Search_Adapter(this, functionApp.getAllVideo());
        searchBox.setAdapter(search_adapter);
    }
}
