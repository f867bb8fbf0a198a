// Stand-in for Forge's FMLJavaModLoadingContext, with the loader
package net.minecraftforge.fml.javafmlmod;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private static final Set<Class<?>> LOADED = new HashSet<>();
    private final IEventBus modEventBus = new IEventBus();

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    // Loads a @Mod class once, as Forge does, if META-INF/mods.toml declares its id
    public static void load(Class<?> modClass) throws Exception {
        String id = modClass.getAnnotation(Mod.class).value();
        String toml = new String(modClass.getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        if (!toml.contains("modId=\"" + id + "\"")) throw new IllegalStateException("mods.toml does not declare " + id);
        if (!LOADED.add(modClass)) return;
        modClass.getConstructor().newInstance();
        // Posts each registry object itself as the event, blocks then items then block entity
        // types; Forge posts registry events instead.
        for (Object registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITIES)) {
            INSTANCE.modEventBus.post(registry);
        }
    }
}
