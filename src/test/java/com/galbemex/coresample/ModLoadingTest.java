package com.galbemex.coresample;

import com.galbemex.coresample.data.CoreSampleReport;
import com.galbemex.coresample.registry.ModBlocks;
import com.galbemex.coresample.registry.ModCreativeTabs;
import com.galbemex.coresample.registry.ModItems;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

final class ModLoadingTest extends GameTestSupport {
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("coresample", path);
    }

    @Test
    void loadingRegistersContentConfigAndClientParts() {
        assertSame(Config.SPEC, ModLoader.load(Dist.CLIENT).get("coresample").getConfigs().get(ModConfig.Type.COMMON));
        assertSame(ModBlocks.CORE_SAMPLER.get(), BuiltInRegistries.BLOCK.getValue(id("core_sampler")));
        assertSame(ModBlocks.CORE_SAMPLER.get(), ((BlockItem) BuiltInRegistries.ITEM.getValue(id("core_sampler"))).getBlock());
        assertSame(ModItems.CORE_SAMPLE_SHEET.get(), BuiltInRegistries.ITEM.getValue(id("sample_tube")));
        assertSame(CoreSampleReport.CODEC, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id("core_sample")).codec());
        assertEquals(List.of(true, true), List.of(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("core_sampler")) != null,
                BuiltInRegistries.MENU.getValue(id("core_sampler")) != null));
        assertSame(ModCreativeTabs.CORE_SAMPLE_TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("core_sample")));
    }

    @Test
    void creativeTabListsSamplerAndSheetWithSheetIcon() {
        ModLoader.load(Dist.CLIENT);
        CreativeModeTab tab = ModCreativeTabs.CORE_SAMPLE_TAB.get();
        assertEquals("Core Sample", tab.getDisplayName().getString());
        assertEquals(List.of(ModItems.CORE_SAMPLER.get(), ModItems.CORE_SAMPLE_SHEET.get()),
                tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false)).stream().map(ItemStack::getItem).toList());
        assertSame(ModItems.CORE_SAMPLE_SHEET.get(), tab.getIconItem().getItem());
    }
}
