/*
 * One row of the home list, made of an icon resource and a title.
 */
package app.home;

public interface ListEntry {
    int getIconRes();

    String getTitle();
}
