package com.belrifen.antara.android.chemical_stocktaking;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import antara.belrifen.com.base.EmpresasActivity;
import antara.belrifen.com.base.util.AppEnableProfile;
import antara.belrifen.com.base.util.UsuarioSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Test helper: one stand-in server for the whole run, the app's pref_ip pointed at it, and a
 * bounded wait for the server's answers on the main looper.
 */
public class StandIn {

    private static StandInServer server;

    /** Starts the server once, points the app at it and clears the session of an earlier test. */
    public static StandInServer start() throws Exception {
        if (server == null) {
            server = new StandInServer(0);
        }
        pointAt("localhost:" + server.getPort());
        UsuarioSession.getInstance().logOut();
        AppEnableProfile.stopCollectiongProfile();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return server;
    }

    public static void pointAt(String address) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("pref_ip", address).commit();
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("no answer in time");
    }

    /** Types user and password on the login screen and presses the login button. */
    public static void login(MainActivity main, String user, String password) {
        ((EditText) main.findViewById(R.id.tfUsuario)).setText(user);
        ((EditText) main.findViewById(R.id.tfSenha)).setText(password);
        main.findViewById(R.id.btnLogin).performClick();
    }

    /** Waits until the activity starts another screen, and returns its intent. */
    public static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in as ana from MainActivity, chooses the company at that position and returns the intent of the screen that follows. */
    public static Intent loginAndChoose(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        login(main, "ana", "ana123");
        Intent empresas = next(main);
        EmpresasActivity chooser = Robolectric.buildActivity(EmpresasActivity.class, empresas).setup().get();
        ListView list = chooser.findViewById(R.id.form_view);
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(main).receiveResult(empresas, shadowOf(chooser).getResultCode(), null);
        return next(main);
    }
}
