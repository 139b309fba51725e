/*
 * Login screen of the chemical stocktaking app. It sets the app title and the program code before
 * the base setup runs, and continues to ChemicalStockAuditList once a company is chosen.
 */
package com.belrifen.antara.android.chemical_stocktaking;

import antara.belrifen.com.base.LoginActivity;
import antara.belrifen.com.base.util.ProgramaUtil;

public class MainActivity extends LoginActivity {

    @Override
    protected void initialize() {
        ProgramaUtil.TITLE = getString(R.string.app_name);
        // Later read by actionLogin and AndroidProfiler.startEntrance, which LoginTest checks on
        // the published entrance.
        ProgramaUtil.CDPROGRAMA = "CHEMICAL_STOCKTAKING";
        super.initialize();
    }

    @Override
    protected Class<?> getNextActivity() {
        return ChemicalStockAuditList.class;
    }
}
