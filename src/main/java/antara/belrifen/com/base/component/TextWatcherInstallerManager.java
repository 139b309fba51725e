/*
 * Process-wide singleton that chooses the TextWatcherInstaller for all fields. It starts with
 * BasicAndroidTextWatcherInstaller and replaces it with the class named in a string resource when
 * that class can be created. Callers then go through install, and setInstaller can swap the
 * strategy for everyone.
 */
package antara.belrifen.com.base.component;

import android.content.Context;
import android.widget.EditText;

import antara.belrifen.com.base.R;

public class TextWatcherInstallerManager {

    private TextWatcherInstaller installer;
    private static TextWatcherInstallerManager instance;

    public static TextWatcherInstallerManager getInstance(Context context) {

        // Only the first call's context is used; later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new TextWatcherInstallerManager(context);
        }

        return instance;
    }

    private TextWatcherInstallerManager(Context context) {
        this.installer = new BasicAndroidTextWatcherInstaller();
        tryToInstallFromConfiguration(context);
    }

    private void tryToInstallFromConfiguration(Context context) {

        try {
            // The named class needs a public no-argument constructor and must implement
            // TextWatcherInstaller; any failure keeps BasicAndroidTextWatcherInstaller.
            TextWatcherInstaller installer =
                    (TextWatcherInstaller) Class.forName(
                            context.getString(R.string.TW_INSTALLER_IMPLEMENTATION)
                    ).newInstance();

            setInstaller(installer);

        } catch (Exception e) {
            /* Use default */
        }
    }

    public void install(EditText component, Runnable action) {
        this.installer.install(component, action);
    }

    /**
     * Because the manager is shared, this changes the installer for every later install call in
     * the process.
     */
    public void setInstaller(TextWatcherInstaller installer) {
        this.installer = installer;
    }
}
