/*
 * Robolectric tests of DecimalUtil, RuntimeExceptionWrapper, the text watcher installer, and the
 * language, session and preference helpers. The last test restores US English and logs out at its
 * end, because the default locale and UsuarioSession are shared by every test.
 */
package antara.belrifen.com.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import antara.belrifen.com.base.R;
import antara.belrifen.com.base.component.TextWatcherInstallerManager;
import antara.belrifen.com.base.domain.Usuario;
import antara.belrifen.com.base.exceptions.AndroidException;
import antara.belrifen.com.base.exceptions.AndroidRuntimeException;
import antara.belrifen.com.base.util.task.Do;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void somarAddsNullAsZeroAndRoundsHalfEven() {
        // A delta of 0 demands exact doubles: 0.1 + 0.2 is 0.30000000000000004 before rounding and
        // exactly 0.3 after rounding to two places.
        assertEquals(0.3, DecimalUtil.somar(0.1, 0.2, 2), 0);
        // null counts as zero. The expected values treat 1.005 and 1.015 as exact halves that
        // round to the even neighbour, 1.00 and 1.02, where half-up would give 1.01 for the first.
        assertEquals(1.0, DecimalUtil.somar(null, 1.005, 2), 0);
        assertEquals(1.02, DecimalUtil.somar(1.015, 0, 2), 0);
    }

    @Test
    public void doRunsInBackgroundAndPassesExceptionsOn() throws Exception {
        AtomicInteger ran = new AtomicInteger();
        Do.andWait(ran::incrementAndGet);
        assertEquals(1, ran.get());
        assertEquals(Integer.valueOf(42), Do.get(() -> 42));
        CountDownLatch later = new CountDownLatch(1);
        Do.later(later::countDown);
        assertTrue(later.await(5, TimeUnit.SECONDS));

        try {
            Do.andWait(() -> { throw new IllegalStateException("bad"); });
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("bad", expected.getMessage());
        }
        try {
            Do.get(() -> { throw new IOException("gone"); });
            fail();
        } catch (RuntimeException expected) {
            assertEquals("java.io.IOException: gone", expected.getMessage());
        }
    }

    @Test
    public void wrapperKeepsRuntimeAndLocalizedExceptions() {
        IllegalStateException runtime = new IllegalStateException();
        AndroidException localized = new AndroidException(R.string.AVISO);
        IOException other = new IOException();
        try {
            // A RuntimeException comes back as the same instance, not wrapped.
            throw RuntimeExceptionWrapper.of(runtime);
        } catch (RuntimeException e) {
            assertSame(runtime, e);
        }
        try {
            // An AndroidException becomes an AndroidRuntimeException that keeps its message id and
            // holds the original as its cause.
            throw RuntimeExceptionWrapper.of(localized);
        } catch (AndroidRuntimeException e) {
            assertEquals(R.string.AVISO, e.getIdMessage());
            assertSame(localized, e.getCause());
        }
        try {
            // Any other checked exception is wrapped, with the original as its cause.
            throw RuntimeExceptionWrapper.of(other);
        } catch (RuntimeException e) {
            assertSame(other, e.getCause());
        }
    }

    @Test
    public void installedWatcherRunsOnConfirmedNonEmptyInput() {
        AtomicInteger ran = new AtomicInteger();
        EditText field = new EditText(context);
        TextWatcherInstallerManager.getInstance(context).install(field, ran::incrementAndGet);

        // Confirming with empty text and pressing Enter on non-empty text both leave the task
        // unrun. Only the DONE editor action on X1 runs it, once.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        field.setText("X1");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(0, ran.get());
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, ran.get());
    }

    @Test
    public void languagesSessionAndPreferences() {
        LanguageManager languages = new LanguageManager();
        // An unknown language key falls back to US English.
        languages.updateLocale(context, "Klingon");
        assertEquals(LanguageManager.LANG_ENGLISH_US, languages.getCurrentLocaleKey());
        languages.updateLocale(context, LanguageManager.LANG_PORTUGUES);
        // updateLocale changes the process-wide default locale and the resources the context
        // reads, here to Portuguese.
        assertEquals(new Locale("pt", "BR"), Locale.getDefault());
        assertEquals("Empresa", context.getString(R.string.EMPRESA));
        languages.updateLocale(context, Locale.US);

        UsuarioSession session = UsuarioSession.getInstance();
        session.logOut();
        assertEquals("", session.sessionFormatted(context));
        session.setUsuario(new Usuario("ana", "ana123"));
        session.setCdEmpresa(2);
        // The formatted session text joins the user name and the company code in English.
        assertEquals("User: ana | Company: 2", session.sessionFormatted(context));

        PreferencesManager preferences = new PreferencesManager(context);
        // registerPreferences(true) saves the password of the session's user and turns on
        // automatic login; logoffPrefferences then empties that password.
        preferences.registerPreferences(true);
        assertEquals("ana123", preferences.getPassword());
        assertTrue(preferences.getAutomaticLogin());
        preferences.logoffPrefferences();
        assertEquals("", preferences.getPassword());
        preferences.registerPreferences(false);
        assertFalse(preferences.getAutomaticLogin());
        preferences.registerLocale(LanguageManager.LANG_FRENCH_FR);
        // registerLocale stores a language key that getLocale turns back into the matching Locale.
        assertEquals(new Locale("fr", "FR"), preferences.getLocale());
        session.logOut();
    }
}
