/*
 * Builds one process-wide AnalyticsService on first call, using double-checked locking on the
 * class lock, and wraps a CollectionController as its delegate. When the config reports collection
 * as configured, it first subscribes to ConsentResult events. Each event then takes the same lock
 * and pushes its enabled flag into the live instance's delegate. The config's default-enabled flag
 * also goes into the options bundle used to obtain that controller. Later calls return the stored
 * instance and ignore their arguments.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.s2_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import common.Preconditions;
import config.CollectionConfig;
import config.ConsentResult;
import events.ConnectionFactory;
import tracking.CollectionController;

public class AnalyticsManager implements AnalyticsService {
    final CollectionController delegate;

    final Map listeners;

    /**
     * Volatile, so the unlocked first null check sees an instance only after its construction has
     * finished.
     */
    private static volatile AnalyticsService instance;

    AnalyticsManager(CollectionController collectionController) {
        Preconditions.checkNotNull(collectionController);

        this.delegate = collectionController;
        this.listeners = new ConcurrentHashMap();
    }

    public static AnalyticsService getInstance(CollectionConfig config, Context context,
                                               ConnectionFactory subscriptionService) {
        Preconditions.checkNotNull(config);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriptionService);
        // An application context is required as well, not only the given context.
        Preconditions.checkNotNull(context.getApplicationContext());

        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    Bundle options = new Bundle(1);

                    if (config.isCollectionConfigured()) {
                        // keeps the collection switch in step with later consent changes
                        subscriptionService.subscribe(ConsentResult.class, Runnable::run, (promise) -> {
                            boolean enabled = ((ConsentResult) promise.get()).enabled;

                            // Taking the class lock makes a consent event from another thread wait
                            // until getInstance has assigned instance.
                            synchronized (AnalyticsManager.class) {
                                AnalyticsManager manager = (AnalyticsManager) Preconditions.checkNotNull(instance);
                                manager.delegate.setEnabled(enabled);
                            }
                        });
                        options.putBoolean("dataCollectionDefaultEnabled", config.isDefaultEnabled());
                    }

                    instance = new AnalyticsManager(s2_2.r(context, null, null, null, options).o());
                }
            }
        }

        return instance;
    }
}
