/*
 * Maps one integer element id to another when template copies are made.
 */
package app.form.remap;

public interface IdMapper {
    int map(int i);
}
