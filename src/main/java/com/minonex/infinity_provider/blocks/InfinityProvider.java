/*
 * Implements a block whose block entity offers unlimited amounts of a fixed set of items and voids
 * matching input. The set is replaced only by loading a "ProviderItems" list, the format the
 * builder also writes; the item handler never changes it. Breaking the block goes through the loot
 * override, which saves that list into a new provider item through createItem, so the set travels
 * with the dropped item.
 */
package com.minonex.infinity_provider.blocks;

import com.minonex.infinity_provider.InfinityProviderMod;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

public class InfinityProvider extends Block implements EntityBlock {
    public InfinityProvider() {
        super(Properties.m_60944_(Material.f_76278_, MaterialColor.f_164534_).m_60913_(1.5f, 6.0f));
    }

    @NotNull
    @Override public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new Ent(pos, state);
    }

    // The dropped item keeps the stored items
    @Override
    public @NotNull @Unmodifiable List<ItemStack> m_7381_(@NotNull BlockState state, LootContext.@NotNull Builder builder) {
        // When the loot context carries this block's Ent, its list is saved into the new item;
        // otherwise a plain provider item with no stored contents drops.
        if (builder.m_78982_(LootContextParams.f_81462_) instanceof Ent entity) {
            CompoundTag blockEntityTag = new CompoundTag();
            entity.saveItems(blockEntityTag);
            return Collections.singletonList(createItem(blockEntityTag));
        }
        return Collections.singletonList(new ItemStack(InfinityProviderMod.PROVIDER_I.get()));
    }

    @SuppressWarnings("ConstantConditions")
    @NotNull
    public static ItemStack createItem(CompoundTag blockEntityTag) {
        CompoundTag tag = new CompoundTag();
        // The saved list goes under "BlockEntityTag" inside a fresh tag that replaces any tag the
        // new stack already has.
        tag.m_128365_("BlockEntityTag", blockEntityTag);
        ItemStack item = new ItemStack(InfinityProviderMod.PROVIDER_I.get());
        item.m_41751_(tag);
        return item;
    }

    public static final class Ent extends BlockEntity {
        /**
         * Stays empty, giving zero slots, until a load supplies contents; its length is then fixed
         * until the next load.
         */
        private ItemStack[] items = new ItemStack[0];

        public Ent(BlockPos pos, BlockState state) {
            super(InfinityProviderMod.PROVIDER_E.get(), pos, state);
        }

        @Override
        protected void m_183515_(@NotNull CompoundTag tag) {
            super.m_183515_(tag);
            saveItems(tag);
        }

        private void saveItems(@NotNull CompoundTag tag) {
            ListTag itemsTags = new ListTag();
            // Every entry is written in order, so slot indices survive a save and reload.
            for (ItemStack item : items) {
                CompoundTag itemTag = new CompoundTag();
                item.m_41739_(itemTag);
                itemsTags.add(itemTag);
            }
            tag.m_128365_("ProviderItems", itemsTags);
        }

        @Override
        public void m_142466_(@NotNull CompoundTag tag) {
            super.m_142466_(tag);
            ListTag lst = tag.m_128437_("ProviderItems", 10);
            int l = lst.size();
            // The array is rebuilt at the list's size and the previous contents are dropped: a
            // list of two items gives two slots.
            items = new ItemStack[l];
            for (int i = 0; i < l; i++) {
                Tag item = lst.get(i);
                if (!(item instanceof CompoundTag itemTag)) continue;
                items[i] = ItemStack.m_41712_(itemTag);
            }
        }

        @NotNull @Override public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return ITEM_HANDLER_CAP.cast();
            return super.getCapability(cap, side);
        }

        LazyOptional<IItemHandler> ITEM_HANDLER_CAP = LazyOptional.of(() -> new IItemHandler() {
            @Override public int getSlots() {
                return items.length;
            }

            // Every slot reports an unlimited amount of its item
            @NotNull @Override public ItemStack getStackInSlot(int slot) {
                if (slot >= items.length) return ItemStack.f_41583_;
                // A copy is returned, so callers changing its count never touch the stored stack.
                ItemStack item = items[slot].m_41777_();
                item.m_41764_(Integer.MAX_VALUE);
                return item;
            }

            // Matching items are voided
            @NotNull @Override public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
                // Input into an existing slot is voided only if it stacks with that slot's item;
                // any other slot index makes it try each stored item. With stored [A], 64 A at
                // slot 7 returns empty while 64 B comes back unchanged. Nothing is stored, so
                // simulate makes no difference.
                if (slot < items.length) return canInsert(slot, stack) ? ItemStack.f_41583_ : stack;
                for (slot = 0; slot < items.length; slot++) {
                    if (canInsert(slot, stack)) return ItemStack.f_41583_;
                }
                return stack;
            }

            private boolean canInsert(int slot, @NotNull ItemStack stack) {
                return ItemHandlerHelper.canItemStacksStack(items[slot], stack);
            }

            @NotNull @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
                if (slot >= items.length) return ItemStack.f_41583_;
                // The stored stack is copied and sized to the requested amount while the array
                // stays as it is, so supply never runs out and simulate changes nothing.
                ItemStack item = items[slot].m_41777_();
                item.m_41764_(amount);
                return item;
            }

            @Override public int getSlotLimit(int slot) {
                // Matches the Integer.MAX_VALUE count that getStackInSlot reports.
                return Integer.MAX_VALUE;
            }

            @Override public boolean isItemValid(int slot, @NotNull ItemStack stack) {
                return true;
            }
        });
    }
}
