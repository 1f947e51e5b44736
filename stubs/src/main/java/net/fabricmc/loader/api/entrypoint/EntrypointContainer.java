// Stand-in for Fabric Loader's EntrypointContainer (the host); see README.
package net.fabricmc.loader.api.entrypoint;

import net.fabricmc.loader.api.ModContainer;

/** One class named under an entrypoint key, and the mod that names it. */
public final class EntrypointContainer<T> {
    private final ModContainer provider;
    private final String className;
    private final Class<T> type;

    public EntrypointContainer(ModContainer provider, String className, Class<T> type) {
        this.provider = provider;
        this.className = className;
        this.type = type;
    }

    public ModContainer getProvider() {
        return provider;
    }

    /** Creates the instance through its no-arg constructor; throws when the class is missing or of another type. */
    public T getEntrypoint() {
        try {
            Class<?> found = Class.forName(className, false, Thread.currentThread().getContextClassLoader());
            if (!type.isAssignableFrom(found)) {
                throw new IllegalStateException(className + " is not a " + type.getName());
            }
            return type.cast(found.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }
}
