// Stand-in for Minecraft's DamageSources: the vanilla damage types, tagged as vanilla data tags them.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public static final DamageType PLAYER_ATTACK = type("player");
    public static final DamageType MOB_ATTACK = type("mob");
    public static final DamageType MAGIC = type("magic", DamageTypeTags.WITCH_RESISTANT_TO, DamageTypeTags.BYPASSES_ARMOR);
    public static final DamageType INDIRECT_MAGIC = type("indirectMagic", DamageTypeTags.WITCH_RESISTANT_TO, DamageTypeTags.BYPASSES_ARMOR);
    public static final DamageType IN_FIRE = type("inFire", DamageTypeTags.IS_FIRE);
    public static final DamageType GENERIC = type("generic", DamageTypeTags.BYPASSES_ARMOR);
    public static final DamageType OUT_OF_WORLD = type("outOfWorld", DamageTypeTags.BYPASSES_INVULNERABILITY, DamageTypeTags.BYPASSES_ARMOR);

    @SafeVarargs
    private static DamageType type(String msgId, TagKey<DamageType>... tags) {
        return new DamageType(msgId, Set.of(tags));
    }

    /**
     * Each call creates a new source, while the game returns one cached source for magic, inFire,
     * generic and fellOutOfWorld, so identity checks give different results.
     */
    public DamageSource magic() {
        return new DamageSource(MAGIC, null, null);
    }

    /** E.g. a thrown potion: the direct entity, and the one that caused it. */
    public DamageSource indirectMagic(Entity source, Entity causingEntity) {
        return new DamageSource(INDIRECT_MAGIC, source, causingEntity);
    }

    public DamageSource inFire() {
        return new DamageSource(IN_FIRE, null, null);
    }

    public DamageSource generic() {
        return new DamageSource(GENERIC, null, null);
    }

    public DamageSource fellOutOfWorld() {
        return new DamageSource(OUT_OF_WORLD, null, null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(PLAYER_ATTACK, player, player);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob, mob);
    }
}
