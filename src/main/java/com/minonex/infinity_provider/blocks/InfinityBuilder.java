/*
 * Implements a block that collects one item of each kind and can hand out a provider item carrying
 * that collection. Its block entity keeps a growing list of single-item stacks, filled through the
 * item handler capability. It writes them under "ProviderItems", the key the provider's block
 * entity reads, so the tag handed to InfinityProvider.createItem is in the provider's format. The
 * use handler and the save override both go through saveItems, so the handed-out item and the
 * world save hold the same list.
 */
package com.minonex.infinity_provider.blocks;

import com.minonex.infinity_provider.InfinityProviderMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InfinityBuilder extends Block implements EntityBlock {
    public InfinityBuilder() {
        super(Properties.m_60944_(Material.f_76278_, MaterialColor.f_164534_).m_60913_(1.5f, 6.0f));
    }

    @NotNull
    @Override public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new Ent(pos, state);
    }

    // Creative players sneaking with an empty main hand turn the builder's contents into a provider item
    @NotNull
    @Override
    public InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult result) {
        if (!player.m_7500_()) return InteractionResult.PASS;
        if (!player.m_6047_()) return InteractionResult.PASS;
        if (!player.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) return InteractionResult.PASS;
        // Nothing is handed out unless a builder Ent sits at pos; every earlier check lets the use
        // fall through with PASS.
        if (!(level.m_7702_(pos) instanceof Ent entity)) return InteractionResult.PASS;
        CompoundTag blockEntityTag = new CompoundTag();
        entity.saveItems(blockEntityTag);
        // The main hand is known to be empty here, so replacing it loses nothing, and the builder
        // keeps its own list.
        player.m_21008_(InteractionHand.MAIN_HAND, InfinityProvider.createItem(blockEntityTag));
        return InteractionResult.SUCCESS;
    }

    public static final class Ent extends BlockEntity {
        /**
         * Each stored stack has a count of one. Extraction leaves empty stacks in place, so
         * indices stay stable until the next save drops them.
         */
        private final List<ItemStack> items = new ArrayList<>();

        public Ent(BlockPos pos, BlockState state) {
            super(InfinityProviderMod.BUILDER_E.get(), pos, state);
        }

        @Override
        protected void m_183515_(@NotNull CompoundTag tag) {
            super.m_183515_(tag);
            saveItems(tag);
        }

        /**
         * Empty stacks are skipped, so gaps left by extraction vanish and later items move down
         * after a reload: [A, empty, B] saves as [A, B].
         */
        private void saveItems(@NotNull CompoundTag tag) {
            ListTag itemsTags = new ListTag();
            for (ItemStack item : items) {
                if (item.m_41619_()) continue;
                CompoundTag itemTag = new CompoundTag();
                item.m_41739_(itemTag);
                itemsTags.add(itemTag);
            }
            tag.m_128365_("ProviderItems", itemsTags);
        }

        @Override
        public void m_142466_(@NotNull CompoundTag tag) {
            super.m_142466_(tag);
            // Clearing first stops a reload from appending to the list already held.
            items.clear();
            // Asks for a list of compound tags; the instanceof check below still skips any other
            // element.
            ListTag lst = tag.m_128437_("ProviderItems", 10);
            for (Tag item : lst) {
                if (item instanceof CompoundTag itemTag) {
                    items.add(ItemStack.m_41712_(itemTag));
                }
            }
        }

        @NotNull @Override public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return ITEM_HANDLER_CAP.cast();
            return super.getCapability(cap, side);
        }

        LazyOptional<IItemHandler> ITEM_HANDLER_CAP = LazyOptional.of(() -> new IItemHandler() {
            @Override public int getSlots() {
                // One slot past the list is always empty, so a new kind always has somewhere to
                // go: three stored items give four slots, with slot 3 empty.
                return items.size() + 1;
            }

            @NotNull @Override public ItemStack getStackInSlot(int slot) {
                return slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
            }

            // Takes a single item of each kind not stored yet
            @NotNull @Override public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
                if (stack.m_41619_()) return ItemStack.f_41583_;
                // Only an empty slot inside the list or the trailing free slot accepts items; a
                // slot beyond that, or an occupied one, gets the stack back untouched.
                if (slot > items.size()) return stack;
                if (slot < items.size() && !items.get(slot).m_41619_()) return stack;
                // A kind already held anywhere is refused, so inserting never adds a second stack
                // that could merge with a stored one.
                for (ItemStack existing : items) {
                    if (!ItemHandlerHelper.canItemStacksStack(existing, stack)) continue;
                    return stack;
                }
                if (stack.m_41613_() == 0) return stack;
                ItemStack toAdd = stack.m_41777_();
                toAdd.m_41764_(1);
                ItemStack remaining;
                // Exactly one item is taken. Inserting 5 of a new kind stores 1 and returns a copy
                // holding 4, while a single item returns empty.
                if (stack.m_41613_() == 1) {
                    remaining = ItemStack.f_41583_;
                } else {
                    remaining = stack.m_41777_();
                    remaining.m_41764_(remaining.m_41613_() - 1);
                }
                if (!simulate) {
                    if (slot < items.size()) items.set(slot, toAdd);
                    else items.add(toAdd);
                    m_6596_();
                }
                return remaining;
            }

            @NotNull @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
                // The whole single-item stack is handed over whatever the amount. A real
                // extraction leaves an empty stack at that index for insertItem to refill.
                if (slot >= items.size()) return ItemStack.f_41583_;
                ItemStack item = items.get(slot);
                if (!simulate) items.set(slot, ItemStack.f_41583_);
                return item;
            }

            @Override public int getSlotLimit(int slot) {
                return 1;
            }

            @Override public boolean isItemValid(int slot, @NotNull ItemStack stack) {
                return true;
            }
        });
    }
}
