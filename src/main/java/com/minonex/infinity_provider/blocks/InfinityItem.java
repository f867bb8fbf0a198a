package com.minonex.infinity_provider.blocks;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

// The item that places the builder or the provider
public class InfinityItem extends BlockItem {
    /**
     * Tests expect this block to be the one registered under the item's id.
     */
    public InfinityItem(Block block, Properties properties) {
        super(block, properties);
    }
}
