/*
 * End-to-end Robolectric tests of the MainActivity login screen, run against the server returned
 * by StandIn.start, whose recorded profile entrances one test reads. They cover login and company
 * choice leading to ChemicalStockAuditList, the remember-password setting across restarts, refused
 * logins, an unreachable server, opening settings, and profile publishing that happens only while
 * collection is enabled.
 */
package com.belrifen.antara.android.chemical_stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import antara.belrifen.com.base.EmpresasActivity;
import antara.belrifen.com.base.PreferencesActivity;
import antara.belrifen.com.base.domain.AndroidAppMethodResultEnum;
import antara.belrifen.com.base.domain.AppProfileEntranceView;
import antara.belrifen.com.base.domain.LoginResult;
import antara.belrifen.com.base.util.AppEnableProfile;
import antara.belrifen.com.base.util.UsuarioSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void loginAndCompanyChoiceOpenAuditList() {
        StandIn.login(main, "ana", "ana123");
        // The first screen after a successful login is the company list, which carries the
        // LoginResult.
        Intent empresas = StandIn.next(main);
        assertEquals(EmpresasActivity.class.getName(), empresas.getComponent().getClassName());
        LoginResult result = (LoginResult) empresas.getSerializableExtra("LOGIN_RESULT");
        assertEquals(3, result.getEmpresas().size());
        assertEquals("ana", UsuarioSession.getInstance().getUserName());

        // Choosing the entry at position 1 stores company code 2 in the session and leads to the
        // audit list.
        Intent next = StandIn.loginAndChoose(1);
        assertEquals(ChemicalStockAuditList.class.getName(), next.getComponent().getClassName());
        assertEquals(Integer.valueOf(2), UsuarioSession.getInstance().getCdEmpresaLogada());

        ChemicalStockAuditList audits = Robolectric.buildActivity(ChemicalStockAuditList.class, next).setup().get();
        TextView title = audits.getSupportActionBar().getCustomView().findViewById(R.id.title_for_action_bar);
        // The action bar title is the app name, the TITLE that MainActivity sets before login.
        assertEquals(audits.getString(R.string.app_name), title.getText().toString());
    }

    @Test
    public void rememberedPasswordFillsNextStart() {
        // Checking remember-password before logging in saves the password for the next start.
        main.checkBoxRemeberPassword.setChecked(true);
        StandIn.login(main, "ana", "ana123");
        StandIn.next(main);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ana123", ((EditText) again.findViewById(R.id.tfSenha)).getText().toString());
        assertTrue(again.checkBoxRemeberPassword.isChecked());

        // Unchecking it and logging in as another user keeps the new user name, but clears the
        // saved password and the check.
        again.checkBoxRemeberPassword.performClick();
        StandIn.login(again, "bruno", "bruno123");
        StandIn.next(again);
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("bruno", ((EditText) third.findViewById(R.id.tfUsuario)).getText().toString());
        assertEquals("", ((EditText) third.findViewById(R.id.tfSenha)).getText().toString());
        assertFalse(third.checkBoxRemeberPassword.isChecked());
    }

    @Test
    public void refusedLoginsShowMessageAndStay() {
        // Each row holds a user, a password and the expected toast: a wrong password, an unknown
        // user, and empty fields.
        String[][] cases = {
                {"ana", "wrong", main.getString(R.string.LOGIN_INCORRETO)},
                {"nobody", "x", "Unknown user: nobody"},
                {"", "", "Enter the user name"},
        };
        for (String[] login : cases) {
            // Resetting first makes the wait below see only this login's toast.
            ShadowToast.reset();
            StandIn.login(main, login[0], login[1]);
            StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(login[2], ShadowToast.getTextOfLatestToast());
        }
        // No refused login starts a screen or leaves a user in the session.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(UsuarioSession.getInstance().getUsuario());
    }

    @Test
    public void serverDownShowsMessage() {
        // Pointing the app at an address that does not answer produces a toast naming
        // ConnectException, and no screen opens.
        StandIn.pointAt("localhost:1");
        StandIn.login(main, "ana", "ana123");
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void settingsOpenFromLoginScreen() {
        main.findViewById(R.id.btnPreferences).performClick();
        assertEquals(PreferencesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profilingSendsLoginEntranceOnlyWhenEnabled() throws Exception {
        int before = server.getProfileEntrances().size();
        StandIn.login(main, "ana", "wrong");
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A short pause gives any late publish time to arrive before the count is checked.
        Thread.sleep(300);
        assertEquals(before, server.getProfileEntrances().size());

        // With collection on, a successful login sends exactly one entrance.
        AppEnableProfile.startCollectingProfile();
        StandIn.login(main, "ana", "ana123");
        StandIn.next(main);
        StandIn.waitFor(() -> server.getProfileEntrances().size() == before + 1);
        AppProfileEntranceView entrance = server.getProfileEntrances().get(before);
        assertEquals("CHEMICAL_STOCKTAKING", entrance.getCdPograma());
        assertEquals("login", entrance.getAppMethod());
        assertEquals("ana", entrance.getUsuarioStamp());
        assertEquals(AndroidAppMethodResultEnum.SUCCESS, entrance.getMethodResult());
        // The remark recorded for a successful login is the user name.
        assertEquals("ana", entrance.getMethodRemark());
        // The dates are compared as strings, which works because AndroidProfiler formats them with
        // fixed-width fields.
        assertTrue(entrance.getDateEnded().compareTo(entrance.getDateStarted()) >= 0);
    }
}
