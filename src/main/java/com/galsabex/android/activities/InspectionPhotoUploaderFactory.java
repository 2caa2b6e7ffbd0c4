/*
 * Creates an InspectionPhotoUploader for InspectionActivity, building a new ApiClient2,
 * ServerConfig and DeviceInfo from the activity on each call; the constructor takes the DeviceInfo
 * before the ServerConfig.
 */
package com.galsabex.android.activities;

import app.inspections.store.ServerConfig;
import app.photo.DeviceInfo;
import app.sync.ApiClient2;
import kotlin.jvm.internal.Lambda;

final class InspectionPhotoUploaderFactory extends Lambda implements t6.a_2 {
    final InspectionActivity activity;

    InspectionPhotoUploaderFactory(final InspectionActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final InspectionPhotoUploader b() {
        ApiClient2 client = new ApiClient2(this.activity);
        ServerConfig dataHelper = new ServerConfig(this.activity);
        DeviceInfo syncHelper = new DeviceInfo(this.activity);
        return new InspectionPhotoUploader(this.activity, client, syncHelper, dataHelper);
    }
}
