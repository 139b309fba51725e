/*
 * Single-field request body carrying a chemical batch id as a Long.
 */
package domain;

public class ChemicalBatchRequestDTO {

  private Long idChemicalBatch;

  public Long getIdChemicalBatch() {
    return idChemicalBatch;
  }

  public void setIdChemicalBatch(Long idChemicalBatch) {
    this.idChemicalBatch = idChemicalBatch;
  }
}
