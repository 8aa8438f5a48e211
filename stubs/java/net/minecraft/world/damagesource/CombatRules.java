// Stand-in for Minecraft's CombatRules: the armour formula.
package net.minecraft.world.damagesource;

public final class CombatRules {
    public static float getDamageAfterAbsorb(float damage, float armor, float toughness) {
        float factor = 2.0F + toughness / 4.0F;
        float effective = Math.min(20.0F, Math.max(armor / 5.0F, armor - damage / factor));
        return damage * (1.0F - effective / 25.0F);
    }
}
