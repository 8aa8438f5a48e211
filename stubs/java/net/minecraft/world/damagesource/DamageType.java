// Stand-in for Minecraft's DamageType, with the damage type tags that vanilla data gives it.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {
}
