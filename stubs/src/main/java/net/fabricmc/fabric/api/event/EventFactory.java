// Stand-in for Fabric API's EventFactory (the host); see README.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {}

    /** The invoker is {@code factory} applied to the listeners registered so far, in order. */
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> factory) {
        return new Event<>() {
            @SuppressWarnings("unchecked")
            private T[] listeners = (T[]) Array.newInstance(type, 0);

            {
                invoker = factory.apply(listeners);
            }

            @Override
            public synchronized void register(T listener) {
                listeners = Arrays.copyOf(listeners, listeners.length + 1);
                listeners[listeners.length - 1] = listener;
                invoker = factory.apply(listeners);
            }
        };
    }
}
