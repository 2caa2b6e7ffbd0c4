/*
 * Element holding a url that counts as hidden while the url is empty; the url can be changed
 * through the URL attribute. Its base type is null, so its key path is the parent's unchanged.
 */
package app.form.model;

import app.form.action.ActionAttribute;
import app.form.FormController;
import app.form.remap.IdMapper;

import kotlin.jvm.internal.Intrinsics;

public final class UrlElement extends BaseElement {
    private String url;

    public UrlElement(int elementId, String url) {
        super(elementId, null);
        this.url = url;
    }

    private final void setUrl(String str) {
        boolean isHidden;
        if (Intrinsics.areEqual(str, this.url)) {
            return;
        }
        // The host is asked to refresh only when the new url flips the hidden state, such as empty
        // to non-empty. A change between two non-empty urls sends nothing.
        isHidden = isHidden();
        this.url = str;
        if (isHidden() != isHidden) {
            FormController host = getHost();
            if (host != null) {
                host.requestRefresh();
            }
        }
    }

    @Override
    public void setAttribute(ActionAttribute attribute, Object value) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        switch (attribute) {
            case URL:
                // A non-String URL value is ignored, and every other attribute goes to the base
                // handling of label and visibility.
                String str2 = value instanceof String ? (String) value : null;
                if (str2 != null) {
                    setUrl(str2);
                    return;
                }
                return;
            default:
                super.setAttribute(attribute, value);
                return;
        }
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        // The duplicate is a UrlElement holding the current url, so it still reacts to URL
        // attributes.
        UrlElement element = new UrlElement(idMapper.map(getId()), this.url);
        copyStateTo(element);
        return element;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean isHidden() {
        // An empty url hides the element even while the hidden flag is false.
        return super.isHidden() || this.url.length() == 0;
    }

    @Override
    public void setHidden(boolean z) {
        super.setHidden(z);
    }
}
