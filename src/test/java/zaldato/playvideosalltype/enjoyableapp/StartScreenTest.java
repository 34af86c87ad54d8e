/*
 * Checks FirstAppActivity and ExitApppActivity against servers that run for the length of each
 * test. The tests cover the download counter, the app grid feed cached for a day, the buttons, and
 * which banner placement each screen shows. launch clears the AppDetail grid lists so each start
 * fills them from scratch, then idles so the feed has loaded before the assertions. The grid and
 * banner helpers find views by id, so they work on both screens.
 */
package zaldato.playvideosalltype.enjoyableapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start screen, its app grid and the exit screen. */
public class StartScreenTest extends HostTest {

    @Before
    public void startServers() throws Exception {
        StubServers.start();
    }

    @After
    public void stopServers() {
        StubServers.stop();
    }

    private FirstAppActivity launch() {
        AppDetail.Appname.clear();
        AppDetail.Appicon.clear();
        AppDetail.Applink.clear();
        FirstAppActivity start = Robolectric.setupActivity(FirstAppActivity.class);
        idle();
        return start;
    }

    /**
     * Reads the grid rows the RecyclerView has attached, in their order, through each row's
     * appName1 text.
     */
    private static List<String> gridNames(android.app.Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.recycle_view_exit);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.appName1)).getText().toString());
        }
        return names;
    }

    private static String bannerPlacement(android.app.Activity activity) {
        RelativeLayout container = activity.findViewById(R.id.adViewContainer);
        // The banner is expected as the container's first child; its placement id shows which id
        // was chosen.
        return ((AdView) container.getChildAt(0)).getPlacementId();
    }

    @Test
    public void onlyTheFirstInstallSendsADownloadCount() {
        launch();
        launch();
        // Two launches in one process share the preferences, so only the first records a save for
        // this package.
        assertEquals(Integer.valueOf(1), StubServers.saveCounts.get(packageName));
    }

    @Test
    public void theGridFeedIsDownloadedOnceADayAndReadFromTheCacheOtherwise() throws Exception {
        FirstAppActivity start = launch();
        assertEquals(Arrays.asList("Music Box", "Photo Frame", "Flash Light"), gridNames(start));
        // The links list holds package names in the same order as the names.
        assertEquals(Arrays.asList("example.musicbox", "example.photoframe", "example.flashlight"), AppDetail.Applink);
        // The raw feed is cached in the preferences under "jsonObject".
        assertTrue(app.getSharedPreferences("pref", 0).getString("jsonObject", "0").contains("Music Box"));

        JSONObject newFeed = new JSONObject().put("data", new JSONArray().put(new JSONObject()
                .put("appName", "Weather").put("appIcon", "http://appserver.example/w.png").put("appPackageName", "example.weather")));
        // The server's feed changes after the first download, but on the same day the cached three
        // apps still show.
        StubServers.answers.getJSONObject("AppGridData.php").put(packageName, newFeed);
        assertEquals(Arrays.asList("Music Box", "Photo Frame", "Flash Light"), gridNames(launch()));
        // Without clearing the AppDetail lists first, the cached grid still shows the same three
        // apps.
        FirstAppActivity again = Robolectric.setupActivity(FirstAppActivity.class);
        idle();
        assertEquals(Arrays.asList("Music Box", "Photo Frame", "Flash Light"), gridNames(again));

        // An old curr_date no longer matches today, so the next launch downloads the feed again
        // and shows Weather.
        app.getSharedPreferences("pref", 0).edit().putString("curr_date", "2000-01-01").commit();
        assertEquals(Arrays.asList("Weather"), gridNames(launch()));
    }

    @Test
    public void aGridTapOpensThatAppsStorePage() {
        FirstAppActivity start = launch();
        RecyclerView grid = start.findViewById(R.id.recycle_view_exit);
        // Child 1 is Photo Frame, so its store page opens.
        grid.getChildAt(1).findViewById(R.id.rel).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=example.photoframe", store.getDataString());
    }

    @Test
    public void theButtonsAndBackOpenTheirScreens() {
        FirstAppActivity start = launch();
        // Each click starts one activity, and each is read off in order with nextStarted.
        start.findViewById(R.id.getStrtedButton).performClick();
        assertEquals(SaxPlayer_MainActivity.class.getName(), nextStartedClass());
        start.findViewById(R.id.getMoreButton).performClick();
        assertEquals(Const.MoreApp, nextStarted().getDataString());
        start.findViewById(R.id.getRateButton).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + packageName, nextStarted().getDataString());
        start.findViewById(R.id.txt_start_privacy).performClick();
        assertEquals(ActivityPolicy.class.getName(), nextStartedClass());
        start.onBackPressed();
        assertEquals(ExitApppActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void theBannerPlacementFollowsTheBanner2Counter() {
        // With both ids set, the banner2 counter in ControllerAppVid.adpref picks the id: the
        // first launch shows banner-one and the second shows banner-two.
        AppDetail.fb_banner = "banner-one";
        AppDetail.fb_banner2 = "banner-two";
        assertEquals("banner-one", bannerPlacement(launch()));
        assertEquals("banner-two", bannerPlacement(launch()));
        // From 9, the next launch shows banner-one and sets the counter to 1, so a high count
        // starts the cycle over.
        ControllerAppVid.adpref.edit().putInt("banner2", 9).commit();
        assertEquals("banner-one", bannerPlacement(launch()));
        assertEquals(1, ControllerAppVid.adpref.getInt("banner2", 0));
    }

    @Test
    public void theExitScreenShowsTheGridAndItsBannerByTheBannerCounter() {
        // Launching first caches the feed that the exit grid reads.
        launch();
        AppDetail.fb_banner = "banner-one";
        AppDetail.fb_banner2 = "banner-two";
        ExitApppActivity exit = Robolectric.setupActivity(ExitApppActivity.class);
        idle();
        assertEquals(Arrays.asList("Music Box", "Photo Frame", "Flash Light"), gridNames(exit));
        // The first exit screen shows banner-two and a second one shows banner-one.
        assertEquals("banner-two", bannerPlacement(exit));
        assertEquals("banner-one", bannerPlacement(Robolectric.setupActivity(ExitApppActivity.class)));
    }

    @Test
    public void yesClosesTheAppNoAndBackReturnToTheStartScreen() {
        ExitApppActivity exit = Robolectric.setupActivity(ExitApppActivity.class);
        // No opens the start screen and finishes; back also opens the start screen; yes only
        // finishes.
        exit.findViewById(R.id.btn_no).performClick();
        assertEquals(FirstAppActivity.class.getName(), nextStartedClass());
        assertTrue(exit.isFinishing());

        exit = Robolectric.setupActivity(ExitApppActivity.class);
        exit.onBackPressed();
        assertEquals(FirstAppActivity.class.getName(), nextStartedClass());

        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(exit.isFinishing());
    }
}
