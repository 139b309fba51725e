/*
 * Unchecked counterpart of AndroidException. It holds a message resource ID exposed through
 * Localized and can wrap a cause.
 */
package antara.belrifen.com.base.exceptions;

public class AndroidRuntimeException extends RuntimeException implements Localized {

    private int idMessage;

    public AndroidRuntimeException(int idMessage) {
        super();
        this.idMessage = idMessage;
    }

    public AndroidRuntimeException(int idMessage, Throwable e) {
        // Throwable(Throwable) records the cause and uses cause.toString() as the detail message.
        super(e);
        this.idMessage = idMessage;
    }

    @Override
    public int getIdMessage() {
        return idMessage;
    }
}
