/*
 * Plain data holder for a batch identifier together with a suggestion id and a company code,
 * exposed through getters and setters.
 */
package domain;

public class ChemicalBatchDTO {

  private Integer idBatch;

  /**
   * Boxed Integer fields stay null until set.
   */
  private Integer idSugestao;

  private Integer cdEmpresa;

  public Integer getIdBatch() {
    return idBatch;
  }

  public void setIdBatch(Integer idBatch) {
    this.idBatch = idBatch;
  }

  public Integer getIdSugestao() {
    return idSugestao;
  }

  public void setIdSugestao(Integer idSugestao) {
    this.idSugestao = idSugestao;
  }

  public Integer getCdEmpresa() {
    return cdEmpresa;
  }

  public void setCdEmpresa(Integer cdEmpresa) {
    this.cdEmpresa = cdEmpresa;
  }
}
