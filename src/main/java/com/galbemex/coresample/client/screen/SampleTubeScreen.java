/*
 * Shows a sample tube item's stored core-sample report as a paged log drawn over a fixed
 * background texture. Each call to extractRenderState or mouseClicked rebuilds the page list from
 * the item. buildPages returns a single placeholder page when there is nothing to list; otherwise
 * it turns every depth band into one or more pages through buildBandPages, which measures wrapped
 * text height against the content area and opens continuation pages on overflow. Rendering clamps
 * currentPage before drawing, and mouseClicked hit-tests the same label positions that
 * drawNavigation draws, so the two layouts must change together.
 */
package com.galbemex.coresample.client.screen;

import com.galbemex.coresample.data.BlockCountEntry;
import com.galbemex.coresample.data.CoreSampleReport;
import com.galbemex.coresample.data.DepthBandReport;
import com.galbemex.coresample.item.SampleTubeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Keeps only the item stack and a page cursor as state; every page is derived from the stack again
 * when it is needed.
 */
public final class SampleTubeScreen extends Screen {
   /**
    * Sampled from the texture's top-left corner as a GUI_WIDTH by GUI_HEIGHT region of a 256 by
    * 256 image.
    */
   private static final Identifier BACKGROUND =
      Identifier.fromNamespaceAndPath("coresample", "textures/gui/sample_tube_log.png");

   private static final int GUI_WIDTH = 145;
   private static final int GUI_HEIGHT = 178;
   private static final int TEXT_X_OFFSET = 12;
   private static final int TITLE_Y_OFFSET = 10;
   private static final int CONTENT_START_Y_OFFSET = 29;
   private static final int CONTENT_END_Y_OFFSET = 154;
   private static final int CONTENT_WIDTH = 121;
   /**
    * Vertical budget for page content, 154 - 29 = 125 pixels; buildBandPages compares accumulated
    * line heights against it.
    */
   private static final int CONTENT_HEIGHT = CONTENT_END_Y_OFFSET - CONTENT_START_Y_OFFSET;
   /**
    * The navigation row sits at 164, below the content area's end at 154, so page text and arrows
    * do not overlap.
    */
   private static final int ARROW_Y_OFFSET = 164;
   private static final int PREV_X_OFFSET = 12;
   private static final int NEXT_RIGHT_MARGIN = 12;

   /**
    * Colors are ARGB with a full alpha byte.
    */
   private static final int TITLE_COLOR = 0xFF4B321D;
   private static final int TEXT_COLOR = 0xFF3D2A19;
   private static final int MUTED_TEXT_COLOR = 0xFF6A4E33;

   private final ItemStack sampleSheet;
   /**
    * Zero-based index into the list from buildPages; it is not reset when the content changes, so
    * extractRenderState clamps it and writes it back.
    */
   private int currentPage;

   /**
    * The title is picked once here from hasReport, so it does not change while the screen stays
    * open.
    */
   public SampleTubeScreen(final ItemStack sampleSheet) {
      super(Component.translatable(
         SampleTubeItem.hasReport(sampleSheet)
            ? "screen.coresample.core_sample_report.title"
            : "screen.coresample.core_sample_sheet.title"
      ));
      this.sampleSheet = sampleSheet;
   }

   @Override
   public boolean isPauseScreen() {
      return false;
   }

   @Override
   public boolean isInGameUi() {
      return true;
   }

