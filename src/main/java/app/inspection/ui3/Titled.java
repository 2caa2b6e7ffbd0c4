/*
 * Lets implementers expose a title string through a single getter.
 */
package app.inspection.ui3;

public interface Titled {
  public String getTitle();
}
