/*
 * Holds app-wide static data: parallel lists of promoted app icons, package ids and names, plus a
 * status list, ad unit id strings and two long values. It also has a connectivity check.
 * AdapterData reads the first three lists by index.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class AppDetail {
    /**
     * Index i of Appicon, Applink and Appname describes the same app.
     */
    public static ArrayList<String> Appicon = new ArrayList<>();
    public static ArrayList<String> Applink = new ArrayList<>();
    public static ArrayList<String> Appname = new ArrayList<>();
    public static ArrayList<String> status = new ArrayList<>();
    public static String fb_native = " ";
    public static String fb_native2 = "";
    public static String fb_inter = " ";
    public static String fb_inter2 = "";
    public static String ad_inter = " ";
    public static String ad_inter2 = "";
    public static String ad_native = "";
    public static String fb_banner = " ";
    public static String fb_banner2 = "";
    public static String ad_banner = " ";
    public static String fb_nativebanner = " ";
    public static String fb_nativebanner2 = "";
    public static String ad_appid = "";
    public static long inmobiinter = 1561799087918L;
    public static long inmobinative = 1559426949537L;

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when there is no
     * ConnectivityManager, no network list, or no connected network.
     */
    public boolean isNetworkAvailable(Context cntt) {
        ConnectivityManager cm = (ConnectivityManager) cntt.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo[] infos = cm.getAllNetworkInfo();
        if (infos != null) {
            for (int i = 0; i < infos.length; i++) {
                if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

}
