/*
 * Declares five inspection tabs, each with a fixed label string that getLabel returns.
 */
package app.inspection3;

public enum InspectionTab {
    INFO("Info"),
    EVENTS("Events"),
    FORM("Form"),
    IMAGES("Images"),
    ASPEN("Aspen");
    
    private final String label;

    private InspectionTab(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
