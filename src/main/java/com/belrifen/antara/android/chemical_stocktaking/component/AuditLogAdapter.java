/*
 * Backs a ListView of stock-taking log entries, turning each ChemicalStockTakingLogItemDTO into a
 * row showing batch, bin location and date text. The list passed to the constructor is the
 * adapter's data, so LogList can append to it and call notifyDataSetChanged to show new rows.
 */
package com.belrifen.antara.android.chemical_stocktaking.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrifen.antara.android.chemical_stocktaking.R;

import domain.ChemicalStockTakingLogItemDTO;

import java.util.List;

public class AuditLogAdapter extends ArrayAdapter<ChemicalStockTakingLogItemDTO> {

  /**
   * Built once from the constructor's context and reused for every row that getView inflates.
   */
  protected final LayoutInflater mInflater;

  public AuditLogAdapter(final Context context, final List<ChemicalStockTakingLogItemDTO> objects) {
    super(context, R.layout.item_view_list, objects);
    this.mInflater = LayoutInflater.from(context);
  }

  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {
    // Each call inflates a new row from item_view_list, fills it, and returns it; convertView is
    // not read.
    ViewHolder holder = new ViewHolder();
    final View view = mInflater.inflate(R.layout.item_view_list, null);

    final ChemicalStockTakingLogItemDTO currentItem = getItem(position);
    
    holder.labelBatch = view.findViewById(R.id.table_item_batch);
    // When a getter returns null, its TextView keeps whatever text the layout gives it.
    if(currentItem.batchFormatted() != null) {
      holder.labelBatch.setText(currentItem.batchFormatted());
    }

    holder.labelLocal = view.findViewById(R.id.table_item_location);
    if(currentItem.getAuditBin() != null) {
      holder.labelLocal.setText(currentItem.getAuditBin());
    }

    holder.labelData = view.findViewById(R.id.table_item_data);
    if(currentItem.getDateToString() != null) {
      holder.labelData.setText(currentItem.getDateToString());
    }

    view.setTag(holder);
    return view;
  }

  /**
   * Holds the three row labels and is attached to the row view as its tag.
   */
  class ViewHolder {
    TextView labelBatch;
    TextView labelLocal;
    TextView labelData;
  }

}
