// Stand-in for Minecraft's Holder (the host); see README.
package net.minecraft.core;

/** A registered value and its id. */
public interface Holder<T> {
    T value();

    /** The id it is registered under, e.g. {@code minecraft:luck}. */
    String getRegisteredName();

    static <T> Holder<T> direct(String registeredName, T value) {
        return new Holder<>() {
            @Override
            public T value() {
                return value;
            }

            @Override
            public String getRegisteredName() {
                return registeredName;
            }
        };
    }
}
