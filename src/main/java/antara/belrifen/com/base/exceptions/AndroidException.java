/*
 * Checked exception that carries a message resource ID, exposed through Localized, instead of
 * message text.
 */
package antara.belrifen.com.base.exceptions;

public class AndroidException extends Exception implements Localized {

    private int idMessage;

    public AndroidException(int idMessage) {
        this.idMessage = idMessage;
    }

    @Override
    public int getIdMessage() {
        return idMessage;
    }
}
