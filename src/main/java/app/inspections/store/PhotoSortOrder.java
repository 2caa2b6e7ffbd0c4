/*
 * Photo ordering choices: none, rush items first, or newest first.
 */
package app.inspections.store;

public enum PhotoSortOrder {
    None,
    RushFirst,
    NewFirst
}
