/*
 * Builds one text from an ordered list of Message parts, each a resource ID or a literal string.
 * getResult joins them without separators, resolving each against the stored Context. The concat
 * methods return this builder for chaining. concatI18n returns the new Message instead, so
 * parameters can be added with with(...) before end() leads back here.
 */
package antara.belrifen.com.base.domain;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class I18nMessage {

    private Context context;
    /**
     * Public and mutable; getResult reads it in insertion order.
     */
    public List<Message> messages = new ArrayList<>();

    private I18nMessage(Context context) { this.context = context; }

    public static I18nMessage create(Context context) {
        return new I18nMessage(context);
    }

    public Message concatI18n(int resId) {
        Message message = new Message(resId, this);
        messages.add(message);
        return message;
    }

    public I18nMessage concat(int resId) {
        messages.add(new Message(resId, this));
        return this;
    }

    public I18nMessage concat(String message) {
        messages.add(new Message(message, this));
        return this;
    }

    public String getResult() {
        StringBuilder sb = new StringBuilder();
        for (Message message : messages) {
            // Resource IDs are looked up only here, so a bad ID fails when the result is built,
            // not when it is added.
            sb.append(message.toString(context));
        }
        return sb.toString();
    }
}
