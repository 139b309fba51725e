/*
 * Read model of a chemical batch as returned by the selectBatch call: product code and name, two
 * balances, unit of measure, batch number and year, supplier lot, and current bin location. Apart
 * from plain accessors, the only logic is toFormattedChemicalBatch, which builds a display label
 * from the batch number, year and supplier lot.
 */
package domain;

import java.io.Serializable;

/**
 * Serializable, so an instance can be stored in a Bundle or Intent extra.
 */
public class ChemicalBatchView implements Serializable{
  private Long idChemicalBatch;
  private String cdProduto;
  private String nmProduto;
  /**
   * Both balances are boxed Doubles and stay null until set.
   */
  private Double qtSaldoBatch;
  private Double qtSaldoGer;
  private String cdUnidadeMedidaProduto;

  private Long nrChemicalBatch;

  private Integer nrAno;

  private String nrLoteFornecedor;

  /**
   * The id and name of the bin where the batch currently sits.
   */
  private Integer currentBinLocationId;

  private String currentBinLocationName;

  public Long getIdChemicalBatch() {
    return idChemicalBatch;
  }

  public void setIdChemicalBatch(Long idChemicalBatch) {
    this.idChemicalBatch = idChemicalBatch;
  }

  public String getCdProduto() {
    return cdProduto;
  }

  public void setCdProduto(String cdProduto) {
    this.cdProduto = cdProduto;
  }

  public String getNmProduto() {
    return nmProduto;
  }

  public void setNmProduto(String nmProduto) {
    this.nmProduto = nmProduto;
  }

  public Double getQtSaldoBatch() {
    return qtSaldoBatch;
  }

  public void setQtSaldoBatch(Double qtSaldoBatch) {
    this.qtSaldoBatch = qtSaldoBatch;
  }

  public Double getQtSaldoGer() {
    return qtSaldoGer;
  }

  public void setQtSaldoGer(Double qtSaldoGer) {
    this.qtSaldoGer = qtSaldoGer;
  }

  public String getCdUnidadeMedidaProduto() {
    return cdUnidadeMedidaProduto;
  }

  public void setCdUnidadeMedidaProduto(String cdUnidadeMedidaProduto) {
    this.cdUnidadeMedidaProduto = cdUnidadeMedidaProduto;
  }

  public Long getNrChemicalBatch() {
    return nrChemicalBatch;
  }

  public void setNrChemicalBatch(Long nrChemicalBatch) {
    this.nrChemicalBatch = nrChemicalBatch;
  }

  public Integer getNrAno() {
    return nrAno;
  }

  public void setNrAno(Integer nrAno) {
    this.nrAno = nrAno;
  }

  public String getNrLoteFornecedor() {
    return nrLoteFornecedor;
  }

  public void setNrLoteFornecedor(String nrLoteFornecedor) {
    this.nrLoteFornecedor = nrLoteFornecedor;
  }

  public Integer getCurrentBinLocationId() {
    return currentBinLocationId;
  }

  public void setCurrentBinLocationId(Integer currentBinLocationId) {
    this.currentBinLocationId = currentBinLocationId;
  }

  public String getCurrentBinLocationName() {
    return currentBinLocationName;
  }

  public void setCurrentBinLocationName(String currentBinLocationName) {
    this.currentBinLocationName = currentBinLocationName;
  }

  /**
   * Returns null when nrChemicalBatch is null. Otherwise the pattern depends on the supplier lot:
   * with batch 15, year 7 and lot "AB" it gives "15/7-AB"; with a null lot the pattern "%s/%s"
   * gives "15/7", and String.format ignores the third argument. A null year prints as "null".
   */
  public String toFormattedChemicalBatch() {
    return getNrChemicalBatch() != null ? String.format(getNrLoteFornecedor() != null ? "%s/%s-%s" : "%s/%s", getNrChemicalBatch(), getNrAno(), getNrLoteFornecedor()) : null;
  }
}
