// The start: loads the mod as Forge does, then plays each of its jobs on the item names given
import com.minonex.infinity_provider.InfinityProviderMod;

import net.minecraft.core.BlockPos;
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

import static com.minonex.infinity_provider.InfinityProviderMod.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraftforge.registries.ForgeRegistries.*;

/**
 * The steps share one level and one player and must run in this order, each using what the last
 * left behind: fill the builder, use it, place the item in hand, extract from and refill that
 * entity, then ask for drops.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // Without names there is nothing to register or insert, and args[0] below would throw.
        if (args.length == 0) {
            System.out.println("usage: Example ITEM... (e.g. Example stone dirt)");
            return;
        }
        // A repeated load of the same class returns before constructing it, so its listeners fire
        // once per run.
        FMLJavaModLoadingContext.load(InfinityProviderMod.class);
        // The stub item registry starts empty, so each name becomes a plain minecraft item; a
        // repeated name replaces the earlier one.
        for (String name : args) ITEMS.register("minecraft:" + name, new Item(new Item.Properties()));
        System.out.println("blocks: " + BLOCKS.getKey(BUILDER_B.get()) + " " + BLOCKS.getKey(PROVIDER_B.get())
                + "; items: " + ITEMS.getKey(BUILDER_I.get()) + " " + ITEMS.getKey(PROVIDER_I.get())
                + "; block entity types: " + BLOCK_ENTITIES.getKey(BUILDER_E.get()) + " " + BLOCK_ENTITIES.getKey(PROVIDER_E.get())
                + "; creative tab icon: " + TAB.m_6976_());

        Level level = new Level();
        BlockPos pos = new BlockPos(0, 64, 0);
        IItemHandler builder = handler(level.place(new ItemStack(BUILDER_I.get()), pos));
        // Stacks of 2 show how much of each kind the handler leaves uninserted.
        for (String name : args) insert(builder, new ItemStack(ITEMS.getValue("minecraft:" + name), 2));
        Item first = ITEMS.getValue("minecraft:" + args[0]);
        insert(builder, new ItemStack(first));

        Player player = new Player(true, true);
        System.out.println("a creative player, sneaking, empty-handed, uses the builder: "
                + BUILDER_B.get().m_6227_(new BlockState(), level, pos, player, MAIN_HAND, null));
        // The result is only PASS or SUCCESS, so any item given is read back from the main hand.
        ItemStack item = player.m_21120_(MAIN_HAND);
        System.out.println("in hand: " + item + " " + item.tag);

        // If the hand stack carries a BlockEntityTag, place loads it into this new entity.
        BlockEntity entity = level.place(item, new BlockPos(1, 64, 0));
        IItemHandler provider = handler(entity);
        for (int i = 0; i < 2 * provider.getSlots(); i++) {
            // With 2 slots, i visits slots 0, 1, 0, 1, so the second pass shows what the first
            // extraction left.
            int slot = i % provider.getSlots();
            System.out.println("provider slot " + slot + " holds " + provider.getStackInSlot(slot).m_41613_()
                    + ", extracting 64 gives " + provider.extractItem(slot, 64, false));
        }
        insert(provider, new ItemStack(first, 64));
        insert(provider, new ItemStack(BUILDER_I.get()));

        LootContext.Builder loot = new LootContext.Builder();
        loot.put(LootContextParams.f_81462_, entity);
        ItemStack drop = PROVIDER_B.get().m_7381_(new BlockState(), loot).get(0);
        System.out.println("the broken provider drops " + drop + " " + drop.tag);
    }

    /**
     * orElseThrow throws NullPointerException when the entity offers no item handler.
     */
    static IItemHandler handler(BlockEntity entity) {
        return entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).orElseThrow();
    }

    // Inserts as a hopper does, slot by slot
    static void insert(IItemHandler handler, ItemStack stack) {
        System.out.print("inserting " + stack + " leaves ");
        // Each slot is offered the remainder the previous one returned, until nothing is left or
        // the slots run out.
        for (int slot = 0; slot < handler.getSlots() && !stack.m_41619_(); slot++) {
            stack = handler.insertItem(slot, stack, false);
        }
        System.out.println(stack);
    }
}
