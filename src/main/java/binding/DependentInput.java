package binding;

import app.form.FormData;

import java.util.Set;

/**
 * An input whose value follows other values; getAllowedValues gives the addressed keys it reads,
 * and a change under one of them re-evaluates the input.
 */
public interface DependentInput {
    void attachDataSource(FormData dataSource);

    Set getAllowedValues();
}
