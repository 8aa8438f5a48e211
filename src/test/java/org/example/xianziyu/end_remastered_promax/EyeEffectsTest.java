/*
 * Checks each eye's effects by putting a player in a fresh level with the eye in Curios slot
 * "charm" 0, then spawning mobs, attacking, hurting or ticking, and comparing health, attributes,
 * effects, drops and sounds with the expected numbers. The Play helpers build the level, the
 * wearer and the mobs. A few tests change options through Play.setConfig, and reset() restores the
 * defaults after every test. Mobs are placed along the x axis at the distance given to spawn,
 * while the player stays at its default position.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.example.xianziyu.end_remastered_promax.Play.equip;
import static org.example.xianziyu.end_remastered_promax.Play.spawn;
import static org.example.xianziyu.end_remastered_promax.Play.wearer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotContext;

/** Jobs 5-19 and 21: a player wearing an eye in its Curios slot, in a stand-in level. */
class EyeEffectsTest {
    /**
     * Tolerance for float comparisons, since expected values such as 20 - 3 * 0.88f are worked out
     * in float and can differ in the last bits.
     */
    private static final float EPSILON = 1e-4f;
    /**
     * JUnit makes a new test instance for each method by default, so every test gets its own
     * non-client level, with no entities, drops or played sounds left from another test.
     */
    private final Level level = Play.overworld();

    @AfterEach
    void reset() {
        // Deletes and reloads the config so every option is back at its default, and a setConfig
        // in one test cannot change the next.
        Play.resetConfig();
    }

    private static void tick(LivingEntity entity, int times) {
        // Calls tick directly on the entity, so interval effects such as the guardian aura or the
        // lost eye repair can be stepped one tick at a time.
        for (int i = 0; i < times; i++) entity.tick();
    }

