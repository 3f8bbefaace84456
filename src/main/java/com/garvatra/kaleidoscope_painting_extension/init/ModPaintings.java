/*
 * Registers seven fixed paintings through deferred registers. Each one is a PaintingBlock under
 * MODID with the given id, paired with a plain block item of the same id. The mod entry point
 * attaches BLOCKS and ITEMS to the mod event bus, and the holders below resolve only once
 * registration has run.
 */
package com.garvatra.kaleidoscope_painting_extension.init;

import com.github.ysbbbbbb.kaleidoscopetavern.block.deco.PaintingBlock;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import static com.garvatra.kaleidoscope_painting_extension.KaleidoscopePaintingExtension.MODID;

public class ModPaintings {
    /**
     * Both registers use MODID, the same namespace as the paintings created from config images.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

    /**
     * Each block is built with PaintingBlock's no-argument constructor, the same one the dynamic
     * loader calls.
     */
    public static final DeferredHolder<Block, ? extends Block> SMILE_PAINTING =
            BLOCKS.register("smile_painting", PaintingBlock::new);
    public static final DeferredHolder<Block, ? extends Block> ZSK_PAINTING =
            BLOCKS.register("zsk_painting", PaintingBlock::new);
    public static final DeferredHolder<Block, ? extends Block> HPHP_PAINTING =
            BLOCKS.register("hphp_painting", PaintingBlock::new);
    public static final DeferredHolder<Block, ? extends Block> JSLBT_PAINTING =
            BLOCKS.register("jslbt_painting", PaintingBlock::new);
    public static final DeferredHolder<Block, ? extends Block> HSJ_PAINTING =
            BLOCKS.register("hsj_painting", PaintingBlock::new);
    public static final DeferredHolder<Block, ? extends Block> CSDYYWZ_PAINTING =
            BLOCKS.register("csdyywz_painting", PaintingBlock::new);
    public static final DeferredHolder<Block, ? extends Block> DROP_PAINTING =
            BLOCKS.register("drop_painting", PaintingBlock::new);

    /**
     * registerSimpleBlockItem registers an item under the block holder's own id, with default item
     * properties.
     */
    public static final DeferredHolder<Item, ? extends Item> SMILE_PAINTING_ITEM =
            ITEMS.registerSimpleBlockItem(SMILE_PAINTING);
    public static final DeferredHolder<Item, ? extends Item> ZSK_PAINTING_ITEM =
            ITEMS.registerSimpleBlockItem(ZSK_PAINTING);
    public static final DeferredHolder<Item, ? extends Item> HPHP_PAINTING_ITEM =
            ITEMS.registerSimpleBlockItem(HPHP_PAINTING);
    public static final DeferredHolder<Item, ? extends Item> JSLBT_PAINTING_ITEM =
            ITEMS.registerSimpleBlockItem(JSLBT_PAINTING);
    public static final DeferredHolder<Item, ? extends Item> HSJ_PAINTING_ITEM =
            ITEMS.registerSimpleBlockItem(HSJ_PAINTING);
    public static final DeferredHolder<Item, ? extends Item> CSDYYWZ_PAINTING_ITEM =
            ITEMS.registerSimpleBlockItem(CSDYYWZ_PAINTING);
    public static final DeferredHolder<Item, ? extends Item> DROP_PAINTING_ITEM =
            ITEMS.registerSimpleBlockItem(DROP_PAINTING);
}
