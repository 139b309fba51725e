/*
 * Holds a stock audit number and description, and shows them as one label through toString.
 */
package domain;

public class ChemicalStockAuditDTO {

  private Integer nrStockAudit;
  private String txDescricao;

  public String getTxDescricao() {
    return txDescricao;
  }

  public void setTxDescricao(String txDescricao) {
    this.txDescricao = txDescricao;
  }

  public Integer getNrStockAudit() {
    return nrStockAudit;
  }

  public void setNrStockAudit(Integer nrStockAudit) {
    this.nrStockAudit = nrStockAudit;
  }

  /**
   * With number 3 and description "Lab" this gives "3 - Lab"; a null nrStockAudit throws
   * NullPointerException, while a null description prints as "null".
   */
  @Override
  public String toString() {
    return this.getNrStockAudit().toString() + " - " + this.getTxDescricao();
  }
}
