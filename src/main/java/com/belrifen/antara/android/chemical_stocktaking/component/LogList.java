/*
 * ListView that shows an audit log: a header row from header_view_list, then one row per log item
 * through AuditLogAdapter. The item list from the DTO is shared with the adapter, so addToList
 * appends to it and tells the adapter to refresh.
 */
package com.belrifen.antara.android.chemical_stocktaking.component;

import android.content.Context;
import android.widget.ListView;

import com.belrifen.antara.android.chemical_stocktaking.R;

import domain.ChemicalStockTakingLogItemDTO;
import domain.ChemicalStockTakingLogListDTO;

import java.util.List;

public class LogList extends ListView {
  private List<ChemicalStockTakingLogItemDTO> itens;
  private AuditLogAdapter adapter;

  public LogList(Context context, ChemicalStockTakingLogListDTO logListDTO) {
    super(context);
    // The DTO's list is used as is, so later changes to it also change what the adapter shows.
    this.itens = logListDTO.getItens();
    this.adapter = new AuditLogAdapter(context, itens);
    this.addHeaderView(this.inflate(context, R.layout.header_view_list, null));
    this.setAdapter(this.adapter);
  }

  /**
   * Appends to the shared list and then notifies the adapter so the new row appears.
   */
  public void addToList(final ChemicalStockTakingLogItemDTO log) {
    this.itens.add(log);
    this.adapter.notifyDataSetChanged();
  }
}
