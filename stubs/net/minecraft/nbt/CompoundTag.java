// Stand-in for Minecraft's CompoundTag; it also holds strings and numbers
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> implements Tag {
    public void m_128365_(String key, Tag tag) {
        put(key, tag);
    }

    /**
     * The type is ignored here; in Minecraft a list of another element type gives an empty list.
     */
    public ListTag m_128437_(String key, int type) {
        return get(key) instanceof ListTag list ? list : new ListTag();
    }
}
