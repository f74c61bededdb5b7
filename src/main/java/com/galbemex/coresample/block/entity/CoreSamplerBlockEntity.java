/*
 * Holds one blank Core Sample Sheet and moves it through a feed cycle stored in the block state
 * (EMPTY, INSERTING, WRITING, EJECTING, READY); while WRITING it runs a budgeted scan and writes
 * the result onto the sheet as a report. Only the server tick changes the feed state, the item
 * handler drops any scan whenever the slot changes, and the menu reads progress, status, scan Y
 * and report mode through a live ContainerData view. Clients only mirror the feed state, counting
 * ticks since it last changed to animate the sheet.
 */
package com.galbemex.coresample.block.entity;

import com.galbemex.coresample.Config;
import com.galbemex.coresample.block.CoreSamplerBlock;
import com.galbemex.coresample.data.CoreSampleReport;
import com.galbemex.coresample.item.SampleTubeItem;
import com.galbemex.coresample.menu.CoreSamplerMenu;
import com.galbemex.coresample.registry.ModBlockEntities;
import com.galbemex.coresample.registry.ModItems;
import com.galbemex.coresample.sampling.CoreSamplingJob;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import org.jspecify.annotations.Nullable;

/**
 * Storage, scanning and sheet-feed logic for the Core Sampler block-entity.
 */
public final class CoreSamplerBlockEntity extends BlockEntity implements MenuProvider {
    public static final int SAMPLE_SHEET_SLOT = 0;
    /**
     * Each feed stage lasts this many server ticks, and WRITING lasts at least
     * SHEET_MIN_WRITE_TICKS even when the scan finishes sooner.
     */
    public static final int SHEET_INSERT_TICKS = 40;
    public static final int SHEET_MIN_WRITE_TICKS = 40;
    public static final int SHEET_EJECT_TICKS = 40;
    private static final String INVENTORY_KEY = "inventory";
    private static final String REPORT_MODE_KEY = "report_mode";
    private static final String FEED_TICKS_KEY = "feed_ticks";

    /**
     * Kept only in memory: it is not saved and loadAdditional clears it, so a reload restarts the
     * scan from the beginning.
     */
    private CoreSamplingJob samplingJob;
    /**
     * Display mode copied into each new report and pushed onto an already filled sheet when it
     * changes.
     */
    private int reportMode = CoreSampleReport.DISPLAY_PERCENT;
    /**
     * Server-side count of ticks spent in the current feed stage; every stage transition resets it
     * to 0.
     */
    private int feedStageTicks;
    /**
     * Client-side copies used only by clientTick and the render getters: the last feed state seen
     * and the ticks since it changed.
     */
    private CoreSamplerBlock.SheetFeedState clientLastFeedState = CoreSamplerBlock.SheetFeedState.EMPTY;
    private int clientFeedTicks;
    /**
     * Single slot that accepts only a Core Sample Sheet without a report, and at most one of it.
     */
    private final ItemStacksResourceHandler itemHandler = new ItemStacksResourceHandler(1) {
        @Override
        public boolean isValid(int index, ItemResource resource) {
            if (index == SAMPLE_SHEET_SLOT && resource.is(ModItems.CORE_SAMPLE_SHEET.get())) {
                // A sheet that already carries a report is refused, so a filled sheet cannot enter
                // through this handler.
                return !SampleTubeItem.hasReport(resource.toStack(1));
            }
            return false;
        }

        @Override
        protected int getCapacity(int index, ItemResource resource) {
            return index == SAMPLE_SHEET_SLOT ? 1 : 0;
        }

        @Override
        protected void onContentsChanged(int index, ItemStack previousContents) {
            // Any slot change, including the report write done by the scan itself, drops the
            // current job; tickSampling only builds a new one for a blank sheet in WRITING.
            cancelSampling();
            setChanged();
            notifyComparatorOutputChanged();
        }
    };
    /**
     * Values are computed from live getters on each read rather than stored, so the menu always
     * sees current progress and status.
     */
    private final ContainerData menuData = new ContainerData() {
        @Override
        public int get(int dataId) {
            return switch (dataId) {
                case CoreSamplerMenu.DATA_PROGRESS -> getSamplingProgressPercent();
                case CoreSamplerMenu.DATA_STATUS -> getMenuStatus();
                case CoreSamplerMenu.DATA_CURRENT_Y -> getCurrentScanY();
                case CoreSamplerMenu.DATA_REPORT_MODE -> getReportMode();
                default -> 0;
            };
        }

        @Override
        public void set(int dataId, int value) {
            // Only the report mode accepts writes; writes to every other id are ignored.
            if (dataId == CoreSamplerMenu.DATA_REPORT_MODE) {
                setReportMode(value);
            }
        }

        @Override
        public int getCount() {
            return CoreSamplerMenu.DATA_COUNT;
        }
    };

