/*
 * Mutable request and response body for the stock-taking calls: the audit number, the chemical
 * batch (by id or scanned barcode), the bin location, a total and a current quantity, a
 * physical-count flag and the user stamp. The same type is sent to listLog, selectBatch and
 * saveForLog and is returned by saveForLog.
 */
package domain;

public class ChemicalStockAuditBeanDTO {

  private Integer nrStockAudit;

  private Long idChemicalBatch;

  /**
   * The total and current quantities are separate boxed Doubles; each stays null until set.
   */
  private Double quantidadeTotal;

  private Integer idBinLocation;

  private Double qtAtual;

  private String barcodeChemicalBatch;

  /**
   * A primitive boolean, so it is false unless set, unlike the boxed fields, which stay null.
   */
  private boolean assignForPhysicalCount;

  private String usuarioStamp;

  public Integer getNrStockAudit() {
    return nrStockAudit;
  }

  public void setNrStockAudit(Integer nrStockAudit) {
    this.nrStockAudit = nrStockAudit;
  }

  public Long getIdChemicalBatch() {
    return idChemicalBatch;
  }

  public void setIdChemicalBatch(Long idChemicalBatch) {
    this.idChemicalBatch = idChemicalBatch;
  }

  public Double getQuantidadeTotal() {
    return quantidadeTotal;
  }

  /**
   * The parameter name differs from the field, but the value is stored in quantidadeTotal.
   */
  public void setQuantidadeTotal(Double quantidade) {
    this.quantidadeTotal = quantidade;
  }

  public Integer getIdBinLocation() {
    return idBinLocation;
  }

  public void setIdBinLocation(Integer idBinLocation) {
    this.idBinLocation = idBinLocation;
  }

  public boolean isAssignForPhysicalCount() {
    return assignForPhysicalCount;
  }

  public void setAssignForPhysicalCount(boolean assignForPhysicalCount) {
    this.assignForPhysicalCount = assignForPhysicalCount;
  }

  public String getUsuarioStamp() {
    return usuarioStamp;
  }

  public void setUsuarioStamp(String usuarioStamp) {
    this.usuarioStamp = usuarioStamp;
  }

  public Double getQtAtual() {
    return qtAtual;
  }

  public void setQtAtual(Double qtAtual) {
    this.qtAtual = qtAtual;
  }

  public String getBarcodeChemicalBatch() {
    return barcodeChemicalBatch;
  }

  public void setBarcodeChemicalBatch(String barcodeChemicalBatch) {
    this.barcodeChemicalBatch = barcodeChemicalBatch;
  }
}
