/*
 * Contract for exceptions that expose a message resource ID instead of text.
 */
package antara.belrifen.com.base.exceptions;

public interface Localized {

    int getIdMessage();
}
