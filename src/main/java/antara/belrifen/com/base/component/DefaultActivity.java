/*
 * Abstract base activity like ActionBarActivity, but with no action-bar styling, custom title or
 * default error toasts. onCreate first applies the saved locale, then sets the subclass layout. It
 * creates the showProgress LiveData shared by the LazyRequestManager and the progress view, and
 * calls initialize last so subclasses see everything wired.
 */
package antara.belrifen.com.base.component;

import android.arch.lifecycle.MutableLiveData;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import antara.belrifen.com.base.R;
import antara.belrifen.com.base.request.LazyPanelRequest;
import antara.belrifen.com.base.request.retrofit.LazyRequestManager;
import antara.belrifen.com.base.util.LanguageManager;
import antara.belrifen.com.base.util.PreferencesManager;

import java.util.Locale;

public abstract class DefaultActivity extends AppCompatActivity {

    private LazyRequestManager requestManager;

    private MutableLiveData<Boolean> showProgress;

    private View layout;

    private PreferencesManager preferencesManager = new PreferencesManager(this);

    public abstract @LayoutRes int getLayout();
    protected abstract void initialize();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView so the layout inflates with strings in the saved language.
        new LanguageManager().updateLocale(this, preferencesManager.getLocalePrefs());

        setContentView(getLayout());

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        this.showProgress = new MutableLiveData<>();
        // Starts false so the progress view is hidden until a request shows it.
        this.showProgress.setValue(false);

        this.requestManager = new LazyRequestManager(showProgress);

        setupProgressView();

        initialize();
    }

    private void setupProgressView() {

        View progressView = getProgressView();
        View formView = getFormView();

        // Without a progress_view in the layout no observer is attached, so progress changes are
        // not shown.
        if (progressView != null) {
            LazyPanelRequest request = new LazyPanelRequest(this, progressView, formView);

            showProgress.observe(this, isVisible -> request.showProgress(isVisible));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){

        // Forces the process default locale over the one in the new configuration, keeping the
        // language set at startup after rotations or other changes.
        newConfig.locale = Locale.getDefault();
        this.getResources().updateConfiguration(newConfig, this.getResources().getDisplayMetrics());
        super.onConfigurationChanged(newConfig);
    }

    public LazyRequestManager getRequestManager(){
        return this.requestManager;
    }

    /**
     * Unchecked cast; a mismatched type fails with ClassCastException at the caller.
     */
    protected <T> T findView(int identifier){
        return (T) findViewById(identifier);
    }

    protected View getFormView() {
        return findView(R.id.form_view);
    }

    protected View getProgressView() {
        return findView(R.id.progress_view);
    }

    protected PreferencesManager getPreferencesManager() {
        return this.preferencesManager;
    }

}
