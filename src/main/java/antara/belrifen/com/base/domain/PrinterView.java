/*
 * Printer entry that exposes its identifier and an "identifier - description" display string.
 */
package antara.belrifen.com.base.domain;

public class PrinterView {

    private String identifier;
    private String description;

    public String getIdentifier() {
        return identifier;
    }

    public String toFormattedString() {
        return identifier + " - " + description;
    }
}
