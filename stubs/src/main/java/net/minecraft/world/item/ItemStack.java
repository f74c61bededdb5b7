// Stand-in for Minecraft: ItemStack.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jspecify.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(ItemStack::encode, ItemStack::decode);

    private final @Nullable Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(@Nullable Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public @Nullable Item getItem() {
        return isEmpty() ? null : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /**
     * Always 64 here, unlike Minecraft, where it comes from the stack's max stack size component,
     * such as 1 for tools.
     */
    public int getMaxStackSize() {
        return 64;
    }

    public boolean is(Item other) {
        return !isEmpty() && item == other;
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public void remove(DataComponentType<?> type) {
        components.remove(type);
    }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, newCount);
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack result = copyWithCount(taken);
        shrink(taken);
        return result;
    }

    public void consume(int amount, @Nullable Player player) {
        if (player == null || !player.hasInfiniteMaterials()) {
            shrink(amount);
        }
    }

    public ItemStack consumeAndReturn(int amount, @Nullable Player player) {
        ItemStack result = copyWithCount(amount);
        consume(amount, player);
        return result;
    }

    public Component getHoverName() {
        return item.getName(this);
    }

    /**
     * Gives only the name and the item's own hover text; Minecraft also adds component lines such
     * as enchantments.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        item.appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        return lines;
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.getItem() == second.getItem() && (first.isEmpty() || first.components.equals(second.components));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object encode(ItemStack stack) {
        Map<String, Object> data = new LinkedHashMap<>();
        if (stack.isEmpty()) {
            return data;
        }
        data.put("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
        data.put("count", stack.count);
        Map<String, Object> saved = new LinkedHashMap<>();
        data.put("components", saved);
        stack.components.forEach((type, value) -> {
            if (type.codec() != null) {
                saved.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), ((Codec) type.codec()).encode(value));
            }
        });
        return data;
    }

    @SuppressWarnings("unchecked")
    private static ItemStack decode(Object data) {
        Map<String, Object> map = (Map<String, Object>) data;
        if (!map.containsKey("id")) {
            return EMPTY;
        }
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((String) map.get("id"))), (Integer) map.get("count"));
        ((Map<String, Object>) map.getOrDefault("components", Map.of())).forEach((key, value) -> {
            DataComponentType<Object> type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(key));
            stack.components.put(type, type.codec().decode(value));
        });
        return stack;
    }

    @Override
    public String toString() {
        return getCount() + " " + (isEmpty() ? "air" : BuiltInRegistries.ITEM.getKey(item));
    }
}
