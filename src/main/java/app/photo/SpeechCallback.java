/*
 * Receives speech outcomes: a matched label, or null for the spoken phrase "no label", plus
 * unmatched words, listening changes and error codes.
 */
package app.photo;

import com.galsabex.android.model.activerecord.ImageLabelW;

public interface SpeechCallback {
  void onLabelMatched(ImageLabelW label);

  void onNoMatch(String words);

  void onListeningStarted();

  void onListeningStopped();

  void onRecognitionError(int errorCode);
}
