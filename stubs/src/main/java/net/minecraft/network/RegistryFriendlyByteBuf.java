// Stand-in for Minecraft's RegistryFriendlyByteBuf (the host); see README.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A growable byte buffer with a write and a read position. */
public class RegistryFriendlyByteBuf {
    private byte[] bytes = new byte[32];
    private int writeIndex;
    private int readIndex;

    /** Writes the length and the UTF-8 bytes; throws when {@code s} is longer than {@code max}. */
    public RegistryFriendlyByteBuf writeUtf(String s, int max) {
        if (s.length() > max) {
            throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
        }
        byte[] utf = s.getBytes(StandardCharsets.UTF_8);
        writeInt(utf.length);
        ensure(utf.length);
        System.arraycopy(utf, 0, bytes, writeIndex, utf.length);
        writeIndex += utf.length;
        return this;
    }

    /** Reads what {@link #writeUtf} wrote; throws when the length read is over {@code max}. */
    public String readUtf(int max) {
        int length = readInt();
        if (length < 0 || length > max) {
            throw new IllegalArgumentException("The received string length is over the maximum (" + length + " > " + max + ")");
        }
        if (readIndex + length > writeIndex) throw new IndexOutOfBoundsException("Not enough bytes to read");
        String s = new String(bytes, readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        return s;
    }

    private void writeInt(int value) {
        ensure(4);
        for (int shift = 24; shift >= 0; shift -= 8) bytes[writeIndex++] = (byte) (value >>> shift);
    }

    private int readInt() {
        if (readIndex + 4 > writeIndex) throw new IndexOutOfBoundsException("Not enough bytes to read");
        int value = 0;
        for (int i = 0; i < 4; i++) value = (value << 8) | (bytes[readIndex++] & 0xFF);
        return value;
    }

    private void ensure(int more) {
        if (writeIndex + more > bytes.length) bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writeIndex + more));
    }
}
