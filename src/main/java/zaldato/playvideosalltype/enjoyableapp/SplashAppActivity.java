/*
 * Shows a full-screen splash screen, fetches ad settings in the background, and after five seconds
 * either shows a loaded interstitial ad or goes straight to FirstAppActivity. Downloadad parses
 * the server's JSON "data" array into the static AppDetail fields, while onCreate builds the ad
 * request from AppDetail.ad_inter. The timer's onFinish and the ad listener's onAdClosed both open
 * FirstAppActivity, cancel the timer and finish. They share the countdown field, which onDestroy
 * also cancels.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashAppActivity extends AppCompatActivity {
    JSONObject jsonObject;
    JSONArray json_results;

    String responsestr;

    public InterstitialAd mInterstitialAd;
    TransparentProgressDialog pd;
    CountDownTimer countdown = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);

        // The download runs alongside the timer; its only effect is writing AppDetail fields, and
        // onPostExecute ignores the returned status.
        new Downloadad().execute();

        // Five seconds in total with 500 ms ticks that do nothing; only onFinish matters, so the
        // splash lasts five seconds whether or not the download has finished.
        countdown = new CountDownTimer(5000, 500) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // A loaded ad gets the spinner for one second and is then shown, and leaving the
                // splash waits for onAdClosed; otherwise the app moves on at once.
                if (mInterstitialAd.isLoaded()) {
                    if (pd != null) {
                        pd.show();
                    }

                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mInterstitialAd.show();
                            pd.dismiss();

                        }
                    }, 1000);

                } else {

                    Intent i = new Intent(SplashAppActivity.this,FirstAppActivity.class);
                    startActivity(i);
                    countdown.cancel();
                    // Finishing removes the splash from the back stack, so Back from
                    // FirstAppActivity does not return here.
                    finish();
                }
            }
        };
        // call start method to start the timer
        countdown.start();
        // onFinish runs on the main thread only after onCreate returns and five seconds pass, so
        // pd and mInterstitialAd are assigned before the timer reads them.
        pd = new TransparentProgressDialog(SplashAppActivity.this, R.drawable.spinner);


        mInterstitialAd = new InterstitialAd(SplashAppActivity.this);
        // Takes whatever AppDetail.ad_inter holds right now; a value Downloadad writes later does
        // not change this request.
        mInterstitialAd.setAdUnitId(AppDetail.ad_inter);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // With a failed load, isLoaded() stays false, so the timer's else branch handles
                // navigation.
                Log.e("admob", "" + errorCode);
            }

            @Override
            public void onAdClosed() {
                // Once the ad has been shown, this is the route to FirstAppActivity.
                Intent i = new Intent(SplashAppActivity.this,FirstAppActivity.class);
                startActivity(i);
                countdown.cancel();
                finish();
            }

        });


    }

    /**
     * Leaving before the five seconds are up (Back) stops the timer, so nothing opens afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdown.cancel();
    }

    private class Downloadad extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {

            String mypkg = getApplicationContext().getPackageName();
            // Blocking request sending the app's package name to the ad settings endpoint; this is
            // safe here because doInBackground runs off the main thread.
            responsestr =  CallAPI.startSynchronousGetRequest(SplashAppActivity.this, "http://adserver.example/api/ad_response.php", mypkg);
            Log.i("response_login", "response_login:" + responsestr);

            // A null response yields "error", and AppDetail keeps its earlier values.
            if (responsestr == null) {

                return "error";


            } else {
                try {
                    jsonObject = new JSONObject(responsestr);
                    if (jsonObject.getJSONArray("data")!=null) {

                        json_results = jsonObject.getJSONArray("data");

                        // Each element overwrites the same static fields, so with two elements the
                        // second one's values win; an empty array leaves AppDetail unchanged yet
                        // still returns "done".
                        for (int i = 0; i < json_results.length(); i++) {
                            jsonObject = (JSONObject) json_results.get(i);
                            AppDetail.ad_inter = jsonObject.getString("ad_inter");
                            AppDetail.ad_inter2 = jsonObject.getString("ad_inter2");
                            AppDetail.fb_inter = jsonObject.getString("fb_inter");
                            AppDetail.fb_inter2 = jsonObject.getString("fb_inter2");
                            AppDetail.fb_native = jsonObject.getString("fb_native");
                            AppDetail.fb_native2 = jsonObject.getString("fb_native2");
                            AppDetail.fb_banner = jsonObject.getString("fb_banner");
                            AppDetail.fb_banner2 = jsonObject.getString("fb_banner2");
                            AppDetail.fb_nativebanner = jsonObject.getString("fb_nativebanner");
                            AppDetail.fb_nativebanner2 = jsonObject.getString("fb_nativebanner2");
                            AppDetail.ad_appid = jsonObject.getString("ad_appid");
                            AppDetail.ad_native = jsonObject.getString("ad_native");

                        }


                    }
                    return "done";

                } catch (JSONException e) {
                    e.printStackTrace();
                    return "error";
                }
            }

        }

        @Override
        protected void onPostExecute(String result1) {

        }
    }
}
