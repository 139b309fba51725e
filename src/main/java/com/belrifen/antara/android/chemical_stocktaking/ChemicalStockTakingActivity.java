/*
 * Drives the scanning screen for one chemical stock audit as a three-step form. A barcode entry
 * sends the batch to the server, whose reply fills in the current bin location and balance and
 * unlocks the quantity field. Confirming the quantity unlocks the bin location field. The server
 * then checks the bin location, and its returned identifier is saved as a log entry together with
 * the barcode, quantity, physical-count toggle, user name and audit number, after which the form
 * resets. Each step is wired through watchers installed on the fields, and the enabled state of
 * the fields forces this order.
 */
package com.belrifen.antara.android.chemical_stocktaking;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import antara.belrifen.com.base.component.ActionBarActivity;
import antara.belrifen.com.base.component.TextWatcherInstallerManager;
import antara.belrifen.com.base.request.retrofit.BaseUrlProvider;
import antara.belrifen.com.base.request.retrofit.LazyCall;
import antara.belrifen.com.base.request.retrofit.RequestResult;
import antara.belrifen.com.base.request.retrofit.ServiceFactory;
import antara.belrifen.com.base.util.StringUtils;
import antara.belrifen.com.base.util.UsuarioSession;

import com.belrifen.antara.android.chemical_stocktaking.repository.ChemicalStockTakingRepository;

import domain.BinLocationRequestDTO;
import domain.ChemicalBatchView;
import domain.ChemicalStockAuditBeanDTO;

public class ChemicalStockTakingActivity extends ActionBarActivity {
    /**
     * Read with getIntExtra and a default of 0 in every request; ChemicalStockAuditList stores the
     * value under an equal string.
     */
    public static final String NR_STOCK_AUDIT = "NR_STOCK_AUDIT";

    private EditText tfBarcode = null;
    private EditText tfBinLocation = null;
    private EditText tfQuantidades = null;
    /**
     * Physical-count toggle; it is enabled only after a batch has been loaded, and its checked
     * state is sent with the log entry.
     */
    private ToggleButton btnAssignForPhysicalCount = null;
    private TextView labelQuantidades;
    private TextView labelBinLocation;

    @Override
    protected void initialize() {
        // initComponents must run first, because every later step uses the views it looks up.
        initComponents();
        assignListneters();
        clearForm();
        assignDefaultValues();
    }

    private void initComponents() {
        tfBarcode = findViewById(R.id.tfBarcode);
        labelBinLocation = findViewById(R.id.binLocationLabel);
        tfBinLocation = findViewById(R.id.tfBinLocation);
        btnAssignForPhysicalCount = findViewById(R.id.button_checar);
        labelQuantidades = findViewById(R.id.quantidadesLabel);
        tfQuantidades = findViewById(R.id.tfQuantidades);
    }

    @Override
    public void onBackPressed() {
        // If a barcode is present, the first back press only resets the form; if the barcode field
        // is empty, the default back handling runs. The form is reset in both cases.
        if (tfBarcode.getText().length() <= 0) {
            super.onBackPressed();
        }
        clearForm();
        assignDefaultValues();
    }

    private void assignListneters() {
        TextWatcherInstallerManager.getInstance(this).install(tfBinLocation, new Runnable() {
            @Override
            public void run() {
                sendBinLocation();
            }
        });
        TextWatcherInstallerManager.getInstance(this).install(tfBarcode, new Runnable() {
            @Override
            public void run() {
                sendChemicalBatch();
            }
        });
        TextWatcherInstallerManager.getInstance(this).install(tfQuantidades, new Runnable() {
            @Override
            public void run() {
                // Locking the quantity and moving focus to the bin location is what advances the
                // form to its last step.
                tfQuantidades.setEnabled(false);
                tfBinLocation.setEnabled(true);
                tfBinLocation.requestFocus();
            }
        });
    }

    private void sendForLog(Integer binLocationId) {
        if (tfBinLocation.getText().toString() != null) {
            final ChemicalStockAuditBeanDTO chemicalStockAuditBeanDTO = new ChemicalStockAuditBeanDTO();
            // The bin location id comes from the server's validation reply, not from the field
            // text, which may hold a prefixed value such as BI17.
            chemicalStockAuditBeanDTO.setNrStockAudit(getIntent().getIntExtra(NR_STOCK_AUDIT, 0));
            chemicalStockAuditBeanDTO.setIdBinLocation(binLocationId);
            chemicalStockAuditBeanDTO.setBarcodeChemicalBatch(tfBarcode.getText().toString());
            chemicalStockAuditBeanDTO.setUsuarioStamp(UsuarioSession.getInstance().getUserName());
            chemicalStockAuditBeanDTO.setAssignForPhysicalCount(btnAssignForPhysicalCount.isChecked());
            // A blank quantity is sent as null; otherwise the text is parsed with Double.valueOf,
            // so "2.5" gives 2.5, and non-numeric text throws NumberFormatException.
            chemicalStockAuditBeanDTO.setQtAtual(StringUtils.isNotBlank(tfQuantidades.getText())?Double.valueOf(String.valueOf(tfQuantidades.getText())):null);

            getRequestManager().lazyCall(ServiceFactory.get(BaseUrlProvider.get(this))
                    .create(ChemicalStockTakingRepository.class)
                    .saveForLog(chemicalStockAuditBeanDTO)).onError(new LazyCall.Consumer<String>() {
                @Override
                public void accept(String s) {
                    processNotification(s);
                }
            }).onResponse(new LazyCall.Consumer<RequestResult<ChemicalStockAuditBeanDTO>>() {
                @Override
                public void accept(RequestResult<ChemicalStockAuditBeanDTO> chemicalStockAuditBeanDTORequestResult) {
                    // Only a successful save resets the form; on error the entered values stay
                    // visible after the notification.
                    clearForm();
                }
            }).execute();
        }
    }

