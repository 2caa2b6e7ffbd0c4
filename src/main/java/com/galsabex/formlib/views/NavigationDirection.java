/*
 * Three navigation targets: the first item, the previous one or the next.
 */
package com.galsabex.formlib.views;

public enum NavigationDirection {
    FIRST, PREVIOUS, NEXT
}
