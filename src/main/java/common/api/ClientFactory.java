package common.api;

import android.content.Context;

import common.client.ConnectionFactory;

/**
 * Entry point for building a client; both overloads return a new ConnectionFactory typed as
 * EventActionListener.
 */
public class ClientFactory {
    /**
     * Creates an {@link ConnectionFactory} using the default options.
     *
     * @param context the current context.
     */
    public static EventActionListener createClient(Context context) {
        return createClient(context, ApiOptions.DEFAULT);
    }

    /**
     * Creates an {@link ConnectionFactory} with the options specified.
     *
     * @param context the current context.
     * @param listener the options to use.
     */
    public static  EventActionListener createClient(Context context, ApiOptions listener) {
        // Each call builds a new instance; nothing is cached or shared between calls.
        return new ConnectionFactory(context, listener);
    }
}
