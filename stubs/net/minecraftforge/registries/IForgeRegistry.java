// Stand-in for Forge's IForgeRegistry
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

public class IForgeRegistry<T> {
    private final Map<String, T> entries = new HashMap<>();

    public void register(String name, T value) {
        entries.put(name, value);
    }

    public T getValue(String name) {
        // Unknown names give null; Forge's item and block registries give air.
        return entries.get(name);
    }

    public String getKey(T value) {
        for (Map.Entry<String, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }
}
