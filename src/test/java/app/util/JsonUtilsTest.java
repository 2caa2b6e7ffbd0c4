/*
 * Tests JsonUtils reading and writing FormValues at dotted KeyPaths inside nested JSONObjects.
 * Writing creates each missing object along the path. A null value is stored as JSON null and read
 * back as Java null. Reading returns null when a step is missing or holds a non-object, and the
 * empty path returns the root object itself.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.form.model.KeyPath;
import app.form2.FormValue;

/**
 * Form data is stored as nested JSON objects addressed by dotted key paths.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void putCreatesTheObjectsAlongThePath() throws Exception {
        JSONObject json = new JSONObject();
        // "a.b.c" needs objects at "a" and "a.b" before "c" can be set, and the JSON starts empty.
        JsonUtils.putValue(json, new KeyPath("a.b.c"), FormValue.FACTORY.createValue("x"));
        assertEquals("x", json.getJSONObject("a").getJSONObject("b").getString("c"));
        assertEquals("x", JsonUtils.getValue(json, new KeyPath("a.b.c")).toText());
    }

    @Test
    public void nullIsWrittenAsJsonNullAndReadAsNull() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, new KeyPath("a.b"), null);
        assertTrue(json.optJSONObject("a").isNull("b"));
        assertNull(JsonUtils.get(json, new KeyPath("a.b")));
    }

    @Test
    public void missingOrNonObjectStepsReadAsNull() throws Exception {
        JSONObject json = new JSONObject("{\"a\":\"text\"}");
        // "a" holds a string, so the step "b" cannot be taken and the read yields null rather than
        // throwing.
        assertNull(JsonUtils.get(json, new KeyPath("a.b")));
        assertNull(JsonUtils.get(json, new KeyPath("x.y")));
        // assertSame requires the very same root instance, not an equal copy.
        assertSame(json, JsonUtils.get(json, KeyPath.getEmpty()));
    }
}
