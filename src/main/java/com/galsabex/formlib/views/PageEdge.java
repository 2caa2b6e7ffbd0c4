/*
 * Which page edges have been reached: top, bottom, both or neither. Reported through
 * FormPageListener.onEdgeReached.
 */
package com.galsabex.formlib.views;

public enum PageEdge {
    TOP, BOTTOM, BOTH, NEITHER
}
