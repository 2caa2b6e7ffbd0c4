/*
 * Normalizes an image label's text into space-separated words, which SpeechController uses to
 * compare spoken phrases with labels.
 */
package app.photo;

import com.galsabex.android.model.activerecord.ImageLabelW;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LabelTextKt {
  /**
   * \p{Punct} is ASCII punctuation, so letters, digits and non-ASCII symbols stay inside words.
   */
  private static final Pattern wordSplittingPattern = Pattern.compile("[\\p{Punct} ]");

  public static final String joinWords(ImageLabelW label) {
    return splitWords(label);
  }

  // Splits the label on punctuation and spaces and joins the non-blank words with single spaces.
  private static final String splitWords(ImageLabelW label) {
    String text = label.getLabel();
    Pattern pattern = wordSplittingPattern;
    String[] components = pattern.split(text);
    Intrinsics.checkNotNullExpressionValue(components, "wordSplittingPattern.split(text)");
    Collection<String> words = new ArrayList<>();
    for (String it : components) {
      Intrinsics.checkNotNullExpressionValue(it, "it");
      if (StringsKt.isBlank(it)) continue;
      words.add(it);
    }
    // A limit of -1 means no truncation. For example, "Front-Door, left" splits into Front, Door,
    // an empty piece and left, and joins to "Front Door left".
    return CollectionsKt.joinToString(words, " ", "", "", -1, "...", null);
  }
}
