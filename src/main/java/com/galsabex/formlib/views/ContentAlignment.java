/*
 * Names three vertical placements for content: top, center and bottom.
 */
package com.galsabex.formlib.views;

public enum ContentAlignment {
    TOP,
    CENTER,
    BOTTOM
}
