/*
 * One entry of the stock-taking log: batch number and year, a batch id, the bin and a preformatted
 * date string. AuditLogAdapter reads batchFormatted, getAuditBin and getDateToString to fill a
 * list row.
 */
package domain;

public class ChemicalStockTakingLogItemDTO {

  private Integer anoBatch;

  /**
   * The batch id is kept as a String, not as a number.
   */
  private String idBatch;

  private String dateToString;

  private String auditBin;

  private String nrBatch;

  public Integer getAnoBatch() {
    return anoBatch;
  }

  public void setAnoBatch(Integer anoBatch) {
    this.anoBatch = anoBatch;
  }

  public String getDateToString() {
    return dateToString;
  }

  public void setDateToString(String dateToString) {
    this.dateToString = dateToString;
  }

  public String getAuditBin() {
    return auditBin;
  }

  public void setAuditBin(String auditBin) {
    this.auditBin = auditBin;
  }

  /**
   * Joins number and year with "/": nrBatch "7" and anoBatch 5 give "7/5". String concatenation
   * turns a null part into "null", so the result is never null.
   */
  public String batchFormatted() {
    return this.getNrBatch() + "/" + this.anoBatch;
  }

  
  public String getIdBatch() {
    return idBatch;
  }

  
  public void setIdBatch(String idBatch) {
    this.idBatch = idBatch;
  }

  
  public String getNrBatch() {
    return nrBatch;
  }

  
  public void setNrBatch(String nrBatch) {
    this.nrBatch = nrBatch;
  }

}
