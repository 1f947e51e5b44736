// Stand-in for Fabric API's Event (the host); see README.
package net.fabricmc.fabric.api.event;

/** A list of listeners, and an invoker that calls them all. */
public abstract class Event<T> {
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
