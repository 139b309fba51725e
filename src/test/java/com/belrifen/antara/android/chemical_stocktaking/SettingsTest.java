/*
 * Drives the settings screen opened from MainActivity under Robolectric, with the app pointed at a
 * local HTTP server by StandIn, and checks that the server address, printer, profiling and
 * language choices are shown, stored and used by later logins. Each test opens settings by
 * clicking the main screen's preferences button and building PreferencesActivity from the intent
 * that click started, so MainActivity must be built first. Checks that depend on a server answer
 * are preceded by StandIn.waitFor, which idles the main looper every 20 ms for up to 250 tries.
 */
package com.belrifen.antara.android.chemical_stocktaking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.widget.EditText;

import antara.belrifen.com.base.PreferencesActivity;
import antara.belrifen.com.base.util.AppEnableProfile;
import antara.belrifen.com.base.util.UsuarioSession;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Its port builds the expected address summary and restores pref_ip after the test points the
     * app at a dead address.
     */
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so pref_ip already names the server's port and the
        // session is logged out with profiling stopped.
        server = StandIn.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private PreferencesActivity openSettings() {
        main.findViewById(R.id.btnPreferences).performClick();
        // getNextStartedActivity removes the intent it returns, so every call needs its own click;
        // the new PreferencesActivity receives the intent the click started.
        return Robolectric.buildActivity(PreferencesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @SuppressWarnings("deprecation")
    private static ListPreference list(PreferencesActivity settings, String key) {
        // The cast throws ClassCastException if the key names a preference of another type.
        return (ListPreference) settings.findPreference(key);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void settingsChooseAddressPrinterAndProfiling() {
        PreferencesActivity settings = openSettings();
        // The summary is the address StandIn.start wrote, so a server on port 40123 gives
        // "localhost:40123".
        assertEquals("localhost:" + server.getPort(), settings.findPreference("pref_ip").getSummary());

        ListPreference printer = list(settings, "pref_printer");
        // The test takes the preference becoming enabled as the sign that the printer list arrived
        // from the server.
        StandIn.waitFor(printer::isEnabled);
        assertArrayEquals(new CharSequence[]{"ZB-01 - Zebra almoxarifado", "ZB-02 - Zebra laboratorio"}, printer.getEntries());
        // The value is the printer id; the summary shows the matching entry, the id followed by
        // its description.
        printer.setValue("ZB-02");
        assertEquals("ZB-02 - Zebra laboratorio", printer.getSummary());

        // These entry values switch the static state read by AppEnableProfile.isEnabled at once.
        list(settings, "pref_enable_profile").setValue("Yes-Enable");
        assertTrue(AppEnableProfile.isEnabled());
        list(settings, "pref_enable_profile").setValue("No-Disable");
        assertFalse(AppEnableProfile.isEnabled());

        ((EditTextPreference) settings.findPreference("pref_ip")).setText("localhost:1");
        // A new address shows in the summary straight away, before any request is made with it.
        assertEquals("localhost:1", settings.findPreference("pref_ip").getSummary());
        // The login goes to port 1, where the test expects the connection to fail; the toast text
        // then includes the resolved address.
        StandIn.login(main, "ana", "ana123");
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("localhost/127.0.0.1:1"));

        // Writes the shared preference directly, not through the screen, so the second login
        // reaches the server again.
        StandIn.pointAt("localhost:" + server.getPort());
        StandIn.login(main, "ana", "ana123");
        StandIn.next(main);
        // StandIn.next returns only once login has moved on, and by then the printer chosen before
        // is in the session.
        assertEquals("ZB-02", UsuarioSession.getInstance().getPrinterId());
    }

    @Test
    public void printerListEmptyOrUnreachableShowsMessage() throws Exception {
        // Port 0 lets the system choose a free port; the handler answers every path with an empty
        // JSON array, whose two bytes match the declared length.
        HttpServer empty = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("[]".getBytes());
            exchange.close();
        });
        empty.start();
        try {
            // Set before openSettings because the printer request is made when the settings screen
            // opens.
            StandIn.pointAt("localhost:" + empty.getAddress().getPort());
            openSettings();
            StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(main.getString(R.string.NENHUMA_IMPRESSORA_ENCONTRADA), ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            empty.stop(0);
        }
        // Without the reset the next waitFor would succeed at once on the earlier toast.
        ShadowToast.reset();
        // Here the request cannot connect at all, which must give a different message from an
        // empty list.
        StandIn.pointAt("localhost:1");
        openSettings();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.IMPRESSORAS_INDISPONIVEIS), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void chosenLanguageAppliesNowAndAtNextStart() {
        PreferencesActivity settings = openSettings();
        ListPreference locale = list(settings, "pref_locale");
        // Each entry is a language name with its region code; the value set below is the entry
        // text itself.
        assertArrayEquals(new CharSequence[]{"English - US", "Espanol - ES", "French - FR", "Portugues - BR"}, locale.getEntries());

        locale.setValue("French - FR");
        // Reading the string from the settings activity shows the new language takes effect at
        // once.
        assertEquals("Langue", settings.getString(R.string.IDIOMA));

        // Logging in and waiting for the next screen comes before a fresh MainActivity is built,
        // whose French hint shows the choice outlived the settings screen.
        StandIn.login(main, "ana", "ana123");
        StandIn.next(main);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Utilisateur", ((EditText) again.findViewById(R.id.tfUsuario)).getHint().toString());
    }
}
