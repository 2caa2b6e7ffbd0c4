package dialogs;

/**
 * Receives the answer to the coordinates prompt.
 */
public interface CoordinatesPromptListener {
    /**
     * "Later" or back: the prompt may come again.
     */
    void onCoordinatesPromptCancelled(CoordinatesPromptDialog dialog);

    /**
     * "Don't Ask Again".
     */
    void onCoordinatesPromptDismissed(CoordinatesPromptDialog dialog);

    void onUseCurrentLocation(CoordinatesPromptDialog dialog);
}
