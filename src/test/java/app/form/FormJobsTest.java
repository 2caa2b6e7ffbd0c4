/*
 * Parses a template and render data with FormParser into a FormController, shows its first page in
 * a FormPageView, and exercises answers, conditional visibility, a calculated field, images,
 * signatures, reopening saved answers, repeatable sections and the update limit. Host is at once
 * the controller's listener and the page view's delegate and image provider: visibility changes
 * make it reload the page, and the other callbacks are logged as strings in events for the tests
 * to search. Each interaction ends in settle, which idles the non-main loopers and then the main
 * one for four rounds and lays the page out. That keeps the rows in step with the controller's
 * state before a test looks them up by label.
 */
package app.form;

import static com.galsabex.android.Views.find;
import static com.galsabex.android.Views.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.formlib.views.ContentAlignment;
import com.galsabex.formlib.views.FormPageAdapter;
import com.galsabex.formlib.views.FormPageListener;
import com.galsabex.formlib.views.FormPageView;
import com.galsabex.formlib.views.ImageProvider;
import com.galsabex.formlib.views.NavigationDirection;
import com.galsabex.formlib.views.PageEdge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.form.logic.FormParser;
import app.form.model.KeyPath;
import app.util.JsonUtils;

/**
 * The form jobs as the inspection form tab runs them: a template and render data parsed into a
 * FormController, its first page shown in a FormPageView with a listener that redraws the page
 * after each evaluation round, and answers typed and tapped into the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class FormJobsTest {

    /**
     * One page keyed main: a required radio and integer field, a required occupant text field, an
     * optional total summing rooms and baths, optional photos (min 1, max 3) and an optional
     * signature. The conditional rule, as the tests show, keeps the occupant row shown only while
     * occupied is "yes".
     */
    private static final String TEMPLATE = "{\"pages\":[{\"id\":1,\"key\":\"main\",\"content\":["
            + "{\"id\":10,\"type\":\"radioInput\",\"key\":\"occupied\",\"label\":\"Occupied?\",\"options\":["
            + "{\"id\":11,\"value\":\"yes\",\"label\":\"Yes\"},{\"id\":12,\"value\":\"no\",\"label\":\"No\"}]},"
            + "{\"id\":20,\"type\":\"textInput\",\"key\":\"occupant\",\"label\":\"Occupant\"},"
            + "{\"id\":30,\"type\":\"integerInput\",\"key\":\"rooms\",\"label\":\"Rooms\"},"
            + "{\"id\":31,\"type\":\"integerInput\",\"key\":\"baths\",\"label\":\"Baths\",\"optional\":true},"
            + "{\"id\":32,\"type\":\"decimalInput\",\"key\":\"total\",\"label\":\"Total\",\"optional\":true,"
            + "\"calculation\":{\"op\":\"+\",\"leftValueKey\":\"formData.main.rooms\",\"rightValueKey\":\"formData.main.baths\"}},"
            + "{\"id\":40,\"type\":\"imageInput\",\"key\":\"photos\",\"label\":\"Photos\",\"optional\":true,\"min\":1,\"max\":3},"
            + "{\"id\":50,\"type\":\"signatureInput\",\"key\":\"signature\",\"label\":\"Signature\",\"optional\":true}"
            + "]}],"
            + "\"conditionalLogic\":[{\"condition\":{\"key\":\"formData.main.occupied\",\"op\":\"==\",\"value\":\"yes\"},"
            + "\"actions\":[{\"type\":\"applyInverse\",\"target\":20,\"attr\":\"invisible\"}]}]}";

    /** Stands in for InspectionFormFragment: redraws the page as the engine reports. */
    private static final class Host implements FormEventListener, FormPageListener, ImageProvider {
        final FormPageView pageView;
        /**
         * Callback log; tests look for entries such as "limit", "sign main.signature" and "images
         * main.photos [] min 1 max 3".
         */
        final List<String> events = new ArrayList<>();
        /**
         * Returned by loadImage for any key and hash; null until a test assigns it.
         */
        Bitmap signature;

        Host(FormPageView pageView) {
            this.pageView = pageView;
        }

        @Override
        public void onVisibilityChanged(FormController controller, boolean visible, boolean animate) {
            // Passes both flags straight to the page view, which redraws its rows.
            pageView.reload(visible, animate);
        }

        @Override
        public void onFieldRequired(FormController controller) {
            // The loop test expects this entry once the conditions hit the update limit.
            events.add("limit");
        }

        @Override
        public Map collectValues(List fields) {
            // Supplies no values, whatever fields are asked for.
            return Collections.emptyMap();
        }

        @Override
        public void onFieldUpdated(FormController controller, String url) {
            events.add("url " + url);
        }

        @Override
        public void onFieldRemoved(String field) {
            events.add("sign " + field);
        }

        @Override
        public void onRangeChanged(String name, List items, Integer min, Integer max) {
            // For the photos field with no images this logs "images main.photos [] min 1 max 3",
            // the string the image test looks for.
            events.add("images " + name + " " + items + " min " + min + " max " + max);
        }

        @Override
        public void onItemClicked(String itemId) {
        }

        @Override
        public void onEdgeReached(PageEdge edge) {
        }

        @Override
        public Bitmap loadImage(String addressedKey, String hash) {
            return signature;
        }

        @Override
        public Bitmap getImageForType(String s) {
            return null;
        }

        @Override
        public List<Bitmap> resolveImages(List<String> imageIds) {
            // One blank 4x4 bitmap per ID, so the photo strip's item count equals the number of
            // IDs, for example two for img-1 and img-2.
            List<Bitmap> images = new ArrayList<>();
            for (String id : imageIds) {
                images.add(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            }
            return images;
        }
    }

    private FormController form;
    private Host host;

    private void open(String renderData) throws Exception {
        open(TEMPLATE, renderData);
    }

    private void open(String template, String renderData) throws Exception {
        // A plain activity is enough to host the page view; a fresh one is built on each call, so
        // reopening starts from an empty screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FormPageView pageView = new FormPageView(activity, null);
        // A fixed 1080 by 20000 size lets every row of the page lay out at once, so lookups by
        // label find rows without scrolling.
        activity.setContentView(pageView, new ViewGroup.LayoutParams(1080, 20000));
        form = new FormParser(new JSONObject(template), new JSONObject(renderData)).buildForm();
        host = new Host(pageView);
        form.setListener(host);
        pageView.setDelegate(host);
        // Conditionals are applied only after the page is attached, so the rows they hide are
        // already hidden when settle lays the page out.
        pageView.setFormPage(form.getPage(0), host);
        form.applyConditionals();
        settle();
    }

    /** Lets the evaluator thread and the main thread run until both are idle, then lays out. */
    private void settle() {
        // Four rounds let work bounce between the evaluator looper and the main looper, since a
        // change posted to one can queue more work on the other.
        for (int round = 0; round < 4; round++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // The main looper is skipped here and idled after the others in each round.
                if (looper != Looper.getMainLooper()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lays the page out at the same 20000 height given in open, so newly shown rows become
        // child views.
        layOut(host.pageView, 20000);
    }

    /** The row whose label reads the given text. */
    private View row(String label) {
        RecyclerView pageView = host.pageView;
        // Only attached child views are searched, so a hidden row yields null, which the tests use
        // to mean "not shown".
        for (int i = 0; i < pageView.getChildCount(); i++) {
            View child = pageView.getChildAt(i);
            if (findText(child, label) != null) {
                return child;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // EditTexts are skipped so that typed answers never match a label, and only VISIBLE text
        // views count; the search is depth first and returns the first match.
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())
                && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void type(String label, String text) {
        // Sets the first EditText in the row, then settles so the engine evaluates the new value.
        find(row(label), EditText.class).setText(text);
        settle();
    }

    private void tap(String label, String option) {
        // Clicks the option's visible text inside the labelled row.
        findText(row(label), option).performClick();
        settle();
    }

    private static String answers(FormController form) {
        // The main page's answers as a JSON string, read from the formData.main key path of the
        // form's JSON.
        return JsonUtils.get(form.toJson(), new KeyPath("formData.main")).toString();
    }

    @Test
    public void aFilledFormIsCompleteAndOnlyTheMissingAnswersAreReported() throws Exception {
        open("{}");
        assertFalse(form.isComplete());
        FormPageAdapter adapter = (FormPageAdapter) host.pageView.getAdapter();
        // Two unanswered at the start, occupied and rooms: the occupant field is hidden and the
        // other fields are optional.
        assertEquals(2, adapter.getUnansweredIndices().size());

        // Answering the radio with "No" and the rooms field is enough to make the form complete.
        tap("Occupied?", "No");
        type("Rooms", "4");

        assertTrue(form.isComplete());
        assertTrue(adapter.getUnansweredIndices().isEmpty());
        assertNull(adapter.findFirstUnansweredIndex());
        host.pageView.scrollToDirection(NavigationDirection.FIRST, ContentAlignment.TOP);
    }

    @Test
    public void theConditionShowsTheOccupantOnlyForYesAndTheTotalFollowsItsTerms() throws Exception {
        open("{}");
        // With no answer to occupied, the occupant row is not shown.
        assertNull(row("Occupant"));

        tap("Occupied?", "Yes");
        assertNotNull(row("Occupant"));
        // Showing the required occupant field makes the form incomplete again.
        assertFalse(form.isComplete());
        type("Occupant", "J. Smith");
        type("Rooms", "3");
        type("Baths", "2");

        // The total is rooms plus baths: 3 + 2 is shown as "5", with no decimal part.
        assertEquals("5", ((EditText) find(row("Total"), EditText.class)).getText().toString());
        assertTrue(form.isComplete());

        tap("Occupied?", "No");
        assertNull(row("Occupant"));
        // Switching back to "No" hides the occupant row, and the radio's stored value becomes
        // "no".
        assertEquals("no", form.getValue(new KeyPath("main.occupied")).toText());
    }

    @Test
    public void imageAndSignatureRowsAskTheHostAndShowWhatComesBack() throws Exception {
        open("{}");
        // Clicks go to the row, the photo strip and the image input view; the assertion only needs
        // one of them to reach onRangeChanged.
        row("Photos").performClick();
        find(row("Photos"), RecyclerView.class).performClick();
        find(row("Photos"), com.galsabex.formlib.views.ImageInputView.class).performClick();
        assertTrue(host.events.contains("images main.photos [] min 1 max 3"));
        form.setImageIds("main.photos", Arrays.asList("img-1", "img-2"));
        settle();
        assertEquals(2, find(row("Photos"), RecyclerView.class).getAdapter().getItemCount());

        find(row("Signature"), com.galsabex.formlib.views.SignatureView.class).performClick();
        assertTrue(host.events.contains("sign main.signature"));
        // Assigned before the hash is set, so any loadImage call after it gets a bitmap.
        host.signature = Bitmap.createBitmap(6, 2, Bitmap.Config.ARGB_8888);
        form.setSignatureHash("main.signature", "abc123");
        settle();
        host.pageView.refreshPage();
        // The stored signature value starts with the hash and a colon; the text after the colon is
        // not checked.
        assertTrue(answers(form).contains("\"signature\":\"abc123:"));
        assertTrue(answers(form).contains("\"photos\":[\"img-1\",\"img-2\"]"));
    }

    @Test
    public void savedAnswersComeBackWhenTheFormIsReopened() throws Exception {
        open("{}");
        tap("Occupied?", "Yes");
        type("Occupant", "J. Smith");
        // The answers are read at the root form-data key path, so they can be passed back under
        // "formData" below.
        JSONObject saved = (JSONObject) JsonUtils.get(form.toJson(), FormData.Companion.getRootKeyPath());

        // Reopening with render data of the form {"formData": saved} restores both the typed
        // occupant and the checked radio.
        open(new JSONObject().put("formData", saved).toString());
        assertEquals("J. Smith", ((EditText) find(row("Occupant"), EditText.class)).getText().toString());
        assertEquals("yes", form.getValue(new KeyPath("main.occupied")).toText());
        assertTrue(find(row("Occupied?"), CompoundButton.class).isChecked());
    }

    @Test
    public void aRepeatableSectionHasOneInstancePerChosenArea() throws Exception {
        // A checkbox list feeds a repeatable section that has one note field per chosen option;
        // the placeholder in the note label is filled with that option's label, which gives "Note
        // on Kitchen".
        open("{\"pages\":[{\"id\":1,\"key\":\"main\",\"content\":["
                + "{\"id\":10,\"type\":\"checkboxInput\",\"key\":\"areas\",\"label\":\"Areas\",\"options\":["
                + "{\"id\":11,\"value\":\"kitchen\",\"label\":\"Kitchen\"},{\"id\":12,\"value\":\"garage\",\"label\":\"Garage\"}]},"
                + "{\"id\":20,\"type\":\"repeatableContent\",\"key\":\"areaNotes\",\"templateId\":7,\"sourceKey\":\"formData.main.areas\"}]}],"
                + "\"repeatableContentTemplates\":[{\"id\":7,\"content\":["
                + "{\"id\":100,\"type\":\"textInput\",\"key\":\"note\",\"label\":\"Note on <<#.value.label>>\"}]}]}", "{}");
        // No area is chosen yet, so the section has no instances.
        assertNull(row("Note on Kitchen"));

        tap("Areas", "Kitchen");
        assertNotNull(row("Note on Kitchen"));
        assertNull(row("Note on Garage"));
        type("Note on Kitchen", "New sink");
        // Each instance is stored under its option's value, so the kitchen note lives at
        // main.areaNotes.kitchen.note.
        assertEquals("New sink", form.getValue(new KeyPath("main.areaNotes.kitchen.note")).toText());
        // Only the chosen area's note is required, so one answered note makes the form complete.
        assertTrue(form.isComplete());

        tap("Areas", "Garage");
        assertNotNull(row("Note on Garage"));
    }

    @Test
    public void conditionsThatKeepChangingTheirOwnKeyStopAtTheUpdateLimit() throws Exception {
        // Two rules flip loop.a between "1" and "2" endlessly; the engine has to stop at its
        // update limit and report it to the listener.
        open("{\"pages\":[{\"id\":1,\"key\":\"loop\",\"content\":["
                + "{\"id\":10,\"type\":\"textInput\",\"key\":\"a\",\"label\":\"A\"}]}],"
                + "\"conditionalLogic\":["
                + "{\"condition\":{\"key\":\"formData.loop.a\",\"op\":\"==\",\"value\":\"1\"},"
                + "\"actions\":[{\"type\":\"includeFormData\",\"key\":\"loop.a\",\"value\":\"2\"}]},"
                + "{\"condition\":{\"key\":\"formData.loop.a\",\"op\":\"==\",\"value\":\"2\"},"
                + "\"actions\":[{\"type\":\"includeFormData\",\"key\":\"loop.a\",\"value\":\"1\"}]}]}", "{}");
        // Typing "1" starts the back-and-forth, and settle runs it until the engine gives up.
        type("A", "1");
        assertTrue(host.events.contains("limit"));
    }
}
