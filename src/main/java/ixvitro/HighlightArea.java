/*
 * Lists the camera controls a tutorial page can single out; HighlightAreaMapper maps each to a
 * view id.
 */
package ixvitro;

public enum HighlightArea {
    FLASH_CONTROL,
    TIMER_CONTROL,
    CAMERA_SELECTOR;
}
