package binding;

import app.form.FormData;
import app.form2.DecimalValue;

import java.util.Set;

/**
 * A value computed from the form data; getAllowedValues gives the addressed keys it reads.
 */
public interface ValueBinding {
    void attachDataSource(FormData dataSource);

    DecimalValue getValue();

    Set getAllowedValues();
}
