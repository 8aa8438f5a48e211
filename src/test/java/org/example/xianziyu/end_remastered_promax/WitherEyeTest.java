/*
 * Checks that undead refuse a wither-eye wearer as a target but accept a plain player. It also
 * checks that when a living, non-undead mob hits the wearer, nearby undead with no target turn on
 * that mob. Undead that already have a target, are too far away, or see a hit by an undead, a hit
 * by the wearer on itself, or a hit while invulnerableTime is set, must not switch.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.example.xianziyu.end_remastered_promax.Play.spawn;
import static org.example.xianziyu.end_remastered_promax.Play.wearer;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Job 20: WitherEyeEffects keeps undead off the wearer; LivingEntityMixin (applied by the Mixin agent) turns them on its attacker. */
class WitherEyeTest {
    private final Level level = Play.overworld();
    private final Player player = wearer(level, "endrem:wither_eye");
    private final Mob zombie = spawn(EntityType.ZOMBIE, level, 5);
    private final Mob skeleton = spawn(EntityType.SKELETON, level, -30);

    @Test
    void undeadSpareTheWearerAndTurnOnItsAttacker() {
        Player plain = Play.player(level);
        zombie.setTarget(player);
        assertNull(zombie.getTarget());
        zombie.setTarget(plain);
        assertSame(plain, zombie.getTarget());
        // The target is cleared so the pillager assertion below sees a new target.
        zombie.setTarget(null);

        Mob pillager = spawn(EntityType.PILLAGER, level, 2);
        pillager.doHurtTarget(player);
        // The zombie and the skeleton have no target at this point, so both are expected to switch
        // to the pillager.
        assertSame(pillager, zombie.getTarget());
        assertSame(pillager, skeleton.getTarget());
    }

    @Test
    void onlyFreeUndeadInRangeTurnOnALivingNonUndeadAttacker() {
        Player plain = Play.player(level);
        skeleton.setTarget(plain);
        Mob farZombie = spawn(EntityType.ZOMBIE, level, 40);
        Mob pillager = spawn(EntityType.PILLAGER, level, 2);
        pillager.doHurtTarget(player);
        assertSame(pillager, zombie.getTarget());
        // The skeleton already targets the plain player and keeps it; the zombie spawned at 40 is
        // expected to be out of range.
        assertSame(plain, skeleton.getTarget());
        assertNull(farZombie.getTarget());

        Mob bystander = spawn(EntityType.ZOMBIE, level, 3);
        Mob other = spawn(EntityType.ZOMBIE, level, 3);
        other.doHurtTarget(player);
        player.hurt(player.damageSources().playerAttack(player), 1);
        player.invulnerableTime = 10;
        spawn(EntityType.PILLAGER, level, 2).doHurtTarget(player);
        // None of the three hits above may turn the bystander: the one by an undead zombie, the
        // one the wearer deals itself, and the one by a pillager while invulnerableTime is 10.
        assertNull(bystander.getTarget());
    }
}