    public CoreSamplerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CORE_SAMPLER.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, CoreSamplerBlockEntity blockEntity) {
        if (level instanceof ServerLevel serverLevel) {
            blockEntity.tickSampling(serverLevel);
        }
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, CoreSamplerBlockEntity blockEntity) {
        CoreSamplerBlock.SheetFeedState feedState = blockEntity.getSheetFeedState();
        // A state change restarts the client counter at 0; otherwise it counts up and stops at
        // Integer.MAX_VALUE instead of wrapping to a negative value.
        if (feedState != blockEntity.clientLastFeedState) {
            blockEntity.clientLastFeedState = feedState;
            blockEntity.clientFeedTicks = 0;
        } else if (blockEntity.clientFeedTicks < Integer.MAX_VALUE) {
            blockEntity.clientFeedTicks++;
        }
    }

    private void tickSampling(ServerLevel level) {
        // With no sheet, any scan is dropped and the cycle falls back to EMPTY; setSheetFeedState
        // skips the block update if it is already EMPTY.
        if (!hasSampleSheet()) {
            samplingJob = null;
            feedStageTicks = 0;
            setSheetFeedState(level, CoreSamplerBlock.SheetFeedState.EMPTY);
            return;
        }

        // Works on a copy; the slot changes only when setSampleSheet writes the copy back.
        ItemStack sheet = getSampleSheetCopy();
        if (sheet.isEmpty()) {
            samplingJob = null;
            feedStageTicks = 0;
            setSheetFeedState(level, CoreSamplerBlock.SheetFeedState.EMPTY);
            return;
        }

        boolean hasReport = SampleTubeItem.hasReport(sheet);
        CoreSamplerBlock.SheetFeedState feedState = getSheetFeedState();
        // A sheet first seen in EMPTY starts a cycle: a filled sheet goes straight to EJECTING, a
        // blank one to INSERTING.
        if (feedState == CoreSamplerBlock.SheetFeedState.EMPTY) {
            if (hasReport) {
                feedStageTicks = 0;
                setSheetFeedState(level, CoreSamplerBlock.SheetFeedState.EJECTING);
                playEjectionStartFeedback(level);
                feedState = CoreSamplerBlock.SheetFeedState.EJECTING;
            } else {
                feedStageTicks = 0;
                setSheetFeedState(level, CoreSamplerBlock.SheetFeedState.INSERTING);
                playSheetInsertFeedback(level);
                feedState = CoreSamplerBlock.SheetFeedState.INSERTING;
            }
        }
        // A blank sheet found in EJECTING or READY, which happens if the sheet changed between
        // ticks, restarts the cycle at INSERTING.
        if (!hasReport && (feedState == CoreSamplerBlock.SheetFeedState.EJECTING
                || feedState == CoreSamplerBlock.SheetFeedState.READY)) {
            feedStageTicks = 0;
            setSheetFeedState(level, CoreSamplerBlock.SheetFeedState.INSERTING);
            playSheetInsertFeedback(level);
            feedState = CoreSamplerBlock.SheetFeedState.INSERTING;
        }

        // Scanning happens only in WRITING. feedState was read before this tick's stage switch
        // below, so the first scan runs on the tick after INSERTING ends.
        if (!hasReport && feedState == CoreSamplerBlock.SheetFeedState.WRITING) {
            ensureSamplingJob(level);
            // Each tick inspects at most scanBudgetPerTick positions, 512 by default.
            samplingJob.scan(level, Config.INSTANCE.scanBudgetPerTick.get());
            if (samplingJob.isComplete()) {
                CoreSampleReport report = new CoreSampleReport(
                        level.dimension().identifier(),
                        worldPosition.getX(),
                        worldPosition.getZ(),
                        samplingJob.startY(),
                        samplingJob.endY(),
                        samplingJob.scannedPositions(),
                        samplingJob.nonAirPositions(),
                        samplingJob.buildDepthBandReports(),
                        reportMode);
                SampleTubeItem.setReport(sheet, report);
                // Writing the sheet back fires onContentsChanged, which also clears the job, marks
                // the entity changed and notifies comparators.
                setSampleSheet(sheet);
                samplingJob = null;
                // Setting hasReport here lets the WRITING case below start ejection in this same
                // tick once the minimum write time has passed.
                hasReport = true;
                setChanged();
            }
        } else if (hasReport) {
            samplingJob = null;
        }

        // The counter advances before the checks, so a stage entered at 0 switches on its 40th
        // tick.
        feedStageTicks++;
        switch (feedState) {
            case INSERTING -> {
                if (feedStageTicks >= SHEET_INSERT_TICKS) {
                    feedStageTicks = 0;
                    setSheetFeedState(level, CoreSamplerBlock.SheetFeedState.WRITING);
                    playWritingStartFeedback(level);
                }
            }
            case WRITING -> {
                playWritingTickFeedback(level);
                // Ejection needs both a finished report and at least SHEET_MIN_WRITE_TICKS in
                // WRITING; a scan done in 3 ticks still shows 40 ticks of writing.
                if (hasReport && feedStageTicks >= SHEET_MIN_WRITE_TICKS) {
                    feedStageTicks = 0;
                    setSheetFeedState(level, CoreSamplerBlock.SheetFeedState.EJECTING);
                    playEjectionStartFeedback(level);
                }
            }
            case EJECTING -> {
                if (feedStageTicks >= SHEET_EJECT_TICKS) {
                    feedStageTicks = 0;
                    setSheetFeedState(level, CoreSamplerBlock.SheetFeedState.READY);
                    playSamplingCompleteFeedback(level);
                }
            }
            // EMPTY and READY have no timed transition.
            default -> {
            }
        }
    }

    /**
     * Builds the job lazily from the current config, so config edits only affect scans started
     * later; it gets this block's position and the level's minimum Y.
     */
    private void ensureSamplingJob(ServerLevel level) {
        if (samplingJob != null) {
            return;
        }
        samplingJob = new CoreSamplingJob(
                worldPosition,
                level.getMinY(),
                Config.INSTANCE.depthBandCount.get(),
                Config.INSTANCE.maxStoredHostEntries.get());
        setChanged();
    }

    /**
     * Both accessors return the same handler, one typed concretely and one as the generic
     * ResourceHandler.
     */
    public ItemStacksResourceHandler getItemStorage() {
        return itemHandler;
    }

    public ResourceHandler<ItemResource> getItemHandler() {
        return itemHandler;
    }

    public ContainerData getMenuData() {
        return menuData;
    }

    public boolean hasSampleSheet() {
        return itemHandler.getAmountAsInt(SAMPLE_SHEET_SLOT) > 0;
    }

    public boolean isSampling() {
        // A live job, or a sheet in a moving feed stage, counts as sampling; READY and EMPTY do
        // not.
        if (samplingJob != null) {
            return true;
        }
        return switch (getSheetFeedState()) {
            case INSERTING, WRITING, EJECTING -> hasSampleSheet();
            default -> false;
        };
    }

    /**
     * @return scan progress from 0 through 100.
     */
    public int getSamplingProgressPercent() {
        if (samplingJob != null) {
            return samplingJob.progressPercent();
        }
        // Without a job, a filled sheet reports 100 and anything else reports 0.
        return hasFilledSampleSheet() ? 100 : 0;
    }

    /**
     * @return current Y of the gradual scan, or the Y just below the block when no scan is active.
     */
    public int getCurrentScanY() {
        if (samplingJob != null) {
            return samplingJob.currentY();
        }
        return worldPosition.getY() - 1;
    }

    public int getReportMode() {
        return reportMode;
    }

    public void setReportMode(int mode) {
        // Normalizing first makes an equal mode exit early without touching the sheet or marking
        // the entity changed.
        int normalizedMode = CoreSampleReport.normalizeDisplayMode(mode);
        if (reportMode == normalizedMode) {
            return;
        }

        reportMode = normalizedMode;
        // A filled sheet has its stored report rewritten with the new mode; a blank sheet only
        // picks the mode up when its report is created.
        if (hasFilledSampleSheet()) {
            ItemStack sheet = getSampleSheetCopy();
            SampleTubeItem.getReport(sheet).ifPresent(report -> {
                SampleTubeItem.setReport(sheet, report.withDisplayMode(normalizedMode));
                setSampleSheet(sheet);
            });
        }
        setChanged();
    }

    private void cancelSampling() {
        samplingJob = null;
    }

    /**
     * @return 0 without a sheet, 2 when a filled sheet is ready to remove, otherwise 1.
     */
    public int getMenuStatus() {
        if (!hasSampleSheet()) {
            return CoreSamplerMenu.STATUS_IDLE;
        }
        if (hasFilledSampleSheet() && getSheetFeedState() == CoreSamplerBlock.SheetFeedState.READY) {
            return CoreSamplerMenu.STATUS_COMPLETE;
        }
        return CoreSamplerMenu.STATUS_SAMPLING;
    }

    public CoreSamplerBlock.SheetFeedState getSheetFeedState() {
        BlockState state = getBlockState();
        // Falls back to EMPTY when the current block state lacks the feed property.
        if (state.hasProperty(CoreSamplerBlock.SHEET_FEED)) {
            return state.getValue(CoreSamplerBlock.SHEET_FEED);
        }
        return CoreSamplerBlock.SheetFeedState.EMPTY;
    }

    /**
     * @return feed progress in [0, 1] for client-side rendering.
     */
    public float getClientFeedProgress(float partialTicks) {
        CoreSamplerBlock.SheetFeedState currentState = getSheetFeedState();
        // Until clientTick sees the new state, the counter still belongs to the old one, so the
        // new state's start value is returned: 0 for INSERTING, EJECTING and EMPTY, 1 for WRITING
        // and READY.
        if (currentState != clientLastFeedState) {
            return switch (currentState) {
                case INSERTING, EJECTING, EMPTY -> 0.0F;
                case WRITING, READY -> 1.0F;
            };
        }

        return switch (currentState) {
            // Example: 19 ticks into INSERTING with partialTicks 0.5 gives 19.5 / 40 = 0.4875.
            case INSERTING -> Mth.clamp((clientFeedTicks + partialTicks) / SHEET_INSERT_TICKS, 0.0F, 1.0F);
            case WRITING, READY -> 1.0F;
            case EJECTING -> Mth.clamp((clientFeedTicks + partialTicks) / SHEET_EJECT_TICKS, 0.0F, 1.0F);
            case EMPTY -> 0.0F;
        };
    }

    public float getClientAnimationTime(float partialTicks) {
        // Unclamped ticks since the last observed state change, plus the partial tick.
        return clientFeedTicks + partialTicks;
    }

    private boolean hasFilledSampleSheet() {
        ItemStack sheet = getSampleSheetCopy();
        return !sheet.isEmpty() && SampleTubeItem.hasReport(sheet);
    }

    /**
     * Moves one empty Core Sample Sheet from the given stack into the empty inventory slot.
     *
     * @return true when a sheet was consumed into this block; false when insertion did not happen.
     */
    public boolean tryInsertSampleSheet(ItemStack sourceStack, Player player) {
        // Refuses anything but a blank sheet, and refuses when the slot already holds one.
        if (!sourceStack.is(ModItems.CORE_SAMPLE_SHEET.get())
                || SampleTubeItem.hasReport(sourceStack)
                || hasSampleSheet()) {
            return false;
        }

        // Takes one item from the source stack and stores it as a one-item stack in the slot.
        ItemStack insertedStack = sourceStack.consumeAndReturn(1, player);
        itemHandler.set(SAMPLE_SHEET_SLOT, ItemResource.of(insertedStack), 1);
        return true;
    }

    public ItemStack removeSampleSheet() {
        if (!hasSampleSheet()) {
            return ItemStack.EMPTY;
        }

        ItemStack result = getSampleSheetCopy();
        // Clearing the slot leaves the feed state as it is; the next server tick sees no sheet and
        // sets EMPTY.
        itemHandler.set(SAMPLE_SHEET_SLOT, ItemResource.EMPTY, 0);
        cancelSampling();
        feedStageTicks = 0;
        return result;
    }

    /**
     * Returns a new stack built from the slot's resource and amount; edits to it reach the slot
     * only through setSampleSheet.
     */
    private ItemStack getSampleSheetCopy() {
        if (!hasSampleSheet()) {
            return ItemStack.EMPTY;
        }
        ItemResource resource = itemHandler.getResource(SAMPLE_SHEET_SLOT);
        int amount = itemHandler.getAmountAsInt(SAMPLE_SHEET_SLOT);
        return resource.toStack(amount);
    }

    private void setSampleSheet(ItemStack stack) {
        if (stack.isEmpty()) {
            itemHandler.set(SAMPLE_SHEET_SLOT, ItemResource.EMPTY, 0);
        } else {
            // Always stores exactly one item, matching the slot capacity of 1.
            itemHandler.set(SAMPLE_SHEET_SLOT, ItemResource.of(stack), 1);
        }
    }

    private void setSheetFeedState(ServerLevel level, CoreSamplerBlock.SheetFeedState newState) {
        BlockState state = level.getBlockState(worldPosition);
        if (!state.hasProperty(CoreSamplerBlock.SHEET_FEED)) {
            return;
        }
        // Skipping an unchanged state matters because tickSampling asks for EMPTY on every tick
        // while the slot is empty.
        if (state.getValue(CoreSamplerBlock.SHEET_FEED) == newState) {
            return;
        }
        // Flag 2 sends the new state to clients; the comparator notice follows separately below.
        level.setBlock(worldPosition, state.setValue(CoreSamplerBlock.SHEET_FEED, newState), 2);
        setChanged();
        notifyComparatorOutputChanged();
    }

    private void notifyComparatorOutputChanged() {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.updateNeighbourForOutputSignal(worldPosition, getBlockState().getBlock());
        }
    }

    public int getComparatorOutput() {
        // Signal strength is 0 when idle, 8 while sampling and 15 when a filled sheet is READY.
        return switch (getMenuStatus()) {
            case CoreSamplerMenu.STATUS_SAMPLING -> 8;
            case CoreSamplerMenu.STATUS_COMPLETE -> 15;
            default -> 0;
        };
    }

    private void playSheetInsertFeedback(ServerLevel level) {
        level.playSound(null, worldPosition, SoundEvents.PISTON_EXTEND, SoundSource.BLOCKS, 0.28F, 1.45F);
    }

    private void playWritingStartFeedback(ServerLevel level) {
        level.playSound(null, worldPosition, SoundEvents.DISPENSER_DISPENSE, SoundSource.BLOCKS, 0.20F, 1.55F);
    }

    private void playWritingTickFeedback(ServerLevel level) {
        // Clicks on every 10th tick of WRITING with alternating pitch: tick 10 gives 10/10 = 1,
        // odd, so 1.75; tick 20 gives 2, even, so 1.55.
        if (feedStageTicks <= 0 || feedStageTicks % 10 != 0) {
            return;
        }
        float pitch = (feedStageTicks / 10) % 2 == 0 ? 1.55F : 1.75F;
        level.playSound(null, worldPosition, SoundEvents.STONE_BUTTON_CLICK_ON, SoundSource.BLOCKS, 0.10F, pitch);
    }

    private void playEjectionStartFeedback(ServerLevel level) {
        level.playSound(null, worldPosition, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 0.46F, 1.22F);
        level.playSound(null, worldPosition, SoundEvents.PISTON_CONTRACT, SoundSource.BLOCKS, 0.24F, 1.58F);
    }

    private void playSamplingCompleteFeedback(ServerLevel level) {
        level.playSound(null, worldPosition, SoundEvents.STONE_BUTTON_CLICK_OFF, SoundSource.BLOCKS, 0.16F, 1.35F);
        level.sendParticles(ParticleTypes.POOF,
                worldPosition.getX() + 0.5,
                worldPosition.getY() + 1.05,
                worldPosition.getZ() + 0.5,
                4,
                0.14,
                0.06,
                0.14,
                0.004);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("screen.coresample.core_sampler.title");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new CoreSamplerMenu(containerId, inventory, this);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        itemHandler.serialize(output.child(INVENTORY_KEY));
        output.putInt(REPORT_MODE_KEY, reportMode);
        output.putInt(FEED_TICKS_KEY, feedStageTicks);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        itemHandler.deserialize(input.childOrEmpty(INVENTORY_KEY));
        // Passes through normalizeDisplayMode, and a missing key defaults to DISPLAY_PERCENT.
        reportMode = CoreSampleReport.normalizeDisplayMode(input.getIntOr(REPORT_MODE_KEY, CoreSampleReport.DISPLAY_PERCENT));
        // The saved stage counter and any scan are discarded, so the current stage restarts its
        // timer and a blank sheet rescans from the start.
        feedStageTicks = 0;
        cancelSampling();
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // Only the server drops the sheet; removeSampleSheet empties the slot first, so a second
        // call drops nothing.
        if (level != null && !level.isClientSide()) {
            ItemStack storedSheet = removeSampleSheet();
            if (!storedSheet.isEmpty()) {
                Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), storedSheet);
            }
        }
        super.preRemoveSideEffects(pos, state);
    }
}
