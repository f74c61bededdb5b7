/*
 * Container menu for the core sampler block: one sampler slot holding a blank sheet, the standard
 * player inventory, and four synced integers for progress, status, current scan Y and report
 * display mode. The server constructor wires the block entity's storage and data. The client
 * constructor builds a local one-slot handler and empty data, which the menu's data-slot syncing
 * then fills. Buttons 0 and 1 write the chosen display mode into the shared data. Shift-clicks
 * move stacks from the sampler slot back to the player, and move blank sheets from the player into
 * the sampler slot.
 */
package com.galbemex.coresample.menu;

import com.galbemex.coresample.block.entity.CoreSamplerBlockEntity;
import com.galbemex.coresample.data.CoreSampleReport;
import com.galbemex.coresample.item.SampleTubeItem;
import com.galbemex.coresample.registry.ModBlocks;
import com.galbemex.coresample.registry.ModItems;
import com.galbemex.coresample.registry.ModMenus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.item.ResourceHandlerSlot;

public final class CoreSamplerMenu extends AbstractContainerMenu {
    /**
     * Indices into the ContainerData; DATA_COUNT is the number of synced values.
     */
    public static final int DATA_PROGRESS = 0;
    public static final int DATA_STATUS = 1;
    public static final int DATA_CURRENT_Y = 2;
    public static final int DATA_REPORT_MODE = 3;
    public static final int DATA_COUNT = 4;

    /**
     * Button ids sent through clickMenuButton.
     */
    public static final int BUTTON_PERCENT = 0;
    public static final int BUTTON_NUMBER = 1;

    /**
     * Values stored at DATA_STATUS.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_SAMPLING = 1;
    public static final int STATUS_COMPLETE = 2;

    /**
     * The sampler slot is added before the player inventory, so menu slot indices below this count
     * belong to the sampler.
     */
    private static final int SAMPLER_SLOT_COUNT = 1;
    private static final int SAMPLER_SLOT_X = 116;
    private static final int SAMPLER_SLOT_Y = 43;
    private static final int PLAYER_INV_X = 8;
    private static final int PLAYER_INV_Y = 113;

    private final ContainerLevelAccess access;
    private final ContainerData data;

    /**
     * Client-side construction: the block position is read from the opening packet buffer, and the
     * storage and data are local copies.
     */
    public CoreSamplerMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buffer) {
        this(
                containerId,
                playerInventory,
                createClientHandler(),
                new SimpleContainerData(DATA_COUNT),
                ContainerLevelAccess.create(playerInventory.player.level(), buffer.readBlockPos()));
    }

    /**
     * Server-side construction, sharing the block entity's own storage and data so that changes
     * reach it directly.
     */
    public CoreSamplerMenu(int containerId, Inventory playerInventory, CoreSamplerBlockEntity blockEntity) {
        this(
                containerId,
                playerInventory,
                blockEntity.getItemStorage(),
                blockEntity.getMenuData(),
                ContainerLevelAccess.create(blockEntity.getLevel(), blockEntity.getBlockPos()));
    }

    private CoreSamplerMenu(
            int containerId,
            Inventory playerInventory,
            ItemStacksResourceHandler samplerStorage,
            ContainerData data,
            ContainerLevelAccess access) {
        super(ModMenus.CORE_SAMPLER.get(), containerId);
        // Rejects data holding fewer than DATA_COUNT values before any index is read.
        checkContainerDataCount(data, DATA_COUNT);
        this.access = access;
        this.data = data;

        // The setter lambda writes the resource and amount straight into the handler at the given
        // index.
        this.addSlot(new ResourceHandlerSlot(
                samplerStorage,
                (index, resource, amount) -> samplerStorage.set(index, resource, amount),
                0,
                SAMPLER_SLOT_X,
                SAMPLER_SLOT_Y));

        addStandardInventorySlots(playerInventory, PLAYER_INV_X, PLAYER_INV_Y);
        // Registers the four values so that server-side changes are sent to the client copy of the
        // menu.
        this.addDataSlots(data);
    }

    // Client-side stand-in for the sampler slot: accepts only a single blank sheet.
    private static ItemStacksResourceHandler createClientHandler() {
        return new ItemStacksResourceHandler(SAMPLER_SLOT_COUNT) {
            @Override
            public boolean isValid(int index, ItemResource resource) {
                if (index == 0 && resource.is(ModItems.CORE_SAMPLE_SHEET.get())) {
                    return !SampleTubeItem.hasReport(resource.toStack(1));
                }

                return false;
            }

            @Override
            protected int getCapacity(int index, ItemResource resource) {
                // Capacity is 1 at index 0 and 0 elsewhere, so the slot never stacks more than one
                // sheet.
                return index == 0 ? 1 : 0;
            }
        };
    }

    public int getProgressPercent() {
        return this.data.get(DATA_PROGRESS);
    }

    public int getStatus() {
        return this.data.get(DATA_STATUS);
    }

    public int getCurrentScanY() {
        return this.data.get(DATA_CURRENT_Y);
    }

    /**
     * Normalized so that a value not yet synced, or any unknown one, reads as percent mode.
     */
    public int getReportMode() {
        return CoreSampleReport.normalizeDisplayMode(this.data.get(DATA_REPORT_MODE));
    }

    /**
     * Button 1 stores DISPLAY_NUMBER and returns true; an unknown id such as 5 maps to -1 and is
     * refused without touching the data.
     */
    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        int mode = switch (buttonId) {
            case BUTTON_PERCENT -> CoreSampleReport.DISPLAY_PERCENT;
            case BUTTON_NUMBER -> CoreSampleReport.DISPLAY_NUMBER;
            default -> -1;
        };
        if (mode < 0) {
            return false;
        }

        this.data.set(DATA_REPORT_MODE, mode);
        return true;
    }

    @Override
    public boolean stillValid(Player player) {
        // Checks the player against the access's level and position and against the core sampler
        // block.
        return stillValid(this.access, player, ModBlocks.CORE_SAMPLER.get());
    }

    /**
     * Returns a copy of the stack as it was before the move, or EMPTY when nothing could move.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(slotIndex);

        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            result = stack.copy();

            if (slotIndex < SAMPLER_SLOT_COUNT) {
                // From the sampler slot, the stack goes into the player slots, filled from the
                // last slot backwards.
                if (!moveItemStackTo(stack, SAMPLER_SLOT_COUNT, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // Filled reports and other items are not moved into the sampler slot.
                if (!stack.is(ModItems.CORE_SAMPLE_SHEET.get()) || SampleTubeItem.hasReport(stack)) {
                    return ItemStack.EMPTY;
                }

                if (!moveItemStackTo(stack, 0, SAMPLER_SLOT_COUNT, false)) {
                    return ItemStack.EMPTY;
                }
            }

            // When the whole stack moved, the source slot is cleared; otherwise it is marked
            // changed with the remainder.
            if (stack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }

        return result;
    }
}
