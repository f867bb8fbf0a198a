// Stand-in for Forge's DeferredRegister
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>();
        // Neither duplicate names nor late calls are refused here; Forge's version throws for
        // both.
        entries.add(() -> {
            object.value = supplier.get();
            registry.register(modid + ":" + name, object.value);
        });
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(event -> {
            if (event == registry) entries.forEach(Runnable::run);
        });
    }
}
