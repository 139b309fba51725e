/*
 * Serializable login response with a Boolean check flag, lists of company and person result DTOs,
 * and the user name. LoginWebservice.checkLogin returns it wrapped in a RequestResult.
 */
package antara.belrifen.com.base.domain;

import java.io.Serializable;
import java.util.List;

public class LoginResult implements Serializable {

    /**
     * Boxed Boolean, so it may be null as well as true or false; unboxing null throws
     * NullPointerException.
     */
    private Boolean checkLogin;
    /**
     * Neither list is initialized here, so both stay null until set.
     */
    private List<EmpresaResultDTO> empresas;
    private List<PessoaResultDTO> pessoasUsuario;
    private String nmUsuario;

    public Boolean getCheckLogin() {
        return checkLogin;
    }

    public void setCheckLogin(Boolean checkLogin) {
        this.checkLogin = checkLogin;
    }

    public List<EmpresaResultDTO> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<EmpresaResultDTO> empresas) {
        this.empresas = empresas;
    }

    public List<PessoaResultDTO> getPessoasUsuario() {
        return pessoasUsuario;
    }

    public void setPessoasUsuario(List<PessoaResultDTO> pessoasUsuario) {
        this.pessoasUsuario = pessoasUsuario;
    }

    public String getNmUsuario() {
        return nmUsuario;
    }

    public void setNmUsuario(String nmUsuario) {
        this.nmUsuario = nmUsuario;
    }
}
