/*
 * Builds the server base URL from the "pref_ip" shared preference, falling back to localhost:8080
 * when unset, trimming it, then adding a scheme and a fixed application path.
 */
package antara.belrifen.com.base.request.retrofit;

import android.content.Context;
import android.preference.PreferenceManager;

public class BaseUrlProvider {

    private static final String PROTOCOL_HTTP = "http://";
    private static final String PROTOCOL_HTTPS = "https://";
    private static final String SERVER_PATH = "/server/application/";

    public static String get(Context context) {
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_ip", "localhost:8080").trim();
        if (!baseUrl.startsWith(PROTOCOL_HTTP) && !baseUrl.startsWith(PROTOCOL_HTTPS)) {
            baseUrl = PROTOCOL_HTTP + baseUrl;
        }
        return baseUrl + SERVER_PATH;
    }

}
