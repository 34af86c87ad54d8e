package zaldato.playvideosalltype.enjoyableapp;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Blocking HTTP calls to the app's servers; run them off the main thread.
 */
public class CallAPI {

    /**
     * GETs url with the package name as the package_name query parameter. Returns the body, or
     * null when the server cannot be reached or does not answer 200.
     */
    public static String startSynchronousGetRequest(Context context, String url, String packageName) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url + "?package_name=" + URLEncoder.encode(packageName, "UTF-8")).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("CallAPI", url + " answered " + connection.getResponseCode());
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
            reader.close();
            return body.toString();
        } catch (Exception e) {
            Log.e("CallAPI", url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
