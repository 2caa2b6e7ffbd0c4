/*
 * Reports whether an item matches a filter query.
 */
package app.cells;

public interface Searchable {

    boolean matches(CharSequence query);
}
