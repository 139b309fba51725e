/*
 * Runs an action when the user submits from the keyboard and the field is not empty.
 */
package antara.belrifen.com.base.component;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

@Deprecated
public class BasicAndroidTextWatcherInstaller implements TextWatcherInstaller {

    @Override
    public void install(EditText component, Runnable action) {

        component.setOnEditorActionListener((tv, actionId, event) -> {

            // A null event comes from IME actions such as Done; hardware keys report down and up,
            // and only up counts.
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                if (component.length() != 0) {
                    action.run();
                }
            }
            // Always consumes the editor action, even when the field is empty.
            return true;
        });
    }
}
