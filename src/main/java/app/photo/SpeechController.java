/*
 * Turns one spoken phrase into a choice among image labels. startListening checks that recognition
 * is available and that RECORD_AUDIO is granted; if it is not, it requests it through a launcher
 * that restarts listening once granted. Then it starts the platform recognizer with a
 * SpeechRecognitionListener, which feeds the first result to matchLabel and stops listening at end
 * of speech or on error. The listening flag guards start and stop. Each change of the flag, and
 * each match outcome, is reported to a callback that is held only weakly.
 */
package app.photo;

import android.content.Context;
import android.content.Intent;
import android.speech.SpeechRecognizer;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.galsabex.android.model.activerecord.ImageLabelW;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SpeechController {
  private final ActivityResultLauncher<String> permissionLauncher;
  private final Context context;
  private final SpeechRecognizer recognizer;
  private List labels;
  private boolean listening;
  /**
   * Held weakly, so the controller does not keep its callback alive. The owner must hold its own
   * strong reference, or reports are silently dropped once the callback is collected.
   */
  private WeakReference callback;

  public SpeechController(Context context, ActivityResultCaller activityResultCaller) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(activityResultCaller, "activityResultCaller");
    // The application context outlives any screen, so neither the recognizer nor the permission
    // checks pin an activity.
    Context context2 = context.getApplicationContext();
    this.context = context2;
    // Null when no recognition service exists; startListening then does nothing.
    SpeechRecognizer speechRecognizer = this.isRecognitionAvailable() ? SpeechRecognizer.createSpeechRecognizer(this.context) : null;
    this.recognizer = speechRecognizer;
    // registerForActivityResult must be called before the caller reaches STARTED, so this
    // controller has to be constructed while its fragment or activity is being created.
    ActivityResultLauncher<String> permissionLauncher = activityResultCaller.registerForActivityResult(
        new ActivityResultContracts.RequestPermission(),
        isGranted -> SpeechController.onPermissionResult(this, (Boolean)isGranted));
    Intrinsics.checkNotNullExpressionValue(permissionLauncher, "activityResultCaller.reg\u2026)\n            }\n        }");
    this.permissionLauncher = permissionLauncher;
    this.labels = CollectionsKt.emptyList();
  }

  public static void handleResult(SpeechController speechController, String string) {
    speechController.matchLabel(string);
  }

  /**
   * Tries three rules in order, and each needs exactly one hit. First comes a case-insensitive
   * match on the raw label text, then the phrase "no label", which reports null. Last is a
   * case-insensitive match on the label's words from LabelTextKt.joinWords. If all three fail, for
   * example because two labels both read "Roof", the result is onNoMatch.
   */
  private final void matchLabel(String string) {
    Iterable labels = (Iterable)this.labels;
    ArrayList list = new ArrayList<>();
    for (Object element : labels) {
      if (StringsKt.equals(((ImageLabelW)element).getLabel(), string, true)) {
        list.add(element);
      }
    }
    // Two labels with the same text in any case give two hits here, so they fall through to the
    // later rules.
    if (list.size() == 1) {
      SpeechCallback speechCallback = this.getCallback();
      if (speechCallback != null) {
        speechCallback.onLabelMatched((ImageLabelW)list.get(0));
      }
    } else {
      Locale locale = Locale.US;
      Intrinsics.checkNotNullExpressionValue(locale, "US");
      String lowerCase = string.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
      if (Intrinsics.areEqual(lowerCase, "no label")) {
        SpeechCallback speechCallback = this.getCallback();
        if (speechCallback != null) {
          speechCallback.onLabelMatched(null);
        }
      } else {
        Iterable allLabels = (Iterable)this.labels;
        ArrayList wordMatches = new ArrayList<>();
        for (Object element : allLabels) {
          // Example: spoken "front door" misses the raw label "Front-Door" above but equals its
          // words form "Front Door" here.
          if (StringsKt.equals(LabelTextKt.joinWords((ImageLabelW)element), string, true)) {
            wordMatches.add(element);
          }
        }
        if (wordMatches.size() == 1) {
          SpeechCallback speechCallback = this.getCallback();
          if (speechCallback != null) {
            speechCallback.onLabelMatched((ImageLabelW)wordMatches.get(0));
          }
        } else {
          SpeechCallback speechCallback = this.getCallback();
          if (speechCallback != null) {
            speechCallback.onNoMatch(string);
          }
        }
      }
    }
  }

  /**
   * A denial leaves the controller idle. The next startListening call checks again and asks again.
   */
  private static final void onPermissionResult(SpeechController this$0, Boolean isGranted) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullExpressionValue(isGranted, "isGranted");
    if (isGranted.booleanValue()) {
      this$0.startListening();
    }
  }

  /**
   * Callbacks fire only on an actual change, so repeated starts or stops report nothing.
   */
  private final void setListening(boolean value) {
    if (value == this.listening) {
      return;
    }
    this.listening = value;
    if (value) {
      SpeechCallback speechCallback = this.getCallback();
      if (speechCallback != null) {
        speechCallback.onListeningStarted();
      }
    } else {
      SpeechCallback speechCallback = this.getCallback();
      if (speechCallback != null) {
        speechCallback.onListeningStopped();
      }
    }
  }

  public final SpeechCallback getCallback() {
    Reference weakReference = this.callback;
    return weakReference != null ? (SpeechCallback)weakReference.get() : null;
  }

  public final boolean isListening() {
    return this.listening;
  }

  public final boolean isRecognitionAvailable() {
    return SpeechRecognizer.isRecognitionAvailable(this.context);
  }

  public final boolean hasAudioPermission() {
    // 0 is PackageManager.PERMISSION_GRANTED.
    return androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0;
  }

  /**
   * The list is stored as given, and matchLabel reads it on each result, so later changes to it
   * affect matching.
   */
  public final void setLabels(List list) {
    Intrinsics.checkNotNullParameter(list, "<set-?>");
    this.labels = list;
  }

  public final void setCallback(SpeechCallback callback) {
    WeakReference<SpeechCallback> weakReference;
    if (callback == null) {
      weakReference = null;
    } else {
      weakReference = new WeakReference<>(callback);
    }
    this.callback = weakReference;
  }

  /**
   * Does nothing while already listening or without a recognizer. Without permission it only
   * launches the request, and the grant handler calls back into this method.
   */
  public final void startListening() {
    SpeechRecognizer speechRecognizer;
    if (this.listening) {
      return;
    }
    if ((speechRecognizer = this.recognizer) == null) {
      return;
    }
    if (!this.hasAudioPermission()) {
      this.permissionLauncher.launch("android.permission.RECORD_AUDIO");
      return;
    }
    // A fresh listener is set on each start, so results route to this controller.
    speechRecognizer.setRecognitionListener(new SpeechRecognitionListener(this));
    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
    intent.putExtra("android.speech.extra.LANGUAGE", Locale.US.toLanguageTag());
    // The flag is raised before the recognizer starts, so onListeningStarted reaches the callback
    // first, and errors raised during start pass the listener's isListening check.
    this.setListening(true);
    speechRecognizer.startListening(intent);
  }

  public final void stopListening() {
    SpeechRecognizer speechRecognizer;
    if (!this.listening) {
      return;
    }
    if ((speechRecognizer = this.recognizer) != null) {
      // onResults does not check the flag, so results that arrive after this stop still reach
      // matchLabel.
      speechRecognizer.stopListening();
    }
    this.setListening(false);
  }

  /**
   * Releases the recognizer's service connection; the owning screen calls this when it is destroyed.
   */
  public final void destroy() {
    if (this.recognizer != null) {
      this.recognizer.destroy();
    }
  }
}
