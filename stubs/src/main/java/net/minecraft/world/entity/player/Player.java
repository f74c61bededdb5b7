// Stand-in for Minecraft: Player, with NeoForge's openMenu(provider, pos).
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class Player {
    private final Level level;
    private final Inventory inventory;
    private final @Nullable Minecraft connection;
    private final Player client;
    public @Nullable AbstractContainerMenu containerMenu;
    private boolean creative;
    private float yRot;
    private Vec3 position = Vec3.ZERO;
    private int containerCounter;

    public Player(Level level) {
        this.level = level;
        this.inventory = new Inventory(this, null);
        this.connection = null;
        this.client = this;
    }

    // A player of the integrated server: takes its client's inventory, game mode and movement, and talks to that client.
    public Player(Level level, Player client, Minecraft connection) {
        this.level = level;
        this.inventory = new Inventory(this, client.inventory);
        this.connection = connection;
        this.client = client;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND);
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public boolean hasInfiniteMaterials() {
        return client.creative;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Direction getDirection() {
        return Direction.fromYRot(client.yRot);
    }

    public void setPos(Vec3 position) {
        this.position = position;
    }

    /**
     * Measures from eye height to the block centre with a fixed 4.5 reach, unlike Minecraft, which
     * uses the reach attribute and the distance to the block's box.
     */
    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        double reach = 4.5 + distance;
        double dx = pos.getX() + 0.5 - client.position.x;
        double dy = pos.getY() + 0.5 - (client.position.y + 1.62);
        double dz = pos.getZ() + 0.5 - client.position.z;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }

    public void closeContainer() {
        containerMenu = null;
        if (connection != null) {
            connection.handleContainerClose();
        }
    }

    public OptionalInt openMenu(@Nullable MenuProvider provider, BlockPos pos) {
        if (provider == null || connection == null) {
            return OptionalInt.empty();
        }
        if (containerMenu != null) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        connection.handleOpenScreen(menu, provider.getDisplayName(), new RegistryFriendlyByteBuf().writeBlockPos(pos));
        return OptionalInt.of(containerCounter);
    }
}
