// Stand-in for the Kaleidoscope Tavern mod: its painting block.
package com.github.ysbbbbbb.kaleidoscopetavern.block.deco;

import net.minecraft.world.level.block.Block;

public class PaintingBlock extends Block {
}
