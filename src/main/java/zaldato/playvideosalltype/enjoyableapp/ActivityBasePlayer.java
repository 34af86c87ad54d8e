/*
 * Base screen with helpers shared by subclasses: a toolbar setup that takes a string resource id,
 * a single reusable modal progress dialog, and an internet check through DetectConnection.
 * Selecting the toolbar's home/up item finishes the screen.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

public class ActivityBasePlayer extends AppCompatActivity {
    public static final String PRODUCT_ID = "videoplayer1";
    public TextView textView;
    DetectConnection cd;
    Boolean isInternetPresent = false;
    private Toolbar toolbar1;
    private ProgressDialog dialog;

    /**
     * Does nothing if the dialog was never created.
     */
    public void hideProgressDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Asks the package manager for the package's info. NameNotFoundException means it is not
     * installed, so only a found package yields true.
     */
    private boolean appInstalledOrNot(String uri) {
        boolean app_installed = false;
        try {
            getPackageManager().getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home/up action closes this screen, and the item is still passed on to super.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * title is a string resource id, and the layout must contain R.id.toolbar with R.id.tv_tital
     * inside it. The default action bar title is hidden in favor of that TextView, and isEnable
     * sets all three home/up flags together, so the back arrow shows only when it is true.
     */
    public void setToolbarData1(int title, boolean isEnable) {

        toolbar1 = findViewById(R.id.toolbar);
        textView = toolbar1.findViewById(R.id.tv_tital);
        textView.setText(getResources().getString(title));
        setSupportActionBar(toolbar1);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_24dp);
        if (isEnable) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

    }

    public boolean isInternetConnected() {
        // A new DetectConnection is built on each call, and the result is also kept in
        // isInternetPresent.
        cd = new DetectConnection(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        return isInternetPresent;

    }


    public void showProgressDialog(int message) {
        // The dialog is built once and reused; later calls only change the message and show it
        // again. It cannot be cancelled by touch, and the key listener consumes Back, so only
        // hideProgressDialog closes it.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
        dialog.setMessage(this.getString(message));
        dialog.show();
    }

}
