package com.galsabex.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.SurfaceView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AddWaypointFragmentBinding;
import app.binding.HomeActivityBinding;
import app.binding.HomeAddressFragmentBinding;
import app.binding.HomeListFragmentBinding;
import app.binding.ImageInputChoiceCaptureActivityBinding;
import app.binding.InspectionFormTabBinding;
import app.binding.InspectionLocationPinDropFragmentBinding;
import app.binding.InspectionsToRouteSelectionFragmentBinding;
import app.binding.ObviLixSearchActivityBinding;
import app.binding.OverlappingInspectionsFragmentBinding;
import app.binding.RenameWaypointDialogBinding;
import app.binding.RouteFragmentBinding;
import app.binding.RouteNameInputDialogBinding;
import app.binding.RouteSelectorDialogBinding;
import app.binding.RoutesFragmentBinding;
import app.binding.SignatureActivityBinding;
import app.binding.SyreTixFragmentBinding;

import com.galsabex.android.activities.LegacyLorveDexActivity;
import com.galsabex.android.views.ServerSyncProgressView;
import com.galsabex.formlib.views.FormPageView;
import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout inflates under the app theme and holds the views its code looks up: the binding
 * classes check their own views (they throw on a missing one); for the other layouts, the table
 * lists each id the owning class looks up with the class it casts the view to.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {
    private static final Object[][] LOOKUPS = {
            {R.layout.aspen_grove_buddy_item, R.id.aspen_grove_buddy_list_item_image, ImageView.class,
                    R.id.aspen_grove_buddy_list_item_firstname, TextView.class,
                    R.id.aspen_grove_buddy_list_item_lastname, TextView.class,
                    R.id.aspen_grove_buddy_list_item_vendor, TextView.class},
            {R.layout.aspen_grove_crew_member_cell, R.id.checkbox, CheckBox.class,
                    R.id.thumbnailImageView, ImageView.class, R.id.nameLabel, TextView.class,
                    R.id.vendorLabel, TextView.class},
            {R.layout.button_cell, R.id.button, Button.class},
            {R.layout.camera_info_fragment, R.id.contentView, TextView.class, R.id.emailButton, Button.class},
            {R.layout.company_property_photo_cell, R.id.imageView, ImageView.class},
            {R.layout.delete_all_activity, R.id.consentCheckBox, CheckBox.class,
                    R.id.deleteAllButton, Button.class},
            {R.layout.download_fragment, R.id.authenticationProgressView, ServerSyncProgressView.class,
                    R.id.labelDownloadProgressView, ServerSyncProgressView.class,
                    R.id.labelGroupsDownloadProgressView, ServerSyncProgressView.class,
                    R.id.routeDownloadProgressView, ServerSyncProgressView.class,
                    R.id.inspectionListDownloadProgressView, ServerSyncProgressView.class,
                    R.id.inspectionsDownloadProgressView, ServerSyncProgressView.class,
                    R.id.formsDownloadProgressView, ServerSyncProgressView.class,
                    R.id.formDataDownloadProgressView, ServerSyncProgressView.class,
                    R.id.attachmentDownloadProgressView, ServerSyncProgressView.class,
                    R.id.verifiedPhotoDownloadProgressView, ServerSyncProgressView.class,
                    R.id.geocodingProgressView, ServerSyncProgressView.class,
                    R.id.summaryMessageLabel, TextView.class, R.id.errorMessageLabel, TextView.class,
                    R.id.showErrorsButton, Button.class, R.id.retryButton, Button.class,
                    R.id.addMileageInfoButton, Button.class, R.id.cancelButton, Button.class},
            {R.layout.edit_text_cell, R.id.editText, EditText.class},
            {R.layout.event_form, R.id.readyForUploadParent, View.class,
                    R.id.readyForUploadLabel, TextView.class, R.id.readyForUploadSwitch, SwitchCompat.class,
                    R.id.formCompleteMarker, View.class, R.id.formPageView, FormPageView.class},
            {R.layout.events_only_flag_cell, R.id.textView, TextView.class},
            {R.layout.events_tab, R.id.warningMessageLabel, TextView.class,
                    R.id.recyclerView, RecyclerView.class, R.id.addNewEventButton, Button.class},
            {R.layout.fast_camera_activity, R.id.fragmentContainer, View.class},
            {R.layout.fast_camera_flash_spinner_dropdown_item},
            {R.layout.fast_camera_flash_spinner_item},
            {R.layout.fast_camera_fragment, R.id.previewParent, RelativeLayout.class,
                    R.id.cameraPreview, SurfaceView.class, R.id.previewLetterboxTop, View.class,
                    R.id.previewLetterboxBottom, View.class, R.id.previewLetterboxStart, View.class,
                    R.id.previewLetterboxEnd, View.class, R.id.touchSensorView, View.class,
                    R.id.shutterView, View.class, R.id.locationStatusLabel, TextView.class,
                    R.id.orientationWarningLabel, TextView.class, R.id.settingFeedbackLabel, TextView.class,
                    R.id.shutterDelayLabel, TextView.class, R.id.zoomSlider, SeekBar.class,
                    R.id.labelSelectorParent, View.class, R.id.labelTextView, TextView.class,
                    R.id.microphoneIcon, ImageView.class, R.id.labelListView, ListView.class,
                    R.id.landscapeFlipGroup, View.class, R.id.mainButtonBar, View.class,
                    R.id.flashControl, ImageView.class, R.id.focusControl, ImageView.class,
                    R.id.timerControl, ImageView.class, R.id.shutterButton, ImageView.class,
                    R.id.cameraSelectorParent, View.class, R.id.cameraSelectorLabel, TextView.class,
                    R.id.previousPhotoThumbnailParent, View.class,
                    R.id.previousPhotoThumbnail, ImageView.class},
            {R.layout.fast_camera_tutorial, R.id.highlightAreaCameraSelector, View.class,
                    R.id.highlightAreaFlashControl, View.class, R.id.highlightAreaTimerControl, View.class,
                    R.id.titleLabel, TextView.class, R.id.messageLabel, TextView.class,
                    R.id.backButton, Button.class, R.id.skipButton, Button.class,
                    R.id.nextButton, Button.class, R.id.doneButton, Button.class},
            {R.layout.file_download_dialog_fragment, R.id.title, TextView.class,
                    R.id.progressBar, ProgressBar.class, R.id.progressLabel, TextView.class,
                    R.id.statusLabel, TextView.class, R.id.cancelButton, Button.class},
            {R.layout.gps_screenshot_activity, R.id.mapSizingParentView, View.class,
                    R.id.mapView, MapView.class, R.id.coordinatesParentView, View.class,
                    R.id.latitudeLabel, TextView.class, R.id.longitudeLabel, TextView.class,
                    R.id.addressParentView, View.class, R.id.addressLabel, TextView.class,
                    R.id.takeScreenshotButton, Button.class, R.id.flashView, View.class},
            {R.layout.home_list_entry_cell, R.id.badge, ImageView.class, R.id.label, TextView.class},
            {R.layout.image_input_choice_cell, R.id.thumbnail, ImageView.class,
                    R.id.checkMark, ImageView.class, R.id.magnifyingGlass, ImageView.class},
            {R.layout.image_label_selection_fragment, R.id.filterInput, EditText.class,
                    R.id.microphoneIcon, ImageView.class, R.id.listView, ListView.class},
            {R.layout.indeterminate_progress_dialog_fragment, R.id.messageLabel, TextView.class,
                    R.id.cancelButton, Button.class},
            {R.layout.info_cell, R.id.titleLabel, TextView.class, R.id.contentLabel, TextView.class},
            {R.layout.info_tab, R.id.recyclerView, RecyclerView.class},
            {R.layout.inspection_activity, R.id.fragmentContainer, View.class},
            {R.layout.inspection_comment_cell, R.id.timestampLabel, TextView.class,
                    R.id.textView, TextView.class},
            {R.layout.inspection_event_cell, R.id.eventName, TextView.class,
                    R.id.createdAtValue, TextView.class, R.id.createdByValue, TextView.class,
                    R.id.statusValue, TextView.class, R.id.uploadedAtValue, TextView.class},
            {R.layout.inspection_image_cell, R.id.thumbnail, ImageView.class,
                    R.id.imageLabel, TextView.class, R.id.checkbox, CheckBox.class},
            {R.layout.inspection_images_tab, R.id.locationStatusLabel, TextView.class,
                    R.id.recyclerView, RecyclerView.class, R.id.defaultButtonBar, View.class,
                    R.id.cameraButton, Button.class, R.id.gpsScreenshotButton, Button.class,
                    R.id.editButton, Button.class, R.id.editButtonBar, View.class,
                    R.id.setLabelButton, Button.class, R.id.deleteButton, Button.class,
                    R.id.toggleAllButton, Button.class, R.id.markForReuploadButton, Button.class,
                    R.id.doneButton, Button.class},
            {R.layout.inspection_list_inspection_cell, R.id.checkbox, CheckBox.class,
                    R.id.address, TextView.class, R.id.meta, TextView.class, R.id.dueDate, TextView.class,
                    R.id.imageCount, TextView.class, R.id.imageError, TextView.class,
                    R.id.cancelledWarningLabel, TextView.class,
                    R.id.dayOfTimeRestrictionLabel, TextView.class,
                    R.id.followUpWarningLabel, TextView.class, R.id.missingFormWarningLabel, TextView.class,
                    R.id.newWarningLabel, TextView.class, R.id.rushWarningLabel, TextView.class},
            {R.layout.inspections_list_fragment, R.id.filterInput, EditText.class,
                    R.id.sortSpinner, Spinner.class, R.id.recyclerView, RecyclerView.class,
                    R.id.addToRouteButtonBar, View.class, R.id.cancelAddToRouteButton, Button.class,
                    R.id.addToRouteButton, Button.class},
            {R.layout.instructions_cell, R.id.instructionsLabel, TextView.class},
            {R.layout.label_selector_list_item, R.id.labelText, TextView.class},
            {R.layout.label_selector_list_separator},
            {R.layout.legacy_fast_camera_activity, R.id.preview, LegacyLorveDexActivity.Preview.class,
                    R.id.imageLabelName, TextView.class, R.id.zoomSlider, SeekBar.class,
                    R.id.flashSpinner, Spinner.class, R.id.orientationWarningLabel, TextView.class,
                    R.id.progressIndicatorText, TextView.class, R.id.shutterButton, ImageButton.class,
                    R.id.doneButton, Button.class, R.id.label_list_parent, View.class,
                    R.id.searchText, EditText.class, R.id.labelSelectorListView, ListView.class},
            {R.layout.login_activity, R.id.parent, View.class, R.id.logoImageView, ImageView.class,
                    R.id.serverName, TextView.class, R.id.usernameInput, AutoCompleteTextView.class,
                    R.id.passwordInput, EditText.class, R.id.loginButton, Button.class,
                    R.id.useBiometricsButton, Button.class},
            {R.layout.map_info_window, R.id.infoWindowAddress, TextView.class,
                    R.id.infoWindowCancelled, TextView.class, R.id.infoWindowDateField, TextView.class},
            {R.layout.migration_screen_view, R.id.messageLabel, TextView.class},
            {R.layout.mileage_record_cell, R.id.dateValueLabel, TextView.class,
                    R.id.odoStartValueLabel, TextView.class, R.id.odoEndValueLabel, TextView.class,
                    R.id.mileageValueLabel, TextView.class},
            {R.layout.mileage_record_input_fragment, R.id.yearValueLabel, TextView.class,
                    R.id.dateValueLabel, TextView.class, R.id.moveToPreviousButton, Button.class,
                    R.id.moveBackButton, Button.class, R.id.moveForwardButton, Button.class,
                    R.id.moveToNextButton, Button.class, R.id.odoStartInput, EditText.class,
                    R.id.odoEndInput, EditText.class, R.id.mileageValueLabel, EditText.class,
                    R.id.lastOdoValueLabel, TextView.class, R.id.copyButton, Button.class,
                    R.id.deleteButton, Button.class},
            {R.layout.mileage_records_fragment, R.id.fromButton, Button.class, R.id.toButton, Button.class,
                    R.id.remindersSwitch, SwitchCompat.class, R.id.recyclerView, RecyclerView.class},
            {R.layout.no_contact_flag_cell},
            {R.layout.non_empty_user_input_dialog, R.id.inputView, EditText.class},
            {R.layout.other_label_dialog_fragment, R.id.customLabelTextInput, EditText.class,
                    R.id.cancelButton, Button.class, R.id.okButton, Button.class},
            {R.layout.overlapping_inspections_cell, R.id.statusIcon, ImageView.class,
                    R.id.address, TextView.class, R.id.client, TextView.class,
                    R.id.clientOrderNumberValue, TextView.class, R.id.orderIdValue, TextView.class,
                    R.id.workCode, TextView.class, R.id.dueDate, TextView.class,
                    R.id.imageCount, TextView.class, R.id.imageError, TextView.class,
                    R.id.cancelledWarningLabel, TextView.class,
                    R.id.dayOfTimeRestrictionLabel, TextView.class,
                    R.id.followUpWarningLabel, TextView.class, R.id.missingFormWarningLabel, TextView.class,
                    R.id.newWarningLabel, TextView.class, R.id.rushWarningLabel, TextView.class},
            {R.layout.property_notes_alert_cell},
            {R.layout.route_cell, R.id.nameLabel, TextView.class},
            {R.layout.rush_flag_cell},
            {R.layout.section_header_cell, R.id.titleView, TextView.class, R.id.subTitleView, TextView.class},
            {R.layout.server_image_labels_cell, R.id.textView, TextView.class},
            {R.layout.server_sync_determinate_progress_view, R.id.checkbox, ImageView.class,
                    R.id.label, TextView.class, R.id.progressLabel, TextView.class,
                    R.id.progress, ProgressBar.class},
            {R.layout.server_sync_error_cell, R.id.label, TextView.class},
            {R.layout.server_sync_errors_fragment, R.id.recyclerView, RecyclerView.class,
                    R.id.callSupportButton, Button.class, R.id.emailSupportButton, Button.class},
            {R.layout.server_sync_indeterminate_progress_view, R.id.checkbox, ImageView.class,
                    R.id.label, TextView.class, R.id.activity, ProgressBar.class},
            {R.layout.simple_label_cell, R.id.label, TextView.class},
            {R.layout.spinner},
            {R.layout.support_email_fragment, R.id.filterInput, EditText.class,
                    R.id.recyclerView, RecyclerView.class, R.id.nextButton, Button.class},
            {R.layout.upload_fragment, R.id.authenticationProgressView, ServerSyncProgressView.class,
                    R.id.eventsUploadProgressView, ServerSyncProgressView.class,
                    R.id.inspectionsUploadProgressView, ServerSyncProgressView.class,
                    R.id.imagesUploadProgressView, ServerSyncProgressView.class,
                    R.id.signatureUploadProgressView, ServerSyncProgressView.class,
                    R.id.eventStatusSyncProgressView, ServerSyncProgressView.class,
                    R.id.routesUploadParent, View.class, R.id.summaryMessageLabel, TextView.class,
                    R.id.errorMessageLabel, TextView.class, R.id.showErrorsButton, Button.class,
                    R.id.retryButton, Button.class, R.id.addMileageInfoButton, Button.class,
                    R.id.cancelButton, Button.class, R.id.uploadRecordsButton, Button.class},
            {R.layout.upload_record_details_cell, R.id.addressValueLabel, TextView.class,
                    R.id.orderNumberValueLabel, TextView.class, R.id.completedValueLabel, TextView.class,
                    R.id.uploadedValueLabel, TextView.class, R.id.photosValueLabel, TextView.class,
                    R.id.priceValueLabel, TextView.class},
            {R.layout.upload_record_details_fragment, R.id.recyclerView, RecyclerView.class},
            {R.layout.upload_records_summary_cell, R.id.dateLabel, TextView.class,
                    R.id.firstTimeLabel, TextView.class, R.id.followUpLabel, TextView.class},
            {R.layout.upload_records_summary_fragment, R.id.fromButton, Button.class,
                    R.id.toButton, Button.class, R.id.recyclerView, RecyclerView.class},
            {R.layout.waypoint_list_item, R.id.seqNum, TextView.class, R.id.statusMarker, ImageView.class,
                    R.id.startEndLabel, TextView.class, R.id.description, TextView.class,
                    R.id.dueDate, TextView.class, R.id.imageCount, TextView.class}
    };

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_AppCompat_Light_DarkActionBar);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    private final FrameLayout parent = new FrameLayout(context);

    @Test
    public void everyLayoutHoldsTheViewsItsCodeLooksUp() {
        assertNotNull(AddWaypointFragmentBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(HomeActivityBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(HomeAddressFragmentBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(HomeListFragmentBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(ImageInputChoiceCaptureActivityBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(InspectionFormTabBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(InspectionLocationPinDropFragmentBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(InspectionsToRouteSelectionFragmentBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(ObviLixSearchActivityBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(OverlappingInspectionsFragmentBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(RenameWaypointDialogBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(RouteFragmentBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(RouteNameInputDialogBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(RouteSelectorDialogBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(RoutesFragmentBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(SignatureActivityBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(SyreTixFragmentBinding.inflate(inflater, parent, false).getRoot());

        for (Object[] row : LOOKUPS) {
            int layout = (Integer) row[0];
            View root = inflater.inflate(layout, parent, false);
            for (int i = 1; i < row.length; i += 2) {
                int id = (Integer) row[i];
                Class<?> type = (Class<?>) row[i + 1];
                String what = context.getResources().getResourceEntryName(layout) + " / "
                        + context.getResources().getResourceEntryName(id);
                View view = root.findViewById(id);
                assertNotNull(what + " is missing", view);
                assertTrue(what + " is a " + view.getClass().getName(), type.isInstance(view));
            }
        }
    }
}
