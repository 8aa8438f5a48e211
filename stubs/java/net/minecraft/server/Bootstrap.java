// Stand-in for Minecraft's Bootstrap: fills the built-in registries with the vanilla entries.
package net.minecraft.server;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    public static void bootStrap() {
        Object[] touched = {Attributes.MAX_HEALTH, MobEffects.SPEED, Blocks.AIR, Items.AIR, EntityType.PLAYER};
    }
}
