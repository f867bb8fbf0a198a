// Stand-in for Minecraft's Level
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final Map<BlockPos, BlockEntity> entities = new HashMap<>();

    public BlockEntity m_7702_(BlockPos pos) {
        return entities.get(pos);
    }

    // Places the stack's block; its entity loads the stack's BlockEntityTag
    public BlockEntity place(ItemStack stack, BlockPos pos) {
        BlockEntity entity = ((EntityBlock) ((BlockItem) stack.item).block).m_142194_(pos, new BlockState());
        if (stack.tag != null && stack.tag.get("BlockEntityTag") instanceof CompoundTag tag) entity.m_142466_(tag);
        // Only the entity is kept, by position; unlike Minecraft's level, no block or state is
        // stored.
        entities.put(pos, entity);
        return entity;
    }
}
