/*
 * Creates a HomeSyncRequestDispatcher for HomeActivity, each call building a new ApiClient2,
 * ServerConfig and DeviceInfo from the activity.
 */
package com.galsabex.android.activities;

import app.inspections.store.ServerConfig;
import app.photo.DeviceInfo;
import app.sync.ApiClient2;
import kotlin.jvm.internal.Lambda;

final class HomeSyncDispatcherFactory extends Lambda implements t6.a_2 {
    final HomeActivity activity;

    HomeSyncDispatcherFactory(final HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final HomeSyncRequestDispatcher b() {
        ApiClient2 client = new ApiClient2(this.activity);
        ServerConfig dataHelper = new ServerConfig(this.activity);
        DeviceInfo syncHelper = new DeviceInfo(this.activity);
        // The constructor takes the DeviceInfo before the ServerConfig, so the order here matters.
        return new HomeSyncRequestDispatcher(this.activity, client, syncHelper, dataHelper);
    }
}
