/*
 * Checks that I18nMessage joins a resource text, plain text and a formatted Message in the order
 * they were added.
 */
package antara.belrifen.com.base.domain;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import antara.belrifen.com.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void messagesJoinResourcesTextsAndParametersInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        I18nMessage i18n = I18nMessage.create(context);
        i18n.concatI18n(R.string.AVISO).end().concat(": ");
        // The parameter contains a $ and a backslash, which must come out literally. Only two of
        // the three %s are filled, so the last one stays as written.
        Message price = new Message("%s costs %s, %s", i18n).with("A$1\\b").with(R.string.OK);
        i18n.messages.add(price);

        assertEquals(context.getString(R.string.AVISO) + ": A$1\\b costs " + context.getString(R.string.OK) + ", %s",
                i18n.getResult());
    }
}
