/*
 * Base login screen that apps subclass to name the screen shown after sign-in. initialize restores
 * the saved user name, and also the password when automatic login was saved, then routes request
 * errors and failures to toasts. actionLogin builds the request and hands it, with this activity
 * and a newly started profile entrance, to the shared AppDefault.loginProvider, which performs the
 * login. When the company screen returns RESULT_OK under REQUEST_EMPRESA, the screen from
 * getNextActivity is started.
 */
package antara.belrifen.com.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import antara.belrifen.com.base.component.DefaultActivity;
import antara.belrifen.com.base.component.Notification;
import antara.belrifen.com.base.domain.Usuario;
import antara.belrifen.com.base.domain.UsuarioRequestDTO;
import antara.belrifen.com.base.request.retrofit.LazyCall;
import antara.belrifen.com.base.system.AppDefault;
import antara.belrifen.com.base.system.LoginProvider;
import antara.belrifen.com.base.util.PreferencesManager;
import antara.belrifen.com.base.util.ProgramaUtil;

import java.util.Locale;

/**
 * Login screen: signs in through AppDefault.loginProvider, lets the user choose the company and
 * then opens the app's next screen.
 */
public abstract class LoginActivity extends DefaultActivity {

    public static final int REQUEST_EMPRESA = 2;

    public static Locale locale;

    /**
     * Public so that code outside the activity, such as the tests, can read or set the
     * remember-password choice.
     */
    public CheckBox checkBoxRemeberPassword;

    private EditText tfUsuario;
    private EditText tfSenha;

    /**
     * The screen opened once the company is chosen.
     */
    protected abstract Class<?> getNextActivity();

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initialize() {
        tfUsuario = findView(R.id.tfUsuario);
        tfSenha = findView(R.id.tfSenha);
        checkBoxRemeberPassword = findView(R.id.checkBoxRemeberPassword);

        tfUsuario.setText(getPreferencesManager().getUserName());
        if (getPreferencesManager().getAutomaticLogin()) {
            tfSenha.setText(getPreferencesManager().getPassword());
            checkBoxRemeberPassword.setChecked(true);
        }

        // Error messages from the server are shown as given; transport failures show the
        // throwable's toString, which begins with the exception class name.
        getRequestManager().setDefaultOnErrorAction(new LazyCall.Consumer<String>() {
            @Override
            public void accept(String error) {
                Toast.makeText(LoginActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });

        getRequestManager().setDefaultOnFailureAction(new LazyCall.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Toast.makeText(LoginActivity.this, throwable.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void actionLogin(View view) {
        // Only the user name is trimmed; the password is sent exactly as typed.
        Usuario usuario = new Usuario(tfUsuario.getText().toString().trim(), tfSenha.getText().toString());

        UsuarioRequestDTO usuarioRequestDTO = new UsuarioRequestDTO();
        usuarioRequestDTO.withUser(usuario);
        usuarioRequestDTO.setCdPrograma(ProgramaUtil.CDPROGRAMA);
        usuarioRequestDTO.setValidaFuncionarioUsuario(ProgramaUtil.VALIDA_FUNCIONARIO_USUARIO);

        // The provider is one shared static instance, so each login first points it at this
        // activity and the new request before calling performLogin.
        LoginProvider loginProvider = AppDefault.loginProvider;
        loginProvider.setLoginActivity(this);
        loginProvider.setUserRequestDTO(usuarioRequestDTO);
        // The entrance starts here, so its start time is taken before the request is sent.
        loginProvider.setProfileEntrance(AndroidProfiler.startEntrance(this, "login", usuario.getUser()));
        loginProvider.performLogin();
    }

    /**
     * Takes a View so it can serve as a button click handler; LoginTest clicks btnPreferences to
     * reach the preferences screen.
     */
    public void actionPreferences(View view) {
        startActivity(new Intent(this, PreferencesActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EMPRESA && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(this, getNextActivity()));
        }
    }

    /**
     * Public wrapper over getPreferencesManager for callers outside this class hierarchy.
     */
    public PreferencesManager getPublicPreferencesManager() {
        return getPreferencesManager();
    }

    /**
     * A Notification built with only the activity shows the text as a toast, as DialogsTest
     * checks.
     */
    public void processNotification(String notification) {
        new Notification(this).show(notification);
    }
}