    private static List<Item> drops(Level level) {
        // Returns the item of every ItemEntity in the level in the level's own order, so a test
        // can spot a new drop by the list's size growing or by its index.
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().getItem()).toList();
    }

    /** A second stack of the eye in a second slot of the same type, equipped as Curios does. */
    private static void equipSecond(Player player, String eye) {
        // Uses slot index 1 of the "charm" type with an empty previous stack. Only the handler's
        // onEquip runs, and the stack is not put into the Curios inventory.
        new ItemStack(Play.item(eye)).getCapability(CuriosCapability.ITEM).onEquip(new SlotContext("charm", player, 1), ItemStack.EMPTY);
    }

    private static void assertEffect(LivingEntity entity, Holder<MobEffect> effect, int amplifier, int duration) {
        // getEffect gives null when the effect is absent, so a missing effect fails here as a
        // NullPointerException and not as an assertion message.
        MobEffectInstance instance = entity.getEffect(effect);
        assertEquals(amplifier, instance.getAmplifier());
        assertEquals(duration, instance.getDuration());
    }

    /**
     * Light 6 is below the default threshold of 10. The zombie's 3-point hit shrinks to 3 × 0.88 =
     * 2.64, leaving 17.36, and the wearer's 1-point hit grows to 1.2, leaving the cow at 8.8. At
     * light 10 nothing changes, so the threshold is strict and both hits land at their plain 3 and
     * 1.
     */
    @Test
    void blackEyeInTheDarkTakesLessAndDealsMore() {
        level.setLight(6);
        Player player = wearer(level, "endrem:black_eye");
        Mob zombie = spawn(EntityType.ZOMBIE, level, 1);
        Mob cow = spawn(EntityType.COW, level, 1);
        zombie.doHurtTarget(player);
        assertEquals(20 - 3 * 0.88f, player.getHealth(), EPSILON);
        player.attack(cow);
        assertEquals(10 - 1.2f, cow.getHealth(), EPSILON);

        level.setLight(10);
        zombie.doHurtTarget(player);
        player.attack(cow);
        assertEquals(20 - 3 * 0.88f - 3, player.getHealth(), EPSILON);
        assertEquals(10 - 1.2f - 1, cow.getHealth(), EPSILON);
    }

    @Test
    void coldEyeAddsArmorSlowsTargetsAndStopsFreezing() {
        Player player = wearer(level, "endrem:cold_eye");
        equipSecond(player, "endrem:cold_eye");
        assertEquals(4, player.getAttributeValue(Attributes.ARMOR));
        Mob cow = spawn(EntityType.COW, level, 1);
        player.attack(cow);
        assertEffect(cow, MobEffects.MOVEMENT_SLOWDOWN, 1, 60);
        assertEffect(cow, MobEffects.WEAKNESS, 0, 60);
        player.setTicksFrozen(100);
        player.tick();
        assertEquals(0, player.getTicksFrozen());

        equip(player, ItemStack.EMPTY);
        assertEquals(0, player.getAttributeValue(Attributes.ARMOR));
        player.setTicksFrozen(100);
        player.tick();
        assertEquals(100, player.getTicksFrozen());
    }

    /**
     * The villager starts at 20. The wearer's hit takes 2 and costs the wearer 1. At 1 health the
     * hit still takes 2 (18 → 16), but the wearer pays nothing.
     */
    @Test
    void corruptedEyeHitsHarderAtTheWearersCostButNotAtLowHealth() {
        Player player = wearer(level, "endrem:corrupted_eye");
        Mob villager = spawn(EntityType.VILLAGER, level, 1);
        player.attack(villager);
        assertEquals(18, villager.getHealth(), EPSILON);
        assertEquals(19, player.getHealth(), EPSILON);

        player.setHealth(1);
        player.attack(villager);
        assertEquals(16, villager.getHealth(), EPSILON);
        assertEquals(1, player.getHealth(), EPSILON);
    }

    /**
     * With nothing enchanted the hit is the plain 1 (10 → 9). Then the helmet's 4, the sword's 3
     * and the eye's 2 levels add up to 9, and the next hit is expected to be 1.18.
     */
    @Test
    void crypticEyeScalesHitsWithEnchantmentLevels() {
        Player player = wearer(level, "endrem:cryptic_eye");
        Mob cow = spawn(EntityType.COW, level, 1);
        player.attack(cow);
        assertEquals(9, cow.getHealth(), EPSILON);

        ItemStack helmet = new ItemStack(Items.DIAMOND_HELMET);
        helmet.enchant(Holder.direct(new Enchantment()), 4);
        // Armour index 3 is the head slot.
        player.getInventory().armor.set(3, helmet);
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.enchant(Holder.direct(new Enchantment()), 3);
        // Inventory index 0 is the first hotbar slot, which is the held item while the selected
        // slot is unchanged.
        player.getInventory().items.set(0, sword);
        ItemStack eye = new ItemStack(Play.item("endrem:cryptic_eye"));
        eye.enchant(Holder.direct(new Enchantment()), 2);
        // Swaps the plain eye in slot 0 for the enchanted one, so the eye's own 2 levels count
        // too.
        equip(player, eye);
        player.attack(cow);
        assertEquals(9 - 1.18f, cow.getHealth(), EPSILON);
    }

    /**
     * Only the attacker is checked: the zombie gets Wither II, Poison II and Slowness II, each for
     * 1200 ticks.
     */
    @Test
    void cursedEyeCursesLivingAttackers() {
        Player player = wearer(level, "endrem:cursed_eye");
        Mob zombie = spawn(EntityType.ZOMBIE, level, 1);
        zombie.doHurtTarget(player);
        assertEffect(zombie, MobEffects.WITHER, 1, 1200);
        assertEffect(zombie, MobEffects.POISON, 1, 1200);
        assertEffect(zombie, MobEffects.MOVEMENT_SLOWDOWN, 1, 1200);
    }

    /**
     * A magic hit of 10 costs only 4 (20 → 16), while a generic hit of 10 costs all 10 (16 → 6).
     */
    @Test
    void evilEyeCutsMagicDamageOnly() {
        Player player = wearer(level, "endrem:evil_eye");
        player.hurt(player.damageSources().magic(), 10);
        assertEquals(16, player.getHealth(), EPSILON);
        player.hurt(player.damageSources().generic(), 10);
        assertEquals(6, player.getHealth(), EPSILON);
    }

    /**
     * Each present attribute is multiplied by 1.1: health 20 → 22, attack 1 → 1.1, speed 4 → 4.4.
     * Follow range, which the player lacks, stays absent, so no attribute instance is added.
     * Unequipping brings back the base values.
     */
    @Test
    void exoticEyeRaisesTheAttributesThePlayerHas() {
        Player player = wearer(level, "endrem:exotic_eye");
        assertEquals(22, player.getMaxHealth(), EPSILON);
        assertEquals(1.1, player.getAttributeValue(Attributes.ATTACK_DAMAGE), EPSILON);
        assertEquals(4.4, player.getAttributeValue(Attributes.ATTACK_SPEED), EPSILON);
        assertNull(player.getAttribute(Attributes.FOLLOW_RANGE));

        equip(player, ItemStack.EMPTY);
        assertEquals(20, player.getMaxHealth(), EPSILON);
        assertEquals(1, player.getAttributeValue(Attributes.ATTACK_DAMAGE), EPSILON);
    }

    @Test
    void guardianEyeAuraStrikesNearbyMonstersOnItsInterval() {
        Player player = wearer(level, "endrem:guardian_eye");
        Mob near = spawn(EntityType.ZOMBIE, level, 12.5);
        Mob far = spawn(EntityType.ZOMBIE, level, 13.5);
        Mob cow = spawn(EntityType.COW, level, 1);
        Mob shielded = spawn(EntityType.ZOMBIE, level, 2);
        shielded.setInvulnerable(true);
        tick(player, 39);
        assertEquals(20, near.getHealth(), EPSILON);
        player.tick();
        assertEquals(18, near.getHealth(), EPSILON);
        assertEffect(near, MobEffects.DIG_SLOWDOWN, 1, 100);
        assertEffect(near, MobEffects.MOVEMENT_SLOWDOWN, 0, 100);
        for (Mob spared : List.of(far, cow, shielded)) {
            assertEquals(spared.getMaxHealth(), spared.getHealth(), EPSILON);
            assertFalse(spared.hasEffect(MobEffects.DIG_SLOWDOWN));
        }
        tick(player, 40);
        assertEquals(16, near.getHealth(), EPSILON);
    }

    @Test
    void guardianEyeBreathesInWater() {
        Player player = wearer(level, "endrem:guardian_eye");
        player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 100, 1));
        player.tick();
        assertTrue(player.hasEffect(MobEffects.DIG_SLOWDOWN));
        player.setInWater(true);
        player.tick();
        assertFalse(player.hasEffect(MobEffects.DIG_SLOWDOWN));
        assertEffect(player, MobEffects.WATER_BREATHING, 0, 200);
    }

    /**
     * Two lost eyes raise attack from 1 to 3. Repair runs every 20 ticks: on the 20th tick the
     * defaults repair the helmet by 3 and leave the sword alone.
     */
    @Test
    void lostEyeAddsAttackAndRepairsArmourFirstOnItsInterval() {
        Player player = wearer(level, "endrem:lost_eye");
        equipSecond(player, "endrem:lost_eye");
        assertEquals(3, player.getAttributeValue(Attributes.ATTACK_DAMAGE), EPSILON);
        ItemStack helmet = new ItemStack(Items.DIAMOND_HELMET);
        helmet.setDamageValue(100);
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.setDamageValue(100);
        player.getInventory().items.set(0, sword);
        player.getInventory().armor.set(3, helmet);
        tick(player, 19);
        assertEquals(100, helmet.getDamageValue());
        player.tick();
        assertEquals(100 - 3, helmet.getDamageValue());
        assertEquals(100, sword.getDamageValue());

        // The reloaded options apply at the next repair run. With two items allowed and a tiny
        // percentage, the helmet and the sword each gain one point.
        Play.setConfig("lost_eye.max_repair_items", 2);
        Play.setConfig("lost_eye.repair_percent", 0.001);
        tick(player, 20);
        assertEquals(96, helmet.getDamageValue());
        assertEquals(99, sword.getDamageValue());

        // Emptying slot 0 returns attack to the base 1.
        equip(player, ItemStack.EMPTY);
        assertEquals(1, player.getAttributeValue(Attributes.ATTACK_DAMAGE), EPSILON);
    }

    /**
     * The pillager goes from 24 to 22, so the wearer's hit deals 2. The pillager's hit costs the
     * wearer 2.5, and an unlisted cow takes only the plain 1.
     */
    @Test
    void magicalEyeFightsIllagersAndListedEntities() {
        Player player = wearer(level, "endrem:magical_eye");
        Mob pillager = spawn(EntityType.PILLAGER, level, 1);
        Mob cow = spawn(EntityType.COW, level, 1);
        player.attack(pillager);
        assertEquals(22, pillager.getHealth(), EPSILON);
        pillager.doHurtTarget(player);
        assertEquals(17.5f, player.getHealth(), EPSILON);
        player.attack(cow);
        assertEquals(9, cow.getHealth(), EPSILON);

        Play.setConfig("magical_eye.totem_drop_chance", 1.0);
        // The registry lookup returns a wildcard EntityType, which is cast so spawn can return a
        // Mob.
        @SuppressWarnings("unchecked")
        EntityType<Mob> tagged = (EntityType<Mob>) BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.withDefaultNamespace("illusioner"));
        Mob illusioner = spawn(tagged, level, 1);
        // At health 2 the boosted hit kills the illusioner, and with a drop chance of 1.0 a totem
        // appears. Killing the cow at health 1 adds no drop, so the count stays at 1.
        illusioner.setHealth(2);
        player.attack(illusioner);
        assertEquals(List.of(Items.TOTEM_OF_UNDYING), drops(level));
        cow.setHealth(1);
        player.attack(cow);
        assertEquals(1, drops(level).size());
    }

    /**
     * A 5-point fire hit is ignored. The cow takes 1 while not burning and 1.5 once set alight,
     * ending at 7.5. In the nether a hit on a burning cow deals 2. With immune_to_fire off, the
     * same fire hit costs 5.
     */
    @Test
    void netherEyeIgnoresFireAndBurnsBurningTargets() {
        Player player = wearer(level, "endrem:nether_eye");
        player.hurt(player.damageSources().inFire(), 5);
        assertEquals(20, player.getHealth(), EPSILON);
        Mob cow = spawn(EntityType.COW, level, 1);
        player.attack(cow);
        cow.setRemainingFireTicks(100);
        player.attack(cow);
        assertEquals(10 - 1 - 1.5f, cow.getHealth(), EPSILON);

        // The second argument false makes it a non-client level, like Play.overworld.
        Level nether = new Level(Level.NETHER, false);
        Player netherWearer = wearer(nether, "endrem:nether_eye");
        Mob burning = spawn(EntityType.COW, nether, 1);
        burning.setRemainingFireTicks(100);
        netherWearer.attack(burning);
        assertEquals(8, burning.getHealth(), EPSILON);

        Play.setConfig("nether_eye.immune_to_fire", false);
        player.hurt(player.damageSources().inFire(), 5);
        assertEquals(15, player.getHealth(), EPSILON);
    }

    /**
     * Without hunger, 10 ticks bring no healing. With Hunger active, 1.2 health returns on the
     * 10th tick after the effect is added, not on the 9th.
     */
    @Test
    void oldEyeHealsWhileHungry() {
        Player player = wearer(level, "endrem:old_eye");
        player.setHealth(10);
        tick(player, 10);
        assertEquals(10, player.getHealth(), EPSILON);
        player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 100, 0));
        tick(player, 9);
        assertEquals(10, player.getHealth(), EPSILON);
        player.tick();
        assertEquals(11.2f, player.getHealth(), EPSILON);
    }

    /**
     * With both chances at 1.0, every eligible hit drops something. The villager gives an emerald,
     * the pillager gives nothing, and the warden adds a golden apple or an enchanted golden apple
     * at index 1. An empty warden list means no warden drop, so the count stays at 2.
     */
    @Test
    void rogueEyeRobsListedEntitiesAndWardens() {
        Play.setConfig("rogue_eye.drop_chance", 1.0);
        Play.setConfig("rogue_eye.warden_drop_chance", 1.0);
        Player player = wearer(level, "endrem:rogue_eye");
        player.attack(spawn(EntityType.VILLAGER, level, 1));
        assertEquals(List.of(Items.EMERALD), drops(level));
        player.attack(spawn(EntityType.PILLAGER, level, 1));
        assertEquals(1, drops(level).size());
        player.attack(spawn(EntityType.WARDEN, level, 1));
        assertTrue(List.of(Items.GOLDEN_APPLE, Items.ENCHANTED_GOLDEN_APPLE).contains(drops(level).get(1)));

        Play.setConfig("rogue_eye.warden_drops", List.of());
        player.attack(spawn(EntityType.WARDEN, level, 1));
        assertEquals(2, drops(level).size());
    }

    /**
     * At health 5, a hit of 8 would kill. Instead hurt returns true, health is back to 20 with 20
     * invulnerable ticks, and the totem sound plays once. After those ticks a hit of 30 still
     * kills, so a second save is not ready yet. Void damage on a fresh wearer is never saved.
     */
    @Test
    void undeadEyeCheatsDeathOncePerCooldown() {
        Player player = wearer(level, "endrem:undead_eye");
        player.setHealth(5);
        assertTrue(player.hurt(player.damageSources().generic(), 8));
        assertEquals(20, player.getHealth(), EPSILON);
        assertEquals(20, player.invulnerableTime);
        assertEquals(List.of(SoundEvents.TOTEM_USE), level.getPlayedSounds());
        tick(player, 20);
        player.hurt(player.damageSources().generic(), 30);
        assertTrue(player.isDeadOrDying());

        Player other = wearer(level, "endrem:undead_eye");
        other.hurt(other.damageSources().fellOutOfWorld(), 30);
        assertTrue(other.isDeadOrDying());

        Player armored = wearer(level, "endrem:undead_eye");
        armored.getAttribute(Attributes.ARMOR).setBaseValue(20);
        armored.setHealth(5);
        armored.hurt(armored.damageSources().mobAttack(spawn(EntityType.ZOMBIE, level, 1)), 8);
        // With 20 armour against 8 damage, max(20/5, 20 − 8/2) = 16, so 16/25 = 0.64 is absorbed.
        // The wearer takes 8 × 0.36 = 2.88 and ends at 2.12, alive, so no save fires.
        assertEquals(5 - 8 * 0.36f, armored.getHealth(), EPSILON);
    }

    @Test
    void witchEyeGrantsOneListedEffectWhenHit() {
        Player player = wearer(level, "endrem:witch_eye");
        spawn(EntityType.ZOMBIE, level, 1).doHurtTarget(player);
        assertEquals(1, player.getActiveEffects().size());
        MobEffectInstance effect = player.getActiveEffects().iterator().next();
        assertTrue(Config.witchEyeBeneficialEffects.contains(effect.getEffect().value()));
        assertEquals(0, effect.getAmplifier());
        assertEquals(200, effect.getDuration());

        Play.setConfig("witch_eye.trigger_chance", 0.0);
        Player unlucky = wearer(level, "endrem:witch_eye");
        spawn(EntityType.ZOMBIE, level, 1).doHurtTarget(unlucky);
        assertTrue(unlucky.getActiveEffects().isEmpty());
    }

    /**
     * The combined eye gives 23 max health, 4 × 1.15 = 4.6 armour and 1.15 attack, ignores fire
     * and clears freezing. Its hit gives Weakness II, one level above the cold eye's.
     */
    @Test
    void environmentEyeCombinesTheOtherEyes() {
        Player player = wearer(level, "end_remastered_promax:environment_eye");
        assertEquals(23, player.getMaxHealth(), EPSILON);
        assertEquals(4 * 1.15, player.getAttributeValue(Attributes.ARMOR), EPSILON);
        float hit = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        assertEquals(1.15f, hit, EPSILON);

        player.hurt(player.damageSources().inFire(), 5);
        assertEquals(20, player.getHealth(), EPSILON);
        player.setTicksFrozen(50);
        player.tick();
        assertEquals(0, player.getTicksFrozen());

        Mob cow = spawn(EntityType.COW, level, 1);
        player.attack(cow);
        assertEquals(10 - hit, cow.getHealth(), EPSILON);
        assertEffect(cow, MobEffects.MOVEMENT_SLOWDOWN, 1, 60);
        assertEffect(cow, MobEffects.WEAKNESS, 1, 60);
        cow.setRemainingFireTicks(100);
        // Against a burning cow the second hit deals 2 × hit, so the total taken is 3 × hit.
        player.attack(cow);
        assertEquals(10 - 3 * hit, cow.getHealth(), EPSILON);

        Mob armored = spawn(EntityType.ZOMBIE, level, 1);
        armored.getAttribute(Attributes.ARMOR).setBaseValue(10);
        player.attack(armored);
        // Armour 10 against a hit of 1.15 gives (10 − 0.575) / 25 = 0.377 absorbed. The
        // expectation scales this by 0.8 to 0.3016, so the zombie takes 1.15 × 0.6984 ≈ 0.803.
        float reduction = (10 - hit / 2) / 25;
        assertEquals(20 - hit * (1 - 0.8f * reduction), armored.getHealth(), EPSILON);
        // Indirect magic of 2 from the wearer is taken in full despite the armour.
        armored.hurt(armored.damageSources().indirectMagic(player, player), 2);
        assertEquals(20 - hit * (1 - 0.8f * reduction) - 2, armored.getHealth(), EPSILON);

        equip(player, ItemStack.EMPTY);
        assertEquals(20, player.getMaxHealth(), EPSILON);
        assertEquals(0, player.getAttributeValue(Attributes.ARMOR), EPSILON);
    }

    /**
     * On a client-side level the cold eye adds no armour, the hungry old-eye wearer does not heal,
     * and the guardian aura never strikes.
     */
    @Test
    void handlersOnAClientLevelLeaveTheWorldAlone() {
        Level client = new Level(Level.OVERWORLD, true);
        assertEquals(0, wearer(client, "endrem:cold_eye").getAttributeValue(Attributes.ARMOR));
        Player old = wearer(client, "endrem:old_eye");
        old.setHealth(10);
        old.addEffect(new MobEffectInstance(MobEffects.HUNGER, 100, 0));
        tick(old, 10);
        assertEquals(10, old.getHealth(), EPSILON);
        Player guardian = wearer(client, "endrem:guardian_eye");
        Mob zombie = spawn(EntityType.ZOMBIE, client, 1);
        tick(guardian, 40);
        assertFalse(zombie.hasEffect(MobEffects.DIG_SLOWDOWN));
    }
}
