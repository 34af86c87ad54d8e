/*
 * Host stand-in (tests and runs only): Robolectric uses this subclass as the application, and it
 * runs the app's own onCreate unchanged. The host device has no Play services, so their
 * advertising-id service can't be bound: Robolectric would otherwise "bind" it with a null binder,
 * and the ad SDK then throws on the main looper. The refusal is both declared to Robolectric (for
 * this test) and built into the class (for ad SDK threads still running from an earlier test).
 */
package zaldato.playvideosalltype.enjoyableapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ServiceConnection;

public class TestControllerAppVid extends ControllerAppVid {
    private static final String ADVERTISING_ID_SERVICE = "com.google.android.gms.ads.identifier.service.START";

    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable(ADVERTISING_ID_SERVICE);
        super.onCreate();
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection connection, int flags) {
        return !ADVERTISING_ID_SERVICE.equals(service.getAction()) && super.bindService(service, connection, flags);
    }
}
