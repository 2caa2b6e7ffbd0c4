/*
 * Stores app-wide settings in one private SharedPreferences file and exposes each setting as a
 * typed getter, with setters for some of them. Getters return a hard-coded default when a key is
 * absent. Enum settings are saved by constant name and read back with Enum.valueOf, falling back
 * to null or a default when the name matches no constant. Setters that take null remove the key,
 * so the matching getter reports it as unset, and every write is committed synchronously. Camera
 * preview sizes are kept as a JSON array string and returned sorted, and dates are kept as epoch
 * milliseconds with -1 meaning unset.
 */
package app.inspections.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.camera.FlashMode;
import app.camera.FocusMode;
import app.photo.AspectRatio;
import camera.RatingChoice;
import app.sync.Labeled;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * commit() is used instead of apply() throughout, so each setter blocks until the write reaches
 * disk; the annotation silences the lint warning about that.
 */
@SuppressLint("ApplySharedPref")
public final class AppPreferences implements PersistedAppState, Labeled {

	private final String prefsName;
	private final SharedPreferences prefs;
	private final NavigationApp defaultMapApp;
	public static final FileStoreSingletonHolder Companion = new FileStoreSingletonHolder(null);

	public AppPreferences(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		prefsName = "GlobalSharedPrefs";
		// Mode 0 is Context.MODE_PRIVATE; the name is fixed, so every instance of this class reads
		// and writes the same file.
		prefs = context.getSharedPreferences("GlobalSharedPrefs", 0);
		// Returned by getExternalMapApp when no map app is stored or the stored name is not
		// recognised.
		defaultMapApp = NavigationApp.Google;
	}

	public final String getPrefsName() {
		return prefsName;
	}

	/**
	 * Read only by getCameraPreferredPreviewSize when no preferred size string is saved; with
	 * nothing stored the two getters give 640x480.
	 */
	private int getPreviewHeight() {
		return prefs.getInt("CAMERA_PREVIEW_HEIGHT", 480);
	}

	private int getPreviewWidth() {
		return prefs.getInt("CAMERA_PREVIEW_WIDTH", 640);
	}
	public void setObviLixBaseUrl(String value) {
		prefs.edit().putString("ASPEN_GROVE_BASE_URL", value).commit();
	}
	public String getObviLixBaseUrl() {
		return prefs.getString("ASPEN_GROVE_BASE_URL", "");
	}
	public void setObviLixUsername(String value) {
		prefs.edit().putString("ASPEN_GROVE_USERNAME", value).commit();
	}
	public String getObviLixUsername() {
		return prefs.getString("ASPEN_GROVE_USERNAME", null);
	}
	public void setCameraLastSelectedLabelId(Integer value) {
		SharedPreferences.Editor editor = prefs.edit();

		// Removing the key instead of storing a sentinel lets getCameraLastSelectedLabelId return
		// null through its contains check.
		if (value == null)
			editor.remove("CAMERA_LAST_SELECTED_LABEL_ID");
		else
			editor.putInt("CAMERA_LAST_SELECTED_LABEL_ID", value);

		editor.commit();

	}
	public Integer getCameraLastSelectedLabelId() {
		// The contains check separates never-set (null) from a stored id, so the -1 default is not
		// reached while the key holds an int.
		return prefs.contains("CAMERA_LAST_SELECTED_LABEL_ID")
				? prefs.getInt("CAMERA_LAST_SELECTED_LABEL_ID", -1)
				: null;

	}
	public void setCameraLastOtherLabelText(String value) {
		SharedPreferences.Editor editor = prefs.edit();

		if (value == null)
			editor.remove("CAMERA_LAST_OTHER_LABEL_TEXT");
		else
			editor.putString("CAMERA_LAST_OTHER_LABEL_TEXT", value);

		editor.commit();
	}

	public String getCameraLastOtherLabelText() {
		return prefs.contains("CAMERA_LAST_OTHER_LABEL_TEXT")
				? prefs.getString("CAMERA_LAST_OTHER_LABEL_TEXT", null)
				: null;
	}

