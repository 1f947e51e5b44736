// Stand-in for Minecraft's Items (the host); see README.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

/** The items the class roster shows. */
public final class Items {
    /**
     * Only nine items; Minecraft's Items declares every item in the game.
     */
    public static final Item IRON_SWORD = item("iron_sword");
    public static final Item ENDER_PEARL = item("ender_pearl");
    public static final Item BOW = item("bow");
    public static final Item BLAZE_ROD = item("blaze_rod");
    public static final Item REPEATER = item("repeater");
    public static final Item IRON_HOE = item("iron_hoe");
    public static final Item IRON_PICKAXE = item("iron_pickaxe");
    public static final Item BREWING_STAND = item("brewing_stand");
    public static final Item BREAD = item("bread");

    private Items() {}

    private static Item item(String name) {
        return new Item(Identifier.fromNamespaceAndPath("minecraft", name));
    }
}
