/*
 * Robolectric tests of AlertDialogView, Notification and the activity's exception, translation and
 * logoff helpers. All of them run inside an EmpresasActivity that setUp starts with an empty
 * company list. Dialog checks read the latest AlertDialog through its shadow, and toast checks
 * read ShadowToast.
 */
package antara.belrifen.com.base.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import antara.belrifen.com.base.EmpresasActivity;
import antara.belrifen.com.base.R;
import antara.belrifen.com.base.domain.I18nMessage;
import antara.belrifen.com.base.domain.LoginResult;
import antara.belrifen.com.base.domain.Usuario;
import antara.belrifen.com.base.exceptions.AndroidException;
import antara.belrifen.com.base.util.UsuarioSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private EmpresasActivity activity;

    @Before
    public void setUp() {
        // Gives every MediaPlayer data source a 1000 ms duration and no preparation delay, so any
        // player created while the activity runs can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        LoginResult loginResult = new LoginResult();
        // An empty list is enough, because the activity only needs to start and never has to show
        // companies.
        loginResult.setEmpresas(Collections.emptyList());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmpresasActivity.class);
        activity = Robolectric.buildActivity(EmpresasActivity.class, intent.putExtra("LOGIN_RESULT", loginResult)).setup().get();
    }

    @Test
    public void alertDialogRunsListenersFromButtonsAndKeys() {
        List<String> ran = new ArrayList<>();
        EventButtonDialog yes = new EventButtonDialog(R.string.OK).with((d, w) -> ran.add("yes"));
        EventButtonDialog no = new EventButtonDialog("No").with((d, w) -> ran.add("no"));
        new AlertDialogView(activity).withTitle(R.string.AVISO)
                .withMessage(I18nMessage.create(activity).concat("Delete?")).show(yes);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.AVISO), shadowOf(dialog).getTitle());
        assertEquals("Delete?", shadowOf(dialog).getMessage());
        // Only yes was passed to show, yet a negative button labelled CANCELAR exists, so the
        // dialog adds that button itself.
        assertEquals(activity.getString(R.string.CANCELAR), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the main looper runs any work the click posted before ran is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("yes"), ran);

        // The key listener is tested directly, with no KeyEvent object, against the dialog that is
        // already showing.
        DialogInterface.OnKeyListener keys = new AlertDialogView(activity).createKeyListener(yes, no);
        assertTrue(keys.onKey(dialog, KeyEvent.KEYCODE_BACK, null));
        assertTrue(keys.onKey(dialog, KeyEvent.KEYCODE_ENTER, null));
        assertTrue(keys.onKey(dialog, KeyEvent.KEYCODE_A, null));
        // All three keys report that they were handled, but only two listener runs follow, no and
        // then yes. So not every handled key presses a button.
        assertEquals(List.of("yes", "no", "yes"), ran);
    }

    @Test
    public void notificationIsToastOrPopUp() {
        new Notification(activity).show("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // The true flag switches Notification from a toast to an alert dialog titled AVISO.
        new Notification(activity, true).show("Read this");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Read this", shadowOf(dialog).getMessage());
        assertEquals(activity.getString(R.string.AVISO), shadowOf(dialog).getTitle());
    }

    @Test
    public void processExceptionTranslateAndLogoff() {
        // An AndroidException shows the text of its string resource. Other exceptions show their
        // message, and an exception with no message falls back to its class name.
        activity.processException(new AndroidException(R.string.LOGIN_INCORRETO));
        assertEquals(activity.getString(R.string.LOGIN_INCORRETO), ShadowToast.getTextOfLatestToast());
        activity.processException(new IllegalStateException("boom"));
        assertEquals("boom", ShadowToast.getTextOfLatestToast());
        activity.processException(new IllegalStateException());
        assertEquals("java.lang.IllegalStateException", ShadowToast.getTextOfLatestToast());

        assertEquals(activity.getString(R.string.EMPRESA), activity.translate("EMPRESA"));

        UsuarioSession.getInstance().setUsuario(new Usuario("ana", "x"));
        activity.logoff(EmpresasActivity.class);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The restart intent must carry exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertFalse(UsuarioSession.getInstance().isLogged());
    }
}
