/*
 * Dialog content that collects listeners and exposes its current text as a string.
 */
package app.dialog.input;

import app.fragments.ListenerCollector;

public interface InputDialogContent extends ListenerCollector {
    String getText();
}
