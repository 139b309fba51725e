/*
 * Lists the companies carried by the LoginResult in the LOGIN_RESULT intent extra. A tap stores
 * the chosen company's code in the UsuarioSession singleton, returns RESULT_OK and closes the
 * screen.
 */
package antara.belrifen.com.base;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import antara.belrifen.com.base.component.ActionBarActivity;
import antara.belrifen.com.base.domain.EmpresaResultDTO;
import antara.belrifen.com.base.domain.LoginResult;
import antara.belrifen.com.base.util.UsuarioSession;

/**
 * Lists the companies of the LoginResult; the chosen one becomes the session's company.
 */
public class EmpresasActivity extends ActionBarActivity {

    @Override
    protected void initialize() {
        // The intent must carry a LoginResult under this key; an empty company list just gives an
        // empty list view.
        LoginResult loginResult = (LoginResult) getIntent().getSerializableExtra("LOGIN_RESULT");

        ListView listView = findView(R.id.form_view);
        // ArrayAdapter shows each item through its toString, so each row reads as code - name.
        listView.setAdapter(new ArrayAdapter<EmpresaResultDTO>(this,
                android.R.layout.simple_list_item_1, android.R.id.text1, loginResult.getEmpresas()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                EmpresaResultDTO empresa = (EmpresaResultDTO) adapterView.getItemAtPosition(i);
                UsuarioSession.getInstance().setCdEmpresa(empresa.getCdEmpresa());
                // LoginActivity opens its next screen only when this result comes back under
                // REQUEST_EMPRESA.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_empresas;
    }
}
