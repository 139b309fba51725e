/*
 * Request body carrying one bin location identifier, with a plain getter and setter.
 */
package domain;

public class BinLocationRequestDTO {

  private String identifier;

  public String getIdentifier() {
    return identifier;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }
}
