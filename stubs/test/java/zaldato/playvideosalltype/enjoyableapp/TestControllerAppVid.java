/*
 * Host stand-in (tests and runs only): Robolectric uses this subclass as the application. Robolectric
 * binds the Play-services advertising-id service with a null binder, which makes the ad SDK throw
 * from onCreate; declaring that service unbindable first keeps the host from doing so. The app's
 * own onCreate runs unchanged.
 */
package zaldato.playvideosalltype.enjoyableapp;

import static org.robolectric.Shadows.shadowOf;

public class TestControllerAppVid extends ControllerAppVid {
    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
