/*
 * Receives evaluator results: elements to show or hide, and evaluation finished.
 */
package app.form;

import java.util.List;

public interface EvaluatorCallback {
   void onEvaluationFinished();

   void onElementsHidden(List elements);

   void onElementsShown(List elements);
}
