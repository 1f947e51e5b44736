package com.galrilix.core.client;

import com.galrilix.core.classes.PlayerClass;
import com.galrilix.core.classes.PlayerClasses;
import com.galrilix.core.net.ClassPayloads;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

/**
 * The class picker: a centered panel listing every class on the left, with the hovered
 * class spelled out on the right (description, perks, nerfs, and its per-area cost
 * multipliers).
 *
 * The panel is sized against the screen and the rows shrink to fit between the title
 * and the bottom edge; rows that still don't fit are not drawn. A click on a row sends
 * {@link ClassPayloads.SelectClass} to the server.
 */
public class ClassSelectScreen extends Screen {
    private static final int BACKDROP = 0xE004040A;
    private static final int PANEL_BG = 0xFF0C0C14;
    private static final int ROW_BG = 0xFF15151F;
    private static final int EDGE = 0xFF2A2734;

    private static final int TEXT = 0xFFE8E4EC;
    private static final int TEXT_DIM = 0xFF8B8797;
    private static final int PERK = 0xFF7FD48A;
    private static final int NERF = 0xFFD4776E;
    private static final int COST = 0xFFD9A441;

    private static final int PANEL_MAX_W = 380;
    private static final int PANEL_MAX_H = 210;
    private static final int PAD = 6;

    private static final int ROW_H = 20;
    private static final int MIN_ROW_H = 12;
    /** Rows at least this tall are drawn with their icon; thinner rows are text-only. */
    private static final int ICON_ROW_H = 18;

    private int panelX;
    private int panelY;
    private int panelW;
    private int panelH;
    private int listW;
    private int listTop;
    private int rowH;
    /** Class on show in the detail pane (tracks hover, holds while the cursor is off the list). */
    private int shown;
    /** Row under the cursor this frame, or -1. */
    private int hoveredRow = -1;

    public ClassSelectScreen() {
        super(Component.translatable("screen.galrilix.class_select.title"));
    }

    @Override
    protected void init() {
        // Keeps a 6px margin on each side, e.g. a 300-wide screen gives panelW 288.
        panelW = Math.min(PANEL_MAX_W, width - 12);
        panelH = Math.min(PANEL_MAX_H, height - 12);
        panelX = (width - panelW) / 2;
        panelY = (height - panelH) / 2;

        // The list column is a third of the panel, clamped to 70–120. A 380-wide panel gets 120
        // and a 150-wide panel gets 70.
        listW = Math.max(70, Math.min(120, panelW / 3));
        // The list starts below the title line plus a 5px gap.
        listTop = panelY + PAD + font.lineHeight + 5;
        int available = panelY + panelH - PAD - listTop;

        // Shrink rows so the roster fits, but never below a readable height.
        int count = Math.max(1, PlayerClasses.all().size());
        // At full height with a 9px line: available is 210 - 6 - 20 = 184, and 184 / 9 classes
        // gives rowH 20.
        rowH = Math.max(MIN_ROW_H, Math.min(ROW_H, available / count));
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // Esc does not close the picker. ClassPrompt closes it once a class is set.
        return false;
    }

    @Override
    public boolean isPauseScreen() {
        // Not a pause screen, so the world keeps ticking and ClassPrompt can close the picker when
        // the class arrives.
        return false;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Intentionally empty: the backdrop is drawn in extractRenderState.
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The backdrop is drawn here because extractBackground is left empty.
        graphics.fill(0, 0, width, height, BACKDROP);
        graphics.fill(panelX, panelY, panelX + panelW, panelY + panelH, PANEL_BG);
        border(graphics, panelX, panelY, panelX + panelW, panelY + panelH, EDGE);

        Component title = Component.translatable("screen.galrilix.class_select.title");
        graphics.text(font, title, panelX + (panelW - font.width(title)) / 2, panelY + PAD, TEXT);

        drawList(graphics, mouseX, mouseY);
        drawDetail(graphics);
    }

