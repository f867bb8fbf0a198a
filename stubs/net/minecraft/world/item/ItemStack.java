// Stand-in for Minecraft's ItemStack
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);

    public final Item item;
    public CompoundTag tag;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        // Clones only the top-level map, so nested tags stay shared; Minecraft copies the whole
        // tag.
        if (tag != null) copy.tag = (CompoundTag) tag.clone();
        return copy;
    }

    public CompoundTag m_41739_(CompoundTag tag) {
        tag.put("id", ForgeRegistries.ITEMS.getKey(item));
        tag.put("Count", (byte) count);
        // Stores this stack's own tag, where Minecraft stores a copy.
        if (this.tag != null) tag.put("tag", this.tag);
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue((String) tag.get("id"));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, (Byte) tag.get("Count"));
        stack.tag = (CompoundTag) tag.get("tag");
        return stack;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + ForgeRegistries.ITEMS.getKey(item);
    }
}
