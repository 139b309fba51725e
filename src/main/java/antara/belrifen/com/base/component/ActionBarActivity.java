/*
 * Abstract base for screens that use the support action bar. onCreate sets the subclass layout,
 * styles the bar black with the logo, and creates the showProgress LiveData before the
 * LazyRequestManager and progress view that share it. It then calls initialize last, so subclasses
 * run with views, request manager and progress wiring ready. Request errors and failures default
 * to long toasts unless a subclass changes them. Helpers show exceptions and notifications, log
 * the user out to a target screen, and look up strings by resource name.
 */
package antara.belrifen.com.base.component;

import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import antara.belrifen.com.base.R;
import antara.belrifen.com.base.exceptions.Localized;
import antara.belrifen.com.base.request.LazyPanelRequest;
import antara.belrifen.com.base.request.retrofit.LazyCall;
import antara.belrifen.com.base.request.retrofit.LazyRequestManager;
import antara.belrifen.com.base.util.PreferencesManager;
import antara.belrifen.com.base.util.ProgramaUtil;
import antara.belrifen.com.base.util.UsuarioSession;

import java.util.Locale;

public abstract class ActionBarActivity extends AppCompatActivity {

    private LazyRequestManager requestManager;

    private MutableLiveData<Boolean> showProgress;

    /**
     * Built during construction with this activity, before onCreate has run.
     */
    private PreferencesManager preferencesManager = new PreferencesManager(this);

    /**
     * The layout may contain form_view and progress_view; when progress_view is present, progress
     * switching is wired to them.
     */
    public abstract @LayoutRes int getLayout();
    protected abstract void initialize();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(getLayout());

        // This default icon bar stays unless configureCustomTitledActionBar receives a non-null
        // title and swaps in the custom view.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.antara_logo_transparente_branco);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Starts false so the progress view stays hidden until a request turns it on.
        this.showProgress= new MutableLiveData<>();
        this.showProgress.setValue(false);

        this.requestManager = new LazyRequestManager(showProgress);

        requestManager.setDefaultOnErrorAction(new LazyCall.Consumer<String>() {
            @Override
            public void accept(String error) {
                Toast.makeText(ActionBarActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });

        requestManager.setDefaultOnFailureAction(new LazyCall.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Failures show the throwable's toString, which includes its class name as well as
                // any message.
                Toast.makeText(ActionBarActivity.this, throwable.toString(), Toast.LENGTH_LONG).show();
            }
        });

        // Must come after setContentView, because it looks up views by id.
        setupProgressView();
        configureCustomTitledActionBar(ProgramaUtil.TITLE);
        initialize();
    }

    private void setupProgressView() {
        View progressView = getProgressView();
        View formView = getFormView();

        // With no progress view no observer is attached, so showProgress changes have no visible
        // effect; formView may be null and is passed as is.
        if (progressView != null) {
            LazyPanelRequest request = new LazyPanelRequest(this, progressView, formView);
            // The observer is tied to this activity's lifecycle, so updates are delivered only
            // while it is active and stop when it is destroyed.
            showProgress.observe(this, isVisible -> request.showProgress(isVisible));
        }
    }

    public void configureCustomTitledActionBar(String title) {

        // A null title leaves the bar as set up in onCreate.
        if (title != null) {

            ActionBar actionBar = getSupportActionBar();

            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);

            LayoutInflater inflater = LayoutInflater.from(this);

            // Inflated without a parent, then installed as the bar's custom view below.
            View customTitledActionBar = inflater.inflate(
                    R.layout.custom_titled_action_bar,
                    null
            );

            TextView tvTitle =
                    customTitledActionBar.findViewById(
                            R.id.title_for_action_bar
                    );

            tvTitle.setText(title);

            ImageView imageView = customTitledActionBar.findViewById(R.id.imageLogo);
            imageView.setImageResource(R.mipmap.antara_logo_transparente_branco);

            actionBar.setCustomView(customTitledActionBar);
            actionBar.setDisplayShowCustomEnabled(true);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){

        // Replaces the locale the system reports with the process default, so resources keep the
        // language set through Locale.setDefault.
        newConfig.locale = Locale.getDefault();
        this.getResources().updateConfiguration(newConfig, this.getResources().getDisplayMetrics());
        super.onConfigurationChanged(newConfig);
    }

    public void processException(Exception exception) {
        // Localized exceptions carry a string resource id shown in the current language; others
        // show their message, or toString when the message is null (for example
        // "java.lang.NullPointerException").
        if (exception instanceof Localized) {
            Toast.makeText(
                    this,
                    getResources().getString(((Localized)exception).getIdMessage()),
                    Toast.LENGTH_SHORT
            ).show();

        } else {
            Toast.makeText(this, exception.getMessage() != null?
                            exception.getMessage() : exception.toString(),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Subclasses return true to show notifications as a dialog instead of a toast.
     */
    public boolean popNotification() {
        return false;
    }

    public void processNotification(String notification) {

        Notification controller = new Notification(this, popNotification());
        controller.show(notification);

    }

    public void logoff(Class<?> target) {
        // CLEAR_TOP closes activities above an existing target instance, and the session is
        // cleared before the target starts.
        Intent intent = new Intent(this, target);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        UsuarioSession.getInstance().logOut();
        startActivity(intent);
    }


    protected String translate(String identifier) {
        // getIdentifier returns 0 when no string has that name, and getString(0) then throws
        // Resources.NotFoundException.
        int resourceId = getResources().getIdentifier(identifier, "string", getPackageName());
        return getString(resourceId);
    }

    public LazyRequestManager getRequestManager(){
        return this.requestManager;
    }

    /**
     * Unchecked cast: a wrong type surfaces as ClassCastException where the result is assigned.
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

    public void setShowProgress(boolean show){
        // postValue may be called from any thread; the value reaches observers later on the main
        // thread, and only the last of several quick posts is delivered.
        showProgress.postValue(show);
    }
}
