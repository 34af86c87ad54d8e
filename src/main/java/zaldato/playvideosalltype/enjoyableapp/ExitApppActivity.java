/*
 * Shows the exit confirmation screen: a three-column grid fed by AdapterData, a Facebook banner,
 * and yes/no buttons. Yes finishes the whole task, while No and the back key start
 * FirstAppActivity instead. The banner placement alternates from visit to visit through the
 * "banner" counter kept in ControllerAppVid.adpref, so that preference store must already be open.
 * isNetworkAvailable is a standalone static check that needs no activity state.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;

public class ExitApppActivity extends AppCompatActivity {

    private RecyclerView recyclerView;//initialize recycler view reference
    private AdapterData adapterStart;  // initialize Apater reference
    private RelativeLayout nativeAdContainer;
    private com.facebook.ads.AdView adView;
    private com.google.android.gms.ads.AdView admobads;
    TextView txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_exit_sax);

        recyclerView = findViewById(R.id.recycle_view_exit);// asigning Recycler View in recycler view reference

        adapterStart = new AdapterData(ExitApppActivity.this);
        recyclerView.setLayoutManager(new GridLayoutManager(ExitApppActivity.this, 3));

        recyclerView.setItemAnimator(new DefaultItemAnimator()); // animation for recycling effect
        recyclerView.setAdapter(adapterStart);// attaching adapter to recycler view
        RelativeLayout adView2 = findViewById(R.id.adViewContainer);
        // The counter defaults to 1, so the first visit stores 2. Successive visits give 2, 3, and
        // so on up to 10.
        int first3 = ControllerAppVid.adpref.getInt("banner",1);
        first3 = first3 + 1;
        ControllerAppVid.adpref.edit().putInt("banner", first3).apply();
        Log.e("na", "value" + first3);

        // This apply runs after the one above, so at 10 the reset to 1 wins, and the next visit
        // computes 2 again, restarting the cycle.
        if (first3 % ControllerAppVid.nativebafinal2 == 0) {
            ControllerAppVid.adpref.edit().putInt("banner", 1).apply();
        }
        // Even counter values load AppDetail.fb_banner2 and odd ones load AppDetail.fb_banner, so
        // within the 2 to 10 cycle the two placements alternate on each visit.
        if (first3 % ControllerAppVid.nativebanshow2 == 0) {
            adView = new com.facebook.ads.AdView(ExitApppActivity.this, AppDetail.fb_banner2, AdSize.BANNER_320_50);
            Log.e("ba1", "value" + first3);
        } else {
            adView = new com.facebook.ads.AdView(ExitApppActivity.this, AppDetail.fb_banner, AdSize.BANNER_320_50);
            Log.e("ba2", "value" + first3);
        }
        adView2.addView(adView);
        adView.loadAd();
        Button btn_yes = findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SaxViewDialog();
                finish();
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                finishAffinity(); // this will close app
            }
        });

        Button btn_no = findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExitApppActivity.this, FirstAppActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A missing ConnectivityManager or a
     * null network array gives false.
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo netInfo[] = connectivityManager.getAllNetworkInfo();
        if (netInfo != null) {
            for (int i = 0; i < netInfo.length; i++) {
                if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate always assigns adView before it returns, so it is set by the time this runs.
        adView.destroy();
    }  //implementing on Destory method of Activity from which we inherited

    @Override
    public void onBackPressed() {
        // Neither super nor finish is called, so this screen stays in the back stack under
        // FirstAppActivity.
        Intent intent = new Intent(ExitApppActivity.this, FirstAppActivity.class);
        startActivity(intent);
    }


}
