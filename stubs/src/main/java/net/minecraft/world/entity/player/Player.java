// Stand-in for Minecraft: net.minecraft.world.entity.player.Player, with NeoForge's openMenu(provider, pos).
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
        this.inventory = new Inventory(this);
        this.connection = null;
        this.client = this;
    }

    // A server player of the integrated server: takes the client player's inventory, game mode and movement, and talks to that client.
    public Player(Level level, Player clientPlayer, Minecraft connection) {
        this.level = level;
        this.inventory = new Inventory(this, clientPlayer.inventory);
        this.connection = connection;
        this.client = clientPlayer;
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

    public boolean isCreative() {
        return client.creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public boolean hasInfiniteMaterials() {
        return isCreative();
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

    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        double reach = 4.5 + distance;
        Vec3 at = client.position;
        double dx = pos.getX() + 0.5 - at.x;
        double dy = pos.getY() + 0.5 - (at.y + 1.62);
        double dz = pos.getZ() + 0.5 - at.z;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }

    public void closeContainer() {
        containerMenu = null;
        if (connection != null) {
            connection.handleContainerClose();
        }
    }

    public OptionalInt openMenu(@Nullable MenuProvider provider, BlockPos pos) {
        if (provider == null || level.isClientSide() || connection == null) {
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
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        buffer.writeBlockPos(pos);
        connection.handleOpenScreen(menu, provider.getDisplayName(), buffer);
        return OptionalInt.of(containerCounter);
    }
}
