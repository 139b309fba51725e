/*
 * Contract for a pluggable login flow. The three setters supply the activity, user request and
 * profiling entrance that performLogin then relies on.
 */
package antara.belrifen.com.base.system;

import antara.belrifen.com.base.LoginActivity;
import antara.belrifen.com.base.domain.AppProfileEntranceView;
import antara.belrifen.com.base.domain.UsuarioRequestDTO;

public interface LoginProvider {
    void performLogin();

    void setLoginActivity(LoginActivity loginActivity);

    void setUserRequestDTO(UsuarioRequestDTO usuarioRequestDTO);

    void setProfileEntrance(AppProfileEntranceView profileEntrance);
}
