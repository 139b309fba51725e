/*
 * Request body for every LoginWebservice call. It carries a user and password, a program code, an
 * optional company code, a validaFuncionarioUsuario flag and the Usuario it was filled from.
 * withUser sets the credentials and the Usuario together.
 */
package antara.belrifen.com.base.domain;

public class UsuarioRequestDTO {

    private String user;
    private String password;
    private String cdPrograma;
    /**
     * Boxed Integer; null means no company was given.
     */
    private Integer cdEmpresa;
    /**
     * Primitive, so it is false unless set.
     */
    private boolean validaFuncionarioUsuario;
    private Usuario usuario;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCdPrograma() {
        return cdPrograma;
    }

    public void setCdPrograma(String cdPrograma) {
        this.cdPrograma = cdPrograma;
    }

    public Integer getCdEmpresa() {
        return cdEmpresa;
    }

    public void setCdEmpresa(Integer cdEmpresa) {
        this.cdEmpresa = cdEmpresa;
    }

    /**
     * Copies user and password from the given Usuario and keeps a reference to it. A null argument
     * throws NullPointerException.
     */
    public void withUser(Usuario usuario) {
        this.user = usuario.getUser();
        this.password = usuario.getPassword();
        this.usuario = usuario;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public boolean isValidaFuncionarioUsuario() {
        return validaFuncionarioUsuario;
    }

    public void setValidaFuncionarioUsuario(boolean validaFuncionarioUsuario) {
        this.validaFuncionarioUsuario = validaFuncionarioUsuario;
    }
}
