/*
 * Holds the log items returned by listLog; LogList shares this list with its adapter.
 */
package domain;

import java.util.ArrayList;
import java.util.List;

public class ChemicalStockTakingLogListDTO {

  private List<ChemicalStockTakingLogItemDTO> itens;

  
  /**
   * Returns the field itself, which is null until it is set or an item is added.
   */
  public List<ChemicalStockTakingLogItemDTO> getItens() {
    return itens;
  }

  
  public void setItens(List<ChemicalStockTakingLogItemDTO> itens) {
    this.itens = itens;
  }

  /**
   * Creates the list on first add, so adding works on a freshly built instance.
   */
  public void add(final ChemicalStockTakingLogItemDTO log) {
    if(this.itens == null) {
      this.itens = new ArrayList<>();
    }

    this.itens.add(log);
  }
}
