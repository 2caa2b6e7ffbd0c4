/*
 * Bridges platform recognizer events to its SpeechController. End of speech stops listening, and
 * an error is passed to the controller's callback before listening stops. The first result string
 * goes to matchLabel, and all other events are ignored.
 */
package app.photo;

import android.os.Bundle;
import android.speech.RecognitionListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SpeechRecognitionListener
implements RecognitionListener {
  final SpeechController controller;

  SpeechRecognitionListener(SpeechController speechController) {
    this.controller = speechController;
  }

  @Override
  public void onBeginningOfSpeech() {
  }

  @Override
  public void onBufferReceived(byte[] buffer) {
  }

  @Override
  public void onEndOfSpeech() {
    this.controller.stopListening();
  }

  @Override
  public void onError(int error) {
    // Reported only while listening, so an error that arrives after end of speech has already
    // stopped the controller is dropped.
    if (this.controller.isListening()) {
      SpeechCallback speechCallback;
      SpeechCallback speechCallback2 = speechCallback = this.controller.getCallback();
      if (speechCallback2 != null) {
        speechCallback2.onRecognitionError(error);
      }
      this.controller.stopListening();
    }
  }

  @Override
  public void onEvent(int eventType, Bundle params) {
  }

  @Override
  public void onPartialResults(Bundle partialResults) {
  }

  @Override
  public void onReadyForSpeech(Bundle params) {
  }

  @Override
  public void onResults(Bundle results) {
    // A null bundle, a missing list or an empty list produces no callback at all. Only the first
    // hypothesis is matched.
    ArrayList<String> arrayList = results != null ? results.getStringArrayList("results_recognition") : null;
    boolean bl = arrayList != null && !arrayList.isEmpty();
    if (bl) {
      SpeechController speechController = this.controller;
      Object object = arrayList.get(0);
      java.lang.String string = "results.get(0)";
      Intrinsics.checkNotNullExpressionValue(object, string);
      SpeechController.handleResult(speechController, (String)object);
    }
  }

  @Override
  public void onRmsChanged(float rmsdB) {
  }
}
