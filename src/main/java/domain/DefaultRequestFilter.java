/*
 * Request body for getStockAudits, carrying company code, program code and user stamp. It has only
 * setters and getters, with no defaults.
 */
package domain;

public class DefaultRequestFilter {

  /**
   * A boxed Integer, so it is sent as null unless set.
   */
  private Integer cdEmpresa;

  private String cdPrograma;

  private String usuarioStamp;

  public Integer getCdEmpresa() {
    return cdEmpresa;
  }

  public String getCdPrograma() {
    return cdPrograma;
  }

  public String getUsuarioStamp() {
    return usuarioStamp;
  }

  public void setCdEmpresa(Integer cdEmpresa) {
    this.cdEmpresa = cdEmpresa;
  }

  public void setCdPrograma(String cdPrograma) {
    this.cdPrograma = cdPrograma;
  }

  public void setUsuarioStamp(String usuarioStamp) {
    this.usuarioStamp = usuarioStamp;
  }
}
