/*
 * Maps four display names to fixed locales and switches the app language by name or by Locale.
 * Names are returned sorted for display. A switch sets the JVM default locale, the static locale
 * on LoginActivity and the Resources configuration of the given Context. getCurrentLocaleKey maps
 * the default locale back to a name.
 */
package antara.belrifen.com.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import antara.belrifen.com.base.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageManager {
    public static final String LANG_PORTUGUES = "Portugues - BR";
    public static final String LANG_ENGLISH_US = "English - US";
    public static final String LANG_SPANISH_ES = "Espanol - ES";
    public static final String LANG_FRENCH_FR = "French - FR";

    /**
     * Keyed by the LANG_ constants; a HashMap has no order, hence the sort in
     * getAvailableLanguages.
     */
    private Map<String, Language> availableLanguages = new HashMap<>();

    public LanguageManager(){
        availableLanguages.put(LANG_PORTUGUES, Language.create(new Locale("pt", "BR")));
        availableLanguages.put(LANG_ENGLISH_US, Language.create(new Locale("en", "US")));
        availableLanguages.put(LANG_SPANISH_ES, Language.create(new Locale("es", "ES")));
        availableLanguages.put(LANG_FRENCH_FR, Language.create(new Locale("fr", "FR")));
    }

    public List<String> getAvailableLanguages(){
        String[] languages = new String[availableLanguages.size()];
        availableLanguages.keySet().toArray(languages);
        List<String> friendlyAvailableLanguages = new ArrayList<>(Arrays.asList(languages));
        // Plain String order yields English - US, Espanol - ES, French - FR, Portugues - BR.
        Collections.sort(friendlyAvailableLanguages, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        return friendlyAvailableLanguages;
    }

    public void updateLocale(Context context, String mnemonic){
        Language updatedLanguage = availableLanguages.get(mnemonic);

        // An unknown or null name leaves the locale unchanged and raises no error.
        if(updatedLanguage == null){
            return;
        }

        updateLocale(context, updatedLanguage.getLocale());
    }

    public void updateLocale(Context context, Locale locale){
        // After these steps Locale.getDefault, LoginActivity.locale and string resource lookups
        // all use the new locale.
        Locale.setDefault(locale);
        LoginActivity.locale = locale;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
    }

    public Language get(String key) {
        return availableLanguages.get(key);
    }

    public String getCurrentLocaleKey(){
        Locale locale = Locale.getDefault();
        for(String key : availableLanguages.keySet()){
            // Locale.equals needs both language and country to match, so a default of en_GB finds
            // no entry and falls back to English - US.
            if(locale.equals(availableLanguages.get(key).getLocale())){
                return key;
            }
        }
        return LANG_ENGLISH_US;
    }
}
