/*
 * Runs the login request. performLogin builds a LoginWebservice against the preferred base URL and
 * sends checkLogin through the activity's request manager. On a valid login it stores the session
 * user and printer, saves the remember-password choice, and opens company selection; otherwise it
 * shows an incorrect-login toast. setLoginActivity, setUserRequestDTO and setProfileEntrance must
 * all be called before performLogin, which reads all three fields. Progress, transport failures
 * and non-2xx responses are handled by the request manager's defaults.
 */
package antara.belrifen.com.base.system;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Toast;

import antara.belrifen.com.base.AndroidProfiler;
import antara.belrifen.com.base.EmpresasActivity;
import antara.belrifen.com.base.LoginActivity;
import antara.belrifen.com.base.R;
import antara.belrifen.com.base.domain.AndroidAppMethodResultEnum;
import antara.belrifen.com.base.domain.AppProfileEntranceView;
import antara.belrifen.com.base.domain.LoginResult;
import antara.belrifen.com.base.domain.UsuarioRequestDTO;
import antara.belrifen.com.base.repository.LoginWebservice;
import antara.belrifen.com.base.request.retrofit.BaseUrlProvider;
import antara.belrifen.com.base.request.retrofit.LazyCall;
import antara.belrifen.com.base.request.retrofit.RequestResult;
import antara.belrifen.com.base.request.retrofit.ServiceFactory;
import antara.belrifen.com.base.util.UsuarioSession;

public class DefaultLoginProvider implements LoginProvider {

    private UsuarioRequestDTO usuarioRequestDTO;
    private LoginActivity loginActivity;
    private AppProfileEntranceView profileEntrance;

    @Override
    public void setProfileEntrance(AppProfileEntranceView profileEntrance) {
        this.profileEntrance = profileEntrance;
    }

    @Override
    public void setUserRequestDTO(UsuarioRequestDTO usuarioRequestDTO) {
        this.usuarioRequestDTO = usuarioRequestDTO;
    }

    @Override
    public void setLoginActivity(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void performLogin() {

        // The base URL is read from preferences again on every login, so a changed pref_ip applies
        // to the next attempt.
        final LoginWebservice loginWebservice = ServiceFactory.get(BaseUrlProvider.get(loginActivity)).create(LoginWebservice.class);

        loginActivity.getRequestManager().lazyCall(loginWebservice.checkLogin(usuarioRequestDTO)).onResponse(new LazyCall.Consumer<RequestResult<LoginResult>>() {
            @Override
            public void accept(RequestResult<LoginResult> result) {
                if (result.isError()) {
                    loginActivity.processNotification(result.getErrorMessage());

                    AndroidProfiler.finishEntranceAndPublish(profileEntrance, AndroidAppMethodResultEnum.ERROR, result.getErrorMessage());
                } else {
                    LoginResult resultado = result.getResult();
                    // getCheckLogin separates accepted from rejected credentials. Both close the
                    // profiling entrance with SUCCESS, and the rejected case puts the user name in
                    // its message.
                    if (resultado.getCheckLogin()) {

                        // The user name returned by the server replaces the DTO's before the user
                        // is stored in the UsuarioSession singleton.
                        usuarioRequestDTO.getUsuario().setUser(resultado.getNmUsuario());
                        UsuarioSession.getInstance().setUsuario(usuarioRequestDTO.getUsuario());

                        // The printer id comes from the pref_printer preference and is null when
                        // that is unset.
                        UsuarioSession.getInstance().setPrinterId(PreferenceManager.getDefaultSharedPreferences(loginActivity.getBaseContext()).getString("pref_printer", null));

                        // RESULT_OK is set before EmpresasActivity starts, so it is what
                        // LoginActivity returns when it later finishes, unless changed.
                        loginActivity.setResult(Activity.RESULT_OK);

                        // The remember-password checkbox state is handed to the preferences
                        // manager.
                        loginActivity.getPublicPreferencesManager().registerPreferences(loginActivity.checkBoxRemeberPassword.isChecked());

                        Intent intent = new Intent(loginActivity, EmpresasActivity.class);
                        // The whole LoginResult travels as the LOGIN_RESULT extra for the company
                        // screen.
                        intent.putExtra("LOGIN_RESULT", resultado);

                        // Started for result under REQUEST_EMPRESA, so LoginActivity receives the
                        // outcome when company selection returns.
                        loginActivity.startActivityForResult(intent, LoginActivity.REQUEST_EMPRESA);

                        AndroidProfiler.finishEntranceAndPublish(profileEntrance, AndroidAppMethodResultEnum.SUCCESS, resultado.getNmUsuario());
                    } else {
                        Toast.makeText(loginActivity, R.string.LOGIN_INCORRETO, Toast.LENGTH_LONG).show();

                        AndroidProfiler.finishEntranceAndPublish(profileEntrance, AndroidAppMethodResultEnum.SUCCESS, "Wrong user or password, user:" + resultado.getNmUsuario());
                    }
                }
            }
        }).execute();

    }
}
