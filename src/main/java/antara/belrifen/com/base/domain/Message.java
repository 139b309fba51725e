/*
 * One part of an I18nMessage, holding a resource ID or a literal string, plus nested parameter
 * parts that fill its %s placeholders. toString resolves itself and each parameter recursively
 * against a Context, then substitutes the parameters in order.
 */
package antara.belrifen.com.base.domain;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Message {

    private int resourceId;
    private String message;
    /**
     * Filled in call order by with(...); the order must match the order of the %s placeholders.
     */
    final List<Message> parameters = new ArrayList<>();
    private I18nMessage parent;

    public Message(int resId, I18nMessage i18nParent) { this.resourceId = resId; this.parent = i18nParent; }
    public Message(String message, I18nMessage i18nParent) { this.message = message; this.parent = i18nParent; }

    public Message with(String param) {
        parameters.add(new Message(param, parent));
        return this;
    }

    public Message with(int resId) {
        parameters.add(new Message(resId, parent));
        return this;
    }

    public I18nMessage end() {
        return parent;
    }

    public String toString(Context context) {
        // The literal string takes precedence; the resource ID is used only when no string was
        // given.
        String msg = message == null ? context.getResources().getString(resourceId) : message;
        if (parameters.isEmpty()) return msg;

        int size = parameters.size();
        String[] params = new String[size];
        for (int i = 0; i < size; i++) {
            params[i] = parameters.get(i).toString(context);
        }
        return formatMessage(msg, params);
    }

    // Replaces each "%s" in order with the given parameters, taken literally
    private String formatMessage(String msg, String... params) {
        String formatted = msg;
        for (int i = 0; i < params.length; i++) {
            // replaceFirst reads its second argument as a regex replacement, so backslashes and
            // dollars are escaped first. For example, a parameter "$5" becomes "\$5" and is
            // inserted as "$5". Parameters beyond the number of %s placeholders change nothing,
            // and placeholders without a parameter stay as they are.
            formatted = formatted.replaceFirst("%s", params[i].replace("\\", "\\\\").replace("$", "\\$"));
        }
        return formatted;
    }
}
