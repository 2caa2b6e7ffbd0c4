package app.uploadsummary;

/**
 * Holder for the view model's static members.
 */
public final class ViewModelCompanion {
    private ViewModelCompanion() {
    }

    public ViewModelCompanion(u6.i_2 marker) {
        this();
    }
}
