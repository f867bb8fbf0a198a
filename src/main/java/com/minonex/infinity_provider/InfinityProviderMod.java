/*
 * Sets up the mod's registration. Three deferred registers, for blocks, block entity types and
 * items, are created and attached to the mod event bus, and each then queues a builder entry and a
 * provider entry. Every queued supplier runs later, when its registry is filled. The block entity
 * and item suppliers call the matching block's get(), so they rely on the blocks being registered
 * first. Both items share one properties object tied to a custom creative tab.
 */
package com.minonex.infinity_provider;

import com.minonex.infinity_provider.blocks.InfinityBuilder;
import com.minonex.infinity_provider.blocks.InfinityItem;
import com.minonex.infinity_provider.blocks.InfinityProvider;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

@Mod(InfinityProviderMod.ID)
public class InfinityProviderMod {
    public static final String ID = "infinity_provider";

    public static final DeferredRegister<Block> REG_BLOCK = DeferredRegister.create(ForgeRegistries.BLOCKS, ID);
    public static final DeferredRegister<BlockEntityType<?>> REG_BLOCK_ENTITY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, ID);
    public static final DeferredRegister<Item> REG_ITEM = DeferredRegister.create(ForgeRegistries.ITEMS, ID);

    static {
        // Attaching here, before the register calls below, works because those calls only queue
        // entries, which are created when the bus fires the registry events.
        REG_BLOCK.register(FMLJavaModLoadingContext.get().getModEventBus());
        REG_BLOCK_ENTITY.register(FMLJavaModLoadingContext.get().getModEventBus());
        REG_ITEM.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    public static final CreativeModeTab TAB = new CreativeModeTab(ID) {
        @Contract(" -> new")
        @Override public @NotNull ItemStack m_6976_() {
            // PROVIDER_I is resolved on each call rather than when the class initialises, since
            // that field is assigned further down and holds no item until item registration has
            // run.
            return new ItemStack(PROVIDER_I.get());
        }
    };

    public static final Item.Properties ITEM_PROP = new Item.Properties().m_41491_(TAB);


    public static RegistryObject<InfinityBuilder> BUILDER_B = REG_BLOCK.register("builder", InfinityBuilder::new);
    public static RegistryObject<InfinityProvider> PROVIDER_B = REG_BLOCK.register("provider", InfinityProvider::new);


    public static RegistryObject<BlockEntityType<InfinityBuilder.Ent>> BUILDER_E = REG_BLOCK_ENTITY.register("builder", () -> BlockEntityType.Builder.m_155273_(InfinityBuilder.Ent::new, BUILDER_B.get()).m_58966_(null));
    public static RegistryObject<BlockEntityType<InfinityProvider.Ent>> PROVIDER_E = REG_BLOCK_ENTITY.register("provider", () -> BlockEntityType.Builder.m_155273_(InfinityProvider.Ent::new, PROVIDER_B.get()).m_58966_(null));


    public static RegistryObject<InfinityItem> BUILDER_I = REG_ITEM.register("builder", () -> new InfinityItem(BUILDER_B.get(), ITEM_PROP));
    public static RegistryObject<InfinityItem> PROVIDER_I = REG_ITEM.register("provider", () -> new InfinityItem(PROVIDER_B.get(), ITEM_PROP));
}
