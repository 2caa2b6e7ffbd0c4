/*
 * Describes a failed sync as a Parcelable value. A Category says what went wrong: a client-side
 * throwable, an internal reason, or a server error code and message. A SyncStep says where, and an
 * optional Context points at the record involved, such as an inspection, event, photo, attachment
 * or route. Each nested type writes only its own fields in writeToParcel and has a separate
 * creator that has to read them back in the same order. isInvalidLogin picks out the single case
 * of a login rejected during authentication.
 */
package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;
import app.inspection.BaseResponse;
import app.sync.AspenFormContextCreator;
import app.sync.AssociatedAccountCreator;
import app.sync.AttachmentParcelCreator;
import app.sync.ClientErrorCreator;
import app.sync.CompanyPropertyPhotoCreator;
import app.sync.EventFormRenderDataCreator;
import app.sync.FormTemplateCreator;
import app.sync.InspectionCreator;
import app.sync.InspectionEventCreator;
import app.sync.InspectionImageCreator;
import app.sync.InternalErrorCreator;
import app.sync.MainFormRenderDataCreator;
import app.sync.NewEventFormRenderDataCreator;
import app.sync.RouteCreator;
import app.sync.ServerErrorResponseCreator;
import app.sync.ServerSyncErrorCreator;
import app.sync.SignatureCreator;
import app.sync.VerifiedPhotoCreator;
import app.sync.XmlFormCreator;
import app.sync.XmlFormDataCreator;
import com.galsabex.android.networking.galsabex.responses.ServerResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sync.SyncStep;

public final class ServerSyncError implements Parcelable {

  public static final Parcelable.Creator CREATOR = new ServerSyncErrorCreator();
  private final Category category;
  private final SyncStep step;
  /**
   * Null when the error is not tied to a specific record; isInvalidLogin only returns true when
   * this is null.
   */
  private final Context context;

  /**
   * Stores the values without checks. The step must not be null for writeToParcel to succeed,
   * while category and context may be.
   */
  public ServerSyncError(Category category, SyncStep step, Context context) {
    this.category = category;
    this.step = step;
    this.context = context;
  }

  // Default-argument form: bit 4 of the mask leaves the context out.
  public ServerSyncError(Category category, SyncStep step, Context context,
      int mask, DefaultConstructorMarker constructorMarker) {
    // For example, mask 4 gives a null context even if one was passed, while mask 0 keeps the
    // given context; no other bit is looked at.
    this(category, step, (mask & 4) != 0 ? null : context);
  }

  public final Category getCategory() {
    return this.category;
  }

  public final Context getContext() {
    return this.context;
  }

  public final SyncStep getStep() {
    return this.step;
  }

