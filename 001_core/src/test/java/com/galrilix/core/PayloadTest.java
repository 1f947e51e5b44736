/*
 * Checks the 64-character bound on SelectClass, both on the sending side and in the codec, then
 * sends an id of exactly 64.
 */
package com.galrilix.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.galrilix.core.net.ClassPayloads;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The select payload is bounded to 64 characters both ways. */
class PayloadTest {
    @Test
    void anIdLongerThan64IsRefused(@TempDir Path world) {
        Play play = new Play(world);
        String tooLong = "w".repeat(65);
        assertThrows(IllegalArgumentException.class, () -> ClientPlayNetworking.send(new ClassPayloads.SelectClass(tooLong)));

        // A limit of 100 lets the 65-character id onto the buffer, so the decoder's own bound is
        // the one that throws.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf().writeUtf(tooLong, 100);
        assertThrows(IllegalArgumentException.class, () -> ClassPayloads.SelectClass.CODEC.decode(buf));

        // 64 characters go through, to the server's own check.
        ClientPlayNetworking.send(new ClassPayloads.SelectClass("w".repeat(64)));
        // type() with no lines only ticks once, which delivers the payload and prints the server's
        // reply.
        assertEquals("[Player] Unknown class: " + "w".repeat(64) + "\n", play.type());
    }
}
