/*
 * Lets the logged-in user pick an open chemical stock audit and opens ChemicalStockTakingActivity
 * for it. initialize requests the audits for the user name and the logged-in company code, then
 * acts on how many come back. With none it shows a short toast, with exactly one it skips the list
 * and opens that audit at once, and with more it fills form_view with a header and one row per
 * audit. Tapping a row opens that audit, and going back logs the user out and returns to
 * MainActivity.
 */
package com.belrifen.antara.android.chemical_stocktaking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import antara.belrifen.com.base.component.ActionBarActivity;
import antara.belrifen.com.base.request.retrofit.BaseUrlProvider;
import antara.belrifen.com.base.request.retrofit.LazyCall;
import antara.belrifen.com.base.request.retrofit.RequestResult;
import antara.belrifen.com.base.request.retrofit.ServiceFactory;
import antara.belrifen.com.base.util.UsuarioSession;

import com.belrifen.antara.android.chemical_stocktaking.repository.ChemicalStockAuditListRepository;

import domain.ChemicalStockAuditDTO;
import domain.ChemicalStockAuditListDTO;
import domain.DefaultRequestFilter;

public class ChemicalStockAuditList extends ActionBarActivity {
    /**
     * Intent extra key for the audit number; ChemicalStockTakingActivity reads it through its own
     * constant holding the same string, so the two must stay equal.
     */
    public static final String NR_STOCK_AUDIT = "NR_STOCK_AUDIT";

    @Override
    protected void initialize() {
        getRequestManager().lazyCall(ServiceFactory.get(BaseUrlProvider.get(this))
                    .create(ChemicalStockAuditListRepository.class)
                    .getStockAudits(filter())).onError(new LazyCall.Consumer<String>() {
                @Override
                public void accept(String s) {
                    processNotification(s);
                }
            }).onResponse(new LazyCall.Consumer<RequestResult<ChemicalStockAuditListDTO>>() {
                @Override
                public void accept(RequestResult<ChemicalStockAuditListDTO> chemicalStockAuditListDTORequestResult) {

                    // getListStockAudit must not return null here, because isEmpty and size are
                    // called on it directly.
                    if (chemicalStockAuditListDTORequestResult.getResult().getListStockAudit().isEmpty()) {
                        final String errorMessage = getString(R.string.NAO_HA_UMA_AUDITORIA_DE_ESTOQUE_QUIMICO_ABERTA);
                        Toast.makeText(ChemicalStockAuditList.this, errorMessage, Toast.LENGTH_SHORT).show();

                    } else if (chemicalStockAuditListDTORequestResult.getResult().getListStockAudit().size() ==1) {
                        startNextActivity(chemicalStockAuditListDTORequestResult.getResult().getListStockAudit().get(0));

                    } else {
                        ListView listView = findViewById(R.id.form_view);
                        // Passing false as isSelectable keeps the header from producing item
                        // clicks, and the header is added before setAdapter is called.
                        listView.addHeaderView(ListView.inflate(ChemicalStockAuditList.this, R.layout.header_stock_audit, null), null, false);
                        ArrayAdapter<ChemicalStockAuditDTO> adapter =
                                new ArrayAdapter<ChemicalStockAuditDTO>(ChemicalStockAuditList.this,
                                        android.R.layout.simple_list_item_1, android.R.id.text1, chemicalStockAuditListDTORequestResult.getResult().getListStockAudit());
                        listView.setAdapter(adapter);
                    }
                }
            }).execute();

            ((ListView) findViewById(R.id.form_view)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    final ChemicalStockAuditDTO chemicalStockAuditDTO = (ChemicalStockAuditDTO)adapterView.getItemAtPosition(i);
                    startNextActivity(chemicalStockAuditDTO);
                }
            });
        }

    private DefaultRequestFilter filter(){
        final DefaultRequestFilter filter = new DefaultRequestFilter();
        filter.setUsuarioStamp(UsuarioSession.getInstance().getUserName());
        filter.setCdEmpresa(UsuarioSession.getInstance().getCdEmpresaLogada());
        return filter;
    }

    /**
     * Only the audit number travels to the next screen, which reads it back with getIntExtra.
     */
    private void startNextActivity(ChemicalStockAuditDTO chemicalStockAuditDTO){
        final Intent intent = new Intent(this, ChemicalStockTakingActivity.class);
        intent.putExtra(NR_STOCK_AUDIT, chemicalStockAuditDTO.getNrStockAudit());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the session is logged out and MainActivity is started
        // with NEW_TASK and CLEAR_TOP, which removes any activities above an existing
        // MainActivity.
        super.onBackPressed();
        final Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        UsuarioSession.getInstance().logOut();
        startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_chemical_stock_audit_list;
    }
}
