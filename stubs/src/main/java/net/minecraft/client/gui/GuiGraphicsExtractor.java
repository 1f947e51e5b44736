// Stand-in for Minecraft's GuiGraphicsExtractor (the host); see README.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Records what a screen draws in one frame: fills, and texts and items with their positions.
 * While a scissor box is set, what lies wholly outside it is not drawn.
 */
public class GuiGraphicsExtractor {
    /** One thing drawn; {@code what} is the text, the item's id, or "fill". */
    public record Drawn(String kind, String what, int x, int y) {}

    private final List<Drawn> drawn = new ArrayList<>();
    private int[] scissor;

    public void fill(int x0, int y0, int x1, int y1, int colour) {
        if (visible(x0, y0, x1, y1)) drawn.add(new Drawn("fill", (x1 - x0) + "x" + (y1 - y0), x0, y0));
    }

    public void text(Font font, Component text, int x, int y, int colour) {
        String string = text.getString();
        if (visible(x, y, x + font.width(string), y + font.lineHeight)) drawn.add(new Drawn("text", string, x, y));
    }

    public void item(ItemStack stack, int x, int y) {
        if (visible(x, y, x + 16, y + 16)) drawn.add(new Drawn("item", stack.item().id().toString(), x, y));
    }

    public void enableScissor(int x0, int y0, int x1, int y1) {
        scissor = new int[] {x0, y0, x1, y1};
    }

    public void disableScissor() {
        scissor = null;
    }

    public List<Drawn> drawn() {
        return List.copyOf(drawn);
    }

    private boolean visible(int x0, int y0, int x1, int y1) {
        return scissor == null || (x0 < scissor[2] && x1 > scissor[0] && y0 < scissor[3] && y1 > scissor[1]);
    }
}
