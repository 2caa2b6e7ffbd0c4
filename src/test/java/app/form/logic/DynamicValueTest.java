/*
 * Checks how DynamicValue.Companion.parse sorts placeholder text by its suffix, and which key path
 * and label it pulls out. Each case parses a literal string and asserts on the getters; text it
 * does not accept comes back as null.
 */
package app.form.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.form.model.KeyPath;

/**
 * How a form placeholder such as "a.b.value" or "a.b.value.label" is read into a dynamic value.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicValueTest {

    @Test
    public void valueSuffixAddressesTheDottedKey() {
        DynamicValue value = DynamicValue.Companion.parse("a.b.value");
        assertEquals(DynamicValueType.VALUE, value.getType());
        assertEquals(new KeyPath(Arrays.asList("a", "b")), value.getAddressedKey());
    }

    @Test
    public void keyWithInstanceMarkerIsARepeatableValue() {
        DynamicValue value = DynamicValue.Companion.parse("group.#.field.value");
        assertEquals(DynamicValueType.REPEATABLE_VALUE, value.getType());
        // The # instance marker stays inside the addressed key rather than being stripped.
        assertEquals(new KeyPath("group.#.field"), value.getAddressedKey());
    }

    @Test
    public void labelSuffixNamesTheTableAfterTheFirstDot() {
        DynamicValue nested = DynamicValue.Companion.parse("a.b.value.label");
        assertEquals(DynamicValueType.VALUE_LABEL, nested.getType());
        assertEquals(new KeyPath("a.b"), nested.getAddressedKey());
        assertEquals("b", nested.getLabel());
        // With two segments, a.b gives the label b; with a single segment before .value.label,
        // that segment itself, a, is the label.
        assertEquals("a", DynamicValue.Companion.parse("a.value.label").getLabel());
    }

    @Test
    public void otherTextIsNoDynamicValue() {
        assertNull(DynamicValue.Companion.parse("a.b"));
        // The suffix .values is not the .value suffix, so it yields null just like a bare key.
        assertNull(DynamicValue.Companion.parse("a.values"));
        // A lone # before .value is typed REPEATABLE_INSTANCE_VALUE, not REPEATABLE_VALUE.
        assertEquals(DynamicValueType.REPEATABLE_INSTANCE_VALUE, DynamicValue.Companion.parse("#.value").getType());
    }
}
