package app.fragments;

import androidx.appcompat.app.a1_2;

/**
 * Adds nothing; exists as a common base type.
 */
public class CompatActivity extends a1_2 {
}