	public void setCameraDidShowTutorialV1(boolean value) {
		prefs.edit().putBoolean("CAMERA_DID_SHOW_TUTORIAL_V1", value).commit();
	}
	public boolean isCameraDidShowTutorialV1() {
		return prefs.getBoolean("CAMERA_DID_SHOW_TUTORIAL_V1", false);
	}
	public void setUseLorveDex(boolean value) {
		prefs.edit().putBoolean("USE_FAST_CAMERA", value).commit();
	}
	public boolean isUseLorveDex() {
		return prefs.getBoolean("USE_FAST_CAMERA", true);
	}
	public boolean isShowCombinedOpenAndFollowUp() {
		return prefs.getBoolean("SHOW_COMBINED_OPEN_AND_FOLLOW_UP", false);
	}
	public void setCameraUseLegacyLorveDex(boolean value) {
		prefs.edit().putBoolean("CAMERA_USE_LEGACY_FAST_CAMERA", value).commit();
	}
	public boolean isCameraUseLegacyLorveDex() {
		return prefs.getBoolean("CAMERA_USE_LEGACY_FAST_CAMERA", false);
	}
	public boolean isTagFollowUps() {
		return prefs.getBoolean("TAG_FOLLOW_UPS", true);
	}
	public void setCameraLastSelectedFocusMode(FocusMode value) {
		SharedPreferences.Editor editor = prefs.edit();

		if (value == null)
			editor.remove("CAMERA_LAST_SELECTED_FOCUS_MODE");
		else
			editor.putString("CAMERA_LAST_SELECTED_FOCUS_MODE", value.name());

		editor.commit();
	}
	public void setCameraLastSelectedFlashMode(FlashMode value) {
		SharedPreferences.Editor editor = prefs.edit();

		if (value == null)
			editor.remove("CAMERA_LAST_SELECTED_FLASH_MODE");
		else
			editor.putString("CAMERA_LAST_SELECTED_FLASH_MODE", value.name());

		editor.commit();
	}
	public FlashMode getCameraLastSelectedFlashMode() {
		String name = prefs.getString("CAMERA_LAST_SELECTED_FLASH_MODE", null);

		// Gives null both when nothing is stored and when the stored name matches no FlashMode
		// constant.
		if (name == null) {
			return null;
		} else {
			FlashMode mode;
			try {
				mode = Enum.valueOf(FlashMode.class, name);
			} catch (Exception e) {
				mode = null;
			}

			return mode;
		}
	}
	public void setCameraLastSelectedCameraIndex(int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("CAMERA_LAST_SELECTED_CAMERA_INDEX", value);
		editor.commit();
	}
	/**
	 * Gives 0 when no camera index has been saved.
	 */
	public int getCameraLastSelectedCameraIndex() {
		return prefs.contains("CAMERA_LAST_SELECTED_CAMERA_INDEX")
				? prefs.getInt("CAMERA_LAST_SELECTED_CAMERA_INDEX", 0)
				: 0;
	}
	public boolean isCameraShutterSoundEnabled() {
		return prefs.getBoolean("CAMERA_SHUTTER_SOUND_ENABLED", true);
	}
	public boolean isCameraProgressIndicatorEnabled() {
		return prefs.getBoolean("CAMERA_PROGRESS_INDICATOR_ENABLED", false);
	}
	public boolean isCameraTimerButtonVisible() {
		return prefs.getBoolean("CAMERA_TIMER_BUTTON_VISIBLE", true);
	}
	public boolean isCameraPreferEdofFocus() {
		return prefs.getBoolean("CAMERA_PREFER_EDOF_FOCUS", false);
	}
	/**
	 * Fixed at 70; no stored preference affects it.
	 */
	public int getImageQuality() {
		return 70;
	}
	public boolean isCameraVolumeReleasesShutter() {
		return prefs.getBoolean("CAMERA_VOLUME_RELEASES_SHUTTER", false);
	}
	public boolean isCameraPreviousPhotoThumbnailEnabled() {
		return prefs.getBoolean("CAMERA_PREVIOUS_PHOTO_THUMBNAIL_ENABLED", true);
	}
	public boolean isCameraReconnectBeforeReset() {
		return prefs.getBoolean("CAMERA_RECONNECT_BEFORE_RESET", false);
	}
	public void setCameraResetDelay(int value) {
		// Saved as a string, which getCameraResetDelay parses back.
		prefs.edit().putString("CAMERA_RESET_DELAY", String.valueOf(value)).commit();
	}
	public int getCameraResetDelay() {
		int delay;
		try {
			// For example, "1500" parses to 1500, while a non-numeric string throws
			// NumberFormatException and falls to the final branch, giving 0.
			String stored = prefs.getString("CAMERA_RESET_DELAY", "0");
			delay = stored != null ? Integer.parseInt(stored) : 0;
		} catch (Exception e) {
			// The delay may have been stored as an int instead of a string
			if (e instanceof ClassCastException) {
				// Reads the key again as an int; if that also fails, the delay is 0.
				try {
					delay = prefs.getInt("CAMERA_RESET_DELAY", 0);
				} catch (Exception ignored) {
					delay = 0;
				}
			} else {
				delay = 0;
			}

		}

		return delay;
	}
	public void setCameraPreviewSizes(List<Camera.Size> previewSizes) {
		Intrinsics.checkNotNullParameter(previewSizes, "previewSizes");
		// Each size becomes an object, so a single 640x480 size is saved as
		// [{"width":640,"height":480}]; if a put fails, only that entry is dropped.
		JSONArray array = new JSONArray();

		for (Camera.Size size : previewSizes) {
			JSONObject obj = new JSONObject();

			try {
				obj.put("width", size.width);
				obj.put("height", size.height);
				array.put(obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		String json = array.toString();
		Intrinsics.checkNotNullExpressionValue(json, "array.toString()");
		prefs.edit().putString("CAMERA_PREVIEW_SIZES", json).commit();
	}
	/**
	 * Decodes the JSON written by setCameraPreviewSizes into AspectRatio objects in ascending
	 * order. Unset or malformed JSON gives an empty list, and an element without a width or height
	 * is skipped.
	 */
	public final List getCameraPreviewSizes() {
		List<AspectRatio> photoSizes = new ArrayList<>();
		String json = prefs.getString("CAMERA_PREVIEW_SIZES", "[]");

		JSONArray array;
		try {
			array = new JSONArray(json);
		} catch (JSONException e) {
			array = new JSONArray();
		}

		int length = array.length();

		for (int i = 0; i < length; ++i) {
			try {
				JSONObject obj = array.getJSONObject(i);
				Intrinsics.checkNotNullExpressionValue(obj, "array.getJSONObject(i)");
				int width = obj.getInt("width");
				int height = obj.getInt("height");
				photoSizes.add(new AspectRatio(width, height));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		Collections.sort(photoSizes, (lhs, rhs) -> compareSizes(lhs, rhs));
		return photoSizes;
	}

	// Orders by width first, then by height
	private static final int compareSizes(AspectRatio lhs, AspectRatio rhs) {
		// For example, 640x480 compared with 640x360 has equal widths, so the heights decide: 480
		// > 360 returns 1, and 640x360 sorts first.
		if (lhs.getWidth() < rhs.getWidth()) {
			return -1;
		} else {
			int lhsWidth = lhs.getWidth();
			int rhsWidth = rhs.getWidth();
			if (lhsWidth > rhsWidth) {
				return 1;
			} else if (lhs.getHeight() < rhs.getHeight()) {
				return -1;
			} else {
				return lhs.getHeight() <= rhs.getHeight() ? 0 : 1;
			}
		}
	}

	/**
	 * A stored preference must have the form WIDTHxHEIGHT; anything else gives the 640x480
	 * default.
	 */
	public AspectRatio getCameraPreferredPreviewSize() {
		AspectRatio defaultSize = new AspectRatio(640, 480);
		if (prefs.contains("CAMERA_PREFERRED_PREVIEW_SIZE")) {
			try {
				String stored = prefs.getString("CAMERA_PREFERRED_PREVIEW_SIZE", "");
				if (stored != null) {
					// Splits on every "x" with no limit: "1280x720" gives ["1280","720"] and so
					// 1280x720, while "1280x720x2" gives three parts and the default. Non-numeric
					// parts throw and are caught below, which also gives the default.
					List<String> dimensions = StringsKt.split(stored, new String[]{"x"}, false, 0);
					if (dimensions != null) {
						if (dimensions.size() != 2) {
							return defaultSize;
						} else {
							int width = Integer.parseInt(dimensions.get(0));
							int height = Integer.parseInt(dimensions.get(1));
							return new AspectRatio(width, height);
						}
					}
				}

				return defaultSize;
			} catch (Exception e) {
				return defaultSize;
			}
		} else {
			// When no preferred size is saved, falls back to the separately stored preview width
			// and height.
			return new AspectRatio(this.getPreviewWidth(), this.getPreviewHeight());
		}
	}

	/**
	 * Missing and unrecognised names both map to PhotoSortOrder.None, so callers never receive
	 * null.
	 */
	public PhotoSortOrder getInspectionGrouping() {
		String name = prefs.getString("INSPECTION_GROUPING", null);
		if (name == null) {
			return PhotoSortOrder.None;
		} else {
			PhotoSortOrder grouping;
			try {
				grouping = Enum.valueOf(PhotoSortOrder.class, name);
			} catch (IllegalArgumentException e) {
				grouping = PhotoSortOrder.None;
			}

			return grouping;
		}
	}
	public boolean isInspectionImageInvertedLayout() {
		return prefs.getBoolean("INSPECTION_IMAGE_INVERTED_LAYOUT", false);
	}
	public void setInspectionSortSelection(int value) {
		prefs.edit().putInt("INSPECTION_SORT_SELECTION", value).commit();
	}
	public int getInspectionSortSelection() {
		return prefs.getInt("INSPECTION_SORT_SELECTION", 0);
	}
	public boolean isMakeAddressSelectable() {
		return prefs.getBoolean("MAKE_ADDRESS_SELECTABLE", false);
	}
	public void incrementOracleUploadSuccessCount() {
		SharedPreferences.Editor editor = prefs.edit();
		// Reads the current count and writes it back plus one; the first call on an absent key
		// stores 1.
		int count = getOracleUploadSuccessCount() + 1;
		editor.putInt("FEEDBACK_PROMPT_ORACLE_UPLOAD_SUCCESS_COUNT", count).commit();
	}
	public int getOracleUploadSuccessCount() {
		return prefs.getInt("FEEDBACK_PROMPT_ORACLE_UPLOAD_SUCCESS_COUNT", 0);
	}
	public void resetOracleUploadSuccessCount() {
		prefs.edit().putInt("FEEDBACK_PROMPT_ORACLE_UPLOAD_SUCCESS_COUNT", 0).commit();
	}
	public void setFeedbackPromptResponse(RatingChoice value) {
		// The current time is recorded even when value is null; putString with null removes the
		// response key, so the response reads back as null while its date is still set.
		Date now = new Date();
		String responseName;
		if (value != null) {

			responseName = value.name();

		} else {

			responseName = null;
		}

		SharedPreferences.Editor editor = prefs.edit().putString("FEEDBACK_PROMPT_RESPONSE", responseName);
		editor.putLong("FEEDBACK_PROMPT_RESPONSE_TIMESTAMP", now.getTime()).commit();
	}
	public RatingChoice getFeedbackPromptResponse() {
		String name = prefs.getString("FEEDBACK_PROMPT_RESPONSE", null);

		RatingChoice response;
		if (name != null) {
			try {
				response = Enum.valueOf(RatingChoice.class, name);
			} catch (IllegalArgumentException e) {
				response = null;
			}
		} else {
			response = null;
		}

		return response;
	}
	public Date getFeedbackPromptResponseDate() {
		long timeStamp = prefs.getLong("FEEDBACK_PROMPT_RESPONSE_TIMESTAMP", -1L);
		// -1 marks that no response has been recorded, and it is returned as null.
		return timeStamp == -1L ? null : new Date(timeStamp);
	}
	public void setOfferNavigation(boolean value) {
		prefs.edit().putBoolean("OFFER_NAVIGATION", value).commit();
	}
	public boolean isOfferNavigation() {
		return prefs.getBoolean("OFFER_NAVIGATION", true);
	}
	public void setIaServerName(String value) {
		prefs.edit().putString("IA_SERVER_NAME", value).commit();
	}
	/**
	 * Implements Labeled by returning the server name saved by setIaServerName, or null if none is
	 * saved.
	 */
	@Override
	public String getLabel() {
		return prefs.getString("IA_SERVER_NAME", null);
	}
	public void setRouteHideCompleted(boolean value) {
		prefs.edit().putBoolean("ROUTE_HIDE_COMPLETED", value).commit();
	}
	public boolean isRouteHideCompleted() {
		return prefs.getBoolean("ROUTE_HIDE_COMPLETED", false);
	}
	/**
	 * Only ever writes true; this class has no way to set the flag back to false.
	 */
	public void setCompletedFormadeFileSplit() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("COMPLETED_FORMADE_FILE_SPLIT", true).commit();
	}
	public boolean isCompletedFormadeFileSplit() {
		return prefs.getBoolean("COMPLETED_FORMADE_FILE_SPLIT", false);
	}
	@Override
	public boolean isDownloadAllAttachments() {
		return prefs.getBoolean("DOWNLOAD_ALL_ATTACHMENTS", false);
	}
	public boolean isLegacyCameraLabelFilterEnabled() {
		return prefs.getBoolean("LEGACY_CAMERA_LABEL_FILTER_ENABLED", false);
	}

	/**
	 * A stored name that matches no NavigationApp constant falls back to defaultMapApp in the same
	 * way as an unset key.
	 */
	public NavigationApp getExternalMapApp() {
		String name = prefs.getString("EXTERNAL_MAP_APP", null);
		if (name == null) {
			return defaultMapApp;
		} else {
			try {
				return Enum.valueOf(NavigationApp.class, name);
			} catch (IllegalArgumentException ignore) {
				return defaultMapApp;
			}
		}
	}

	public boolean isMapShowingCompletableOnly() {
		return prefs.getBoolean("IS_MAP_SHOWING_COMPLETABLE_ONLY", false);
	}
	@Override
	public void setLastLabelUpdateDate(Date date) {
		// A null date is ignored, so any earlier timestamp stays in place instead of being
		// cleared.
		if (date == null)
			return;
		else {
			prefs.edit().putLong("LAST_LABEL_UPDATE_DATE", date.getTime()).commit();
		}
	}

	@Override
	public Date getLastLabelUpdateDate() {
		// -1 is the unset sentinel and is returned as null.
		long timeStamp = this.prefs.getLong("LAST_LABEL_UPDATE_DATE", -1L);
		return timeStamp == -1L ? null : new Date(timeStamp);
	}

	@Override
	public void setLastLabelGroupUpdateDate(Date date) {
		// As with the label date, null leaves the stored timestamp untouched.
		if (date == null)
			return;

		prefs.edit().putLong("LAST_LABEL_GROUP_UPDATE_DATE", date.getTime()).commit();
	}

	@Override
	public Date getLastLabelGroupUpdateDate() {
		long timeStamp = prefs.getLong("LAST_LABEL_GROUP_UPDATE_DATE", -1L);
		return timeStamp == -1L ? null : new Date(timeStamp);
	}
}
