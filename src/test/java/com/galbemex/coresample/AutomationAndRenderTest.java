package com.galbemex.coresample;

import com.galbemex.coresample.block.CoreSamplerBlock.SheetFeedState;
import com.galbemex.coresample.item.SampleTubeItem;
import com.galbemex.coresample.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector.ModelPartSubmit;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

final class AutomationAndRenderTest extends GameTestSupport {
    @Test
    void itemCapabilityTakesOnlyBlankSheetAndGivesReport() {
        Minecraft mc = placeSampler();
        ResourceHandler<ItemResource> handler = mc.serverLevel.getCapability(Capabilities.Item.BLOCK, SAMPLER, Direction.UP);
        try (Transaction transaction = Transaction.open(null)) {
            assertEquals(0, handler.insert(ItemResource.of(new ItemStack(ModItems.CORE_SAMPLER.get())), 1, transaction));
            assertEquals(0, handler.insert(ItemResource.of(filled(report(List.of(), 0))), 1, transaction));
            assertEquals(1, handler.insert(ItemResource.of(sheet(1)), 2, transaction));
            transaction.commit();
        }
        tickUntil(mc, SheetFeedState.READY);
        ItemResource report = handler.getResource(0);
        assertTrue(SampleTubeItem.hasReport(report.toStack(1)));
        try (Transaction transaction = Transaction.open(null)) {
            assertEquals(1, handler.extract(report, 1, transaction));
            transaction.commit();
        }
        mc.tick();
        assertEquals(SheetFeedState.EMPTY, feed(mc));
    }

    private static ModelPartSubmit paper(Minecraft mc, String texture) {
        List<ModelPartSubmit> parts = mc.renderBlockEntity(SAMPLER, 0.0F).modelParts;
        assertEquals(1, parts.size());
        assertEquals("coresample:textures/entity/core_sampler_paper_" + texture + ".png", parts.get(0).renderType().texture().toString());
        return parts.get(0);
    }

    private static Vector3f at(ModelPartSubmit part) {
        return part.pose().getTranslation(new Vector3f());
    }

    @Test
    void rendererMovesPaperInWhileInsertingAndOutWhileEjecting() {
        Minecraft mc = placeSampler();
        assertEquals(List.of(), mc.renderBlockEntity(SAMPLER, 0.0F).modelParts);
        use(mc, sheet(1), SAMPLER);
        tickUntil(mc, SheetFeedState.INSERTING);
        ModelPartSubmit outside = paper(mc, "blank");
        ticks(mc, 20);
        Vector3f halfway = at(paper(mc, "blank"));
        tickUntil(mc, SheetFeedState.WRITING);
        assertEquals(List.of(), mc.renderBlockEntity(SAMPLER, 0.0F).modelParts);
        tickUntil(mc, SheetFeedState.EJECTING);
        Vector3f inside = at(paper(mc, "report"));
        assertTrue(at(outside).distance(inside) > 0.1F);
        // 20 of the 40 insert ticks: half way in.
        assertTrue(at(outside).add(inside).mul(0.5F).distance(halfway) < 1.0E-4F);
        tickUntil(mc, SheetFeedState.READY);
        assertTrue(at(outside).distance(at(paper(mc, "report"))) < 1.0E-4F);
        outside.part().visit(new PoseStack(), (pose, path, index, cube) -> {
            for (ModelPart.Polygon polygon : cube.polygons) {
                ModelPart.Vertex[] uv = polygon.vertices();
                assertEquals(List.of(1F, 0F, 0F, 0F, 0F, 1F, 1F, 1F), List.of(uv[0].u(), uv[0].v(), uv[1].u(), uv[1].v(),
                        uv[2].u(), uv[2].v(), uv[3].u(), uv[3].v()));
            }
        });
    }
}
