/*
 * Serializable company entry of a LoginResult; its toString, code - name, is the text shown in the
 * list rows.
 */
package antara.belrifen.com.base.domain;

import java.io.Serializable;

public class EmpresaResultDTO implements Serializable {

    private Integer cdEmpresa;
    private String nmEmpresa;

    public Integer getCdEmpresa() {
        return cdEmpresa;
    }

    @Override
    public String toString() {
        return cdEmpresa + " - " + nmEmpresa;
    }
}