    private void sendBinLocation() {
        if (tfBinLocation.getText().toString() != null) {
            final BinLocationRequestDTO binLocationRequestDTO = new BinLocationRequestDTO();
            // The text is sent trimmed, so leading or trailing spaces do not reach the server.
            binLocationRequestDTO.setIdentifier(tfBinLocation.getText().toString().trim());
            getRequestManager().lazyCall(ServiceFactory.get(BaseUrlProvider.get(this))
                    .create(ChemicalStockTakingRepository.class)
                    .sendBinLocation(binLocationRequestDTO)).onError(new LazyCall.Consumer<String>() {
                @Override
                public void accept(String s) {
                    processNotification(s);
                    // A rejected bin location clears only that field and refocuses it, keeping the
                    // loaded batch and quantity for a retry.
                    tfBinLocation.setText(null);
                    tfBinLocation.requestFocus();
                }
            }).onResponse(new LazyCall.Consumer<RequestResult<BinLocationRequestDTO>>() {
                @Override
                public void accept(RequestResult<BinLocationRequestDTO> binLocationRequestDTORequestResult) {
                    // The returned identifier must be an integer string, so "17" gives 17;
                    // anything else makes Integer.valueOf throw NumberFormatException.
                    sendForLog(Integer.valueOf(binLocationRequestDTORequestResult.getResult().getIdentifier()));
                }
            }).execute();
        }
    }

    /**
     * Returns the form to its starting state: all fields and labels empty, only the barcode field
     * enabled and focused, the quantity cleared and the toggle disabled.
     */
    private void clearForm() {
        tfBinLocation.setText(null);
        tfBarcode.setText(null);
        labelQuantidades.setText(null);
        labelBinLocation.setText(null);
        tfBinLocation.setEnabled(false);
        tfQuantidades.setEnabled(false);
        tfBarcode.setEnabled(true);
        tfBarcode.requestFocus();
        assignDefaultValues();
        enableBtnAssignForPhysicalCount(false);
    }

    private void enableBtnAssignForPhysicalCount(final boolean enabled) {
        btnAssignForPhysicalCount.setEnabled(enabled);
    }

    private void sendChemicalBatch() {
        final ChemicalStockAuditBeanDTO chemicalStockAuditBeanDTO = new ChemicalStockAuditBeanDTO();
        chemicalStockAuditBeanDTO.setBarcodeChemicalBatch(tfBarcode.getText().toString().trim());
        chemicalStockAuditBeanDTO.setNrStockAudit(getIntent().getIntExtra(NR_STOCK_AUDIT, 0));
        getRequestManager().lazyCall(ServiceFactory.get(BaseUrlProvider.get(this))
                .create(ChemicalStockTakingRepository.class)
                .sendChemicalBatch(chemicalStockAuditBeanDTO)).onError(new LazyCall.Consumer<String>() {
            @Override
            public void accept(String s) {
                processNotification(s);
                // A rejected barcode resets the whole form so that the next scan starts over.
                clearForm();
                assignDefaultValues();
            }
        }).onResponse(new LazyCall.Consumer<RequestResult<ChemicalBatchView>>() {
            @Override
            public void accept(RequestResult<ChemicalBatchView> chemicalBatchViewRequestResult) {
                ChemicalBatchView chemicalBatchView = chemicalBatchViewRequestResult.getResult();
                assignChemicalBatchDataLabels(chemicalBatchView);
                // Locking the barcode keeps the loaded batch fixed until the form is cleared.
                tfBarcode.setEnabled(false);
                labelBinLocation.setText(chemicalBatchView.getCurrentBinLocationName());
                if (chemicalBatchView.getCurrentBinLocationId() != null) {
                    // The current bin id is shown with a BI prefix, so id 17 becomes BI17; when
                    // the batch has no current bin, the field stays empty.
                    tfBinLocation.setText("BI" + chemicalBatchView.getCurrentBinLocationId());
                }
                tfQuantidades.requestFocus();
                tfQuantidades.setEnabled(true);
                // Selecting the whole prefilled quantity lets a new entry replace the balance
                // instead of being appended to it.
                tfQuantidades.setSelection(0, tfQuantidades.getText().length());
            }
        }).execute();
    }

    public void actionShowLog(View view) {
        final Intent intent = new Intent(this, AuditLogList.class);
        // Forwards the same audit number so that AuditLogList shows only this audit's log.
        intent.putExtra(NR_STOCK_AUDIT, getIntent().getIntExtra(NR_STOCK_AUDIT, 0));
        startActivity(intent);
    }

    private void assignDefaultValues() {
        btnAssignForPhysicalCount.setEnabled(false);
        tfQuantidades.setText(null);
    }

    private void assignChemicalBatchDataLabels(final ChemicalBatchView chemicalBatchView) {
        btnAssignForPhysicalCount.setEnabled(true);
        // Any balance is shown in the label and also prefills the quantity field; with no balance,
        // both keep their cleared text.
        if (chemicalBatchView.getQtSaldoBatch() != null) {
            labelQuantidades.setText(String.valueOf(chemicalBatchView.getQtSaldoBatch()));
            tfQuantidades.setText(String.valueOf(chemicalBatchView.getQtSaldoBatch()));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_chemical_stock_taking;
    }
}