   @Override
   public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
      super.extractBackground(graphics, mouseX, mouseY, partialTick);
      // The texture dimensions are passed as 256 so the UVs map one texel to one pixel.
      graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, this.leftPos(), this.topPos(), 0.0F, 0.0F, GUI_WIDTH, GUI_HEIGHT, 256, 256);
   }

   @Override
   public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
      super.extractRenderState(graphics, mouseX, mouseY, partialTick);

      int left = this.leftPos();
      int top = this.topPos();
      graphics.text(this.font, this.title, left + TEXT_X_OFFSET, top + TITLE_Y_OFFSET, TITLE_COLOR, false);
      // The item icon sits 28 pixels in from the panel's right edge, level with the title.
      graphics.item(this.sampleSheet, left + GUI_WIDTH - 28, top + TITLE_Y_OFFSET);

      List<Page> pages = this.buildPages();
      // buildPages always returns at least one page, so size - 1 is never negative; for example,
      // with 3 pages and currentPage 5 the index becomes 2, and storing it keeps the next click's
      // bounds checks consistent.
      int pageIndex = Math.max(0, Math.min(this.currentPage, pages.size() - 1));
      this.currentPage = pageIndex;
      Page page = pages.get(pageIndex);

      this.drawPage(graphics, left, top, page);
      this.drawNavigation(graphics, left, top, page, pageIndex, pages.size());
   }

   @Override
   public boolean mouseClicked(final MouseButtonEvent event, final boolean doubleClick) {
      // Only the primary button flips pages; other buttons fall through to the default handling.
      if (event.button() != 0) {
         return super.mouseClicked(event, doubleClick);
      }

      List<Page> pages = this.buildPages();
      // With a single page no arrows are drawn, so there is nothing to hit-test.
      if (pages.size() <= 1) {
         return super.mouseClicked(event, doubleClick);
      }

      int left = this.leftPos();
      int top = this.topPos();
      int arrowY = top + ARROW_Y_OFFSET;

      Component prevLabel = Component.translatable("screen.coresample.core_sample_report.prev_page");
      int prevX = left + PREV_X_OFFSET;
      // The hit box pads the label by 3 pixels on each side and is 14 pixels tall; a label 20
      // pixels wide gives a box 26 wide starting at prevX - 3.
      if (this.currentPage > 0 && this.isWithin(
         event.x(), event.y(), prevX - 3, arrowY - 3, this.font.width(prevLabel.getString()) + 6, 14
      )) {
         this.currentPage--;
         return true;
      }

      Component nextLabel = Component.translatable("screen.coresample.core_sample_report.next_page");
      int nextWidth = this.font.width(nextLabel.getString());
      // Right-aligned with the same formula drawNavigation uses, so the clickable box lines up
      // with the drawn text.
      int nextX = left + GUI_WIDTH - NEXT_RIGHT_MARGIN - nextWidth;
      if (this.currentPage < pages.size() - 1 && this.isWithin(
         event.x(), event.y(), nextX - 3, arrowY - 3, nextWidth + 6, 14
      )) {
         // Returning true consumes the click; the new page appears on the next render pass, which
         // rebuilds and clamps again.
         this.currentPage++;
         return true;
      }

      return super.mouseClicked(event, doubleClick);
   }

   private void drawPage(final GuiGraphicsExtractor graphics, final int left, final int top, final Page page) {
      int x = left + TEXT_X_OFFSET;
      int y = top + CONTENT_START_Y_OFFSET;

      for (PageLine line : page.lines()) {
         // Wraps to CONTENT_WIDTH, the same width that measureLine uses, so the drawn height
         // matches the height that paging assumed.
         List<FormattedCharSequence> wrappedLines = this.font.split(line.text(), CONTENT_WIDTH);
         for (FormattedCharSequence wrappedLine : wrappedLines) {
            graphics.text(this.font, wrappedLine, x, y, line.color(), false);
            y += this.font.lineHeight;
         }
         // The extra spacing goes after the last wrapped row of the logical line, not after each
         // row.
         y += line.bottomSpacing();
      }
   }

   private void drawNavigation(
      final GuiGraphicsExtractor graphics,
      final int left,
      final int top,
      final Page page,
      final int globalPageIndex,
      final int globalPageCount
   ) {
      if (globalPageCount <= 1) {
         return;
      }

      int arrowY = top + ARROW_Y_OFFSET;

      if (globalPageIndex > 0) {
         graphics.text(
            this.font,
            Component.translatable("screen.coresample.core_sample_report.prev_page"),
            left + PREV_X_OFFSET,
            arrowY,
            TITLE_COLOR,
            false
         );
      }

      if (globalPageIndex < globalPageCount - 1) {
         Component nextLabel = Component.translatable("screen.coresample.core_sample_report.next_page");
         int nextWidth = this.font.width(nextLabel.getString());
         graphics.text(
            this.font,
            nextLabel,
            left + GUI_WIDTH - NEXT_RIGHT_MARGIN - nextWidth,
            arrowY,
            TITLE_COLOR,
            false
         );
      }

      Component pageLabel;
      // Band pages carry a one-based band number and show their position within that band;
      // placeholder pages use 0 and fall back to the global counter.
      if (page.bandNumber() > 0) {
         pageLabel = Component.translatable(
            "screen.coresample.core_sample_report.band_page_indicator",
            page.bandNumber(),
            page.bandPageIndex(),
            page.bandPageCount()
         );
      } else {
         pageLabel = Component.translatable(
            "screen.coresample.core_sample_report.page_indicator",
            globalPageIndex + 1,
            globalPageCount
         );
      }
      int pageWidth = this.font.width(pageLabel.getString());
      // Centered within the panel by integer halving of the leftover width.
      graphics.text(this.font, pageLabel, left + (GUI_WIDTH - pageWidth) / 2, arrowY, MUTED_TEXT_COLOR, false);
   }

   private List<Page> buildPages() {
      // No report on the item: a single instructional page with three lines.
      if (!SampleTubeItem.hasReport(this.sampleSheet)) {
         return List.of(
            new Page(List.of(
               new PageLine(
                  Component.translatable("screen.coresample.core_sample_sheet.empty_header").withStyle(ChatFormatting.BOLD),
                  TEXT_COLOR,
                  7
               ),
               new PageLine(
                  Component.translatable("screen.coresample.core_sample_sheet.empty_line_1"),
                  MUTED_TEXT_COLOR,
                  5
               ),
               new PageLine(
                  Component.translatable("screen.coresample.core_sample_sheet.empty_line_2"),
                  MUTED_TEXT_COLOR,
                  0
               )
            ), 0, 1, 1)
         );
      }

      // hasReport can be true while the report fails to load; in that case a one-line placeholder
      // is shown.
      CoreSampleReport report = SampleTubeItem.getReport(this.sampleSheet).orElse(null);
      if (report == null) {
         return List.of(
            new Page(List.of(
               new PageLine(
                  Component.translatable("screen.coresample.core_sample_sheet.empty_line_1"),
                  MUTED_TEXT_COLOR,
                  0
               )
            ), 0, 1, 1)
         );
      }

      List<DepthBandReport> bands = report.depthBands();
      // A report without depth bands gets a single notice page instead of band pages.
      if (bands.isEmpty()) {
         return List.of(
            new Page(List.of(
               new PageLine(
                  Component.translatable("screen.coresample.core_sample_report.legacy_report"),
                  MUTED_TEXT_COLOR,
                  0
               )
            ), 0, 1, 1)
         );
      }

      List<Page> pages = new ArrayList<>();
      for (int i = 0; i < bands.size(); i++) {
         pages.addAll(this.buildBandPages(report, bands.get(i), i, bands.size()));
      }

      // Pages are concatenated in band order, so the global index walks band 1's pages, then band
      // 2's, and so on.
      return List.copyOf(pages);
   }

   private List<Page> buildBandPages(
      final CoreSampleReport report,
      final DepthBandReport band,
      final int bandIndex,
      final int bandCount
   ) {
      List<List<PageLine>> pageDrafts = new ArrayList<>();

      // The header comes back as a mutable list so ore lines can be appended, and its height seeds
      // the running total.
      List<PageLine> currentContent = this.firstBandPageHeader(report, band, bandIndex, bandCount);
      int usedHeight = this.measureLines(currentContent);

      // With no listed ores and no aggregated remainder, the band gets exactly one page and skips
      // the overflow check.
      if (band.ores().isEmpty() && band.otherOrePositions() <= 0) {
         currentContent.add(new PageLine(
            Component.translatable("screen.coresample.core_sample_report.no_ores"),
            MUTED_TEXT_COLOR,
            0
         ));
         pageDrafts.add(List.copyOf(currentContent));
         return this.finishBandPages(pageDrafts, bandIndex + 1);
      }

      for (BlockCountEntry entry : band.ores()) {
         PageLine candidate =
            new PageLine(
               Component.literal("- ")
                  .append(displayName(entry.blockId()))
                  .append(Component.literal(": " + formatAmount(report, entry.count(), band.nonAirPositions()))),
               TEXT_COLOR,
               1
            );

         // Start a new page with a continuation header once the content area is full
         int candidateHeight = this.measureLine(candidate);
         // Overflow check before adding a line: with 120 pixels used and a 10-pixel candidate, 130
         // > 125 closes the draft and starts a continuation page. The candidate is then added to
         // the new page even if it alone is taller than what remains.
         if (usedHeight + candidateHeight > CONTENT_HEIGHT) {
            pageDrafts.add(List.copyOf(currentContent));
            currentContent = this.continuationHeader(band, bandIndex, bandCount);
            usedHeight = this.measureLines(currentContent);
         }

         currentContent.add(candidate);
         usedHeight += candidateHeight;
      }

      if (band.otherOrePositions() > 0) {
         PageLine legacyRemainder =
            new PageLine(
               Component.translatable(
                  "screen.coresample.core_sample_report.legacy_aggregated_ores",
                  formatAmount(report, band.otherOrePositions(), band.nonAirPositions())
               ),
               MUTED_TEXT_COLOR,
               0
            );
         int legacyHeight = this.measureLine(legacyRemainder);
         // Same overflow rule for the trailing aggregate line. usedHeight is not advanced
         // afterwards because nothing follows this line.
         if (usedHeight + legacyHeight > CONTENT_HEIGHT) {
            pageDrafts.add(List.copyOf(currentContent));
            currentContent = this.continuationHeader(band, bandIndex, bandCount);
         }
         currentContent.add(legacyRemainder);
      }

      // The last draft is always added, so every band yields at least one page.
      pageDrafts.add(List.copyOf(currentContent));
      return this.finishBandPages(pageDrafts, bandIndex + 1);
   }

   /**
    * Builds the full header for a band's first page: title, Y range, chunk coordinates, the band's
    * total ore amount, and the breakdown heading. Each line carries its own trailing gap.
    */
   private List<PageLine> firstBandPageHeader(
      final CoreSampleReport report,
      final DepthBandReport band,
      final int bandIndex,
      final int bandCount
   ) {
      List<PageLine> lines = new ArrayList<>();
      lines.add(new PageLine(
         Component.translatable(
            "screen.coresample.core_sample_report.band_title",
            bandIndex + 1,
            bandCount
         ).withStyle(ChatFormatting.BOLD),
         TITLE_COLOR,
         3
      ));
      lines.add(new PageLine(
         Component.translatable(
            "screen.coresample.core_sample_report.band_range",
            band.startY(),
            band.endY()
         ),
         TEXT_COLOR,
         2
      ));
      lines.add(new PageLine(
         Component.translatable(
            "screen.coresample.core_sample_report.chunk",
            report.chunkX(),
            report.chunkZ()
         ),
         MUTED_TEXT_COLOR,
         5
      ));
      lines.add(new PageLine(
         Component.translatable(
            "screen.coresample.core_sample_report.total_ore",
            formatAmount(report, band.orePositions(), band.nonAirPositions())
         ).withStyle(ChatFormatting.BOLD),
         TEXT_COLOR,
         6
      ));
      lines.add(new PageLine(
         Component.translatable("screen.coresample.core_sample_report.ore_breakdown"),
         TITLE_COLOR,
         3
      ));
      return lines;
   }

   /**
    * A shorter header for overflow pages that leaves out the chunk and totals lines, which frees
    * more of the 125-pixel budget for ore entries.
    */
   private List<PageLine> continuationHeader(
      final DepthBandReport band,
      final int bandIndex,
      final int bandCount
   ) {
      List<PageLine> lines = new ArrayList<>();
      lines.add(new PageLine(
         Component.translatable(
            "screen.coresample.core_sample_report.band_title",
            bandIndex + 1,
            bandCount
         ).withStyle(ChatFormatting.BOLD),
         TITLE_COLOR,
         3
      ));
      lines.add(new PageLine(
         Component.translatable(
            "screen.coresample.core_sample_report.band_range",
            band.startY(),
            band.endY()
         ),
         TEXT_COLOR,
         5
      ));
      lines.add(new PageLine(
         Component.translatable("screen.coresample.core_sample_report.ore_breakdown_continued"),
         TITLE_COLOR,
         5
      ));
      return lines;
   }

   /**
    * Stamps each draft with its band number and a one-based position out of the band's page count;
    * for example, three drafts become pages 1/3, 2/3 and 3/3.
    */
   private List<Page> finishBandPages(final List<List<PageLine>> pageDrafts, final int bandNumber) {
      int totalPages = pageDrafts.size();
      List<Page> pages = new ArrayList<>(totalPages);
      for (int i = 0; i < totalPages; i++) {
         pages.add(new Page(pageDrafts.get(i), bandNumber, i + 1, totalPages));
      }
      return List.copyOf(pages);
   }

   private int measureLines(final List<PageLine> lines) {
      int height = 0;
      for (PageLine line : lines) {
         height += this.measureLine(line);
      }
      return height;
   }

   private int measureLine(final PageLine line) {
      // Counts at least one row even when the text wraps to nothing, then adds the line's trailing
      // gap; for example, 2 rows at a 9-pixel line height plus 1 pixel of spacing gives 19.
      int lineCount = Math.max(1, this.font.split(line.text(), CONTENT_WIDTH).size());
      return lineCount * this.font.lineHeight + line.bottomSpacing();
   }

   private boolean isWithin(
      final double mouseX,
      final double mouseY,
      final int x,
      final int y,
      final int width,
      final int height
   ) {
      // Half-open bounds: the left and top edges count as inside, the right and bottom edges do
      // not.
      return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
   }

   private int leftPos() {
      // Centers the panel horizontally; a 400-pixel-wide screen gives (400 - 145) / 2 = 127.
      return (this.width - GUI_WIDTH) / 2;
   }

   private int topPos() {
      return (this.height - GUI_HEIGHT) / 2;
   }

   private static String formatAmount(final CoreSampleReport report, final int value, final int total) {
      // In numeric mode the raw count is shown, with negative values raised to 0.
      if (report.usesNumericDisplay()) {
         return Integer.toString(Math.max(0, value));
      }
      return percent(value, total);
   }

   private static String percent(final int value, final int total) {
      // Guards against division by zero and non-positive inputs; otherwise, for example, 3 of 240
      // formats as 1.25%. Locale.ROOT keeps the decimal point fixed.
      if (value <= 0 || total <= 0) {
         return "0.00%";
      }
      return String.format(Locale.ROOT, "%.2f%%", value * 100.0 / total);
   }

   private static Component displayName(final Identifier blockId) {
      // Uses the block's translated name only when the block is registered and the current
      // language has its key; otherwise the name is built from the identifier's path.
      Block block = BuiltInRegistries.BLOCK.getOptional(blockId).orElse(null);
      if (block != null) {
         String descriptionId = block.getDescriptionId();
         if (Language.getInstance().has(descriptionId)) {
            return block.getName();
         }
      }
      return Component.literal(friendlyRegistryPath(blockId.getPath()));
   }

   private static String friendlyRegistryPath(final String path) {
      // Title-cases the path's underscore-separated words, for example deepslate_iron_ore becomes
      // Deepslate Iron Ore. Empty pieces from doubled, leading or trailing underscores are
      // skipped, so no extra spaces appear.
      String[] parts = path.split("_");
      StringBuilder builder = new StringBuilder();
      for (String part : parts) {
         if (part.isEmpty()) {
            continue;
         }
         if (!builder.isEmpty()) {
            builder.append(' ');
         }
         builder.append(Character.toUpperCase(part.charAt(0)));
         if (part.length() > 1) {
            builder.append(part.substring(1));
         }
      }
      return builder.toString();
   }

   /**
    * bottomSpacing is the gap in pixels added after the line's last wrapped row, both when drawing
    * and when measuring.
    */
   private record PageLine(Component text, int color, int bottomSpacing) {
   }

   /**
    * bandNumber is one-based for band pages and 0 for placeholder pages; bandPageIndex is
    * one-based within bandPageCount.
    */
   private record Page(
      List<PageLine> lines,
      int bandNumber,
      int bandPageIndex,
      int bandPageCount
   ) {
   }
}
