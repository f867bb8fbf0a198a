/*
 * Tests load the mod once for the class and register plain stone and dirt items, so all tests
 * share those registries while each gets its own level under JUnit's default per-method instances.
 * Helpers chain the fixtures: a builder entity given one stone in slot 0 and one dirt in slot 1,
 * whose saved tag InfinityProvider.createItem turns into an item that is then placed as the
 * provider. The tests cover registration, the builder's slots, when using the builder hands the
 * player a provider item, the provider's endless extraction and voiding, and the drop of a broken
 * provider.
 */
package com.minonex.infinity_provider;

import com.minonex.infinity_provider.blocks.InfinityItem;
import com.minonex.infinity_provider.blocks.InfinityProvider;
import com.minonex.infinity_provider.containers.EditMenu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.minonex.infinity_provider.InfinityProviderMod.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraftforge.registries.ForgeRegistries.*;
import static org.junit.jupiter.api.Assertions.*;

class InfinityProviderModTest {
    static final Item STONE = new Item(new Item.Properties());
    static final Item DIRT = new Item(new Item.Properties());
    static final BlockPos POS = new BlockPos(0, 64, 0);
    final Level level = new Level();

    @BeforeAll
    static void load() throws Exception {
        FMLJavaModLoadingContext.load(InfinityProviderMod.class);
        ITEMS.register("minecraft:stone", STONE);
        ITEMS.register("minecraft:dirt", DIRT);
    }

    static IItemHandler handler(BlockEntity entity) {
        return entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).orElseThrow();
    }

    BlockEntity builderWithStoneAndDirt() {
        BlockEntity entity = level.place(new ItemStack(BUILDER_I.get()), POS);
        handler(entity).insertItem(0, new ItemStack(STONE), false);
        handler(entity).insertItem(1, new ItemStack(DIRT), false);
        return entity;
    }

    BlockEntity providerWithStoneAndDirt() {
        // The provider is placed at POS, where the builder already is, so it replaces the builder
        // in this level's map.
        return level.place(InfinityProvider.createItem(builderWithStoneAndDirt().save()), POS);
    }

    InteractionResult use(Player player, BlockPos pos) {
        return BUILDER_B.get().m_6227_(new BlockState(), level, pos, player, MAIN_HAND, null);
    }

    @Test
    void loadingRegistersBothBlocksItemsAndEntityTypes() {
        for (String id : List.of("infinity_provider:builder", "infinity_provider:provider")) {
            InfinityItem item = (InfinityItem) ITEMS.getValue(id);
            assertSame(BLOCKS.getValue(id), item.block);
            assertSame(TAB, item.tab);
            assertNotNull(BLOCK_ENTITIES.getValue(id));
        }
        assertSame(PROVIDER_I.get(), TAB.m_6976_().item);
        assertTrue(new EditMenu(null, 0) {}.m_6875_(new Player(false, false)));
    }

    @Test
    void builderTakesOneItemOfEachKind() {
        IItemHandler builder = handler(level.place(new ItemStack(BUILDER_I.get()), POS));
        // Offering 3 stone is expected to return 2, leaving one in slot 0.
        assertEquals(2, builder.insertItem(0, new ItemStack(STONE, 3), false).m_41613_());
        assertTrue(builder.insertItem(1, new ItemStack(DIRT), true).m_41619_());
        // The dirt above was only simulated and this offer is empty, so slot 1 stays empty.
        builder.insertItem(1, ItemStack.f_41583_, false);
        // Slot 0 already holds stone, slot 1 is empty but stone is already taken, and slot 2 lies
        // past the 2 slots, so all three offers of 3 are expected back whole.
        for (int slot = 0; slot < 3; slot++) {
            assertEquals(3, builder.insertItem(slot, new ItemStack(slot == 1 ? STONE : DIRT, 3), false).m_41613_());
        }
        assertEquals(2, builder.getSlots());
        assertEquals(1, builder.extractItem(0, 64, false).m_41613_());
        assertTrue(builder.getStackInSlot(0).m_41619_());

        // A fresh entity from the block, loaded from a saved builder tag, should show the dirt in
        // slot 1 again.
        BlockEntity loaded = BUILDER_B.get().m_142194_(POS, new BlockState());
        loaded.m_142466_(builderWithStoneAndDirt().save());
        assertSame(DIRT, handler(loaded).getStackInSlot(1).item);
    }

    @Test
    void sneakingCreativePlayerWithEmptyHandGetsProviderItem() {
        BlockEntity builder = builderWithStoneAndDirt();
        Player holding = new Player(true, true);
        holding.m_21008_(MAIN_HAND, new ItemStack(DIRT));
        // Survival sneaking, creative standing, and creative sneaking but holding dirt: each
        // should pass and leave the very same hand stack in place.
        for (Player player : List.of(new Player(false, true), new Player(true, false), holding)) {
            ItemStack hand = player.m_21120_(MAIN_HAND);
            assertEquals(PASS, use(player, POS));
            assertSame(hand, player.m_21120_(MAIN_HAND));
        }
        Player player = new Player(true, true);
        assertEquals(PASS, use(player, new BlockPos(9, 9, 9)));
        assertEquals(SUCCESS, use(player, POS));
        assertSame(PROVIDER_I.get(), player.m_21120_(MAIN_HAND).item);
        // The held item's BlockEntityTag should equal the builder's saved tag.
        assertEquals(builder.save(), player.m_21120_(MAIN_HAND).tag.get("BlockEntityTag"));
    }

    @Test
    void providerOffersItsItemsWithoutEndAndVoidsMatchingOnes() {
        IItemHandler provider = handler(providerWithStoneAndDirt());
        // Slot 1 reports Integer.MAX_VALUE as its count.
        assertEquals(Integer.MAX_VALUE, provider.getStackInSlot(1).m_41613_());
        // Two extractions of 64 each give full stacks and a third still gives dirt, so the count
        // is not expected to run down.
        for (int i = 0; i < 2; i++) assertEquals(64, provider.extractItem(1, 64, false).m_41613_());
        assertSame(DIRT, provider.extractItem(1, 64, false).item);
        // Dirt offered at slot 5 is expected to vanish whole, while at slot 0, which holds stone,
        // all 64 come back; a builder item is refused even at slot 5.
        assertTrue(provider.insertItem(5, new ItemStack(DIRT, 64), false).m_41619_());
        assertEquals(64, provider.insertItem(0, new ItemStack(DIRT, 64), false).m_41613_());
        assertEquals(1, provider.insertItem(5, new ItemStack(BUILDER_I.get()), false).m_41613_());
        assertTrue(provider.extractItem(2, 64, false).m_41619_());
    }

    @Test
    void brokenProviderDropsAnItemThatKeepsItsItems() {
        LootContext.Builder loot = new LootContext.Builder();
        // With no block entity in the loot builder, a drop still exists but carries no tag.
        assertNull(PROVIDER_B.get().m_7381_(new BlockState(), loot).get(0).tag);
        BlockEntity provider = providerWithStoneAndDirt();
        handler(provider).getStackInSlot(1);
        loot.put(LootContextParams.f_81462_, provider);
        ItemStack drop = PROVIDER_B.get().m_7381_(new BlockState(), loot).get(0);
        assertSame(PROVIDER_I.get(), drop.item);
        // Placing the drop rebuilds a provider whose slot 1 still yields dirt.
        assertSame(DIRT, handler(level.place(drop, POS)).extractItem(1, 1, false).item);
    }
}
