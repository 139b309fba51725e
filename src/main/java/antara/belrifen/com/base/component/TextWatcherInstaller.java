/*
 * Strategy for attaching a submit action to an edit field.
 */
package antara.belrifen.com.base.component;

import android.widget.EditText;

public interface TextWatcherInstaller {
    void install(EditText component, Runnable action);
}
