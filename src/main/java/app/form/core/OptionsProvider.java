package app.form.core;

import java.util.List;

/**
 * An element whose choice options are action targets of their own.
 */
public interface OptionsProvider {
    List provideOptions();
}
