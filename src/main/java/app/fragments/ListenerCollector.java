/*
 * Contract for root view providers that also accept listener registrations of any object type.
 */
package app.fragments;

public interface ListenerCollector extends RootViewProvider {
    void register(Object listener);
}
