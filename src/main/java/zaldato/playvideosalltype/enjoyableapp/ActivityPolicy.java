/*
 * Shows a bundled HTML page from the app's assets in a WebView with JavaScript enabled. A progress
 * dialog is shown before loading and dismissed when a page finishes. Clicked links load inside the
 * same WebView, and load errors show their description in one reused alert. The back arrow and the
 * Back key close the screen.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class ActivityPolicy extends Activity {
    private static final String TAG = "Main";
    ImageView backarrow;
    private ProgressDialog progressBar;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_privacy_policy);
        webview = findViewById(R.id.webview);
        backarrow = findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // One dialog serves every error; each error resets its title, message and button before it
        // is shown.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        // Shown before loadUrl so it covers the first load; onPageFinished dismisses it.
        progressBar = ProgressDialog.show(ActivityPolicy.this, "Please Wait...", "Loading...");

        WebViewClient webViewClient = new WebViewClient() {

            // Loading the URL in this view and returning true keeps clicked links inside the
            // WebView instead of handing them to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "Processing webview url click...");
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                // The check avoids dismissing again when later pages, such as followed links,
                // finish.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();

                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                // The OK listener does nothing, because AlertDialog buttons close the dialog by
                // themselves.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                alertDialog.show();
            }
        };
        webview.setWebViewClient(webViewClient);

        webview.loadUrl("file:///android_asset/pageapps.html");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
