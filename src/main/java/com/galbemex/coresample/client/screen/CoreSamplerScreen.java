/*
 * Draws the core sampler's container screen from values read off the menu: a background texture, a
 * progress bar, two report-mode toggle buttons and status text. Each frame, extractBackground
 * draws the bar and buttons and extractLabels chooses the status lines. mouseClicked hit-tests the
 * same button rectangles the drawing code uses, so the MODE_BUTTON constants must stay shared by
 * both. A click is applied to the local menu first and sent to the server only if the menu accepts
 * it.
 */
package com.galbemex.coresample.client.screen;

import com.galbemex.coresample.data.CoreSampleReport;
import com.galbemex.coresample.menu.CoreSamplerMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public final class CoreSamplerScreen extends AbstractContainerScreen<CoreSamplerMenu> {
	private static final Identifier GUI_TEXTURE =
		Identifier.fromNamespaceAndPath("coresample", "textures/gui/core_sampler.png");
	private static final Identifier BUTTON_SPRITE = Identifier.withDefaultNamespace("widget/button");
	private static final Identifier BUTTON_HIGHLIGHTED_SPRITE = Identifier.withDefaultNamespace("widget/button_highlighted");

	private static final int TEXT_MAIN = 0xFF404040;
	private static final int TEXT_MUTED = 0xFF555555;
	private static final int PROGRESS_FILL = 0xFF5E9E55;

	private static final int MODE_BUTTON_X = 143;
	private static final int MODE_BUTTON_PERCENT_Y = 24;
	private static final int MODE_BUTTON_NUMBER_Y = 47;
	private static final int MODE_BUTTON_WIDTH = 25;
	private static final int MODE_BUTTON_HEIGHT = 18;

	private static final int PROGRESS_X = 10;
	private static final int PROGRESS_Y = 80;
	private static final int PROGRESS_WIDTH = 124;
	private static final int PROGRESS_HEIGHT = 4;

	public CoreSamplerScreen(CoreSamplerMenu menu, Inventory playerInventory, Component title) {
		// The 176x196 size becomes imageWidth and imageHeight, which the background blit copies
		// from the top-left of a 256x256 texture sheet.
		super(menu, playerInventory, title, 176, 196);
		this.titleLabelX = 8;
		this.titleLabelY = 6;
		this.inventoryLabelX = 8;
		this.inventoryLabelY = 103;
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTickDelta) {
		super.extractBackground(graphics, mouseX, mouseY, partialTickDelta);
		graphics.blit(
			RenderPipelines.GUI_TEXTURED,
			GUI_TEXTURE,
			this.leftPos,
			this.topPos,
			0.0F,
			0.0F,
			this.imageWidth,
			this.imageHeight,
			256,
			256
		);

		// The percent is clamped to 0..100 so an out-of-range value cannot draw past the bar.
		// Integer division floors the width: 50% gives 124*50/100 = 62 pixels and 1% gives 1
		// pixel. At 0 the fill is skipped.
		int progressPercent = Math.max(0, Math.min(100, this.menu.getProgressPercent()));
		int filledWidth = PROGRESS_WIDTH * progressPercent / 100;
		if (filledWidth > 0) {
			graphics.fill(
				this.leftPos + PROGRESS_X,
				this.topPos + PROGRESS_Y,
				this.leftPos + PROGRESS_X + filledWidth,
				this.topPos + PROGRESS_Y + PROGRESS_HEIGHT,
				PROGRESS_FILL
			);
		}

		// A toggle shows as selected only when the menu's mode equals its constant, so a mode
		// matching neither leaves both buttons unselected.
		int reportMode = this.menu.getReportMode();
		this.drawToggleButton(graphics, mouseX, mouseY, this.leftPos + MODE_BUTTON_X, this.topPos + MODE_BUTTON_PERCENT_Y, "%", reportMode == CoreSampleReport.DISPLAY_PERCENT);
		this.drawToggleButton(graphics, mouseX, mouseY, this.leftPos + MODE_BUTTON_X, this.topPos + MODE_BUTTON_NUMBER_Y, "Num", reportMode == CoreSampleReport.DISPLAY_NUMBER);
	}

	private void drawToggleButton(
		GuiGraphicsExtractor graphics,
		int mouseX,
		int mouseY,
		int x,
		int y,
		String label,
		boolean selected
	) {
		// Hover uses half-open bounds, the same as isInsideModeButton, so a 25x18 button covers x
		// through x+24 and y through y+17.
		boolean hovered = mouseX >= x && mouseX < x + MODE_BUTTON_WIDTH
			&& mouseY >= y && mouseY < y + MODE_BUTTON_HEIGHT;
		// The selected state is drawn by hand as a pressed frame: a dark outline, a gray body,
		// darker top and left inner edges, and white bottom and right edges.
		if (selected) {
			graphics.fill(x, y, x + MODE_BUTTON_WIDTH, y + MODE_BUTTON_HEIGHT, 0xFF373737);
			graphics.fill(x + 1, y + 1, x + MODE_BUTTON_WIDTH - 1, y + MODE_BUTTON_HEIGHT - 1, 0xFF8B8B8B);
			graphics.fill(x + 1, y + 1, x + MODE_BUTTON_WIDTH - 1, y + 2, 0xFF555555);
			graphics.fill(x + 1, y + 1, x + 2, y + MODE_BUTTON_HEIGHT - 1, 0xFF555555);
			graphics.fill(x + 1, y + MODE_BUTTON_HEIGHT - 2, x + MODE_BUTTON_WIDTH - 1, y + MODE_BUTTON_HEIGHT - 1, 0xFFFFFFFF);
			graphics.fill(x + MODE_BUTTON_WIDTH - 2, y + 1, x + MODE_BUTTON_WIDTH - 1, y + MODE_BUTTON_HEIGHT - 1, 0xFFFFFFFF);
		} else {
			graphics.blitSprite(
				RenderPipelines.GUI_TEXTURED,
				hovered ? BUTTON_HIGHLIGHTED_SPRITE : BUTTON_SPRITE,
				x,
				y,
				MODE_BUTTON_WIDTH,
				MODE_BUTTON_HEIGHT
			);
		}

		int textWidth = this.font.width(label);
		// The label is centered on the button, and a selected button shifts it 1 pixel right and
		// down to look pressed. Vertically, (18 - 8) / 2 puts the text 5 pixels below the top.
		int textX = x + (MODE_BUTTON_WIDTH - textWidth) / 2 + (selected ? 1 : 0);
		int textY = y + (MODE_BUTTON_HEIGHT - 8) / 2 + (selected ? 1 : 0);
		graphics.text(this.font, Component.literal(label), textX, textY, selected ? 0xFFFFFFFF : TEXT_MAIN, false);
	}

	protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, TEXT_MAIN, false);
		graphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, TEXT_MAIN, false);

		// Any status other than sampling or complete falls back to the idle text. The sampling
		// line uses the raw progress percent, which is not clamped here as it is for the bar.
		Component status = switch (this.menu.getStatus()) {
			case CoreSamplerMenu.STATUS_SAMPLING -> Component.translatable(
				"screen.coresample.core_sampler.status_sampling",
				this.menu.getProgressPercent()
			);
			case CoreSamplerMenu.STATUS_COMPLETE -> Component.translatable("screen.coresample.core_sampler.status_complete");
			default -> Component.translatable("screen.coresample.core_sampler.status_idle");
		};
		graphics.text(this.font, status, 8, 21, TEXT_MUTED, false);

		// The scan depth line appears only while sampling.
		if (this.menu.getStatus() == CoreSamplerMenu.STATUS_SAMPLING) {
			graphics.text(
				this.font,
				Component.translatable("screen.coresample.core_sampler.current_depth", this.menu.getCurrentScanY()),
				8,
				33,
				TEXT_MUTED,
				false
			);
		}
		graphics.text(
			this.font,
			Component.translatable("screen.coresample.core_sampler.sample_sheet_slot"),
			8,
			50,
			TEXT_MUTED,
			false
		);
		graphics.text(
			this.font,
			Component.translatable("screen.coresample.core_sampler.mode"),
			144,
			12,
			TEXT_MUTED,
			false
		);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean doubleClick) {
		// Only button 0 is hit-tested here. Mouse coordinates are truncated to int and made
		// relative to the screen origin so they can be compared with the layout constants.
		if (mouseButtonEvent.button() == 0) {
			int relativeX = (int) mouseButtonEvent.x() - this.leftPos;
			int relativeY = (int) mouseButtonEvent.y() - this.topPos;
			int buttonId = -1;
			if (this.isInsideModeButton(relativeX, relativeY, MODE_BUTTON_PERCENT_Y)) {
				buttonId = CoreSamplerMenu.BUTTON_PERCENT;
			} else if (this.isInsideModeButton(relativeX, relativeY, MODE_BUTTON_NUMBER_Y)) {
				buttonId = CoreSamplerMenu.BUTTON_NUMBER;
			}

			// When the local menu rejects the id, or no button was hit, the click falls through to
			// super so slot clicks still work.
			if (buttonId >= 0 && this.menu.clickMenuButton(this.minecraft.player, buttonId)) {
				this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, buttonId);
				return true;
			}
		}
		return super.mouseClicked(mouseButtonEvent, doubleClick);
	}

	/**
	 * Both toggles share the same X and size and differ only in their Y offset.
	 */
	private boolean isInsideModeButton(int relativeX, int relativeY, int buttonY) {
		return relativeX >= MODE_BUTTON_X && relativeX < MODE_BUTTON_X + MODE_BUTTON_WIDTH
			&& relativeY >= buttonY && relativeY < buttonY + MODE_BUTTON_HEIGHT;
	}
}
