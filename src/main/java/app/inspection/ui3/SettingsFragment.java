package app.inspection.ui3;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.i0_2;
import androidx.preference.v0_2;

import app.photo.LazyFunction;

import app.collections.Intrinsics;

import app.inspections.store.AppPreferences;

public final class SettingsFragment extends i0_2 {
  @Override
  public void N4(Bundle bundle, String rootKey) {
    v0_2 screen = this.I4();
    LazyFunction companion = AppPreferences.Companion;
    Context context = this.h4();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    String prefsName = ((AppPreferences) companion.ext(context)).getPrefsName();
    screen.q(prefsName);
    E4(com.galsabex.android.R.xml.preferences);
  }

}