  /**
   * True only when the step is AUTHENTICATION, there is no context, and the category is a
   * ServerErrorResponse whose code is INVALID_LOGIN. The same code at another step or with a
   * context attached gives false, as does any ClientError or InternalError.
   */
  public final boolean isInvalidLogin() {
    if (this.step == SyncStep.AUTHENTICATION && this.context == null) {
      Category category = this.category;
      if (category instanceof Category.ServerErrorResponse) {
        Category.ServerErrorResponse serverResponse =
            (Category.ServerErrorResponse) category;
        if (serverResponse.getErrorCode() == ServerResponse.ErrorCode.INVALID_LOGIN) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public int describeContents() {
    // Nothing here writes file descriptors, so 0 is returned; every nested type returns 0 for the
    // same reason.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // writeParcelable records the object's class name before its fields, which lets the reader
    // rebuild the right Category or Context subclass. A null context is written as a null marker
    // and reads back as null.
    out.writeParcelable(this.category, flags);
    // The step is stored by its enum name, so the reader must map the name back through the same
    // SyncStep constants; a null step throws NullPointerException here.
    out.writeString(this.step.name());
    out.writeParcelable(this.context, flags);
  }

  /**
   * Failure kinds: each of the three subclasses in this file writes only its own payload, and the
   * class name written by writeParcelable is what tells them apart.
   */
  public abstract static class Category implements Parcelable {

    /**
     * The marker constructor below ignores its argument. It gives the nested subclasses a public
     * constructor to chain to while this no-argument one stays private.
     */
    private Category() {}

    // Used by the subclasses, which pass null as the marker.
    public Category(DefaultConstructorMarker constructorMarker) {
      this();
    }

    public static final class ClientError extends Category {

      public static final Parcelable.Creator CREATOR = new ClientErrorCreator();
      private final Throwable throwable;

      public ClientError(Throwable throwable) {
        super(null);
        this.throwable = throwable;
      }

      public final Throwable getThrowable() {
        return this.throwable;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        // Uses Java serialization, so the throwable and everything it references must be
        // serializable, or writing fails at runtime.
        out.writeSerializable(this.throwable);
      }
    }

    /**
     * Inside ServerSyncError this name shadows java.lang.InternalError, so code here that means
     * the JVM error has to use the full name.
     */
    public static final class InternalError extends Category {

      public static final Parcelable.Creator CREATOR = new InternalErrorCreator();
      private final String reason;

      public InternalError(String reason) {
        super(null);
        this.reason = reason;
      }

      public final String getReason() {
        return this.reason;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        // A null reason is accepted by writeString and reads back as null.
        out.writeString(this.reason);
      }
    }

    public static final class ServerErrorResponse extends Category
     {

      public static final Parcelable.Creator CREATOR = new ServerErrorResponseCreator();
      private final ServerResponse.ErrorCode errorCode;
      private final String message;

      public ServerErrorResponse(ServerResponse.ErrorCode errorCode, String message) {
        super(null);
        this.errorCode = errorCode;
        this.message = message;
      }

      /**
       * Copies the code and message out of the response; the response object itself is not kept.
       */
      public ServerErrorResponse(BaseResponse response) {
        this(response.getErrorCode(), response.getMessage());
      }

      public final ServerResponse.ErrorCode getErrorCode() {
        return this.errorCode;
      }

      public final String getMessage() {
        return this.message;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        // The error code writes itself first, so a null code throws NullPointerException, and the
        // reader must take the code before the message.
        this.errorCode.writeToParcel(out, flags);
        out.writeString(this.message);
      }
    }
  }

  /**
   * Points at the record a sync error concerns. Several subclasses wrap an Inspection, some adding
   * one string, while others carry a single id or string of their own.
   */
  public abstract static class Context implements Parcelable {

    private Context() {}

    // Used by the subclasses, which pass null as the marker.
    public Context(DefaultConstructorMarker constructorMarker) {
      this();
    }

    public static final class AspenForm extends Context {

      public static final Parcelable.Creator CREATOR = new AspenFormContextCreator();
      private final Context.Inspection inspection;

      public AspenForm(Context.Inspection inspection) {
        super(null);
        this.inspection = inspection;
      }

      public final Context.Inspection getInspection() {
        return this.inspection;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        // Only the inspection's fields are written. These are the same bytes as
        // MainFormRenderData, NewEventFormRenderData, XmlForm and XmlFormData, so only the class
        // name from the outer writeParcelable tells them apart.
        this.inspection.writeToParcel(out, flags);
      }
    }

    public static final class AssociatedAccount extends Context {

      public static final Parcelable.Creator CREATOR = new AssociatedAccountCreator();
      private final String username;

      public AssociatedAccount(String username) {
        super(null);
        this.username = username;
      }

      public final String getUsername() {
        return this.username;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.username);
      }
    }

    public static final class Attachment extends Context {

      public static final Parcelable.Creator CREATOR = new AttachmentParcelCreator();
      private final long attachmentId;

      public Attachment(long attachmentId) {
        super(null);
        this.attachmentId = attachmentId;
      }

      public final long getAttachmentId() {
        return this.attachmentId;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        // One long, the same payload shape as VerifiedPhoto, so again only the class name
        // separates the two.
        out.writeLong(this.attachmentId);
      }
    }

    public static final class CompanyPropertyPhoto extends Context {

      public static final Parcelable.Creator CREATOR = new CompanyPropertyPhotoCreator();
      private final String id;

      public CompanyPropertyPhoto(String id) {
        super(null);
        this.id = id;
      }

      public final String getId() {
        return this.id;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
      }
    }

    public static final class EventFormRenderData extends Context {

      public static final Parcelable.Creator CREATOR = new EventFormRenderDataCreator();
      private final Context.Inspection inspection;
      private final String eventId;

      public EventFormRenderData(Context.Inspection inspection, String eventId) {
        super(null);
        this.inspection = inspection;
        this.eventId = eventId;
      }

      public final String getEventId() {
        return this.eventId;
      }

      public final Context.Inspection getInspection() {
        return this.inspection;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        // The inspection's id and company id come first, then the event id. The creator must keep this
        // order.
        this.inspection.writeToParcel(out, flags);
        out.writeString(this.eventId);
      }
    }

    public static final class FormTemplate extends Context {

      public static final Parcelable.Creator CREATOR = new FormTemplateCreator();
      private final String hashString;

      public FormTemplate(String hashString) {
        super(null);
        this.hashString = hashString;
      }

      public final String getHashString() {
        return this.hashString;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.hashString);
      }
    }

    /**
     * Identifies an inspection by id, with an optional company id. Other contexts embed it.
     */
    public static final class Inspection extends Context {

      public static final Parcelable.Creator CREATOR = new InspectionCreator();
      /**
       * Written first, as a long, so every context that embeds an Inspection starts its payload
       * with this id.
       */
      private final long id;
      /**
       * Nullable. A present 0 stays distinct from a missing id because of the flag written ahead
       * of it.
       */
      private final Integer companyId;

      public Inspection(long id, Integer companyId) {
        super(null);
        this.id = id;
        this.companyId = companyId;
      }

      public final Integer getCompanyId() {
        return this.companyId;
      }

      public final long getId() {
        return this.id;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        // The full layout is the long id followed by the company part. For example, id 7 with
        // company 3 gives long 7, int 1, int 3, and id 7 with no company gives long 7, int 0.
        out.writeLong(this.id);
        // A missing company id is written as 0; a present one as 1 followed by its value.
        Integer nonNullCompanyId;
        {
          nonNullCompanyId = this.companyId;
          if (nonNullCompanyId == null) {
            nonNullCompanyId = 0;
          } else {
            // The 1 flag is written only when a company id exists. For example, company id 5 is
            // written as 1 then 5, and a missing company id as 0 alone.
            out.writeInt(1);
          }
        }
        // For null this writes the 0 flag. For a present company id it writes the value after the flag.
        out.writeInt(nonNullCompanyId);
      }
    }

    public static final class InspectionEvent extends Context {

      public static final Parcelable.Creator CREATOR = new InspectionEventCreator();
      private final Context.Inspection inspection;
      private final String eventId;

      public InspectionEvent(Context.Inspection inspection, String eventId) {
        super(null);
        this.inspection = inspection;
        this.eventId = eventId;
      }

      public final String getEventId() {
        return this.eventId;
      }

      public final Context.Inspection getInspection() {
        return this.inspection;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        // Embedded with writeToParcel rather than writeParcelable, so no class name comes before
        // the inspection fields, and the reader must read them directly as an Inspection.
        this.inspection.writeToParcel(out, flags);
        out.writeString(this.eventId);
      }
    }

    public static final class InspectionImage extends Context
    {

      public static final Parcelable.Creator CREATOR = new InspectionImageCreator();
      private final Context.Inspection inspection;
      private final String labelText;

      public InspectionImage(Context.Inspection inspection, String labelText) {
        super(null);
        this.inspection = inspection;
        this.labelText = labelText;
      }

      public final Context.Inspection getInspection() {
        return this.inspection;
      }

      public final String getLabelText() {
        return this.labelText;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        // The layout is the inspection fields and then the label string, the same shape as
        // InspectionEvent, EventFormRenderData and Signature.
        this.inspection.writeToParcel(out, flags);
        out.writeString(this.labelText);
      }
    }

    public static final class MainFormRenderData extends Context
     {

      public static final Parcelable.Creator CREATOR = new MainFormRenderDataCreator();
      private final Context.Inspection inspection;

      public MainFormRenderData(Context.Inspection inspection) {
        super(null);
        this.inspection = inspection;
      }

      public final Context.Inspection getInspection() {
        return this.inspection;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        this.inspection.writeToParcel(out, flags);
      }
    }

    public static final class NewEventFormRenderData extends Context
     {

      public static final Parcelable.Creator CREATOR = new NewEventFormRenderDataCreator();
      private final Context.Inspection inspection;

      public NewEventFormRenderData(Context.Inspection inspection) {
        super(null);
        this.inspection = inspection;
      }

      public final Context.Inspection getInspection() {
        return this.inspection;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        this.inspection.writeToParcel(out, flags);
      }
    }

    public static final class Route extends Context {

      public static final Parcelable.Creator CREATOR = new RouteCreator();
      private final String globalId;

      public Route(String globalId) {
        super(null);
        this.globalId = globalId;
      }

      public final String getGlobalId() {
        return this.globalId;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.globalId);
      }
    }

    public static final class Signature extends Context {

      public static final Parcelable.Creator CREATOR = new SignatureCreator();
      private final Context.Inspection inspection;
      private final String inputName;

      public Signature(Context.Inspection inspection, String inputName) {
        super(null);
        this.inspection = inspection;
        this.inputName = inputName;
      }

      public final String getInputName() {
        return this.inputName;
      }

      public final Context.Inspection getInspection() {
        return this.inspection;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        // The inspection fields come first and the input name after them; a null input name is
        // accepted by writeString.
        this.inspection.writeToParcel(out, flags);
        out.writeString(this.inputName);
      }
    }

    public static final class VerifiedPhoto extends Context {

      public static final Parcelable.Creator CREATOR = new VerifiedPhotoCreator();
      private final long id;

      public VerifiedPhoto(long id) {
        super(null);
        this.id = id;
      }

      public final long getId() {
        return this.id;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.id);
      }
    }

    public static final class XmlForm extends Context {

      public static final Parcelable.Creator CREATOR = new XmlFormCreator();
      private final Context.Inspection inspection;

      public XmlForm(Context.Inspection inspection) {
        super(null);
        this.inspection = inspection;
      }

      public final Context.Inspection getInspection() {
        return this.inspection;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        this.inspection.writeToParcel(out, flags);
      }
    }

    public static final class XmlFormData extends Context {

      public static final Parcelable.Creator CREATOR = new XmlFormDataCreator();
      private final Context.Inspection inspection;

      public XmlFormData(Context.Inspection inspection) {
        super(null);
        this.inspection = inspection;
      }

      public final Context.Inspection getInspection() {
        return this.inspection;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
        // The same inspection-only payload as XmlForm; only the class name written by the
        // enclosing ServerSyncError separates the two.
        this.inspection.writeToParcel(out, flags);
      }
    }
  }
}