    private void drawList(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        List<PlayerClass> roster = PlayerClasses.all();
        // Reset every frame. mouseClicked uses the value from the last drawn frame, so rows cut
        // off at the bottom can never be clicked.
        hoveredRow = -1;
        int x = panelX + PAD;
        for (int i = 0; i < roster.size(); i++) {
            int y = listTop + i * rowH;
            // Leave a 1px gap between rows.
            int rowBottom = y + rowH - 1;
            // Stops at the first row that would cross the panel's bottom padding.
            if (rowBottom > panelY + panelH - PAD) break;
            // rowBottom is exclusive, so the 1px gap between rows is never hot.
            boolean hot = mouseX >= x && mouseX < x + listW && mouseY >= y && mouseY < rowBottom;
            if (hot) {
                hoveredRow = i;
                // shown keeps the last hovered class after the cursor leaves the list.
                shown = i;
            }
            PlayerClass playerClass = roster.get(i);
            // The hovered row takes the class's fill colour. The shown row, when not hovered,
            // takes ROW_BG.
            if (hot || i == shown) graphics.fill(x, y, x + listW, rowBottom, hot ? playerClass.fill() : ROW_BG);
            if (hot) border(graphics, x, y, x + listW, rowBottom, playerClass.accent());

            // Centres text within the row minus its gap, e.g. rowH 20 and a 9px line give (19 - 9)
            // / 2 = 5.
            int textY = y + (rowH - 1 - font.lineHeight) / 2;
            if (rowH >= ICON_ROW_H) {
                // Taller rows show the class's icon beside its name.
                graphics.item(new ItemStack(playerClass.icon()), x + 2, y + (rowH - 1 - 16) / 2);
                graphics.text(font, Component.translatable(playerClass.nameKey()), x + 21, textY, playerClass.accent());
            } else {
                graphics.text(font, Component.translatable(playerClass.nameKey()), x + 4, textY, playerClass.accent());
            }
        }
    }

    private void drawDetail(GuiGraphicsExtractor graphics) {
        List<PlayerClass> roster = PlayerClasses.all();
        if (roster.isEmpty()) return;
        // Math.min keeps shown within range if the roster is shorter than the stored index.
        PlayerClass playerClass = roster.get(Math.min(shown, roster.size() - 1));

        int x = panelX + PAD + listW + PAD;
        int right = panelX + panelW - PAD;
        int bottom = panelY + panelH - PAD;
        int wrap = right - x;

        // A 1px divider sits 3px left of the detail column.
        graphics.fill(x - 3, listTop, x - 3 + 1, bottom, EDGE);
        // Everything up to disableScissor is clipped to the detail pane; the two calls must stay
        // paired.
        graphics.enableScissor(x, listTop, right, bottom);

        int y = listTop;
        y = wrapped(graphics, Component.translatable(playerClass.descKey()), x, y, wrap, bottom, TEXT_DIM);
        y += 3;
        y = section(graphics, "screen.galrilix.class_select.perks", playerClass.perks(), x, y, bottom, PERK);
        y = section(graphics, "screen.galrilix.class_select.nerfs", playerClass.nerfs(), x, y, bottom, NERF);
        drawCosts(graphics, playerClass, x, y, bottom);

        graphics.disableScissor();

        Component hint = Component.translatable("screen.galrilix.class_select.hint");
        // The hint sits below the panel and is drawn only if it fits. It comes after
        // disableScissor so it is not clipped.
        if (font.width(hint) <= panelW - PAD * 2) {
            graphics.text(font, hint, panelX + (panelW - font.width(hint)) / 2, panelY + panelH + 3, TEXT_DIM);
        }
    }

    /** Draws word-wrapped {@code text}, returning the y just below the last line drawn. */
    private int wrapped(GuiGraphicsExtractor graphics, Component text, int x, int y, int wrap, int bottom, int colour) {
        for (FormattedText line : font.getSplitter().splitLines(text, wrap, Style.EMPTY)) {
            // Stops before a line would cross bottom and returns the y of the first line not
            // drawn.
            if (y + font.lineHeight > bottom) return y;
            // Converting to a literal drops per-span styling, so only the colour argument applies.
            graphics.text(font, Component.literal(line.getString()), x, y, colour);
            y += font.lineHeight;
        }
        return y;
    }

