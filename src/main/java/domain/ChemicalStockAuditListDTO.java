/*
 * Wraps the list of stock audits returned by getStockAudits and makes sure callers never read a
 * null list.
 */
package domain;

import java.util.ArrayList;
import java.util.List;

public class ChemicalStockAuditListDTO {
  private List<ChemicalStockAuditDTO> listStockAudit;

  /**
   * When the field is null, this returns a new empty list that is not stored, so items added to it
   * are lost; use add instead.
   */
  public List<ChemicalStockAuditDTO> getListStockAudit() {
    return listStockAudit == null ? new ArrayList<>() : listStockAudit;
  }

  public void setListStockAudit(List<ChemicalStockAuditDTO> listStockAudit) {
    this.listStockAudit = listStockAudit;
  }

  /**
   * Creates the backing list on first use, so adding works after deserialization left it null.
   */
  public void add(final ChemicalStockAuditDTO chemicalStockAuditDTO) {
    if(this.listStockAudit == null) {
      this.listStockAudit = new ArrayList<>();
    }
    this.listStockAudit.add(chemicalStockAuditDTO);
  }
}
