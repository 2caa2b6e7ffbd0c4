package app.screens.supportemail;

/**
 * Events reported by the Support Email view.
 */
public interface SupportEmailEvents {

    /** Called when the filter text changes. */
    void onFilterChanged(String str);

    /** Called when the selection should be handed to the host. */
    void onSelectionConfirmed();
}
