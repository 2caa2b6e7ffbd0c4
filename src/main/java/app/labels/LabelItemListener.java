/*
 * Callbacks that LabelViewHolder fires for a row tap or a magnifying-glass tap, each with the
 * adapter and the row's image.
 */
package app.labels;

import app.media.viewmodel.SelectableImage;

public interface LabelItemListener {

    void onLabelSelected(LabelAdapter adapter, SelectableImage imageModel);

    void onLabelMagnified(LabelAdapter adapter, SelectableImage imageModel);
}
