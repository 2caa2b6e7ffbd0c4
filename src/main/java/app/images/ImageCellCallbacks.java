/*
 * A pair of callbacks for a cell being shown or hidden.
 */
package app.images;

public interface ImageCellCallbacks {
    void onHide();

    void onShow();
}
