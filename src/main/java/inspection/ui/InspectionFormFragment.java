/*
 * Shows an inspection's form in a scrolling page view and answers that view's callbacks for links,
 * images, signatures, edges and validation. initFormState takes the inspection's render data into
 * form and, only inside the start window with synced data, builds formEngine from the template
 * JSON and server render JSON. bindFormViews then either binds the engine to the page view or
 * shows the missing-data warning. Later callbacks push user input (selected images, signature
 * hashes, location fields) into the same engine. They also save and validate it through form.
 * Nearly every method returns early when formEngine, form or the inspection is null, and
 * getBinding requires onCreateView to have run first.
 */
package inspection.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.binding.InspectionFormTabBinding;
import app.form.FormController;
import app.form.FormEventListener;
import app.form.logic.FormParser;
import app.form.model.FormPage;
import app.form.model.KeyPath;
import app.form.model.KeyPathCompanion;
import app.form2.FormValue;
import app.form2.ValueFactory;
import app.inspections.store.Md5FileHash;
import app.photo.AppUtils;
import app.photo.PhotoIo;
import app.photo.ValidationMessages;
import app.util2.FragmentExtensionsKt;
import app.util2.LocationUtilsKt;
import app.util2.PreferenceKeysKt;

import com.galsabex.android.model.activerecord.Form;
import com.galsabex.android.model.activerecord.FormTemplate;
import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionMainForm;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.InspectionW.ValidationResult;
import com.galsabex.android.model.activerecord.ServerInspectionImageW;
import com.galsabex.android.model.activerecord.SignatureW;
import com.galsabex.android.model.activerecord.VerifiedPhotoW;
import com.galsabex.formlib.views.ContentAlignment;
import com.galsabex.formlib.views.FormPageListener;
import com.galsabex.formlib.views.ImageProvider;
import com.galsabex.formlib.views.NavigationDirection;
import com.galsabex.formlib.views.PageEdge;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class InspectionFormFragment extends BaseFormFragment implements FormEventListener, FormPageListener, ImageProvider, android.view.View.OnClickListener {
    /**
     * Stays null until buildFormEngine returns a controller in initFormState; every user of it
     * skips its work while it is null.
     */
    private FormController formEngine;
    /**
     * Set in onCreateView and read only through getBinding, which rejects null.
     */
    private InspectionFormTabBinding binding;
    /**
     * Render data of the current inspection, assigned in initFormState even when no engine gets
     * built; supplies the template, render JSON, signature bytes, saving and validation.
     */
    private com.galsabex.android.model.activerecord.InspectionMainForm form;
    /**
     * Built on first use through MissingImageBitmapSupplier, so the placeholder is decoded at most
     * once per fragment.
     */
    private final Lazy missingImageBitmap = LazyKt.lazy(new MissingImageBitmapSupplier(this));

    /**
     * Writes the closest captured location's latitude and longitude, and its distance in feet from
     * the client's expected location, into three form keys; nothing is written if the engine, the
     * inspection or either location is missing.
     */
    public final void updateGeoFields() {
        FormController engine = this.formEngine;
        if (engine == null) {
            return;
        }
        com.galsabex.android.model.activerecord.InspectionW inspection = this.getInspection();
        if (inspection == null) {
            return;
        }
        android.location.Location location = inspection.getClosestCapturedLocation();
        if (location == null) {
            return;
        }
        com.galsabex.android.model.activerecord.InspectionW inspection2 = this.getInspection();
        if (inspection2 == null) {
            return;
        }
        android.location.Location expected = inspection2.getClientExpectedLocation();
        if (expected == null) {
            return;
        }
        // Whole feet between the two points, stored as an int form value.
        int distance = LocationUtilsKt.distanceFeetTo(location, expected);
        KeyPathCompanion keyPathCompanion = KeyPath.Companion;
        KeyPath closestLatitude = PreferenceKeysKt.getClosestLatitude(keyPathCompanion);
        ValueFactory formValueCompanion = FormValue.FACTORY;
        engine.setValue(closestLatitude, formValueCompanion.createValue(location.getLatitude()));
        engine.setValue(PreferenceKeysKt.getClosestLongitude(keyPathCompanion), formValueCompanion.createValue(location.getLongitude()));
        engine.setValue(PreferenceKeysKt.getDistanceFromExpected(keyPathCompanion), formValueCompanion.createValue(distance));
    }

    /**
     * Scrolls forward and aligns content to the bottom; bound to the bottom jump button.
     */
    private void jumpToNext() {
        this.getBinding().formPageView.scrollToDirection(NavigationDirection.NEXT, ContentAlignment.BOTTOM);
    }

    /**
     * Scrolls back and aligns content to the top; bound to the top jump button.
     */
    private void jumpToPrevious() {
        this.getBinding().formPageView.scrollToDirection(NavigationDirection.PREVIOUS, ContentAlignment.TOP);
    }

    /**
     * Only an InspectionActivity host is asked to finish with a result; any other host makes the
     * button do nothing.
     */
    private void startDownload() {
        FragmentActivity host = this.getActivity();
        com.galsabex.android.activities.InspectionActivity activity = host instanceof com.galsabex.android.activities.InspectionActivity ? (com.galsabex.android.activities.InspectionActivity)host : null;
        if (activity == null) {
            return;
        }
        activity.finishWithResult();
    }

    /**
     * Hands the inspection's current image hashes to the engine so image references can be checked
     * against them.
     */
    private void saveFormState() {
        FormController engine = this.formEngine;
        if (engine == null) {
            return;
        }
        com.galsabex.android.model.activerecord.InspectionW inspection = this.getInspection();
        if (inspection == null) {
            return;
        }
        engine.validateImageIds(inspection.getImageHashes());
    }

    private void showLoadError(Exception e) {
        this.showErrorToast("Error loading form: " + e.getMessage());
    }

    /**
     * Order matters: the listener and photo label ids are set before the first page is attached,
     * and applyConditionals runs last, after the page view is bound and open work has started.
     */
    private void showFormView() {
        FormController engine = this.formEngine;
        if (engine == null) {
            return;
        }
        engine.setListener(this);
        engine.setPhotoLabelIds(this.buildImageLabels());
        FormPage firstPage = engine.getPage(0);
        this.getBinding().formPageView.setDelegate(this);
        this.getBinding().formPageView.setFormPage(firstPage, this);
        com.galsabex.android.model.activerecord.InspectionW inspection = this.getInspection();
        if (inspection != null) {
            inspection.startWorkIfOpen();
        }
        engine.applyConditionals();
    }

    /**
     * Used for unsynced render data: hides the page, both jump buttons and the validate button,
     * and reveals the missing-data warning instead.
     */
    private void hideFormView() {
        this.getBinding().formPageView.setVisibility(View.GONE);
        this.getBinding().topJumpButton.setVisibility(View.GONE);
        this.getBinding().bottomJumpButton.setVisibility(View.GONE);
        this.getBinding().inspectionFormValidateButton.setVisibility(View.GONE);
        this.getBinding().missingDataWarningParent.setVisibility(View.VISIBLE);
    }

    /**
     * A locked form bypasses the whole engine; otherwise the bypass is lifted and the
     * "ObviLixChecklist" prefix is suppressed while hasActiveAspenVisit is true and unsuppressed
     * when it is false. The page is refreshed whenever an engine exists.
     */
    private void refreshChecklistMode() {
        FormController engine = this.formEngine;
        if (engine == null) {
            return;
        }
        if (this.isFormLocked()) {
            engine.setBypassed(true);
        } else {
            engine.setBypassed(false);
            if (this.hasActiveAspenVisit()) {
                engine.suppressPrefix("ObviLixChecklist");
            } else {
                engine.unsuppressPrefix("ObviLixChecklist");
            }
        }
        this.getBinding().formPageView.refreshPage();
    }

    /**
     * Returns null if the render data, its template, the template JSON or the server render JSON
     * is missing; exceptions thrown by FormParser reach the catch in initFormState.
     */
    private FormController buildFormEngine() {
        Form renderData = this.form;
        if (renderData == null) {
            return null;
        }
        FormTemplate template = renderData.getTemplate();
        if (template == null) {
            return null;
        }
        JSONObject template2 = template.getContentJson();
        if (template2 == null) {
            return null;
        }
        InspectionMainForm mainForm = this.form;
        if (mainForm == null) {
            return null;
        }
        JSONObject renderJson = mainForm.getServerRenderDataJson();
        if (renderJson == null) {
            return null;
        }
        return new FormParser(template2, renderJson).buildForm();
    }

    /**
     * Throws if called before onCreateView has stored a binding.
     */
    private InspectionFormTabBinding getBinding() {
        InspectionFormTabBinding inspectionFormTabBinding = this.binding;
        Intrinsics.checkNotNull(inspectionFormTabBinding);
        return inspectionFormTabBinding;
    }

    private Bitmap getMissingImageBitmap() {
        Object obj = this.missingImageBitmap.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-missingImageBitmap>(...)");
        return (Bitmap)obj;
    }

    /**
     * Maps each label id of the inspection's label group to its label text. SparseArray.append
     * falls back to put for an id that is not larger than the last key, so a repeated id keeps the
     * later label. No inspection or no labels gives an empty map.
     */
    private SparseArray buildImageLabels() {
        List labelsForGroup;
        SparseArray labelsMap = new SparseArray();
        com.galsabex.android.model.activerecord.InspectionW inspection = this.getInspection();
        if (inspection != null && (labelsForGroup = inspection.getLabelsForGroup()) != null) {
            for (ImageLabelW imageLabel : (List<ImageLabelW>) labelsForGroup) {
                labelsMap.append(imageLabel.getLabelId(), imageLabel.getLabel());
            }
        }
        return labelsMap;
    }

    /**
     * Treats the string as a web link and opens it with an ACTION_VIEW intent; any failure, such
     * as no app able to handle it, is reported in a "Bad Web Link" dialog instead of crashing.
     */
    @Override
    public void onFieldUpdated(FormController form, String url) {
        Intrinsics.checkNotNullParameter(form, "form");
        Intrinsics.checkNotNullParameter(url, "url");
        try {
            this.startActivity((Intent)new Intent("android.intent.action.VIEW", Uri.parse((String)url)));
        }
        catch (Exception e) {
            AppUtils.INSTANCE.showNotificationDialog(FragmentExtensionsKt.getStore(this), "Bad Web Link", "Could not open web link " + url + '.');
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.getBinding().topJumpButton.setOnClickListener(this);
        this.getBinding().bottomJumpButton.setOnClickListener(this);
        this.getBinding().startDownloadButton.setOnClickListener(this);
    }

    /**
     * Returns one bitmap per requested id, in the same order. A local image with a matching global
     * id is decoded first; if there is none or decoding yields null, the server placeholder is
     * used when the server list holds that id, otherwise the missing-image placeholder. Example:
     * ids [a, b] where a is local and b exists only on the server give [decoded a, server
     * placeholder].
     */
    @Override
    public List resolveImages(List imageIds) {
        Intrinsics.checkNotNullParameter(imageIds, "imageIds");
        InspectionW inspection = this.getInspection();
        if (inspection == null) {
            return CollectionsKt.emptyList();
        }
        List inspectionImages = inspection.getImages();
        List serverImages = inspection.getServerImages();
        Iterable requestedIds = imageIds;
        // Presizes the result to the request size, or 10 when the size is unknown.
        Collection bitmaps = new ArrayList(CollectionsKt.collectionSizeOrDefault(requestedIds, 10));
        for (Object requestedId : requestedIds) {
            Bitmap bitmap;
            Iterator serverIterator;
            String imageId = (String)requestedId;
            Iterable localImages = inspectionImages;
            Object localMatch = null;
            Iterator localIterator = localImages.iterator();
            Iterator remainingLocal = localIterator;
            while (remainingLocal.hasNext()) {
                Object element = remainingLocal.next();
                Object candidate = element;
                // Linear scan stops at the first local image whose global id equals the requested
                // one.
                if (!Intrinsics.areEqual(((InspectionImageW)candidate).getGlobalId(), imageId)) continue;
                localMatch = element;
                break;
            }
            InspectionImageW image = (InspectionImageW)localMatch;
            if (image != null) {
                Resources resources = this.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                bitmap = InspectionImageLoader.loadImageBitmap(image, resources);
            } else {
                bitmap = null;
            }
            if (bitmap == null) {
                // No local photo: the placeholder depends on whether the server holds the image
                Resources resources = this.getResources();
                Iterable serverList = (Iterable)serverImages;
                boolean onServer = false;
                // An empty server list means the id cannot be on the server, so the scan is
                // skipped.
                if (serverList instanceof Collection && ((Collection)serverList).isEmpty()) {
                    onServer = false;
                } else {
                    serverIterator = serverList.iterator();
                    Iterator remainingServer = serverIterator;
                    while (remainingServer.hasNext()) {
                        Object element = remainingServer.next();
                        ServerInspectionImageW serverImage = (ServerInspectionImageW)element;
                        if (!Intrinsics.areEqual(serverImage.getGlobalId(), imageId)) continue;
                        onServer = true;
                        break;
                    }
                }
                boolean useServerPlaceholder = onServer;
                bitmap = BitmapFactory.decodeResource(resources, useServerPlaceholder ? com.galsabex.android.R.drawable.server_image_placeholder : com.galsabex.android.R.drawable.missing_image_placeholder);
            }
            bitmaps.add(bitmap);
        }
        return (List)bitmaps;
    }

    /**
     * Calls clearPrefix for the "ObviLixChecklist" prefix when an engine exists, and refreshes the
     * page even when none does.
     */
    @Override
    public void bindFormContent() {
        FormController engine = this.formEngine;
        if (engine != null) {
            engine.clearPrefix("ObviLixChecklist");
        }
        this.getBinding().formPageView.refreshPage();
    }

    @Override
    public void onRangeChanged(String inputName, List currentImageIds, Integer minSelections, Integer maxSelections) {
        Intrinsics.checkNotNullParameter(inputName, "inputName");
        Intrinsics.checkNotNullParameter(currentImageIds, "currentImageIds");
        this.launchImageChooser(inputName, currentImageIds, minSelections, maxSelections);
    }

    /**
     * The type argument does not affect the result: the inspection's verified photo is decoded
     * sampled to 640, and a missing inspection, missing photo, decode exception or null bitmap all
     * return the shared placeholder.
     */
    @Override
    public Bitmap getImageForType(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        InspectionW inspection = this.getInspection();
        if (inspection != null) {
            VerifiedPhotoW verifiedPhotoW = inspection.getVerifiedPhoto();
            if (verifiedPhotoW != null) {
                Bitmap bitmap = null;
                try {
                    bitmap = PhotoIo.INSTANCE.decodeSampled(verifiedPhotoW.getFile(), 640);
                }
                catch (Exception exception) {
                    // an unreadable photo falls back to the placeholder
                }
                if (bitmap != null) return bitmap;
                return this.getMissingImageBitmap();
            }
        }
        return this.getMissingImageBitmap();
    }

    @Override
    public void onItemClicked(String previousValueLabel) {
        Intrinsics.checkNotNullParameter(previousValueLabel, "previousValueLabel");
        AppUtils.INSTANCE.showNotificationDialog(FragmentExtensionsKt.getStore(this), "Previous Selection Mismatch", "Previously you selected " + previousValueLabel + ".");
    }

    @Override
    public void onVisibilityChanged(FormController form, boolean visible, boolean readOnly) {
        Intrinsics.checkNotNullParameter(form, "form");
        this.getBinding().formPageView.reload(visible, readOnly);
    }

    @Override
    protected void onVisitDeclined() {
    }

    @Override
    protected void initFormState() {
        InspectionW inspection = this.getInspection();
        if (inspection == null) {
            return;
        }
        this.form = inspection.getRenderData();
        if (!inspection.isWithinWindowStart()) {
            return;
        }
        Form renderData = this.form;
        boolean bl = renderData != null && !renderData.isUnsynced();
        if (!bl) {
            return;
        }
        try {
            this.formEngine = this.buildFormEngine();
            if (!inspection.isOutsideTimeWindow()) {
                return;
            }
            this.showNotInTimeOfDayWindow(inspection);
        }
        catch (Exception e) {
            this.showLoadError(e);
        }
    }

    @Override
    public void onFieldRemoved(String inputName) {
        Intrinsics.checkNotNullParameter(inputName, "inputName");
        this.launchSignatureCapture(inputName);
    }

    @Override
    public void refreshForm() {
        FormController engine = this.formEngine;
        if (engine == null) {
            return;
        }
        InspectionMainForm mainForm = this.form;
        if (mainForm == null) {
            return;
        }
        mainForm.saveForm(engine);
    }

    @Override
    public void onEdgeReached(PageEdge indexAvailability) {
        Intrinsics.checkNotNullParameter(indexAvailability, "indexAvailability");
        View v = this.getView();
        if (v == null) {
            return;
        }
        View topJumpButton = v.findViewById(com.galsabex.android.R.id.topJumpButton);
        View bottomJumpButton = v.findViewById(com.galsabex.android.R.id.bottomJumpButton);
        switch (indexAvailability) {
            case TOP: {
                topJumpButton.setVisibility(View.VISIBLE);
                bottomJumpButton.setVisibility(View.GONE);
                break;
            }
            case BOTTOM: {
                topJumpButton.setVisibility(View.GONE);
                bottomJumpButton.setVisibility(View.VISIBLE);
                break;
            }
            case BOTH: {
                topJumpButton.setVisibility(View.VISIBLE);
                bottomJumpButton.setVisibility(View.VISIBLE);
                break;
            }
            case NEITHER: {
                topJumpButton.setVisibility(View.GONE);
                bottomJumpButton.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    protected void onFormInactive() {
        if (this.needsFollowUpPrompt()) {
            this.showCheckInDialog();
        }
        this.saveFormState();
        this.refreshChecklistMode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root.
        InspectionFormTabBinding binding = InspectionFormTabBinding.inflate(inflater, container, false);
        this.binding = binding;
        if (binding == null) return null;
        return binding.getRoot();
    }

    @Override
    protected void bindFormViews(View mainView) {
        Intrinsics.checkNotNullParameter(mainView, "mainView");
        Form renderData = this.form;
        if (renderData == null) {
            return;
        }
        if (renderData.isUnsynced()) {
            this.hideFormView();
        } else {
            this.showFormView();
        }
    }

    @Override
    public void onFieldRequired(FormController form) {
        Intrinsics.checkNotNullParameter(form, "form");
        AppUtils.INSTANCE.showNotificationDialog(FragmentExtensionsKt.getStore(this), "Form Error", "The form evaluation encountered an infinite loop!");
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int sourceId = view.getId();
        if (sourceId == com.galsabex.android.R.id.bottomJumpButton) {
            this.jumpToNext();
        } else if (sourceId == com.galsabex.android.R.id.startDownloadButton) {
            this.startDownload();
        } else if (sourceId == com.galsabex.android.R.id.topJumpButton) {
            this.jumpToPrevious();
        }
    }

    @Override
    protected void proceedAfterFollowUp() {
        FormController engine = this.formEngine;
        if (engine == null) {
            return;
        }
        InspectionMainForm mainForm = this.form;
        if (mainForm == null) {
            return;
        }
        ValidationResult validationResult = mainForm.validateForm(engine);
        if (validationResult == null) {
            return;
        }
        this.getBinding().formPageView.refreshPage();
        List validationMessages = new ValidationMessages(validationResult).getMessages();
        // HTML line breaks let the failure dialog show one message per line.
        String labelValidationMessages = TextUtils.join((CharSequence)"<br>", (Iterable)validationMessages);
        if (validationResult.isValid()) {
            this.showFormSaved();
        } else if (!engine.isComplete()) {
            this.getBinding().formPageView.scrollToDirection(NavigationDirection.FIRST, ContentAlignment.TOP);
        } else {
            Intrinsics.checkNotNullExpressionValue(labelValidationMessages, "labelValidationMessages");
            boolean bl = labelValidationMessages.length() > 0;
            if (bl) {
                this.showValidationFailure(labelValidationMessages);
            } else if (!validationResult.hasEnoughPhotos()) {
                AppUtils.INSTANCE.showNotificationDialog(FragmentExtensionsKt.getStore(this), "Form Validation Failed", "The form is valid but photos are missing.");
            } else if (!validationResult.allEventsCompleted()) {
                AppUtils.INSTANCE.showNotificationDialog(FragmentExtensionsKt.getStore(this), "Form Validation Failed", "Some inspection events are not ready for upload.");
            }
        }
    }

    @Override
    public Bitmap loadImage(String addressedKey, String hash) {
        Intrinsics.checkNotNullParameter(addressedKey, "addressedKey");
        Intrinsics.checkNotNullParameter(hash, "hash");
        Md5FileHash expectedHash = Md5FileHash.factory.fromHexString(hash);
        InspectionMainForm mainForm = this.form;
        if (mainForm == null) {
            return null;
        }
        byte[] sigBytes = mainForm.getSignatureBytes(addressedKey);
        if (sigBytes == null) {
            return null;
        }
        // only decode signature data whose hash matches the expected one
        Md5FileHash actualHash = Md5FileHash.factory.fromBytes(sigBytes);
        if (!Intrinsics.areEqual(actualHash, expectedHash)) {
            return null;
        }
        return BitmapFactory.decodeByteArray(sigBytes, 0, sigBytes.length);
    }

    @Override
    protected void onImagesSelected(String inputName, List selectedImageIds) {
        Intrinsics.checkNotNullParameter(inputName, "inputName");
        Intrinsics.checkNotNullParameter(selectedImageIds, "selectedImageIds");
        FormController engine = this.formEngine;
        if (engine == null) {
            return;
        }
        engine.setImageIds(inputName, selectedImageIds);
    }

    @Override
    protected void onSignatureSaved(SignatureW signature, String inputName) {
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(inputName, "inputName");
        Md5FileHash signedHash = signature.getSignatureHash();
        if (signedHash == null) {
            return;
        }
        FormController engine = this.formEngine;
        if (engine != null) {
            engine.setSignatureHash(inputName, signedHash.getHex());
        }
        this.getBinding().formPageView.refreshPage();
    }

    @Override
    public Map collectValues(List externalDependencies) {
        Intrinsics.checkNotNullParameter(externalDependencies, "externalDependencies");
        return MapsKt.emptyMap();
    }
}
