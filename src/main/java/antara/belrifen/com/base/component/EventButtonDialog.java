/*
 * Holds a dialog button's label and click listener; the label is either literal text or a string
 * resource id.
 */
package antara.belrifen.com.base.component;

import android.content.Context;
import android.content.DialogInterface;

public class EventButtonDialog {

    protected String labelButton;
    protected int resourceId;

    protected DialogInterface.OnClickListener listener;

    public EventButtonDialog(String labelButton){
        this.labelButton = labelButton;
    }

    public EventButtonDialog(int resourceId){
        this.resourceId = resourceId;
    }

    /**
     * The listener should be set before the dialog is shown, since AlertDialogView's key listener
     * calls it directly.
     */
    public EventButtonDialog with(DialogInterface.OnClickListener listener){
        this.listener = listener;
        return this;
    }

    public String getText(Context context){
        // The label constructor wins; the resource constructor leaves labelButton null, so the id
        // is resolved through the given context.
        if(labelButton != null){
            return labelButton;
        } else {
            return context.getResources().getString(resourceId);
        }

    }

}