    /** Draws a "heading" followed by its one-line bulleted entries, returning the y below them. */
    private int section(GuiGraphicsExtractor graphics, String headingKey, List<PlayerClass.Passive> passives,
                        int x, int y, int bottom, int colour) {
        // An empty list draws no heading at all.
        if (passives.isEmpty() || y + font.lineHeight > bottom) return y;
        graphics.text(font, Component.translatable(headingKey).withStyle(ChatFormatting.BOLD), x, y, colour);
        y += font.lineHeight;
        for (PlayerClass.Passive passive : passives) {
            if (y + font.lineHeight > bottom) return y;
            String line = " " + describe(passive);
            graphics.text(font, Component.literal(line), x, y, colour);
            y += font.lineHeight;
        }
        // The 2px gap is added only when every entry fit.
        return y + 2;
    }

    /** The per-area cost multipliers; a flat "no penalty" line when the class costs nothing extra. */
    private void drawCosts(GuiGraphicsExtractor graphics, PlayerClass playerClass, int x, int y, int bottom) {
        if (y + font.lineHeight > bottom) return;
        if (!playerClass.hasCostPenalty()) {
            graphics.text(font, Component.translatable("screen.galrilix.class_select.no_penalty"), x, y, COST);
            return;
        }
        graphics.text(font, Component.translatable("screen.galrilix.class_select.costs").withStyle(ChatFormatting.BOLD), x, y, COST);
        y += font.lineHeight;
        for (Map.Entry<String, Integer> e : playerClass.costMultipliers().entrySet()) {
            // Uses continue, not break, so entries of 1 or less are skipped. Map.copyOf gives no
            // fixed iteration order, so the order of lines is not guaranteed.
            if (e.getValue() <= 1 || y + font.lineHeight > bottom) continue;
            Component area = Component.translatable("galrilix.area." + e.getKey());
            // The area's name and the multiplier are passed as arguments, e.g.
            // "galrilix.area.mining" and 2.
            graphics.text(font, Component.translatable("screen.galrilix.class_select.cost_line", area, e.getValue()), x, y, COST);
            y += font.lineHeight;
        }
    }

    /** Renders one passive as e.g. "+3 Health" or "-10% Movement Speed". */
    private static String describe(PlayerClass.Passive passive) {
        // Any operation other than ADD_VALUE is shown as a percentage.
        boolean percent = passive.operation() != AttributeModifier.Operation.ADD_VALUE;
        double value = percent ? passive.amount() * 100.0 : passive.amount();
        // Whole numbers print without decimals, e.g. -0.10 gives "-10" and 2.0 gives "2".
        // Otherwise two decimals are kept, e.g. 1.5 gives "1.5".
        String number = value == Math.rint(value)
                ? String.valueOf((long) value)
                : String.valueOf(Math.round(value * 100.0) / 100.0);
        // A negative value keeps its own minus sign, and zero gets no sign.
        return (value > 0 ? "+" : "") + number + (percent ? "% " : " ") + attributeName(passive);
    }

    /** Resolves the attribute's display name from {@code attribute.name.<path>}. */
    private static String attributeName(PlayerClass.Passive passive) {
        // Strips the namespace, e.g. minecraft:luck becomes attribute.name.luck.
        String path = passive.attribute().getRegisteredName();
        int colon = path.indexOf(':');
        String name = colon >= 0 ? path.substring(colon + 1) : path;
        return Component.translatable("attribute.name." + name).getString();
    }

    /** Draws a 1px rectangle outline. */
    private static void border(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, int colour) {
        // x1 and y1 are exclusive, so all four edges fall inside the rectangle.
        graphics.fill(x0, y0, x1, y0 + 1, colour);
        graphics.fill(x0, y1 - 1, x1, y1, colour);
        graphics.fill(x0, y0, x0 + 1, y1, colour);
        graphics.fill(x1 - 1, y0, x1, y1, colour);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The range check also covers hoveredRow being -1, in which case the click falls through
        // to super.
        if (hoveredRow >= 0 && hoveredRow < PlayerClasses.all().size()) {
            PlayerClass chosen = PlayerClasses.all().get(hoveredRow);
            // This only sends the request. The screen stays open until ClassPrompt sees the class
            // set.
            ClientPlayNetworking.send(new ClassPayloads.SelectClass(chosen.id()));
            if (minecraft != null) {
                minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
            }
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }
}
