/*
 * Keeps one process-wide on/off flag for profile collection, false until startCollectingProfile
 * runs, and offers two fixed option labels.
 */
package antara.belrifen.com.base.util;

import java.util.ArrayList;
import java.util.List;

public class AppEnableProfile {

    private static boolean collectProfileEnabled;

    /**
     * Builds a new list on each call, and the labels are not tied to the static flag.
     */
    public List<String> getOptions() {
        List<String> options = new ArrayList<>();
        options.add("Yes-Enable");
        options.add("No-Disable");
        return options;
    }

    public static void startCollectingProfile(){
        collectProfileEnabled = true;
    }

    public static void stopCollectiongProfile(){
        collectProfileEnabled = false;
    }

    public static boolean isEnabled() {
        return collectProfileEnabled;
    }
}
