/*
 * Turns any Throwable into a thrown unchecked exception, keeping a message id when the cause
 * implements Localized.
 */
package antara.belrifen.com.base.util;

import antara.belrifen.com.base.exceptions.AndroidRuntimeException;
import antara.belrifen.com.base.exceptions.Localized;

public class RuntimeExceptionWrapper {

    /**
     * Never returns normally, because every branch throws, so the return type only lets callers
     * write throw of(e). The RuntimeException check comes first, so one that also implements
     * Localized is rethrown unchanged.
     */
    public static RuntimeException of(Throwable exception) {
        if(exception instanceof RuntimeException){
            throw (RuntimeException) exception;
        } else if(exception instanceof Localized){
            throw new AndroidRuntimeException(((Localized) exception).getIdMessage(), exception);
        }
        throw new RuntimeException(exception);
    }
}
