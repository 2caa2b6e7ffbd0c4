package inspection;

/**
 * One photo label from the server: its id and text.
 */
public final class ImageLabelDescriptor {
    private final int labelId;
    private final String label;

    public ImageLabelDescriptor(int labelId, String label) {
        this.labelId = labelId;
        this.label = label;
    }

    public final int getLabelId() {
        return this.labelId;
    }

    public final String getLabel() {
        return this.label;
    }
}
