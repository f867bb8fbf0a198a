// Stand-in for Minecraft's Block
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;

public class Block {
    public Block(Properties properties) {
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
        return InteractionResult.PASS;
    }

    /**
     * Returns no drops, where Minecraft rolls the block's loot table.
     */
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        return List.of();
    }

    public static class Properties {
        public static Properties m_60944_(Material material, MaterialColor color) {
            return new Properties();
        }

        /**
         * Hardness and resistance are ignored here.
         */
        public Properties m_60913_(float hardness, float resistance) {
            return this;
        }
    }
}
