/*
 * Function of one argument that receives each LabelsResult from the summary stream. It first
 * installs a new list adapter on the fragment, then hands the non-null labels to the fragment's
 * SpeechController.
 */
package app.inspection4;

import kotlin.Unit;

import java.util.ArrayList;

import app.photo.SpeechController;

import t6.l_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LabelsLoadedObserver extends Lambda implements l_2 {
    final LabelSelectionFragment fragment;

    LabelsLoadedObserver(LabelSelectionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * The adapter receives the full label list, nulls included, while setLabels receives a
     * filtered copy, so a null element is dropped only from what setLabels gets. Calling this
     * before the fragment's onCreate throws, because the controller is still unset.
     */
    public final void onLabelsLoaded(LabelsResult labelsResult) {
        LabelSelectionFragment.access$setLabelsAdapter(this.fragment, labelsResult);
        SpeechController speechController = LabelSelectionFragment.access$getLabelSpeechRecognizer$p(this.fragment);
        if (speechController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelSpeechRecognizer");
            speechController = null;
        }
        Iterable labels = labelsResult.getLabels();
        ArrayList nonNullLabels = new ArrayList();
        for (Object label : labels) {
            if (label != null) {
                nonNullLabels.add(label);
            }
        }
        speechController.setLabels(nonNullLabels);
    }

    @Override
    public Object h(Object o) {
        onLabelsLoaded((LabelsResult) o);
        return Unit.INSTANCE;
    }
}
