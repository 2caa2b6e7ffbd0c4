package app.inspection2;

import app.inspections.store.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily fetches the shared preferences instance using the cell's context.
 */
final class SettingsFinder extends Lambda implements Function0 {
    final InspectionCellHolder holder;

    SettingsFinder(InspectionCellHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final AppPreferences invoke() {
        return (AppPreferences) AppPreferences.Companion.getInstance(this.holder.getContext());
    }
}
