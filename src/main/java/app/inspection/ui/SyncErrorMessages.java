/*
 * Turns a ServerSyncError into text for the user. getErrorMessage first tries describeErrorOrNull,
 * which sends server responses and client exceptions to tailored builders. When those return null
 * (internal errors, unlisted exception types or error codes without a case), it falls back to
 * describeError, a generic "X failed due to Y." sentence. Both paths name the step with
 * describeOperation and can end with the error's context through appendContext. describeOperation,
 * describeErrorCode, describeCategory and describeContext throw NoWhenBranchMatchedException for a
 * value they don't handle.
 */
package app.inspection.ui;

import com.galsabex.android.networking.galsabex.ServerSyncError;
import com.galsabex.android.networking.galsabex.ServerSyncError.Category;
import com.galsabex.android.networking.galsabex.ServerSyncError.Category.ClientError;
import com.galsabex.android.networking.galsabex.ServerSyncError.Category.InternalError;
import com.galsabex.android.networking.galsabex.ServerSyncError.Category.ServerErrorResponse;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.AspenForm;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.AssociatedAccount;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Attachment;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.CompanyPropertyPhoto;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.EventFormRenderData;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.FormTemplate;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Inspection;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.InspectionEvent;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.InspectionImage;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.MainFormRenderData;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.NewEventFormRenderData;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Route;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Signature;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.VerifiedPhoto;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.XmlForm;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.XmlFormData;
import com.galsabex.android.networking.galsabex.responses.ServerResponse.ErrorCode;

import app.photo.AppUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;
import sync.SyncStep;

import app.errors.ApiException;
import app.errors.ConnectionException;
import app.errors.HashMismatchException;
import app.errors.ImageSizeException;
import app.errors.InternalClientException;
import app.errors.NonJsonResponseException;
public final class SyncErrorMessages {
    /**
     * A null context returns str unchanged; otherwise a single space and the context description
     * are added. For example, "Image upload failed." with a Route whose global id is 7 becomes
     * "Image upload failed. Route ID: 7.".
     */
    private static final String appendContext(String str, Context context) {
        return context == null ? str : (str + " " + describeContext(context));
    }

    /**
     * Generic fallback sentence. For example, step IMAGE_UPLOAD with an InternalError whose reason
     * is "disk full" and no context gives "Image upload failed due to an internal error (disk
     * full).".
     */
    private static final String describeError(ServerSyncError serverSyncError) {
        return appendContext(describeOperation(serverSyncError.getStep()) + " failed due to " + describeCategory(serverSyncError.getCategory()) + '.', serverSyncError.getContext());
    }

