package calculation;

import app.form.FormData;
import app.form2.DecimalValue;

import java.util.Set;

/**
 * One side of a calculation.
 */
public interface Operand {
    DecimalValue evaluate(FormData dataSource);

    Set getKeys();
}
