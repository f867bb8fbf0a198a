/*
 * A bare container menu that adds no slots, forwards its menu type and id to the base menu, and
 * answers true for any player.
 */
package com.minonex.infinity_provider.containers;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class EditMenu extends AbstractContainerMenu {
    /**
     * Protected, so only subclasses or this package create it; the type may be null and goes to
     * the base constructor unchanged.
     */
    protected EditMenu(@Nullable MenuType<?> type, int id) {
        super(type, id);
    }

    @Override
    public boolean m_6875_(Player player) {
        // No distance or state check is made, so every player passes.
        return true;
    }
}