    /**
     * Builds a lowercase phrase for the code followed by its numeric value in parentheses; for
     * example, INVALID_LOGIN with a code of 3 would give "invalid login (3)".
     */
    private static final String describeErrorCode(ErrorCode errorCode) {
        StringBuilder sb = new StringBuilder();
        sb.append(switch (errorCode) {
            case UNKNOWN_ENDPOINT -> "unknown endpoint";
            case INVALID_LOGIN -> "invalid login";
            case INCORRECT_REST_ACTION -> "incorrect rest action";
            case INSPECTION_NOT_FOUND -> "inspection not found";
            case INVALID_INSPECTION_STATUS -> "invalid inspection status";
            case APP_UPGRADE_REQUIRED -> "app upgrade required";
            case ASSOCIATED_ACCOUNT_PASSWORD_EXPIRED -> "account password expired";
            case ASSOCIATED_ACCOUNT_LOCKED -> "account is locked";
            case ACCOUNT_NOT_ASSOCIATED -> "account is not associated";
            case ACCOUNT_ASSOCIATION_INACTIVE -> "account association is inactive";
            case IMAGE_UPLOAD_FAILURE -> "image upload failure";
            case SIGNATURE_UPLOAD_FAILURE -> "signature upload failure";
            case NOT_AN_INSPECTOR_ACCOUNT -> "not an inspector account";
            case INTERNAL_SYSTEM_ERROR -> "internal system error";
            case SERVER_MAINTENANCE -> "server maintenance";
            case ROUTEADE_NOT_ENABLED -> "PathPlanner is not enabled";
            case ROUTE_LIMIT_EXCEEDED -> "route limit exceeded";
            case NO_ERROR -> "no error";
            case INVALID_OR_EXPIRED_TOKEN -> "invalid or expired token";
            case MISSING_DEVICE_INFO -> "missing device info";
            case INSPECTION_NOT_ASPEN_GROVE -> "inspection is not Aspen Grove";
            case ATTACHMENT_NOT_FOUND -> "attachment not found";
            case IMAGE_HASH_MISMATCH -> "image hash mismatch";
            case IMAGE_NOT_MANIFESTED -> "image is not manifested";
            case SIGNATURE_NOT_MANIFESTED -> "signature not manifested";
            case UNKNOWN_NOTIFICATION -> "unknown notification";
            case VERIFIED_PHOTO_NOT_FOUND -> "verified photo not found";
            case EVENT_NOT_FOUND -> "event not found";
            case INSPECTION_ALREADY_UPLOADED -> "inspection is already uploaded";
            case COMPANY_PROPERTY_PHOTO_NOT_FOUND -> "company property photo not found";
            // An ErrorCode with no case here throws instead of producing text, so any new code
            // makes this method fail until it gets a case.
            default -> throw new NoWhenBranchMatchedException();
        });
        sb.append(" (").append(errorCode.getCode()).append(')');
        return sb.toString();
    }

    /**
     * Builds the phrase that follows "failed due to". A client error is described from its
     * throwable, a server response as "server error" plus the code phrase, and an internal error
     * by its reason in parentheses. A null reason prints as "null".
     */
    private static final String describeCategory(Category category) {
        String str;
        String str2;
        if (category instanceof ClientError) {
            str2 = describeException(((ClientError) category).getThrowable());
        } else if (category instanceof ServerErrorResponse) {
            str2 = "server error " + describeErrorCode(((ServerErrorResponse) category).getErrorCode());
        } else if (category instanceof InternalError) {
            str2 = "an internal error (" + ((InternalError) category).getReason() + ')';
        } else {
            // Any other Category subtype ends here with an exception.
            throw new NoWhenBranchMatchedException();
        }
        str = str2;
        return str;
    }

