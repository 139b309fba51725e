/*
 * Stores login and language settings in the app's private SharedPreferences file, which is named
 * after the package. registerPreferences copies the user from UsuarioSession and the current
 * locale name from LanguageManager. The getters read these values back with fixed defaults, and
 * every write is flushed with commit.
 */
package antara.belrifen.com.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class PreferencesManager {
    private Context context;

    public PreferencesManager(Context context) {
        this.context = context;
    }

    /**
     * Precondition: UsuarioSession must hold a user, because its name is read without a null
     * check.
     */
    public void registerPreferences(boolean automaticLogin) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor userPrefs = sharedPref.edit();
        userPrefs.putString("USERNAME", UsuarioSession.getInstance().getUsuario().getUser());
        userPrefs.putString("LOCALE", new LanguageManager().getCurrentLocaleKey());
        // The password and flag are kept only for automatic login; otherwise both are removed, so
        // a choice saved earlier is cleared.
        if (automaticLogin) {
            userPrefs.putString("PASSWORD", UsuarioSession.getInstance().getUsuario().getPassword());
            userPrefs.putBoolean("AUTOMATIC_LOGIN", automaticLogin);
        } else {
            userPrefs.remove("PASSWORD");
            userPrefs.remove("AUTOMATIC_LOGIN");
        }
        // commit writes synchronously before returning.
        userPrefs.commit();
    }

    public String getUserName() {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPref.getString("USERNAME", "");
    }

    public String getPassword() {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPref.getString("PASSWORD", "");
    }

    /**
     * Returns the language name, not a Locale; getLocale does the mapping.
     */
    public String getLocalePrefs() {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPref.getString("LOCALE", LanguageManager.LANG_ENGLISH_US);
    }

    public boolean getAutomaticLogin() {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPref.getBoolean("AUTOMATIC_LOGIN", false);
    }

    public Locale getLocale() {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String localePrefs = sharedPref.getString("LOCALE", LanguageManager.LANG_ENGLISH_US);
        // The stored name must be one of LanguageManager's four keys, because get returns null for
        // any other string, such as one saved through registerLocale.
        return new LanguageManager().get(localePrefs).getLocale();
    }

    public void logoffPrefferences() {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor userPrefs = sharedPref.edit();
        // Only the password is removed; USERNAME, LOCALE and AUTOMATIC_LOGIN stay, so getPassword
        // then returns the empty default.
        userPrefs.remove("PASSWORD");
        userPrefs.commit();
    }

    public void registerLocale(String locale) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor userPrefs = sharedPref.edit();
        userPrefs.putString("LOCALE", locale);
        userPrefs.commit();
    }

    public void register(String id, String value) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor userPrefs = sharedPref.edit();
        userPrefs.putString(id, value);
        userPrefs.commit();
    }

    /**
     * The second argument is the default, returned when id has never been stored.
     */
    public String getValue(String id, String value) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPref.getString(id, value);
    }
}
