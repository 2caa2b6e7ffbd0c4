/*
 * Gets the crew view model from a ViewModelProvider scoped to the fragment, so the fragment's lazy
 * getter returns the instance the provider keeps for it.
 */
package app.crew;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelLookup extends Lambda implements Function0 {
  final ObviLixCrewFragment fragment;

  ViewModelLookup(ObviLixCrewFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final CrewViewModel invoke() {
    return (CrewViewModel) new ViewModelProvider(this.fragment).get(CrewViewModel.class);
  }
}
