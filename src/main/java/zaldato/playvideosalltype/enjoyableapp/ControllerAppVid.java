/*
 * Sets up the process before any screen runs. It installs MultiDex, wipes the "ad_prefs" store
 * once on the very first launch, and starts the Audience Network SDK. Activities read the static
 * preference handles and ad-rotation numbers directly, so onCreate must have run before they use
 * them.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;

public class ControllerAppVid extends Application {
    /**
     * Holds the "banner" counter that ExitApppActivity raises on each visit to choose a banner
     * placement.
     */
    public static SharedPreferences adpref;
    public static SharedPreferences clear;
    /**
     * When the counter reaches a multiple of this, the exit screen resets "banner" to 1. When the
     * counter is a multiple of nativebanshow2, the second banner is shown.
     */
    public static int nativebafinal2 = 10;
    public static int nativebanshow2 = 2;
    public static int beforeshow = 3;
    public static int totaltime = 12;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;

        clear = getSharedPreferences("clear_pref1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = clear.edit();


        adpref = getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = adpref.edit();

        // wipe the ad preferences once, on the first launch
        int clearOrNot = clear.getInt("clear_or_not",0);
        if(clearOrNot==0){
            editor1.clear();
            editor1.commit();

            editor.putInt("clear_or_not", 1);
            editor.commit();
        }


        AudienceNetworkAds.initialize(this);

        AudienceNetworkAds.isInAdsProcess(this);
    }

    private static ControllerAppVid mInstance;

    public static synchronized ControllerAppVid getInstance() {
        return ControllerAppVid.mInstance;
    }

}
