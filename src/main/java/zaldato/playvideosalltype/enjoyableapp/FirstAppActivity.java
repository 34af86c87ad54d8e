/*
 * Runs the app's front screen: it starts the push and ad SDKs, shows one of two banner ads, and
 * fills a three-column grid from an app-list feed. DownloadJSON1 fetches the feed and caches its
 * raw JSON in the "pref" SharedPreferences under "jsonObject". onCreate reuses that cache until
 * the stored day changes, then drops it so the feed is fetched again. Both the download path and
 * the cache path fill the shared AppDetail name, icon and package lists, and the grid adapter is
 * then notified. Buttons open the player, store pages and the policy screen, and a count request
 * is sent only on the first launch.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstAppActivity extends AppCompatActivity {

    TextView txt;
    RecyclerView recyclerView;

    private AdView adView;
    private AdapterData adapterStart;
    private Button startAct, moreact, Ratebtn;
    private TextView privacyPolicy;
    /**
     * Key of the first-launch flag, kept in a preferences file named after the package rather than
     * in "pref".
     */
    private static String INSTALL_PREF = "new_install";
    /**
     * Shared by onCreate and DownloadJSON1; after either parse loop it holds the last entry, not
     * the whole feed.
     */
    JSONObject jsonObject;
    JSONArray json_results;
    ListView lv_data;
    /**
     * Raw response of the feed request, written by DownloadJSON1 on its worker thread.
     */
    String responsestr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adfirst_sax);

        OneSignal.startInit(this).init();
        MobileAds.initialize(this, AppDetail.ad_appid);
        recyclerView = findViewById(R.id.recycle_view_exit);

        // checkNewInstall returns false only while the flag is unset, and sets it in the same
        // call, so the count request goes out once, on the first launch.
        if (!FirstAppActivity.checkNewInstall(this)) {
            new AppDownloadCounter().execute();
        }

        // Today's date as yyyy-MM-dd is compared with the stored "curr_date"; plain string
        // equality works because the format is fixed.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = simpleDateFormat.format(date);

        // "0" is what getpreferences returns for a missing key, so this branch runs only when no
        // date was stored yet.
        if (getpreferences("curr_date").equalsIgnoreCase("0")) {

            SavePreferences("curr_date", currentDate);

        } else if (!getpreferences("curr_date").equalsIgnoreCase(currentDate)) {

            // A new day resets the cached feed to the "0" sentinel, which makes the check below
            // download it again.
            SavePreferences("curr_date", currentDate);
            SavePreferences("jsonObject", "0");
        }

        RelativeLayout adContainer = findViewById(R.id.adViewContainer);
        // Launch counter that picks the banner: it starts from 1 and is raised by one and saved on
        // every create. With nativebafinal2 = 4 and nativebanshow2 = 2, launches give 2, 3, 4,
        // showing fb_banner, fb_banner2, fb_banner. At 4 the stored value is reset to 1, so the
        // cycle repeats.
        int value = ControllerAppVid.adpref.getInt("banner2", 1) + 1;
        ControllerAppVid.adpref.edit().putInt("banner2", value).apply();
        Log.e("na", "value" + value);
        if (value % ControllerAppVid.nativebafinal2 == 0) {
            ControllerAppVid.adpref.edit().putInt("banner2", 1).apply();
        }
        // The choice uses the value computed above, even when storage was just reset to 1.
        if (value % ControllerAppVid.nativebanshow2 == 0) {
            adView = new AdView(this, AppDetail.fb_banner, AdSize.BANNER_320_50);
        } else {
            adView = new AdView(this, AppDetail.fb_banner2, AdSize.BANNER_320_50);
        }
        adContainer.addView(adView);
        adView.loadAd();

        //Get JSON File
        if (getpreferences("jsonObject").equalsIgnoreCase("0")) {

            // No cached feed, so it is fetched in the background. onPostExecute runs on the main
            // thread after onCreate returns, so by then the adapter created further down exists
            // and is refreshed.
            new FirstAppActivity.DownloadJSON1().execute();

        } else {

            try {
                // The cached string is the whole feed object stored by DownloadJSON1. A feed
                // without "data", or an entry without appName, appIcon or appPackageName, throws
                // here, and the feed is then downloaded again.
                jsonObject = new JSONObject(getpreferences("jsonObject"));

                if (jsonObject.getJSONArray("data") != null) {
                    json_results = jsonObject.getJSONArray("data");

                    if (jsonObject.length() == 0) {
                        new FirstAppActivity.DownloadJSON1().execute();
                    }

                    AppDetail.Appname.clear();
                    AppDetail.Appicon.clear();
                    AppDetail.Applink.clear();
                    for (int i1 = 0; i1 < json_results.length(); i1++) {
                        jsonObject = (JSONObject) json_results.get(i1);
                        String str_name = jsonObject.getString("appName");
                        String str_icon = jsonObject.getString("appIcon");
                        String str_link = jsonObject.getString("appPackageName");

                        // The three AppDetail lists are filled in the same order and must stay
                        // index-aligned, since position i in each belongs to the same app. They
                        // are cleared before this loop, so the cached feed replaces old entries.
                        AppDetail.Appname.add(str_name);
                        AppDetail.Appicon.add(str_icon);
                        AppDetail.Applink.add(str_link);
                    }
                    // adapterStart is first assigned further down in onCreate, so on a fresh
                    // activity this check is false; the lists are already filled before the
                    // adapter is built.
                    if (adapterStart != null) {

                        adapterStart.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                new FirstAppActivity.DownloadJSON1().execute();
            }
        }

        privacyPolicy = findViewById(R.id.txt_start_privacy);
        startAct = findViewById(R.id.getStrtedButton);
        moreact = findViewById(R.id.getMoreButton);
        Ratebtn = findViewById(R.id.getRateButton);

        // Built after the lists may already hold the cached feed; a later download refreshes it
        // through DownloadJSON1.onPostExecute.
        adapterStart = new AdapterData(FirstAppActivity.this);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterStart);

        startAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(FirstAppActivity.this, SaxPlayer_MainActivity.class);
                // CLEAR_TOP reuses a player activity already in the task by finishing the
                // activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        moreact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Const.MoreApp)));
            }
        });

        Ratebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the store page for this app's own package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), ActivityPolicy.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // Stores black as the default color only when none is saved, so a chosen color survives
        // later launches.
        if (getpreferences("color").equalsIgnoreCase("0")) {

            SavePreferences("color", "#000000");
        }
    }

    //Get Shared Value
    private String getpreferences(String key) {

        // Reads the "pref" file. "0" for a missing key is the sentinel onCreate tests for no date,
        // no cached feed and no color.
        SharedPreferences prefs = FirstAppActivity.this.getSharedPreferences("pref", MODE_PRIVATE);
        return prefs.getString(key, "0");

    }

    //Save Shared Value
    private void SavePreferences(String key, String value) {

        // commit writes synchronously and blocks until saved; DownloadJSON1 calls this from its
        // worker thread.
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns the stored flag, so it is false on the very first call and true afterwards; the
     * first call also stores true. Callers therefore get false on a new install.
     */
    public static boolean checkNewInstall(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean isNewInstall = prefs.getBoolean(INSTALL_PREF, false);
        if (!isNewInstall) {
            prefs.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return isNewInstall;
    }

    /**
     * Sends the package name to the count endpoint; the response is only logged.
     */
    private class AppDownloadCounter extends AsyncTask<String, String, String> {

        /**
         * Separate from the activity's responsestr; set in doInBackground and read in
         * onPostExecute.
         */
        String responsestr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String str = getApplicationContext().getPackageName();
            String url = "http://appserver.example/api/SaveCount.php";
            Context context = FirstAppActivity.this;
            responsestr = CallAPI.startSynchronousGetRequest(context, url, str);

            Log.i("response_login", "response_login:" + responsestr);
            return null;
        }

        @Override
        protected void onPostExecute(String str) {

            Log.i("res_que", "res_que : " + responsestr);

        }

    }

    /**
     * Fetches the app-list feed, caches it and fills the AppDetail lists, all in doInBackground.
     * It returns "error" on a null response or bad JSON and "done" otherwise.
     */
    private class DownloadJSON1 extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {

            String str = getApplicationContext().getPackageName();
            String url = "http://appserver.example/api/AppGridData.php";
            Context context = FirstAppActivity.this;

            responsestr = CallAPI.startSynchronousGetRequest(context, url, str);

            Log.i("response_login", "response_login:" + responsestr);

            // A null response leaves the cache at "0", so the next launch tries again.
            if (responsestr == null) {

                return "error";

            } else {
                try {

                    jsonObject = new JSONObject(responsestr);
                    Log.e("jsonObject", String.valueOf(jsonObject));

                    // Cached before the entries are parsed, so a feed whose entries fail to parse
                    // is still stored.
                    SavePreferences("jsonObject", jsonObject + "");

                    // A parse failure part-way through the loop below leaves the lists holding
                    // only the entries read before it.
                    AppDetail.Appname.clear();
                    AppDetail.Applink.clear();
                    AppDetail.Appicon.clear();

                    if (jsonObject.getJSONArray("data") != null) {
                        json_results = jsonObject.getJSONArray("data");

                        for (int i1 = 0; i1 < json_results.length(); i1++) {
                            jsonObject = (JSONObject) json_results.get(i1);
                            String str_name = jsonObject.getString("appName");
                            String str_icon = jsonObject.getString("appIcon");
                            String str_link = jsonObject.getString("appPackageName");

                            AppDetail.Appname.add(str_name);
                            AppDetail.Appicon.add(str_icon);
                            AppDetail.Applink.add(str_link);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "error";
                }

                return "done";
            }
        }

        @Override
        protected void onPostExecute(String s) {

            // Runs on the main thread whatever the result, so the grid is refreshed even after an
            // error.
            if (adapterStart != null) {

                adapterStart.notifyDataSetChanged();
            }


        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and then the exit screen is started.
        super.onBackPressed();

        startActivity(new Intent(this, ExitApppActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
