// Stand-in for Forge's ItemHandlerHelper
package net.minecraftforge.items;

import java.util.Objects;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        // Ignores capabilities, unlike Forge's check.
        return !a.m_41619_() && !b.m_41619_() && a.item == b.item && Objects.equals(a.tag, b.tag);
    }
}
