/*
 * Shows the videos of one folder, passed in through the launching intent's extras, in a
 * RecyclerView backed by GridFileAdapter that can switch between a one-column list and a
 * two-column grid. onCreate picks and loads a native banner ad, then initView reads the file list,
 * builds the adapter and wires the bottom selection menu (select all, delete, share) through
 * onBottomMenuClickEvent. BottomMenuHandler shows either that menu or the last-play row, depending
 * on the adapter's selection count. Deleting removes files from disk and their MediaStore rows,
 * then RefreshData writes the shortened list back into the shared Sax_Player_MAX_Constant.groups.
 * Playing a video starts Sax_PlayerPlayActivity for a result with request code 200.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SaxPlayer_VideoListActivity extends ActivityBasePlayer {
    public static int num = 1;
    /**
     * Static layout state: 1 after setLayoutManager(0) switches to the two-column grid, 0 for the
     * one-column layout. It is shared across instances and reset to 0 in onBackPressed, so the
     * next screen matches the list layout that initView(0) builds.
     */
    public static int flag = 0;
    private boolean readyToPurchase = false;
    private ArrayList<Sax_Player_Video_Data> playerVideoData;
    private LinearLayout noMediaLayout;
    private RecyclerView imageRecyclerview;
    private ProgressBar images_loader;
    LinearLayout linearLayout;
    /**
     * Replaced with a new adapter on every initView call, so the grid toggle, the bottom menu
     * handlers and onBackPressed all act on the adapter built most recently.
     */
    public static GridFileAdapter player_filesGridAdapter;
    String bucket_id = "";
    /**
     * Holds the folder's items in display order; adapter positions and the selection keys index
     * into this list, and delete removes entries from it in place.
     */
    ArrayList<Sax_Player_Video_Data> list = new ArrayList<>();
    /**
     * Folder index kept as a string and parsed with Integer.valueOf or Integer.parseInt; it is set
     * to "" after every item is deleted, so later parses throw and are caught.
     */
    String group_pos = "0";
    LinearLayout tool;
    int myColor;
    public static Handler VideoFragment_Handler;
    ImageView imageView1, imageView2,change_grid,imageView3;
    DetectConnection playerConnectionDetector;
    Boolean isInternetPresent = false;
    RelativeLayout layout;
    public TextView textView1, textView2;
    TextView txt;
    Context context;
    boolean aBoolean,size,thumbnail,resolution,file_extention,location;
    private LinearLayout adView;
    private Toolbar toolbar;
    private Sax_Player_Utils utils1;
    private InterstitialAd interstitialAd;
    public AutoCompleteTextView autoCompleteTextView;
    public ImageView imageView;
    private NativeBannerAd nativeBannerAd;
    private RelativeLayout nativeBannerAdContainer;
    TransparentProgressDialog pd;
    Sax_Player_Search_Adapter search_adapter1;

    /**
     * Sets the listener first and calls loadAd last, so no callback can arrive before the listener
     * is in place. The error callback is empty, so on a failed load the "LOADING..." status text
     * set in onCreate stays visible.
     */
    public void ShowNativeBanner(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }
            @Override
            public void onError(Ad ad, AdError adError) {

            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one this listener was
                // registered on.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Clears the loading status only once an ad is actually ready to be shown.
                if (txt != null) {
                    txt.setText("");
                }
                // Unregister last ad
                nativeBannerAd.unregisterView();
                // Add the Ad view into the ad container.
                nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
                LayoutInflater inflater = LayoutInflater.from(SaxPlayer_VideoListActivity.this);
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeBannerAdContainer, false);
                nativeBannerAdContainer.addView(adView);
                // Add the AdChoicesView
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adOptionsView = new AdChoicesView(SaxPlayer_VideoListActivity.this, nativeBannerAd, true);
                // Index 0 puts the AdChoices view first in its container, ahead of any views the
                // layout already holds there.
                adChoicesContainer.addView(adOptionsView, 0);
                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the banner layout does
                // not shift when an ad has no call to action.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button react to clicks; the icon view is
                // passed separately as the ad's icon.
                nativeBannerAd.registerViewForInteraction(
                        adView, nativeAdIconView, clickableViews);
            }
            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Sorts the given list in place with the comparator picked by the stored "selected_index"
     * value, 0 through 6. For example, 2 sorts by size and 6 by location. Any other value leaves
     * the order unchanged. Each branch reads the preference again.
     */
    public void sortArraylist(ArrayList<Sax_Player_Video_Data> items){
        if (Sax_Player_preferences.getSelectedIndex(context,Sax_Player_MAX_Constant.VideoSELECTED_INDEX1) == 0) {
            Collections.sort(items,Sax_Player_NewGetFilesService.stringTitle);
        } else if (Sax_Player_preferences.getSelectedIndex(context,Sax_Player_MAX_Constant.VideoSELECTED_INDEX1) == 1) {
            Collections.sort(items,Sax_Player_NewGetFilesService.stringDuration);
        } else if (Sax_Player_preferences.getSelectedIndex(context,Sax_Player_MAX_Constant.VideoSELECTED_INDEX1) == 2) {
            Collections.sort(items,Sax_Player_NewGetFilesService.stringSize);
        } else if (Sax_Player_preferences.getSelectedIndex(context,Sax_Player_MAX_Constant.VideoSELECTED_INDEX1) == 3) {
            Collections.sort(items,Sax_Player_NewGetFilesService.stringdate);
        }else if (Sax_Player_preferences.getSelectedIndex(context,Sax_Player_MAX_Constant.VideoSELECTED_INDEX1) == 4) {
            Collections.sort(items,Sax_Player_NewGetFilesService.stringresolution);
        }else if (Sax_Player_preferences.getSelectedIndex(context,Sax_Player_MAX_Constant.VideoSELECTED_INDEX1) == 5) {
            Collections.sort(items,Sax_Player_NewGetFilesService.stringType);
        }else if (Sax_Player_preferences.getSelectedIndex(context,Sax_Player_MAX_Constant.VideoSELECTED_INDEX1) == 6){
            Collections.sort(items,Sax_Player_NewGetFilesService.stringLocation);
        }
    }
    /**
     * The bundle's extras are merged after the three fixed extras, so a bundle key named position,
     * group or type overrides the value set here.
     */
    public void startAct(int pos, int group_pos, Bundle bundle) {
        Intent i = new Intent(this, Sax_PlayerPlayActivity.class);
        i.putExtra("position", pos);
        i.putExtra("group", String.valueOf(group_pos));
        i.putExtra("type", "folder");
        i.putExtras(bundle);
        startActivityForResult(i, 200);
    }

    /**
     * Must run after setContentView, because it looks up the toolbar and its search views in the
     * current layout. The search icon and box are always hidden here; the flag only controls
     * whether the up button is shown.
     */
    public void setToolbarData1(boolean isHomeBtnEnable){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow));
        imageView=toolbar.findViewById(R.id.search_icon);
        autoCompleteTextView=toolbar.findViewById(R.id.search_box);
        imageView.setVisibility(View.GONE);
        autoCompleteTextView.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_24dp);
        if (isHomeBtnEnable) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before every findViewById below, or the lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_player_fragment_video_list);
        textView2 = findViewById(R.id.tv_tital);
        context = getApplicationContext();
        txt=findViewById(R.id.nativestatus);
        txt.setText("LOADING...");
        // Rotating counter that chooses between two banner placements: the stored count (default
        // 1) is raised by one and saved, so a stored 3 becomes 4.
        int countnativebanner2= ControllerAppVid.adpref.getInt("nativebanner2",1);
        countnativebanner2=countnativebanner2+1;
        ControllerAppVid.adpref.edit().putInt("nativebanner2",countnativebanner2).apply();
        Log.e("na","value"+countnativebanner2);
        // When the new count is a multiple of nativebafinal2, the stored counter restarts at 1,
        // but the in-memory count is still used for the placement test below.
        if(countnativebanner2 % ControllerAppVid.nativebafinal2==0){
            ControllerAppVid.adpref.edit().putInt("nativebanner2", 1).apply();
        }
        // Every count that is a multiple of nativebanshow2 loads the fb_nativebanner2 placement;
        // every other count loads fb_nativebanner.
        if(countnativebanner2 % ControllerAppVid.nativebanshow2==0){
            nativeBannerAd = new NativeBannerAd(this,AppDetail.fb_nativebanner2);
            ShowNativeBanner(nativeBannerAd);
        }
        else{
            nativeBannerAd = new NativeBannerAd(this,AppDetail.fb_nativebanner);
            ShowNativeBanner(nativeBannerAd);
        }
        initView(0);
        ImageView imageView = findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tool = findViewById(R.id.tool);
        // The "color" preference must hold a string that Color.parseColor accepts; the "0" default
        // from getpreferences is not one, and parseColor throws IllegalArgumentException on it.
        myColor = Color.parseColor(getpreferences("color"));
        tool.setBackgroundColor(myColor);
        Log.e("Listdddd", list + "");
        change_grid = findViewById(R.id.change_grid);
        change_grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With flag 0, setLayoutManager(0) switches to two columns and sets flag to 1,
                // then initView(1) builds a new adapter with its own two-column grid. The other
                // branch does the reverse. The old adapter is notified before initView replaces
                // it.
                if (flag == 0) {
                    change_grid.setImageResource(R.drawable.square1);
                    setLayoutManager(0);
                    initView(1);
                } else {
                    change_grid.setImageResource(R.drawable.listicon);
                    setLayoutManager(1);
                    initView(0);
                }
            }
        });
    }

    /**
     * Removes the MediaStore Files row whose DATA column equals the file's absolute path, and
     * tries once more if the file still exists. The file itself is not deleted here, so the result
     * is true only when the file is already gone from disk.
     */
    public static boolean delete(Context context, File file) {
        String where = MediaStore.MediaColumns.DATA + "=?";
        String[] selectionArgs = new String[] {
                file.getAbsolutePath()
        };
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri filesUri = MediaStore.Files.getContentUri("external");
        contentResolver.delete(filesUri, where, selectionArgs);
        if (file.exists()) {
            contentResolver.delete(filesUri, where, selectionArgs);
        }
        return !file.exists();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
    /**
     * Mode 0 gives a two-column grid and sets flag to 1; any other mode gives a one-column grid
     * and sets flag to 0. player_filesGridAdapter must already exist, because it is notified right
     * after the swap.
     */
    private void setLayoutManager(int mode) {
        if (mode == 0) {
            imageRecyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
            flag = 1;
            player_filesGridAdapter.notifyDataSetChanged();
        } else {
            imageRecyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(),1));
            flag = 0;
            player_filesGridAdapter.notifyDataSetChanged();

        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Sorts the shared static folder list instead of a list passed in. Only the stored indices 0
     * (title), 2 (size) and 6 (location) are handled. Any exception from the location comparator
     * is swallowed.
     */
    public void sortFolderList(){
        if (Sax_Player_preferences.getSelectedIndex(context,Sax_Player_MAX_Constant.VideoSELECTED_INDEX1) == 0) {
            Collections.sort(Sax_Player_MAX_Constant.groups, Sax_Player_NewGetFilesService.stringFolderTitle);
        }else if (Sax_Player_preferences.getSelectedIndex(context,Sax_Player_MAX_Constant.VideoSELECTED_INDEX1) == 2) {
            Collections.sort(Sax_Player_MAX_Constant.groups, Sax_Player_NewGetFilesService.stringFolderSize);
        }else if (Sax_Player_preferences.getSelectedIndex(context,Sax_Player_MAX_Constant.VideoSELECTED_INDEX1) == 6){
            try {
                Collections.sort(Sax_Player_MAX_Constant.groups,Sax_Player_NewGetFilesService.stringFolderLocation);
            }catch (Exception e){

            }
        }
    }

    /**
     * Called on first create and on every layout toggle, so it looks up all views again and
     * replaces the adapter each time. The list is read from the intent only while it is empty, so
     * videos deleted here do not come back on a toggle. Mode 0 gives a vertical
     * LinearLayoutManager and any other mode a two-column grid.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView(int mode) {
        textView1 = findViewById(R.id.location);
        linearLayout = findViewById(R.id.lin_last_play);
        images_loader = findViewById(R.id.images_loader);
        noMediaLayout = findViewById(R.id.noMediaLayout);
        imageRecyclerview = findViewById(R.id.Image_recyclerview2);
        // The list and the bottom selection bar start hidden; the list is made visible again once
        // its adapter is set, and BottomMenuHandler decides the bar's visibility.
        imageRecyclerview.setVisibility(View.GONE);
        layout = findViewById(R.id.toolbar_bottom);
        layout.setVisibility(View.GONE);
        imageView1 = findViewById(R.id.menu_allselect);
        imageView2 = findViewById(R.id.menu_delete);
        imageView3 = findViewById(R.id.menu_share);
        playerConnectionDetector = new DetectConnection(getApplicationContext());
        isInternetPresent = playerConnectionDetector.isConnectingToInternet();
        ArrayList<Sax_Player_Video_Data> videolist = new ArrayList<>();
        // An exception while reading the extras is ignored, leaving list and group_pos at their
        // previous values.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && list.isEmpty()) {
                list = (ArrayList<Sax_Player_Video_Data>) bundle.getSerializable("FilesList");
                // A missing "group_pos" extra yields null, and Integer.valueOf then throws when
                // the adapter is built, so callers must always pass a numeric string.
                group_pos = bundle.getString("group_pos");
                bucket_id = bundle.getString("bucket_id");
            }
        } catch (Exception e) {

        }
        Log.e("TAG", "lin_video_cutter: " + list.size() + " ?? " + group_pos);
        if (videolist.size() <= 0 && videolist == null) {
            Toast.makeText(getApplicationContext(), "No any arrayList", Toast.LENGTH_SHORT).show();
        } else {
            if (mode == 0){
                imageRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                imageRecyclerview.setForegroundGravity(Gravity.CENTER);
            }
            else{
                imageRecyclerview.setLayoutManager(new GridLayoutManager(this,2));
                imageRecyclerview.setForegroundGravity(Gravity.CENTER);
            }
            // The adapter receives this activity as well as the application context, plus the
            // current list, folder index and toolbar color.
            player_filesGridAdapter = new GridFileAdapter(this, context, list, Integer.valueOf(group_pos), myColor);
            imageRecyclerview.setAdapter(player_filesGridAdapter);
            imageRecyclerview.setVisibility(View.VISIBLE);
            // Needs a non-empty list: the folder path shown in the location label is the parent
            // directory of the first item's path.
            final File dir = new File(list.get(0).path);
            final String name = dir.getParent();
            textView1.setText(name);

            // The location label is shown only when the stored "location" setting equals 4.
            if (Sax_Player_preferences.getLocation(context, Sax_Player_MAX_Constant.LOCATION1) == 4) {

                textView1.setVisibility(View.VISIBLE);
            }else {
                textView1.setVisibility(View.GONE);
            }
        }
        // Does nothing on an empty list. The stored last-played title for this bucket is compared
        // with the first item's title, but both branches start the player at position 0 with type
        // "lastplay" and the current group.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("TAG", "onBindViewHolder: "+list.size());
                if (list.size() <= 0) {
                    return;
                }
                String lastPlayData = Sax_Player_preferences.getSettings(context, list.get(0).bucket_name);
                if (lastPlayData.equals(list.get(0).title)) {
                    Intent i = new Intent(context, Sax_PlayerPlayActivity.class);
                    i.putExtra("position", 0);
                    i.putExtra("group", group_pos);
                    i.putExtra("type", "lastplay");
                    SaxPlayer_VideoListActivity.this.startActivityForResult(i, 200);
                } else {
                    Log.e("TAG", "onClick:------ 0000000000");
                    Intent i = new Intent(context, Sax_PlayerPlayActivity.class);
                    i.putExtra("position", 0);
                    i.putExtra("group", group_pos);
                    i.putExtra("type", "lastplay");
                    SaxPlayer_VideoListActivity.this.startActivityForResult(i, 200);
                }
            }
        });
        // Handlers are attached before BottomMenuHandler sets the initial visibility; with nothing
        // selected it reads list.get(0), so the list must not be empty here.
        onBottomMenuClickEvent();
        BottomMenuHandler(getApplicationContext());
        final Random random = new Random();
        // Declares a local that shadows the static num field; the random value from 0 to 2 is only
        // logged.
        int num =random.nextInt(3);
        Log.e("TAG", "run: "+num);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        nativeBannerAd.destroy();
    }


    public void onBottomMenuClickEvent() {
        //For All select
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts as a toggle: when every item is already selected the selection is cleared,
                // otherwise every item whose view type is 1 is selected.
                if (player_filesGridAdapter.getSelectedCount() == list.size()) {
                    player_filesGridAdapter.removeSelection();
                } else {

                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getViewType() == player_filesGridAdapter.VIEW_TYPE_ITEM) {
                            player_filesGridAdapter.selectView(i, true);
                        }
                    }
                    // Shows the bottom bar when anything is selected and hides it when nothing is,
                    // then updates the "N selected" label while the bar is visible.
                    boolean hideMenu = player_filesGridAdapter.getSelectedCount() > 0;
                    if (hideMenu && layout.getVisibility() == View.GONE) {
                        layout.setVisibility(View.VISIBLE);

                    } else if (!hideMenu && layout.getVisibility() == View.VISIBLE) {
                        layout.setVisibility(View.GONE);
                    }
                    if (layout.getVisibility() == View.VISIBLE) {
                        textView2.setText(String.valueOf(player_filesGridAdapter.getSelectedCount()) + " selected");
                    }
                }
            }
        });
        //Delete selected files
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the user confirms with "Yes"; "No" just cancels the
                // dialog.
                final AlertDialog.Builder alert = new AlertDialog.Builder(SaxPlayer_VideoListActivity.this);
                alert.setTitle(" Delete ");
                alert.setMessage("Are you sure?");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The selection maps adapter positions to flags. For each position flagged
                        // true, the file's MediaStore row is removed, then the file itself is
                        // deleted with File.delete, then through its canonical path. If it still
                        // exists, Context.deleteFile is tried by name, which works on the app's
                        // private files directory.
                        SparseBooleanArray selectedItems = player_filesGridAdapter.getSelectedIds();
                        int[] selectedItemsIndex = new int[selectedItems.size()];
                        ArrayList<Sax_Player_Video_Data> files = new ArrayList<>();
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < selectedItems.size(); ++i) {
                            if (selectedItems.valueAt(i)) {
                                selectedItemsIndex[i] = selectedItems.keyAt(i);
                                sb.append(selectedItems.keyAt(i)).append(":");
                                files.add(list.get(selectedItemsIndex[i]));
                                Log.e("selecteditem",String.valueOf(list.get(selectedItemsIndex[i]).path));
                                File mediaStorageDir =new File(String.valueOf(list.get(selectedItemsIndex[i]).path));
                                deletedata(getApplicationContext(),mediaStorageDir.getAbsoluteFile());
                                mediaStorageDir.delete();
                                if (mediaStorageDir.exists()) {
                                    try {
                                        mediaStorageDir.getCanonicalFile().delete();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    if (mediaStorageDir.exists()) {
                                        getApplicationContext().deleteFile(mediaStorageDir.getName());
                                    }

                                }

                            }
                        }
                        // When the selection count equals the list size, the folder index is
                        // cleared, so RefreshData's parse fails and only the adapter is refreshed.
                        if (selectedItems.size() == list.size()) {
                            group_pos = "";
                        }

                        // Items are looked up in a snapshot and removed from list by object,
                        // because removing by index from list would shift later positions. For
                        // example, with positions 1 and 3 selected in a list of 5, both original
                        // items are found in the snapshot and 3 items remain.
                        List<Sax_Player_Video_Data> clonelist = new ArrayList<>();
                        clonelist.addAll(list);
                        for (int i = 0; i < selectedItemsIndex.length; i++) {
                            Sax_Player_Video_Data video_data = clonelist.get(selectedItemsIndex[i]);

                            try {
                                File file = new File(clonelist.get(selectedItemsIndex[i]).path);

                                // A second MediaStore pass, through deleteFiles by canonical path
                                // and then by absolute path, catches rows the first pass missed;
                                // any exception is ignored so the item is still removed from list.
                                if (file.exists() && file.isFile()) {
                                    deleteVideoFromMediaStore(clonelist.get(selectedItemsIndex[i]).path);
                                }
                                if (file.isDirectory()) {
                                    for (File file2 : file.listFiles()) {
                                    }
                                }
                                String where = MediaStore.MediaColumns.DATA + "=?";
                                String[] selectionArgs = new String[]{
                                        file.getAbsolutePath()
                                };
                                final ContentResolver contentResolver = getContentResolver();
                                final Uri filesUri = MediaStore.Files.getContentUri("external");
                                contentResolver.delete(filesUri, where, selectionArgs);
                                if (file.exists()) {
                                    contentResolver.delete(filesUri, where, selectionArgs);
                                }
                            } catch (Exception e) {
                            }
                            list.remove(video_data);

                        }
                        // Writes the shortened list back into the shared group before the adapter
                        // is notified.
                        RefreshData();
                        layout.setVisibility(View.GONE);
                        // When nothing is left, the fragment back stack is popped; otherwise only
                        // the selection is cleared so the remaining items show unselected.
                        if (list.size() <= 0) {
                            getFragmentManager().popBackStack();
                            try {
                                textView2.setText(list.get(Integer.parseInt(group_pos)).bucket_name);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            player_filesGridAdapter.removeSelection();
                        }
                    }
                });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alert.create().show();
            }
        });
        //Share selected files
        imageView3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                SparseBooleanArray selectedItems = player_filesGridAdapter.getSelectedIds();
                int[] selectedItemsIndex = new int[selectedItems.size()];
                ArrayList<Sax_Player_Video_Data> selectedVideos = new ArrayList<>();

                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selectedItems.size(); ++i) {
                    if (selectedItems.valueAt(i)) {
                        selectedItemsIndex[i] = selectedItems.keyAt(i);
                        sb.append(selectedItems.keyAt(i)).append(":");
                        selectedVideos.add(list.get(i));
                    }
                }

                Intent share = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
                share.setType("video/*");
                ArrayList<Uri> files = new ArrayList<Uri>();

                for(int i = 0; i < selectedItemsIndex.length; i++){
                    String file = list.get(selectedItemsIndex[i]).path;
                    Log.e("path",file);
                    // Each path becomes a content Uri through FileProvider. The authority string
                    // must match the provider declared in the app manifest, or getUriForFile
                    // throws.
                    Uri myUri=FileProvider.getUriForFile(SaxPlayer_VideoListActivity.this,"zaldato.playvideosalltype.enjoyableapp.provider", new File(file));
                    files.add(myUri);
                    Log.e("usi path",String.valueOf(myUri));
                    // EXTRA_STREAM is replaced on each pass with the growing list, so after the
                    // loop it holds every selected Uri.
                    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                }
                startActivity(Intent.createChooser(share, "share Video!"));
                player_filesGridAdapter.removeSelection();
                BottomMenuHandler(getApplicationContext());
            }
        });
    }
    /**
     * Removes only the MediaStore index row for the path; the file on disk is left alone.
     */
    public void deleteVideoFromMediaStore(String videoPath) {
        File file = new File(videoPath);
        deleteFiles(file);
    }

    /**
     * Works the same way as delete above: a MediaStore row removal by absolute path, repeated
     * while the file exists, with the result reporting whether the file is gone.
     */
    public static boolean deletedata(Context context, File file) {
        String where = MediaStore.MediaColumns.DATA + "=?";
        String[] selectionArgs = new String[] {
                file.getAbsolutePath()
        };
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri filesUri = MediaStore.Files.getContentUri("external");
        contentResolver.delete(filesUri, where, selectionArgs);
        if (file.exists()) {
            contentResolver.delete(filesUri, where, selectionArgs);
        }
        return !file.exists();
    }
    /**
     * Uses the application instance's ContentResolver. It tries the canonical path first, falling
     * back to the absolute path if that cannot be resolved. The absolute path is tried only when
     * no row matched and the two paths differ, as with a path through a symbolic link.
     */
    public void deleteFiles(File file) {
        ContentResolver contentResolver = ControllerAppVid.getInstance().getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        if (contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath}) == 0 && !file.getAbsolutePath().equals(canonicalPath)) {
            contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Null or empty input returns false before URLUtil.isValidUrl checks the string's scheme
     * prefix.
     */
    public static boolean isValidURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return URLUtil.isValidUrl(url);
    }
    /**
     * Clears the selection so the shared static adapter holds none when this screen closes. flag
     * is reset to 0 to match the list layout built on the next open, then the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (list.size() > 0) {
            player_filesGridAdapter.removeSelection();
        }
        player_filesGridAdapter.notifyDataSetChanged();
        flag=0;
        finish();
    }

    /**
     * Stores the current list as the path list of the shared group at group_pos. A non-numeric
     * index, such as "" after delete-all, or an index out of range, is caught, and only the
     * adapter is refreshed.
     */
    private void RefreshData() {
        try {
            Sax_Player_MAX_Constant.groups.get(Integer.parseInt(group_pos)).setPathlist(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        player_filesGridAdapter.notifyDataSetChanged();
    }

    /**
     * Shows either the bottom selection bar or the last-play row, never both. The title shows "N
     * selected" while the bar is up, or else the first item's bucket name, which needs a non-empty
     * list.
     */
    public void BottomMenuHandler(Context context) {
        boolean showMenu = player_filesGridAdapter.getSelectedCount() > 0;
        if (showMenu) {
            layout.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);

        }
        if (layout.getVisibility() == View.VISIBLE) {
            textView2.setText(String.valueOf(player_filesGridAdapter.getSelectedCount()) + " selected");
        } else {
            textView2.setText(list.get(0).bucket_name);

        }
    }

    private String getpreferences(String key) {
        // Reads the private "pref" file and returns "0" when the key is missing.
        SharedPreferences userInfo = getSharedPreferences("pref", MODE_PRIVATE);
        return userInfo.getString(key, "0");

    }
}
