/*
 * Shows the log entries recorded for one chemical stock audit. On start it builds a filter from
 * the logged-in user name and the audit number passed in the launching intent, and asks
 * AuditRepository.listLog for the entries. It then fills the form_view list with the adapter of a
 * LogList built from the result, and passes a failed request to processNotification instead.
 */
package com.belrifen.antara.android.chemical_stocktaking;

import android.widget.ListView;

import antara.belrifen.com.base.component.ActionBarActivity;
import antara.belrifen.com.base.request.retrofit.BaseUrlProvider;
import antara.belrifen.com.base.request.retrofit.LazyCall;
import antara.belrifen.com.base.request.retrofit.RequestResult;
import antara.belrifen.com.base.request.retrofit.ServiceFactory;
import antara.belrifen.com.base.util.UsuarioSession;

import com.belrifen.antara.android.chemical_stocktaking.component.LogList;
import com.belrifen.antara.android.chemical_stocktaking.repository.AuditRepository;

import domain.ChemicalStockAuditBeanDTO;
import domain.ChemicalStockTakingLogListDTO;

public class AuditLogList extends ActionBarActivity {


    @Override
    protected void initialize() {
        getRequestManager().lazyCall(ServiceFactory.get(BaseUrlProvider.get(this)).create(AuditRepository.class).listLog(filter())).onError(new LazyCall.Consumer<String>() {
            @Override
            public void accept(String s) {
                processNotification(s);
            }
        }).onResponse(new LazyCall.Consumer<RequestResult<ChemicalStockTakingLogListDTO>>() {
            @Override
            public void accept(RequestResult<ChemicalStockTakingLogListDTO> chemicalStockTakingLogListDTORequestResult) {
                // The list is filled only once the response arrives, so the screen stays empty
                // while the request runs or if it fails.
                final LogList logList = new LogList(AuditLogList.this, chemicalStockTakingLogListDTORequestResult.getResult());
                ((ListView)findViewById(R.id.form_view)).setAdapter(logList.getAdapter());
            }
        }).execute();
    }


    private ChemicalStockAuditBeanDTO filter(){
        final ChemicalStockAuditBeanDTO filter = new ChemicalStockAuditBeanDTO();
        filter.setUsuarioStamp(UsuarioSession.getInstance().getUserName());
        // The audit number is read under the key that ChemicalStockTakingActivity uses, and if the
        // intent lacks it the filter carries 0.
        filter.setNrStockAudit(getIntent().getIntExtra(ChemicalStockTakingActivity.NR_STOCK_AUDIT,0));
        return filter;
    }
    @Override
    public int getLayout() {
        return R.layout.activity_audit_log_list;
    }
}
