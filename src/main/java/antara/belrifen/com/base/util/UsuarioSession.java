/*
 * Holds the logged-in user and related codes in one eagerly created singleton shared by the whole
 * process. login sets the user and the session id together, and isLogged depends only on the user.
 * logOut clears just those two values, leaving the company, person and printer values in place.
 */
package antara.belrifen.com.base.util;

import android.content.Context;

import antara.belrifen.com.base.R;
import antara.belrifen.com.base.domain.Usuario;

public class UsuarioSession {
    
    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static UsuarioSession instace = new UsuarioSession();
    
    private Usuario usuario;

    private Integer cdEmpresa;

    private Integer cdPessoa;

    private String sessionId;

    private String printerId;
    
    public static UsuarioSession getInstance() {
        return instace;
    }

    public Usuario getUsuario() {
        return usuario;
    }
    
    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public void setCdEmpresa(Integer cdEmpresa) {
        this.cdEmpresa = cdEmpresa;
    }

    public boolean isLogged() {
        return (usuario != null);
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public static void login(Usuario usuario, String sessionId) {
        UsuarioSession.getInstance().setUsuario(usuario);
        UsuarioSession.getInstance().setSessionId(sessionId);
    }
    
    public String sessionFormatted(Context context) {
        if (getUsuario() == null) {
            return "";
        } else {
            // Produces text like "X: u1 | Y: 7", where X and Y are the USUARIO and EMPRESA string
            // resources; an unset company code prints as null.
            return context.getText(R.string.USUARIO) + ": " + getUsuario().getUser() + " | " + context.getText(R.string.EMPRESA) + ": " + cdEmpresa;
        }
    }

    public void logOut() {
        sessionId = null;
        usuario = null;
    }

    public Integer getCdEmpresaLogada() {
        return cdEmpresa;
    }

    public String getUserName() {
        // Returns null when nobody is logged in, unlike sessionFormatted, which returns an empty
        // string.
        return usuario == null ? null : usuario.getUser();
    }

    public Integer getCdPessoa() {
        return cdPessoa;
    }

    public void setCdPessoa(Integer cdPessoa) {
        this.cdPessoa = cdPessoa;
    }


    public String getPrinterId() {
        return printerId;
    }

    public void setPrinterId(String printerId) {
        this.printerId = printerId;
    }
}
