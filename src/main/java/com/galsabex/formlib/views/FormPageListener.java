/*
 * Callbacks for a form page: an item clicked, given by its id, and a page edge being reached.
 */
package com.galsabex.formlib.views;

public interface FormPageListener {

    void onItemClicked(String itemId);
    void onEdgeReached(PageEdge edge);

}
