/*
 * Names six stages a capture can be in; nothing here defines how one stage moves to the next.
 */
package com.galsabex.android.activities;

enum CaptureState {
    READY,
    FOCUSING,
    CAPTURING,
    PROCESSING,
    RESETTING,
    ERROR
}
