/*
 * The three screen states; ModeChangeHandler treats a null mode as LIST.
 */
package app.inspections;

public
enum ViewMode {
  LIST, MAP, BOUNDARY_DRAWING
}
