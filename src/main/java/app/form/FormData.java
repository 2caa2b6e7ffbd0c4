package app.form;

import app.form.model.KeyPath;
import app.form2.FormValue;
import app.util.JsonUtils;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The render data of one form: the server's values at their own keys, the answers under the root
 * key ("formData") and the app's values under the app key ("app"). Element keys address the
 * answers (relative to the root); addressed keys address the whole render data.
 */
public final class FormData {
    public static final FormKeys Companion = new FormKeys(null);
    static final KeyPath ROOT_KEY = new KeyPath("formData");
    static final KeyPath APP_KEY = new KeyPath("app");

    private final JSONObject data;
    private final JSONObject serverData;
    private final CopyOnWriteArraySet<FormObserver> observers = new CopyOnWriteArraySet<>();

    public FormData(JSONObject renderData) {
        this.data = copy(renderData);
        this.serverData = copy(renderData);
    }

    private static JSONObject copy(JSONObject json) {
        try {
            return json == null ? new JSONObject() : new JSONObject(json.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void addObserver(FormObserver observer) {
        this.observers.add(observer);
    }

    public KeyPath resolveKey(KeyPath elementKey) {
        return ROOT_KEY.append(elementKey);
    }

    public synchronized FormValue get(KeyPath addressedKey) {
        return JsonUtils.getValue(this.data, addressedKey);
    }

    public FormValue getValue(KeyPath elementKey) {
        return get(resolveKey(elementKey));
    }

    /**
     * The server's value at the element key, as the render data came in.
     */
    public synchronized FormValue getDefaultValue(KeyPath elementKey) {
        return JsonUtils.getValue(this.serverData, elementKey);
    }

    public void setValue(KeyPath elementKey, FormValue value) {
        updateValue(elementKey, value);
    }

    public void updateValue(KeyPath elementKey, FormValue value) {
        set(resolveKey(elementKey), value);
    }

    /**
     * Observers hear the addressed key, and only when the stored value changes.
     */
    public void set(KeyPath addressedKey, FormValue value) {
        synchronized (this) {
            if (FormValue.FACTORY.valuesEqual(JsonUtils.getValue(this.data, addressedKey), value)) {
                return;
            }
            JsonUtils.putValue(this.data, addressedKey, value);
        }
        for (FormObserver observer : this.observers) {
            observer.onValueChanged(addressedKey, this);
        }
    }

    public synchronized JSONObject toJson() {
        return copy(this.data);
    }
}
