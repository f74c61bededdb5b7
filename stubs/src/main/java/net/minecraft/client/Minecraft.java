// Stand-in for Minecraft: Minecraft, the client joined to an integrated server.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import org.jspecify.annotations.Nullable;

public final class Minecraft {
    // A 1280x720 window at GUI scale 3.
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final Font font = new Font();
    public final ServerLevel serverLevel;
    public final Player serverPlayer;
    public final Level level;
    public final Player player;
    public final MultiPlayerGameMode gameMode;
    public @Nullable Screen screen;

    public Minecraft(ServerLevel serverLevel) {
        instance = this;
        this.serverLevel = serverLevel;
        // The client level shares the server's chunks; block changes reach it from there, not from client predictions.
        this.level = new Level(serverLevel) {
            @Override
            public boolean setBlock(BlockPos pos, BlockState state, int flags) {
                return false;
            }
        };
        this.player = new Player(level);
        this.serverPlayer = new Player(serverLevel, player, this);
        this.gameMode = new MultiPlayerGameMode(this);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /**
     * One call runs a server tick and then a client tick, where the game runs its integrated
     * server on a thread of its own.
     */
    public void tick() {
        serverLevel.tick();
        // The menu is null when none is open; the game's player keeps an inventory menu instead.
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        if (menu != null && !menu.stillValid(serverPlayer)) {
            serverPlayer.closeContainer();
        } else if (menu != null) {
            menu.broadcastChanges();
        }
        level.tick();
    }

    // A right click, as the game does it: the block at the crosshair first, then the item itself, for each hand.
    public void startUseItem(@Nullable BlockHitResult hitResult) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            if (hitResult != null) {
                InteractionResult result = gameMode.useItemOn(player, hand, hitResult);
                if (result.consumesAction() || result == InteractionResult.FAIL) {
                    return;
                }
            }
            if (!stack.isEmpty() && gameMode.useItem(player, hand).consumesAction()) {
                return;
            }
        }
    }

    public GuiGraphicsExtractor extractGui(int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        if (screen != null) {
            screen.extractRenderState(graphics, mouseX, mouseY, 0.0F);
        }
        return graphics;
    }

    // The game's frame for one block entity, seen from a camera at the world's origin.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public SubmitNodeCollector renderBlockEntity(BlockPos pos, float partialTick) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        BlockEntity blockEntity = level.getBlockEntity(pos);
        BlockEntityRendererProvider provider = blockEntity == null ? null : EntityRenderersEvent.RegisterRenderers.PROVIDERS.get(blockEntity.getType());
        if (provider != null) {
            BlockEntityRenderer renderer = provider.create(new BlockEntityRendererProvider.Context());
            CameraRenderState camera = new CameraRenderState();
            BlockEntityRenderState state = renderer.createRenderState();
            renderer.extractRenderState(blockEntity, state, partialTick, camera.pos, null);
            PoseStack poseStack = new PoseStack();
            poseStack.translate(pos.getX(), pos.getY(), pos.getZ());
            renderer.submit(state, poseStack, collector, camera);
        }
        return collector;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void handleOpenScreen(AbstractContainerMenu serverMenu, Component title, RegistryFriendlyByteBuf buffer) {
        // The client menu is linked straight to the server menu with setRemote instead of being
        // synced by packets.
        AbstractContainerMenu clientMenu = serverMenu.getType().create(serverMenu.containerId, player.getInventory(), buffer);
        player.containerMenu = clientMenu;
        serverMenu.setRemote(clientMenu);
        serverMenu.broadcastChanges();
        RegisterMenuScreensEvent.ScreenConstructor constructor = RegisterMenuScreensEvent.SCREENS.get(clientMenu.getType());
        // With no screen registered for the menu type this clears the screen, where the game logs
        // a warning and leaves it as it was.
        setScreen(constructor == null ? null : constructor.create(clientMenu, player.getInventory(), title));
    }

    public void handleContainerClose() {
        player.containerMenu = null;
        setScreen(null);
    }
}
