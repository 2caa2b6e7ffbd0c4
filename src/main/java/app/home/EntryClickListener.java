/*
 * Callback that a home cell invokes with its bound entry when the cell is tapped.
 */
package app.home;

public interface EntryClickListener {
    void onEntrySelected(ListEntry listEntry);
}
