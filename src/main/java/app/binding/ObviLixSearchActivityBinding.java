/*
 * Binds a search-and-save form: a ScrollView root with fourteen required children. They are four
 * unprefixed text inputs, six inputs whose names start with visitor, a search button, a save
 * button, a result header label and a result ListView. Both inflate entry points, with and without
 * a parent, end in bind. bind looks up all fourteen children in alphabetical order of field name
 * and constructs the binding only when each is found; the first missing one aborts with an
 * exception naming its resource. The fields are final and keep their views for the binding's
 * lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsabex.android.R;
import androidx.viewbinding.ViewBindings;

public final class ObviLixSearchActivityBinding {
  /**
   * The root is a ScrollView rather than a general layout, and bind casts to this type, so the
   * layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText abcNumberInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final EditText lastNameInput;

  @NonNull
  public final Button saveVisitorButton;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final TextView searchResultHeader;

  @NonNull
  public final ListView searchResultsListView;

  @NonNull
  public final EditText visitorAbcNumberInput;

  @NonNull
  public final EditText visitorEmailInput;

  @NonNull
  public final EditText visitorFirstNameInput;

  @NonNull
  public final EditText visitorLastNameInput;

  @NonNull
  public final EditText visitorOrganizationInput;

  @NonNull
  public final EditText visitorPhoneInput;

  private ObviLixSearchActivityBinding(@NonNull ScrollView rootView,
      @NonNull EditText abcNumberInput, @NonNull EditText emailInput,
      @NonNull EditText firstNameInput, @NonNull EditText lastNameInput,
      @NonNull Button saveVisitorButton, @NonNull Button searchButton,
      @NonNull TextView searchResultHeader, @NonNull ListView searchResultsListView,
      @NonNull EditText visitorAbcNumberInput, @NonNull EditText visitorEmailInput,
      @NonNull EditText visitorFirstNameInput, @NonNull EditText visitorLastNameInput,
      @NonNull EditText visitorOrganizationInput, @NonNull EditText visitorPhoneInput) {
    this.rootView = rootView;
    this.abcNumberInput = abcNumberInput;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.saveVisitorButton = saveVisitorButton;
    this.searchButton = searchButton;
    this.searchResultHeader = searchResultHeader;
    this.searchResultsListView = searchResultsListView;
    this.visitorAbcNumberInput = visitorAbcNumberInput;
    this.visitorEmailInput = visitorEmailInput;
    this.visitorFirstNameInput = visitorFirstNameInput;
    this.visitorLastNameInput = visitorLastNameInput;
    this.visitorOrganizationInput = visitorOrganizationInput;
    this.visitorPhoneInput = visitorPhoneInput;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ObviLixSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObviLixSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.aspen_grove_search_activity; look for that resource name, not the class
    // name, when editing the views bound here.
    View root = inflater.inflate(R.layout.aspen_grove_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObviLixSearchActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // With fourteen lookups, only the first missing one in this order is reported, so fixing that
    // entry can expose the next missing one on the following run.
    missingId: {
      // abcNumberInput and visitorAbcNumberInput are separate views with separate IDs, and each
      // must exist.
      id = R.id.abcNumberInput;
      EditText abcNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (abcNumberInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.saveVisitorButton;
      Button saveVisitorButton = ViewBindings.findChildViewById(rootView, id);
      if (saveVisitorButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchResultHeader;
      TextView searchResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchResultHeader == null) {
        break missingId;
      }

      // The results list is a platform ListView, so a RecyclerView under this ID would fail the
      // cast.
      id = R.id.searchResultsListView;
      ListView searchResultsListView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsListView == null) {
        break missingId;
      }

      id = R.id.visitorAbcNumberInput;
      EditText visitorAbcNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (visitorAbcNumberInput == null) {
        break missingId;
      }

      id = R.id.visitorEmailInput;
      EditText visitorEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (visitorEmailInput == null) {
        break missingId;
      }

      id = R.id.visitorFirstNameInput;
      EditText visitorFirstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (visitorFirstNameInput == null) {
        break missingId;
      }

      id = R.id.visitorLastNameInput;
      EditText visitorLastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (visitorLastNameInput == null) {
        break missingId;
      }

      id = R.id.visitorOrganizationInput;
      EditText visitorOrganizationInput = ViewBindings.findChildViewById(rootView, id);
      if (visitorOrganizationInput == null) {
        break missingId;
      }

      id = R.id.visitorPhoneInput;
      EditText visitorPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (visitorPhoneInput == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly, and because ten of them are EditText,
      // swapping two of those would still compile but fill the wrong fields.
      return new ObviLixSearchActivityBinding((ScrollView) rootView, abcNumberInput, emailInput,
          firstNameInput, lastNameInput, saveVisitorButton, searchButton, searchResultHeader,
          searchResultsListView, visitorAbcNumberInput, visitorEmailInput, visitorFirstNameInput,
          visitorLastNameInput, visitorOrganizationInput, visitorPhoneInput);
    }
    // The error names the resource, for example "com.galsabex.android:id/visitorPhoneInput",
    // rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
