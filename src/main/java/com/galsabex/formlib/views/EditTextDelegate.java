package com.galsabex.formlib.views;

/**
 * Hears what the user does in an EditTextWithPrefix; text set from code is not reported.
 */
public interface EditTextDelegate {
    void onFocusGained(EditTextWithPrefix editText);

    void onFocusLost(EditTextWithPrefix editText);

    void onTextEdited(EditTextWithPrefix editText);
}
