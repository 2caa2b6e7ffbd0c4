/*
 * Receives the chosen label together with the typed custom text; the fragment passes null text for
 * labels picked directly.
 */
package app.inspection4;

import com.galsabex.android.model.activerecord.ImageLabelW;

public interface LabelSelectionListener {
    void onLabelSelected(ImageLabelW imageLabel, String text);
}
