/*
 * Tests form data and reports the keys that the test reads.
 */
package filter;

import app.form.FormData;

import java.util.List;

public interface Condition {
    List getKeys();

    boolean matches(FormData dataSource);
}
