/*
 * Listener with one no-argument callback, typed as a java.util EventListener.
 */
package antara.belrifen.com.base.system;

import java.util.EventListener;

public interface AsyncListener extends EventListener {
    void happened();
}
