/*
 * Empty subclass of AppCompatDialogFragment that adds no behavior of its own.
 */
package app.fragments;

import androidx.appcompat.app.AppCompatDialogFragment;

public class CompatActivity extends AppCompatDialogFragment {
}