    /**
     * Describes where the error happened as one or more "label: value" pieces ending in a period,
     * chosen by the concrete Context subtype.
     */
    private static final String describeContext(Context context) {
        String str;
        String str2;
        if (context instanceof AssociatedAccount) {
            // The username is wrapped in single quotes, e.g. "Username is 'inspector1'.".
            str2 = "Username is '" + ((AssociatedAccount) context).getUsername() + "'.";
        } else if (context instanceof Inspection) {
            Inspection inspection = (Inspection) context;
            // The company ID is left out only for a plain Inspection without a company id. Every
            // other inspection-based branch prints the company id even when it is null.
            str2 = inspection.getCompanyId() == null ? "Inspection ID: " + inspection.getId() + '.' : "Inspection ID: " + inspection.getId() + "; company ID: " + inspection.getCompanyId() + '.';
        } else if (context instanceof FormTemplate) {
            str2 = "Form template hash is " + ((FormTemplate) context).getHashString() + '.';
        } else if (context instanceof MainFormRenderData) {
            MainFormRenderData mainFormRenderData = (MainFormRenderData) context;
            // Render-data, XML form and Aspen form contexts all describe only the inspection they
            // wrap.
            str2 = "Inspection ID: " + mainFormRenderData.getInspection().getId() + "; company ID: " + mainFormRenderData.getInspection().getCompanyId() + '.';
        } else if (context instanceof NewEventFormRenderData) {
            NewEventFormRenderData newEventFormRenderData = (NewEventFormRenderData) context;
            str2 = "Inspection ID: " + newEventFormRenderData.getInspection().getId() + "; company ID: " + newEventFormRenderData.getInspection().getCompanyId() + '.';
        } else if (context instanceof EventFormRenderData) {
            EventFormRenderData eventFormRenderData = (EventFormRenderData) context;
            // Event form render data adds the event id after the inspection and company ids.
            str2 = "Inspection ID: " + eventFormRenderData.getInspection().getId() + "; company ID: " + eventFormRenderData.getInspection().getCompanyId() + "; event ID: " + eventFormRenderData.getEventId() + '.';
        } else if (context instanceof XmlForm) {
            XmlForm xmlForm = (XmlForm) context;
            str2 = "Inspection ID: " + xmlForm.getInspection().getId() + "; company ID: " + xmlForm.getInspection().getCompanyId() + '.';
        } else if (context instanceof XmlFormData) {
            XmlFormData xmlFormData = (XmlFormData) context;
            str2 = "Inspection ID: " + xmlFormData.getInspection().getId() + "; company ID: " + xmlFormData.getInspection().getCompanyId() + '.';
        } else if (context instanceof AspenForm) {
            AspenForm aspenForm = (AspenForm) context;
            str2 = "Inspection ID: " + aspenForm.getInspection().getId() + "; company ID: " + aspenForm.getInspection().getCompanyId() + '.';
        } else if (context instanceof InspectionImage) {
            InspectionImage inspectionImage = (InspectionImage) context;
            // Image and signature contexts add, after the inspection ids, the image's label text
            // or the signature's input name, which identifies which item failed.
            str2 = "Inspection ID: " + inspectionImage.getInspection().getId() + "; company ID: " + inspectionImage.getInspection().getCompanyId() + "; label: " + inspectionImage.getLabelText() + '.';
        } else if (context instanceof Signature) {
            Signature signature = (Signature) context;
            str2 = "Inspection ID: " + signature.getInspection().getId() + "; company ID: " + signature.getInspection().getCompanyId() + "; input name: " + signature.getInputName() + '.';
        } else if (context instanceof Attachment) {
            // Attachment, verified photo, company property photo and route contexts print only
            // their own identifier, with no inspection or company.
            str2 = "Attachment ID: " + ((Attachment) context).getAttachmentId() + '.';
        } else if (context instanceof VerifiedPhoto) {
            str2 = "Photo ID: " + ((VerifiedPhoto) context).getId() + '.';
        } else if (context instanceof InspectionEvent) {
            InspectionEvent inspectionEvent = (InspectionEvent) context;
            // Prints the value of getEventId() under the label "event name".
            str2 = "Inspection ID: " + inspectionEvent.getInspection().getId() + "; company ID: " + inspectionEvent.getInspection().getCompanyId() + "; event name: " + inspectionEvent.getEventId() + '.';
        } else if (context instanceof CompanyPropertyPhoto) {
            str2 = "Photo ID: " + ((CompanyPropertyPhoto) context).getId() + '.';
        } else if (context instanceof Route) {
            str2 = "Route ID: " + ((Route) context).getGlobalId() + '.';
        } else {
            // Any other Context subtype throws NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
        str = str2;
        return str;
    }

    /**
     * Public entry used by ServerSyncErrorCell. Tailored text wins, and the generic sentence is
     * built only when describeErrorOrNull returns null. The result is therefore never null, even
     * when SERVER_MAINTENANCE carries a null message.
     */
    public static final String getErrorMessage(ServerSyncError serverSyncError) {
        String describeErrorOrNull = describeErrorOrNull(serverSyncError);
        return describeErrorOrNull == null ? describeError(serverSyncError) : describeErrorOrNull;
    }

    /**
     * Capitalized name of the sync step, used to open the generic sentence and several tailored
     * ones; for example, UPLOAD_ROUTE reads "Saving the route". An unlisted SyncStep throws.
     */
    private static final String describeOperation(SyncStep syncStep) {
        return switch (syncStep) {
            case AUTHENTICATION -> "Authentication";
            case LABEL_DOWNLOAD -> "Label download";
            case LABEL_GROUPS_DOWNLOAD -> "Label groups download";
            case ROUTE_DOWNLOAD -> "Route download";
            case INSPECTION_LIST_DOWNLOAD -> "Inspection list download";
            case INSPECTION_DOWNLOAD -> "Inspection download";
            case FORM_DOWNLOAD -> "Form download";
            case FORM_DATA_DOWNLOAD -> "Form data download";
            case ATTACHMENT_DOWNLOAD -> "Attachment download";
            case VERIFIED_PHOTO_DOWNLOAD -> "Verified photo download";
            case IMAGE_UPLOAD -> "Image upload";
            case SIGNATURE_UPLOAD -> "Signature upload";
            case INSPECTION_UPLOAD -> "Inspection upload";
            case INSPECTION_EVENT_UPLOAD -> "Inspection event upload";
            case EVENT_STATUS_SYNC -> "Event status sync";
            case UPLOAD_ROUTE -> "Saving the route";
            case DELETE_ROUTE -> "Deleting the route";
            case OPTIMIZE_ROUTE -> "Optimizing the route";
            case GEOCODING -> "Geocoding";
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    /**
     * Used only for the generic category phrase. A connection error gets a fixed phrase, and a
     * hash mismatch shows both hashes in hex. Any other throwable is shown as its simple class
     * name, followed by its message when there is one.
     */
    private static final String describeException(Throwable th) {
        if (th instanceof ConnectionException) {
            return "connection error";
        } else if (!(th instanceof HashMismatchException)) {
            StringBuilder sb = new StringBuilder();
            sb.append(th.getClass().getSimpleName());
            // Falls back to getMessage when the localized message is null. A blank message is left
            // out, so an IOException with message "timeout" gives "IOException 'timeout'", and one
            // with an empty message gives just "IOException".
            String localizedMessage = th.getLocalizedMessage();
            if (localizedMessage == null) {
                localizedMessage = th.getMessage();
            }
            if (!(localizedMessage == null || StringsKt.isBlank(localizedMessage))) {
                sb.append(" '" + localizedMessage + '\'');
            }
            String sb2 = sb.toString();
            return sb2;
        } else {
            HashMismatchException hashMismatchException = (HashMismatchException) th;
            return "hash mismatch (expected: " + hashMismatchException.getExpected().getHex() + ", actual: " + hashMismatchException.getActual().getHex() + ')';
        }
    }

    /**
     * Dispatches on the category to the tailored builders. Each builder may return null to request
     * the generic sentence, and an unknown Category subtype throws.
     */
    private static final String describeErrorOrNull(ServerSyncError serverSyncError) {
        String str;
        Category category = serverSyncError.getCategory();
        if (category instanceof ServerErrorResponse) {
            str = describeServerResponseError((ServerErrorResponse) serverSyncError.getCategory(), serverSyncError.getStep(), serverSyncError.getContext());
        } else if (category instanceof ClientError) {
            str = describeClientError((ClientError) serverSyncError.getCategory(), serverSyncError.getStep(), serverSyncError.getContext());
        } else if (category instanceof InternalError) {
            // Internal errors always get null here, so getErrorMessage describes them with
            // describeError.
            str = null;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return str;
    }

    // Appends the description of the throwable, if there is one.
    private static final String appendExceptionMessage(String str, Throwable th) {
        // Joins with one space only when AppUtils gives a non-empty description; an empty
        // description leaves str as it is.
        String describeThrowable = AppUtils.INSTANCE.describeThrowable(th);
        return describeThrowable.length() == 0 ? str : (str + " " + describeThrowable);
    }

    /**
     * Builds tailored text for five client exception types and returns null for any other
     * throwable, which makes getErrorMessage fall back to the generic sentence.
     */
    private static final String describeClientError(ClientError clientError, SyncStep syncStep, Context context) {
        Throwable throwable = clientError.getThrowable();
        if (throwable instanceof ConnectionException) {
            // The context is appended after the closing sentence, e.g. "...connected to the mobile
            // data network or Wi-Fi. Inspection ID: 5." for an Inspection without a company id.
            return describeOperation(syncStep) + " failed due to an error in the connection to the server. This may be due to a problem with your network connection. Please make sure that you are " + appendContext("connected to the mobile data network or Wi-Fi.", context);
        } else if (throwable instanceof NonJsonResponseException) {
            return describeOperation(syncStep) + " failed because the server sent a " + appendContext("non-JSON response. Please contact support to get this resolved.", context);
        } else if (throwable instanceof ApiException) {
            StringBuilder sb = new StringBuilder();
            sb.append(describeOperation(syncStep));
            sb.append(" failed because the server sent an invalid response. ");
            ApiException apiException = (ApiException) throwable;
            // The API error's own localized message goes between the fixed sentences, followed by
            // a space.
            sb.append(apiException.getError().getLocalizedMessage());
            sb.append(' ');
            // A context on the sync error takes priority; the context carried by the ApiException
            // is used only when the sync error has none.
            if (context == null) {
                context = apiException.getContext();
            }
            sb.append(appendContext("Please contact support to get this resolved.", context));
            return sb.toString();
        } else if (throwable instanceof InternalClientException) {
            String describeOperation = describeOperation(syncStep);
            InternalClientException internalClientException = (InternalClientException) throwable;
            // The wrapped exception's localized message is followed by a space and then, if it is
            // non-empty, the AppUtils description; the context comes last.
            return describeOperation + " failed due to an internal error: " + appendContext(appendExceptionMessage(internalClientException.getException().getLocalizedMessage() + ' ', internalClientException.getException()), context);
        } else if (!(throwable instanceof ImageSizeException)) {
            return null;
        } else {
            ImageSizeException imageSizeException = (ImageSizeException) throwable;
            // Ignores syncStep and always opens with "Image upload". Sizes are listed actual
            // first, then expected: a 4000 x 3000 image checked against 2000 x 1500 gives "(4000 x
            // 3000 vs. 2000 x 1500). ".
            return "Image upload failed because the image is larger than expected " + appendContext("(" + imageSizeException.getActualSize().getWidth() + " x " + imageSizeException.getActualSize().getHeight() + " vs. " + imageSizeException.getExpectedSize().getWidth() + " x " + imageSizeException.getExpectedSize().getHeight() + "). ", context);
        }
    }

    /**
     * format starts as a generic "Please contact support" message. It is kept when a case needs a
     * particular context type and the context differs, e.g. INSPECTION_NOT_FOUND with a Route
     * context. Codes with no case set format to null, which hands the error to the generic
     * fallback.
     */
    private static final String describeServerResponseError(ServerErrorResponse serverErrorResponse, SyncStep syncStep, Context context) {
        // Because describeErrorCode runs here first, a code it doesn't list throws before the
        // switch's default can return null.
        String format = appendContext("Please contact support. " + describeOperation(syncStep) + " failed due to " + describeErrorCode(serverErrorResponse.getErrorCode()) + " with an unexpected context.", context);
        switch (serverErrorResponse.getErrorCode()) {
            case UNKNOWN_ENDPOINT:
                format = appendContext("Unknown endpoint. Please ensure your app is updated to the latest version, and if so call support.", context);
                break;
            case INVALID_LOGIN:
                // The login, upgrade, password, lock, admin-account and route-limit messages are
                // fixed text, and no context is appended to them.
                format = "Your username or password is incorrect. Please contact the company you're working with for assistance.";
                break;
            case SIGNATURE_UPLOAD_FAILURE:
                // Only a Signature context gets this retry hint; any other context keeps the
                // generic text set above.
                if (context instanceof Signature) {
                    format = appendContext("Signature upload failed.", context) + " Please ensure you have a stable internet connection and try again.";
                    break;
                }
                break;
            case INCORRECT_REST_ACTION:
                format = appendContext(describeOperation(syncStep) + " failed. Please ensure your app is updated to the latest version, and if so, contact support.", context);
                break;
            case INSPECTION_NOT_FOUND:
                if (context instanceof Inspection) {
                    Inspection inspection = (Inspection) context;
                    // The company id is concatenated as is, so a missing one prints as "null"
                    // here.
                    format = "Inspection " + inspection.getId() + " (company " + inspection.getCompanyId() + ") is no longer assigned to you. It will be deleted from your device automatically, which might be on the next download. If you feel the reassignment is in error, please contact your admin about this order before downloading.";
                    break;
                }
                break;
            case INVALID_INSPECTION_STATUS:
                if (context instanceof Inspection) {
                    Inspection inspection2 = (Inspection) context;
                    format = "Inspection " + inspection2.getId() + " (company " + inspection2.getCompanyId() + ") did not receive upload confirmation from the server. Check the website to ensure this order was uploaded.";
                    break;
                }
                break;
            case APP_UPGRADE_REQUIRED:
                format = "This version of the app is no longer supported. Please ensure your app is updated to the latest version.";
                break;
            case ASSOCIATED_ACCOUNT_PASSWORD_EXPIRED:
                format = "Your password is expired. Please contact the company you're working with if you need assistance.";
                break;
            case ASSOCIATED_ACCOUNT_LOCKED:
                format = "Please contact the company you're working with for assistance.";
                break;
            case ACCOUNT_NOT_ASSOCIATED:
                if (context instanceof AssociatedAccount) {
                    // The username is shown unquoted here, unlike in describeContext's
                    // AssociatedAccount text.
                    format = "Username " + ((AssociatedAccount) context).getUsername() + " is not associated with your multiuser account. Please log into the website and associate this username with your multiuser account.";
                    break;
                }
                break;
            case ACCOUNT_ASSOCIATION_INACTIVE:
                if (context instanceof AssociatedAccount) {
                    format = "The relationship of username " + ((AssociatedAccount) context).getUsername() + " to your multiuser account has expired. Please log into the website, purchase or apply tokens for that username, then try again.";
                    break;
                }
                break;
            case IMAGE_UPLOAD_FAILURE:
                if (context instanceof InspectionImage) {
                    format = appendContext("Image upload failed.", context) + " Please ensure you have a stable internet connection and try again.";
                    break;
                }
                break;
            case NOT_AN_INSPECTOR_ACCOUNT:
                format = "This account is an Admin account. Only Inspector accounts can be used with the app. Try again with an Inspector account.";
                break;
            case INTERNAL_SYSTEM_ERROR:
                format = appendContext("Internal system error. Please ensure your app is updated to the latest version, and if so call support.", context);
                break;
            case SERVER_MAINTENANCE:
                // Shows the server's own message. If that message is null, getErrorMessage uses
                // the generic sentence instead.
                format = serverErrorResponse.getMessage();
                break;
            case ROUTEADE_NOT_ENABLED:
                format = "Your PathPlanner subscription is not active. Please log into the FieldPro website, purchase tokens for your account in the Store tab, then try again.";
                break;
            case ROUTE_LIMIT_EXCEEDED:
                format = "You have reached the maximum number of routes allowed. Please delete a route from the route list before you create a new one.";
                break;
            // Codes not listed, such as NO_ERROR or ATTACHMENT_NOT_FOUND, return null, so
            // getErrorMessage uses describeError instead.
            default:
                format = null;
                break;
        }
        return format;
    }
}
