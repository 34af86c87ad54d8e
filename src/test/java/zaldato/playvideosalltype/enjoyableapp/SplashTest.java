/*
 * Checks the splash screen's two jobs: fetching this package's ad ids at start, and opening the
 * start screen after a delay. Before each test the servers start and the AppDetail ad fields get
 * marker values, so a test can tell whether an answer was applied. Tests edit StubServers.answers,
 * which is keyed first by endpoint file name and then by package name. AsyncTasks run in place, so
 * the fetch has finished by the time setupActivity returns.
 */
package zaldato.playvideosalltype.enjoyableapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The splash asks the ad server for this package's ad ids, then opens the start screen. */
public class SplashTest extends HostTest {
    /**
     * The address is called directly to check CallAPI's result when no server answers.
     */
    private static final String AD_SERVER = "http://adserver.example/api/ad_response.php";

    @Before
    public void startServers() throws Exception {
        StubServers.start();
        // A single space marks "not overwritten"; a bad answer or no answer must leave it as it
        // is.
        AppDetail.ad_inter = " ";
        AppDetail.fb_banner = " ";
        AppDetail.ad_native = "";
    }

    @After
    public void stopServers() {
        StubServers.stop();
    }

    @Test
    public void theLastDataEntryOfTheAnswerIsCopiedIntoAppDetail() throws Exception {
        JSONObject answer = StubServers.answers.getJSONObject("ad_response.php").getJSONObject(packageName);
        JSONObject served = answer.getJSONArray("data").getJSONObject(0);
        JSONObject earlier = new JSONObject(served.toString()).put("ad_inter", "earlier-entry");
        // A copy of the served entry with a different ad_inter goes before it, so only reading the
        // last entry gives the expected values.
        answer.put("data", new JSONArray().put(earlier).put(served));

        Robolectric.setupActivity(SplashAppActivity.class);
        assertEquals("stub-admob-inter-1", AppDetail.ad_inter);
        assertEquals("stub-fb-banner-1", AppDetail.fb_banner);
        assertEquals("stub-fb-nativebanner-2", AppDetail.fb_nativebanner2);
        assertEquals("stub-admob-native", AppDetail.ad_native);
    }

    @Test
    public void aBadAnswerOrNoAnswerLeavesAppDetailAsItWas() throws Exception {
        // Truncated JSON makes parsing fail.
        StubServers.answers.getJSONObject("ad_response.php").put(packageName, "{\"data\": [");
        Robolectric.setupActivity(SplashAppActivity.class);
        assertEquals(" ", AppDetail.ad_inter);

        // With the servers stopped the request gets no answer, and the synchronous call returns
        // null.
        StubServers.stop();
        assertNull(CallAPI.startSynchronousGetRequest(app, AD_SERVER, packageName));
        Robolectric.setupActivity(SplashAppActivity.class);
        assertEquals(" ", AppDetail.ad_inter);
    }

    @Test
    public void afterFiveSecondsWithNoAdTheStartScreenOpens() {
        SplashAppActivity splash = Robolectric.setupActivity(SplashAppActivity.class);
        // At 4000 ms nothing has started; the further 1000 ms reaches the 5000 ms mark, when
        // FirstAppActivity starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(FirstAppActivity.class.getName(), nextStartedClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backBeforeTheFiveSecondsOpensNothing() {
        ActivityController<SplashAppActivity> splash = Robolectric.buildActivity(SplashAppActivity.class).setup();
        // Going back and then destroying the splash before the delay ends must cancel the pending
        // start; idling for 6000 ms goes past the 5 s mark.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertNull(nextStarted());
    }
}
