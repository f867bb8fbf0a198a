// Stand-in for Minecraft's Player
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final boolean creative;
    private final boolean sneaking;
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};

    /**
     * Creative mode and sneaking are fixed here, unlike a real player's.
     */
    public Player(boolean creative, boolean sneaking) {
        this.creative = creative;
        this.sneaking = sneaking;
    }

    public boolean m_7500_() {
        return creative;
    }

    public boolean m_6047_() {
        return sneaking;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }
}
