package zaldato.playvideosalltype.enjoyableapp;

import android.content.Context;

/**
 * Tells whether the device has a connected network, through AppDetail's check.
 */
public class DetectConnection {
    private Context context;

    public DetectConnection(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return new AppDetail().isNetworkAvailable(context);
    }
}
