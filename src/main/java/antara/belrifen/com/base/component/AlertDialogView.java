/*
 * Fluent wrapper around AlertDialog.Builder: the title and message setters return this, and show
 * builds a non-cancelable dialog whose two buttons come from EventButtonDialog objects. A key
 * listener routes Back to the negative listener and Enter to the positive one, so hardware keys
 * behave like the buttons.
 */
package antara.belrifen.com.base.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import antara.belrifen.com.base.R;
import antara.belrifen.com.base.domain.I18nMessage;

public class AlertDialogView {

    private Context context;
    AlertDialog.Builder dialog;

    public AlertDialogView(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context);
    }

    public AlertDialogView withTitle(int  id){
        return withTitle(context.getResources().getString(id));
    }

    public AlertDialogView withTitle(String title){
        dialog.setTitle(title);
        return this;
    }

    public AlertDialogView withMessage(I18nMessage message){
        return withMessage(message.getResult());
    }

    public AlertDialogView withMessage(String message){
        dialog.setMessage(message);
        return this;
    }


    public void show(EventButtonDialog event){
        // The one-argument overload adds a localized cancel button whose listener only cancels the
        // dialog.
        String cancelar = context.getResources().getString(R.string.CANCELAR);
        show(event, new EventButtonDialog(cancelar)
                            .with((dialog, which) -> dialog.cancel())
        );
    }

    public void show(EventButtonDialog eventPositive, EventButtonDialog eventNegative){
        // Not cancelable, so touching outside does nothing; the Back key is handled by the key
        // listener instead.
        dialog.setCancelable(false)
            .setPositiveButton(eventPositive.getText(context), eventPositive.listener)
            .setNegativeButton(eventNegative.getText(context), eventNegative.listener)
            .setOnKeyListener(createKeyListener(eventPositive, eventNegative));
        // The builder is kept, so each later show call creates another dialog from the latest
        // settings.
        dialog.create().show();

    }

    public DialogInterface.OnKeyListener createKeyListener(EventButtonDialog eventPositive,
                                                           EventButtonDialog eventNegative){
        return  (dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The key code is passed as the "which" argument, not a dialog button constant.
                eventNegative.listener.onClick(dialogInterface ,keyCode);
                dialogInterface.dismiss();
            } else if ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_UNKNOWN)) {
                eventPositive.listener.onClick(dialogInterface ,keyCode);
                dialogInterface.dismiss();
            }

            // Every key is consumed, so keys other than Back, Enter and unknown do nothing while
            // the dialog is open.
            return true;
        };
    }
}
