package filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.form2.TextValue;

/**
 * The text operators of a form condition: CONTAINS finds the expected text anywhere in the answer,
 * STARTS_WITH only at its start, both case-sensitive.
 */
@RunWith(RobolectricTestRunner.class)
public class ComparisonOperatorTextTest {

    @Test
    public void containsFindsTheTextAnywhere() {
        assertTrue(ComparisonOperator.CONTAINS.test(new TextValue("roof damage noted"), new TextValue("damage")));
        assertFalse(ComparisonOperator.CONTAINS.test(new TextValue("roof damage noted"), new TextValue("Damage")));
        assertTrue(ComparisonOperator.NOT_CONTAINS.test(new TextValue("no issues"), new TextValue("damage")));
    }

    @Test
    public void startsWithOnlyMatchesAtTheStart() {
        assertTrue(ComparisonOperator.STARTS_WITH.test(new TextValue("roof damage"), new TextValue("roof")));
        assertFalse(ComparisonOperator.STARTS_WITH.test(new TextValue("roof damage"), new TextValue("damage")));
    }
}
