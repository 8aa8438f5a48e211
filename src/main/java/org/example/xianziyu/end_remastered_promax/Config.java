/*
 * Declares the mod's tunable settings for each eye item as a NeoForge ModConfigSpec and mirrors
 * them into plain static fields that other code can read directly. The static initializer defines
 * the entries, each eye under its own pushed section, and builds SPEC at the end; textual order
 * matters because BUILDER must exist before that block runs and SPEC must be built after the last
 * define. When a config event reaches the mod bus, onLoad reads the spec values and narrows most
 * decimals to float. It also turns registry id strings into attribute, entity type, mob effect and
 * item objects, skips ids that do not resolve, and expands the weighted warden drop list into
 * repeated stacks.
 */
package org.example.xianziyu.end_remastered_promax;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.MOD)
public class Config {

    /**
     * Must be initialized before the static block below runs, because Java runs static
     * initializers in textual order and every push, define, pop and the final build in that block
     * go through this single builder.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // ========== 漆黑之眼 ==========
    public static final ModConfigSpec.IntValue BLACK_EYE_BRIGHTNESS_THRESHOLD;
    public static final ModConfigSpec.DoubleValue BLACK_EYE_DAMAGE_REDUCTION_PER_LEVEL;
    public static final ModConfigSpec.DoubleValue BLACK_EYE_DAMAGE_BONUS_PER_LEVEL;

    // ========== 寒冰之眼 ==========
    public static final ModConfigSpec.IntValue COLD_EYE_SLOWNESS_DURATION;
    public static final ModConfigSpec.IntValue COLD_EYE_SLOWNESS_AMPLIFIER;
    public static final ModConfigSpec.IntValue COLD_EYE_WEAKNESS_DURATION;
    public static final ModConfigSpec.IntValue COLD_EYE_WEAKNESS_AMPLIFIER;
    public static final ModConfigSpec.BooleanValue COLD_EYE_IMMUNE_TO_FREEZING;

    // ========== 腐化之眼 ==========
    public static final ModConfigSpec.DoubleValue CORRUPTED_EYE_SELF_DAMAGE_RATIO;
    public static final ModConfigSpec.DoubleValue CORRUPTED_EYE_TARGET_DAMAGE_RATIO;

    // ========== 神秘之眼 ==========
    public static final ModConfigSpec.DoubleValue CRYPTIC_EYE_DAMAGE_PER_LEVEL;

    // ========== 诅咒之眼 ==========
    public static final ModConfigSpec.ConfigValue<List<? extends String>> CURSED_EYE_EFFECTS;

    // ========== 恶魔之眼 ==========
    public static final ModConfigSpec.DoubleValue EVIL_EYE_DAMAGE_REDUCTION;

    // ========== 异国之眼 ==========
    public static final ModConfigSpec.ConfigValue<List<? extends String>> EXOTIC_EYE_AFFECTED_ATTRIBUTES;
    public static final ModConfigSpec.DoubleValue EXOTIC_EYE_BONUS_PERCENT;

    // ========== 守卫者之眼 ==========
    public static final ModConfigSpec.IntValue GUARDIAN_EYE_EFFECT_RADIUS;
    public static final ModConfigSpec.IntValue GUARDIAN_EYE_DAMAGE_INTERVAL;
    public static final ModConfigSpec.IntValue GUARDIAN_EYE_DIG_SLOWDOWN_AMPLIFIER;
    public static final ModConfigSpec.IntValue GUARDIAN_EYE_MOVEMENT_SLOWDOWN_AMPLIFIER;
    public static final ModConfigSpec.DoubleValue GUARDIAN_EYE_DAMAGE_PERCENT;
    public static final ModConfigSpec.BooleanValue GUARDIAN_EYE_WATER_BREATHING_ENABLED;
    public static final ModConfigSpec.BooleanValue GUARDIAN_EYE_REMOVE_DIG_SLOWDOWN_ENABLED;

    // ========== 失落之眼 ==========
    public static final ModConfigSpec.DoubleValue LOST_EYE_ATTACK_DAMAGE_BONUS;
    public static final ModConfigSpec.IntValue LOST_EYE_REPAIR_INTERVAL;
    public static final ModConfigSpec.DoubleValue LOST_EYE_REPAIR_PERCENT;
    public static final ModConfigSpec.IntValue LOST_EYE_MAX_REPAIR_ITEMS;

    // ========== 魔力之眼 ==========
    public static final ModConfigSpec.DoubleValue MAGICAL_EYE_DAMAGE_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue MAGICAL_EYE_DAMAGE_REDUCTION;
    public static final ModConfigSpec.DoubleValue MAGICAL_EYE_TOTEM_DROP_CHANCE;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> MAGICAL_EYE_EXTRA_ENTITIES;

    // ========== 下界之眼 ==========
    public static final ModConfigSpec.BooleanValue NETHER_EYE_IMMUNE_TO_FIRE;
    public static final ModConfigSpec.DoubleValue NETHER_EYE_DAMAGE_MULTIPLIER_OVERWORLD;
    public static final ModConfigSpec.DoubleValue NETHER_EYE_DAMAGE_MULTIPLIER_NETHER;

    // ========== 远古之眼 ==========
    public static final ModConfigSpec.IntValue OLD_EYE_HEAL_INTERVAL;
    public static final ModConfigSpec.DoubleValue OLD_EYE_HEAL_PERCENT;
    public static final ModConfigSpec.DoubleValue OLD_EYE_HEAL_FLAT;

    // ========== 无赖之眼 ==========
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ROGUE_EYE_ENTITY_DROPS;
    public static final ModConfigSpec.DoubleValue ROGUE_EYE_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue ROGUE_EYE_WARDEN_DROP_CHANCE;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ROGUE_EYE_WARDEN_DROPS;

    // ========== 不死之眼 ==========
    public static final ModConfigSpec.IntValue UNDEAD_EYE_COOLDOWN_SECONDS;
    public static final ModConfigSpec.IntValue UNDEAD_EYE_INVULNERABLE_TICKS;

    // ========== 女巫之眼 ==========
    public static final ModConfigSpec.ConfigValue<List<? extends String>> WITCH_EYE_BENEFICIAL_EFFECTS;
    public static final ModConfigSpec.IntValue WITCH_EYE_EFFECT_DURATION;
    public static final ModConfigSpec.DoubleValue WITCH_EYE_TRIGGER_CHANCE;

    // ========== 凋灵之眼 ==========
    public static final ModConfigSpec.ConfigValue<List<? extends String>> WITHER_EYE_UNDEAD_ENTITIES;
    public static final ModConfigSpec.IntValue WITHER_EYE_RETALIATION_RADIUS;

    // ========== 环境之眼 ==========
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ENVIRONMENT_EYE_AFFECTED_ATTRIBUTES;
    public static final ModConfigSpec.DoubleValue ENVIRONMENT_EYE_BONUS_PERCENT;
    public static final ModConfigSpec.BooleanValue ENVIRONMENT_EYE_IMMUNE_TO_FIRE;
    public static final ModConfigSpec.DoubleValue ENVIRONMENT_EYE_DAMAGE_MULTIPLIER_OVERWORLD;
    public static final ModConfigSpec.DoubleValue ENVIRONMENT_EYE_DAMAGE_MULTIPLIER_NETHER;
    public static final ModConfigSpec.IntValue ENVIRONMENT_EYE_SLOWNESS_DURATION;
    public static final ModConfigSpec.IntValue ENVIRONMENT_EYE_SLOWNESS_AMPLIFIER;
    public static final ModConfigSpec.IntValue ENVIRONMENT_EYE_WEAKNESS_DURATION;
    public static final ModConfigSpec.IntValue ENVIRONMENT_EYE_WEAKNESS_AMPLIFIER;
    public static final ModConfigSpec.BooleanValue ENVIRONMENT_EYE_IMMUNE_TO_FREEZING;
    public static final ModConfigSpec.DoubleValue ENVIRONMENT_EYE_ARMOR_PENETRATION;

    /**
     * Holds the finished specification produced at the end of the static block; it contains
     * exactly the entries defined before build was called.
     */
    public static final ModConfigSpec SPEC;

    // ========== 缓存字段 ==========
    public static int blackEyeBrightnessThreshold;
    /**
     * The cached fields from here down are plain statics that onLoad overwrites on each config
     * event. Until the first run, primitives hold 0 or false, and lists without an initializer are
     * null.
     */
    public static float blackEyeDamageReductionPerLevel;
    public static float blackEyeDamageBonusPerLevel;

    public static int coldEyeSlownessDuration;
    public static int coldEyeSlownessAmplifier;
    public static int coldEyeWeaknessDuration;
    public static int coldEyeWeaknessAmplifier;
    public static boolean coldEyeImmuneToFreezing;

    public static float corruptedEyeSelfDamageRatio;
    public static float corruptedEyeTargetDamageRatio;

    public static float crypticEyeDamagePerLevel;

    /**
     * One parsed cursed-effect line: the effect id stays an unresolved string, while duration and
     * amplifier are the two integers that followed it. Only parseCursedEffect creates instances.
     */
    public record CursedEffectData(String effectId, int duration, int amplifier) {}
    /**
     * Assigned a freshly collected list on every onLoad; it is null before the first load because
     * it has no initializer.
     */
    public static List<CursedEffectData> cursedEyeEffects;

    public static float evilEyeDamageReduction;

    /**
     * Holds only ids that resolved in the attribute registry, so an unknown or misspelled id in
     * the config list leaves no entry and raises no error.
     */
    public static List<Attribute> exoticEyeAffectedAttributes;
    public static float exoticEyeBonusPercent;

    public static int guardianEyeEffectRadius;
    public static int guardianEyeDamageInterval;
    public static int guardianEyeDigSlowdownAmplifier;
    public static int guardianEyeMovementSlowdownAmplifier;
    public static float guardianEyeDamagePercent;
    public static boolean guardianEyeWaterBreathingEnabled;
    public static boolean guardianEyeRemoveDigSlowdownEnabled;

    /**
     * Kept as a double, unlike the other decimal settings, which onLoad narrows to float.
     */
    public static double lostEyeAttackDamageBonus;
    public static int lostEyeRepairInterval;
    public static float lostEyeRepairPercent;
    public static int lostEyeMaxRepairItems;

    public static float magicalEyeDamageMultiplier;
    public static float magicalEyeDamageReduction;
    public static float magicalEyeTotemDropChance;
    /**
     * Resolved from the extra_entities list; null until onLoad first runs, then replaced with a
     * new list on each run.
     */
    public static List<EntityType<?>> magicalEyeExtraEntities;

    public static boolean netherEyeImmuneToFire;
    public static float netherEyeDamageMultiplierOverworld;
    public static float netherEyeDamageMultiplierNether;

    public static int oldEyeHealInterval;
    public static float oldEyeHealPercent;
    public static float oldEyeHealFlat;

    /**
     * Filled in place: onLoad clears and refills this same map instead of assigning a new one, so
     * a reference taken earlier sees the reloaded contents. A later config line for the same
     * entity type replaces an earlier one.
     */
    public static Map<EntityType<?>, ItemStack> rogueEyeEntityDropMap = new HashMap<>();
    public static float rogueEyeDropChance;
    public static float rogueEyeWardenDropChance;
    /**
     * Also cleared and refilled in place. Each stack appears as many times as its configured
     * weight, so with the defaults the list has 10 + 90 = 100 entries, 10 of them enchanted golden
     * apples.
     */
    public static List<ItemStack> rogueEyeWardenDrops = new ArrayList<>();

    public static int undeadEyeCooldownSeconds;
    public static int undeadEyeInvulnerableTicks;

    /**
     * Starts empty, but onLoad assigns a newly collected list, so unlike the two rogue eye
     * collections this field points to a different object after each load; the same holds for the
     * two lists below.
     */
    public static List<MobEffect> witchEyeBeneficialEffects = new ArrayList<>();
    public static int witchEyeEffectDuration;
    public static float witchEyeTriggerChance;

    public static List<EntityType<?>> witherEyeUndeadEntities = new ArrayList<>();
    public static int witherEyeRetaliationRadius;

    public static List<Attribute> environmentEyeAffectedAttributes = new ArrayList<>();
    public static float environmentEyeBonusPercent;
    public static boolean environmentEyeImmuneToFire;
    public static float environmentEyeDamageMultiplierOverworld;
    public static float environmentEyeDamageMultiplierNether;
    public static int environmentEyeSlownessDuration;
    public static int environmentEyeSlownessAmplifier;
    public static int environmentEyeWeaknessDuration;
    public static int environmentEyeWeaknessAmplifier;
    public static boolean environmentEyeImmuneToFreezing;
    public static float environmentEyeArmorPenetration;

    static {
        // 漆黑之眼
        BUILDER.push("black_eye");
        // defineInRange bounds the threshold to 0–15, the span of Minecraft light levels.
        BLACK_EYE_BRIGHTNESS_THRESHOLD = BUILDER
                .comment("漆黑之眼：亮度阈值，低于此值时效果生效。默认：10")
                .defineInRange("brightness_threshold", 10, 0, 15);
        // The reduction per level is capped at 1.0, while the bonus on the next entry is bounded
        // only by Double.MAX_VALUE.
        BLACK_EYE_DAMAGE_REDUCTION_PER_LEVEL = BUILDER
                .comment("漆黑之眼：每低于阈值一级增加的伤害减免比例。默认：0.03 (3%)")
                .defineInRange("damage_reduction_per_level", 0.03, 0.0, 1.0);
        BLACK_EYE_DAMAGE_BONUS_PER_LEVEL = BUILDER
                .comment("漆黑之眼：每低于阈值一级增加的伤害加成比例。默认：0.05 (5%)")
                .defineInRange("damage_bonus_per_level", 0.05, 0.0, Double.MAX_VALUE);
        BUILDER.pop();

        // 寒冰之眼
        BUILDER.push("cold_eye");
        // Durations may be set anywhere from 0 to Integer.MAX_VALUE ticks; each amplifier is
        // bounded to 0–255.
        COLD_EYE_SLOWNESS_DURATION = BUILDER
                .comment("寒冰之眼：攻击时施加缓慢效果的持续时间（tick）。默认：60（3秒）")
                .defineInRange("slowness_duration", 60, 0, Integer.MAX_VALUE);
        COLD_EYE_SLOWNESS_AMPLIFIER = BUILDER
                .comment("寒冰之眼：攻击时施加缓慢效果的等级（0=I级，1=II级）。默认：1（II级）")
                .defineInRange("slowness_amplifier", 1, 0, 255);
        COLD_EYE_WEAKNESS_DURATION = BUILDER
                .comment("寒冰之眼：攻击时施加虚弱效果的持续时间（tick）。默认：60（3秒）")
                .defineInRange("weakness_duration", 60, 0, Integer.MAX_VALUE);
        COLD_EYE_WEAKNESS_AMPLIFIER = BUILDER
                .comment("寒冰之眼：攻击时施加虚弱效果的等级（0=I级）。默认：0（I级）")
                .defineInRange("weakness_amplifier", 0, 0, 255);
        // define with a boolean default creates a true/false entry with no range check.
        COLD_EYE_IMMUNE_TO_FREEZING = BUILDER
                .comment("寒冰之眼：是否免疫冰冻（细雪冻伤）。默认：true")
                .define("immune_to_freezing", true);
        BUILDER.pop();

        // 腐化之眼
        BUILDER.push("corrupted_eye");
        CORRUPTED_EYE_SELF_DAMAGE_RATIO = BUILDER
                .comment("腐化之眼：攻击时自身受到的额外伤害比例（基于自身最大生命值）。默认：0.05 (5%)")
                .defineInRange("self_damage_ratio", 0.05, 0.0, 1.0);
        // The self ratio on the previous entry is capped at 1.0, but this target ratio has no
        // practical ceiling.
        CORRUPTED_EYE_TARGET_DAMAGE_RATIO = BUILDER
                .comment("腐化之眼：攻击时目标受到的额外伤害比例（基于目标最大生命值）。默认：0.05 (5%)")
                .defineInRange("target_damage_ratio", 0.05, 0.0, Double.MAX_VALUE);
        BUILDER.pop();

        // 神秘之眼
        BUILDER.push("cryptic_eye");
        CRYPTIC_EYE_DAMAGE_PER_LEVEL = BUILDER
                .comment("神秘之眼：每级附魔增加的伤害比例。默认：0.02 (2%)")
                .defineInRange("damage_per_level", 0.02, 0.0, Double.MAX_VALUE);
        BUILDER.pop();

        // 诅咒之眼
        BUILDER.push("cursed_eye");
        // The element check only counts comma-separated fields; Java's split drops trailing empty
        // strings, so "minecraft:wither,1200," yields 2 parts and fails, while
        // "minecraft:wither,,1" yields 3 and passes here. Whether the numbers are integers is left
        // to parseCursedEffect.
        CURSED_EYE_EFFECTS = BUILDER
                .comment(
                        "诅咒之眼：攻击者将受到的负面效果列表。",
                        "格式：\"效果ID,持续时间(tick),等级\"",
                        "等级：0=I级，1=II级，以此类推。",
                        "默认包含：凋零II(1200tick)、剧毒II(1200tick)、缓慢II(1200tick)。")
                .defineList("effects",
                        List.of("minecraft:wither,1200,1",
                                "minecraft:poison,1200,1",
                                "minecraft:slowness,1200,1"),
                        obj -> obj instanceof String entry && entry.split(",").length == 3);
        BUILDER.pop();

        // 恶魔之眼
        BUILDER.push("evil_eye");
        // Bounded to 0–1 because, per the entry's description, the value is the share of damage
        // kept: the default 0.4 leaves 4 of every 10 damage, and 1.0 would remove none.
        EVIL_EYE_DAMAGE_REDUCTION = BUILDER
                .comment("恶魔之眼：魔法伤害减免比例（即实际承受伤害的比例）。默认：0.4（减免60%）")
                .defineInRange("damage_reduction", 0.4, 0.0, 1.0);
        BUILDER.pop();

        // 异国之眼
        BUILDER.push("exotic_eye");
        // Elements only have to be strings here; whether each one names a real attribute is
        // checked in onLoad, which silently drops the ones that do not resolve.
        EXOTIC_EYE_AFFECTED_ATTRIBUTES = BUILDER
                .comment(
                        "异国之眼：获得加成的属性列表。",
                        "格式：属性注册名（例如 minecraft:generic.max_health）。",
                        "默认包含：最大生命、攻击伤害、护甲、盔甲韧性、移动速度、攻击速度、幸运、击退抗性、跟随范围。")
                .defineList("affected_attributes",
                        List.of(
                                "minecraft:generic.max_health",
                                "minecraft:generic.attack_damage",
                                "minecraft:generic.armor",
                                "minecraft:generic.armor_toughness",
                                "minecraft:generic.movement_speed",
                                "minecraft:generic.attack_speed",
                                "minecraft:generic.luck",
                                "minecraft:generic.knockback_resistance",
                                "minecraft:generic.follow_range"
                        ),
                        obj -> obj instanceof String);
        EXOTIC_EYE_BONUS_PERCENT = BUILDER
                .comment("异国之眼：属性加成比例（基于基础值）。默认：0.10（10%）")
                .defineInRange("bonus_percent", 0.10, 0.0, Double.MAX_VALUE);
        BUILDER.pop();

        // 守卫者之眼
        BUILDER.push("guardian_eye");
        // The radius is held to 1–64 blocks and the interval on the next entry to at least 1 tick,
        // so neither can be configured as zero.
        GUARDIAN_EYE_EFFECT_RADIUS = BUILDER
                .comment("守卫者之眼：范围光环的半径（格）。默认：12")
                .defineInRange("effect_radius", 12, 1, 64);
        GUARDIAN_EYE_DAMAGE_INTERVAL = BUILDER
                .comment("守卫者之眼：光环触发间隔（tick）。默认：40（2秒）")
                .defineInRange("damage_interval", 40, 1, Integer.MAX_VALUE);
        GUARDIAN_EYE_DIG_SLOWDOWN_AMPLIFIER = BUILDER
                .comment("守卫者之眼：施加挖掘疲劳的等级（0=I级，1=II级）。默认：1（II级）")
                .defineInRange("dig_slowdown_amplifier", 1, 0, 255);
        GUARDIAN_EYE_MOVEMENT_SLOWDOWN_AMPLIFIER = BUILDER
                .comment("守卫者之眼：施加缓慢的等级（0=I级，1=II级）。默认：0（I级）")
                .defineInRange("movement_slowdown_amplifier", 0, 0, 255);
        GUARDIAN_EYE_DAMAGE_PERCENT = BUILDER
                .comment("守卫者之眼：每次造成的魔法伤害比例（基于玩家最大生命值）。默认：0.1（10%）")
                .defineInRange("damage_percent", 0.1, 0.0, Double.MAX_VALUE);
        GUARDIAN_EYE_WATER_BREATHING_ENABLED = BUILDER
                .comment("守卫者之眼：在水中时是否获得水下呼吸效果。默认：true")
                .define("water_breathing_enabled", true);
        GUARDIAN_EYE_REMOVE_DIG_SLOWDOWN_ENABLED = BUILDER
                .comment("守卫者之眼：在水中时是否移除挖掘疲劳效果。默认：true")
                .define("remove_dig_slowdown_enabled", true);
        BUILDER.pop();

        // 失落之眼
        BUILDER.push("lost_eye");
        LOST_EYE_ATTACK_DAMAGE_BONUS = BUILDER
                .comment("失落之眼：近战伤害加成值（直接加算）。默认：2.0")
                .defineInRange("attack_damage_bonus", 2.0, 0.0, Double.MAX_VALUE);
        LOST_EYE_REPAIR_INTERVAL = BUILDER
                .comment("失落之眼：耐久修复间隔（tick）。默认：20（每秒一次）")
                .defineInRange("repair_interval", 20, 1, Integer.MAX_VALUE);
        // The repair fraction is capped at 1.0, a full durability bar per pass; at the default
        // 0.01, an item with 250 maximum durability gets 2.5 points per pass.
        LOST_EYE_REPAIR_PERCENT = BUILDER
                .comment("失落之眼：每次修复的比例（基于物品最大耐久）。默认：0.01（1%）")
                .defineInRange("repair_percent", 0.01, 0.0, 1.0);
        // The lower bound of 1 means a configured 0 is outside the accepted range, so at least one
        // item is covered per pass.
        LOST_EYE_MAX_REPAIR_ITEMS = BUILDER
                .comment("失落之眼：每次最多修复的物品数量。默认：1")
                .defineInRange("max_repair_items", 1, 1, Integer.MAX_VALUE);
        BUILDER.pop();

        // 魔力之眼
        BUILDER.push("magical_eye");
        // Any value from 0 upward is accepted: 2.0 doubles damage as described, and a value below
        // 1.0 would lower it instead.
        MAGICAL_EYE_DAMAGE_MULTIPLIER = BUILDER
                .comment("魔力之眼：对灾厄村民（及额外生物）的伤害倍率。默认：2.0（+100% 伤害）")
                .defineInRange("damage_multiplier", 2.0, 0.0, Double.MAX_VALUE);
        MAGICAL_EYE_DAMAGE_REDUCTION = BUILDER
                .comment("魔力之眼：受到灾厄村民（及额外生物）攻击时的伤害减免比例（即实际承受伤害的比例）。默认：0.5（减免50%）")
                .defineInRange("damage_reduction", 0.5, 0.0, 1.0);
        MAGICAL_EYE_TOTEM_DROP_CHANCE = BUILDER
                .comment("魔力之眼：击杀灾厄村民（及额外生物）时掉落不死图腾的概率。默认：0.3（30%）")
                .defineInRange("totem_drop_chance", 0.3, 0.0, 1.0);
        // As with the attribute lists, names are only checked to be strings; onLoad drops any that
        // have no registered entity type.
        MAGICAL_EYE_EXTRA_ENTITIES = BUILDER
                .comment(
                        "魔力之眼：额外享受上述效果的生物列表（格式：实体注册名，例如 minecraft:pillager）。",
                        "默认：包含所有灾厄村民。")
                .defineList("extra_entities",
                        List.of(
                                "minecraft:evoker",
                                "minecraft:pillager",
                                "minecraft:ravager",
                                "minecraft:vex",
                                "minecraft:vindicator",
                                "minecraft:witch"
                        ),
                        obj -> obj instanceof String);
        BUILDER.pop();

        // 下界之眼
        BUILDER.push("nether_eye");
        NETHER_EYE_IMMUNE_TO_FIRE = BUILDER
                .comment("下界之眼：是否免疫火焰伤害。默认：true")
                .define("immune_to_fire", true);
        // Both nether multipliers have a lower bound of 1.0, so the stored value never drops below
        // 1; the overworld default of 1.5 turns 10 damage into 15.
        NETHER_EYE_DAMAGE_MULTIPLIER_OVERWORLD = BUILDER
                .comment("下界之眼：在主世界（及其他非下界维度）对燃烧目标的伤害倍率。默认：1.5（+50% ）")
                .defineInRange("damage_multiplier_overworld", 1.5, 1.0, Double.MAX_VALUE);
        NETHER_EYE_DAMAGE_MULTIPLIER_NETHER = BUILDER
                .comment("下界之眼：在下界维度对燃烧目标的伤害倍率。默认：2.0（+100% ）")
                .defineInRange("damage_multiplier_nether", 2.0, 1.0, Double.MAX_VALUE);
        BUILDER.pop();

        // 远古之眼
        BUILDER.push("old_eye");
        // An interval of at least 1 tick; at 20 ticks per second, the default 10 gives two passes
        // a second. With the defaults and 20 maximum health, a pass that adds both the percent and
        // the flat amount restores 0.2 + 1.0 = 1.2, or 2.4 per second.
        OLD_EYE_HEAL_INTERVAL = BUILDER
                .comment("远古之眼：回复间隔（tick）。默认：10（每秒2次）")
                .defineInRange("heal_interval", 10, 1, Integer.MAX_VALUE);
        OLD_EYE_HEAL_PERCENT = BUILDER
                .comment("远古之眼：每次回复最大生命值的比例。默认：0.01（1%）")
                .defineInRange("heal_percent", 0.01, 0.0, 1.0);
        OLD_EYE_HEAL_FLAT = BUILDER
                .comment("远古之眼：每次回复的固定额外生命值。默认：1.0")
                .defineInRange("heal_flat", 1.0, 0.0, Double.MAX_VALUE);
        BUILDER.pop();

        // 无赖之眼
        BUILDER.push("rogue_eye");
        // Field order is entity id, item id, count. The spec only checks that there are three
        // fields; onLoad resolves the ids and parses the count, skipping the line if any of those
        // fail.
        ROGUE_EYE_ENTITY_DROPS = BUILDER
                .comment(
                        "无赖之眼：实体额外掉落映射表。",
                        "格式：\"实体注册名,物品注册名,数量\"",
                        "示例：\"minecraft:villager,minecraft:emerald,1\"",
                        "默认包含村民、铁傀儡、末影人、猪灵、猪灵蛮兵、凋灵骷髅、美西螈、猪、牛、羊、僵尸、骷髅、苦力怕等。")
                .defineList("entity_drops",
                        List.of(
                                "minecraft:villager,minecraft:emerald,1",
                                "minecraft:iron_golem,minecraft:iron_ingot,1",
                                "minecraft:enderman,minecraft:ender_pearl,1",
                                "minecraft:piglin,minecraft:gold_ingot,1",
                                "minecraft:piglin_brute,minecraft:netherite_scrap,1",
                                "minecraft:wither_skeleton,minecraft:wither_skeleton_skull,1",
                                "minecraft:axolotl,minecraft:diamond,1",
                                "minecraft:pig,minecraft:golden_carrot,1",
                                "minecraft:cow,minecraft:milk_bucket,1",
                                "minecraft:sheep,minecraft:white_wool,1",
                                "minecraft:zombie,minecraft:iron_ingot,1",
                                "minecraft:skeleton,minecraft:arrow,1",
                                "minecraft:creeper,minecraft:tnt,1"
                        ),
                        obj -> obj instanceof String entry && entry.split(",").length == 3);
        // Both drop chances are bounded to 0–1 so they can act directly as probabilities.
        ROGUE_EYE_DROP_CHANCE = BUILDER
                .comment("无赖之眼：普通实体掉落概率。默认：0.25（25%）")
                .defineInRange("drop_chance", 0.25, 0.0, 1.0);
        ROGUE_EYE_WARDEN_DROP_CHANCE = BUILDER
                .comment("无赖之眼：监守者掉落触发概率。默认：0.20（20%）")
                .defineInRange("warden_drop_chance", 0.20, 0.0, 1.0);
        // Field order here is item, count, weight, unlike entity_drops, which starts with the
        // entity id; onLoad parses each list by its own order.
        ROGUE_EYE_WARDEN_DROPS = BUILDER
                .comment(
                        "无赖之眼：监守者额外掉落物列表。",
                        "格式：\"物品注册名,数量,权重\"（权重为整数，掉落概率 = 权重 / 总权重）",
                        "示例：\"minecraft:enchanted_golden_apple,1,10\" 表示附魔金苹果权重10，\"minecraft:golden_apple,1,90\" 表示金苹果权重90。",
                        "默认：附魔金苹果权重10（10%），金苹果权重90（90%）。")
                .defineList("warden_drops", List.of(
                        "minecraft:enchanted_golden_apple,1,10",
                        "minecraft:golden_apple,1,90"
                ), obj -> obj instanceof String entry && entry.split(",").length == 3);
        BUILDER.pop();

        // 不死之眼
        BUILDER.push("undead_eye");
        // The cooldown is counted in seconds, while the invulnerability on the next entry is in
        // ticks; at 20 ticks per second the 60-second default equals 1200 ticks.
        UNDEAD_EYE_COOLDOWN_SECONDS = BUILDER
                .comment("不死之眼：触发后的冷却时间（秒）。默认：60")
                .defineInRange("cooldown_seconds", 60, 0, Integer.MAX_VALUE);
        UNDEAD_EYE_INVULNERABLE_TICKS = BUILDER
                .comment("不死之眼：触发后获得的无敌时间（tick）。默认：20（1秒）")
                .defineInRange("invulnerable_ticks", 20, 0, Integer.MAX_VALUE);
        BUILDER.pop();

        // 女巫之眼
        BUILDER.push("witch_eye");
        WITCH_EYE_BENEFICIAL_EFFECTS = BUILDER
                .comment(
                        "女巫之眼：受伤时可获得的正面效果列表。",
                        "格式：效果注册名（例如 minecraft:speed）。",
                        "默认包含：速度、急迫、力量、跳跃提升、生命恢复、抗性提升、防火、水下呼吸、隐身、夜视、生命提升、伤害吸收、饱和、幸运。")
                .defineList("beneficial_effects",
                        List.of(
                                "minecraft:speed",
                                "minecraft:haste",
                                "minecraft:strength",
                                "minecraft:jump_boost",
                                "minecraft:regeneration",
                                "minecraft:resistance",
                                "minecraft:fire_resistance",
                                "minecraft:water_breathing",
                                "minecraft:invisibility",
                                "minecraft:night_vision",
                                "minecraft:health_boost",
                                "minecraft:absorption",
                                "minecraft:saturation",
                                "minecraft:luck"
                        ),
                        obj -> obj instanceof String);
        // At least 1 tick, so a granted effect always has some duration; the trigger chance below
        // is bounded to 0–1.
        WITCH_EYE_EFFECT_DURATION = BUILDER
                .comment("女巫之眼：获得效果的持续时间（tick）。默认：200（10秒）")
                .defineInRange("effect_duration", 200, 1, Integer.MAX_VALUE);
        WITCH_EYE_TRIGGER_CHANCE = BUILDER
                .comment("女巫之眼：受伤时触发效果的概率。默认：1.0（100%）")
                .defineInRange("trigger_chance", 1.0, 0.0, 1.0);
        BUILDER.pop();

        // 凋灵之眼
        BUILDER.push("wither_eye");
        WITHER_EYE_UNDEAD_ENTITIES = BUILDER
                .comment(
                        "凋灵之眼：被视为亡灵生物的实体列表。",
                        "格式：实体注册名（例如 minecraft:zombie）。",
                        "默认包含：僵尸、尸壳、溺尸、僵尸村民、僵尸猪灵、骷髅、流浪者、凋灵骷髅、幻翼、凋灵、骷髅马、僵尸马、僵尸疣猪兽。")
                .defineList("undead_entities",
                        List.of(
                                "minecraft:zombie",
                                "minecraft:husk",
                                "minecraft:drowned",
                                "minecraft:zombie_villager",
                                "minecraft:zombified_piglin",
                                "minecraft:skeleton",
                                "minecraft:stray",
                                "minecraft:wither_skeleton",
                                "minecraft:phantom",
                                "minecraft:wither",
                                "minecraft:skeleton_horse",
                                "minecraft:zombie_horse",
                                "minecraft:zoglin"
                        ),
                        obj -> obj instanceof String);
        // The radius is bounded to 1–128 blocks, twice the cap on the guardian eye's radius.
        WITHER_EYE_RETALIATION_RADIUS = BUILDER
                .comment("凋灵之眼：受到影响的半径（格）。默认：32")
                .defineInRange("retaliation_radius", 32, 1, 128);
        BUILDER.pop();

        // 环境之眼
        BUILDER.push("environment_eye");
        // Key names such as affected_attributes, bonus_percent and immune_to_fire repeat those of
        // other sections without clashing, because each is stored under its own pushed path, here
        // environment_eye.
        ENVIRONMENT_EYE_AFFECTED_ATTRIBUTES = BUILDER
                .comment(
                        "环境之眼：获得加成的属性列表（异国之眼效果）。",
                        "格式：属性注册名（例如 minecraft:generic.max_health）。",
                        "默认包含：最大生命、攻击伤害、护甲、盔甲韧性、移动速度、攻击速度、幸运、击退抗性、跟随范围。")
                .defineList("affected_attributes",
                        List.of(
                                "minecraft:generic.max_health",
                                "minecraft:generic.attack_damage",
                                "minecraft:generic.armor",
                                "minecraft:generic.armor_toughness",
                                "minecraft:generic.movement_speed",
                                "minecraft:generic.attack_speed",
                                "minecraft:generic.luck",
                                "minecraft:generic.knockback_resistance",
                                "minecraft:generic.follow_range"
                        ),
                        obj -> obj instanceof String);
        ENVIRONMENT_EYE_BONUS_PERCENT = BUILDER
                .comment("环境之眼：属性加成比例（异国之眼效果）。默认：0.15（15%）")
                .defineInRange("bonus_percent", 0.15, 0.0, Double.MAX_VALUE);
        ENVIRONMENT_EYE_IMMUNE_TO_FIRE = BUILDER
                .comment("环境之眼：是否免疫火焰伤害（下界之眼效果）。默认：true")
                .define("immune_to_fire", true);
        ENVIRONMENT_EYE_DAMAGE_MULTIPLIER_OVERWORLD = BUILDER
                .comment("环境之眼：在主世界对燃烧目标的伤害倍率（下界之眼效果）。默认：2.0（2倍）")
                .defineInRange("damage_multiplier_overworld", 2.0, 1.0, Double.MAX_VALUE);
        ENVIRONMENT_EYE_DAMAGE_MULTIPLIER_NETHER = BUILDER
                .comment("环境之眼：在下界对燃烧目标的伤害倍率（下界之眼效果）。默认：3.0（3倍）")
                .defineInRange("damage_multiplier_nether", 3.0, 1.0, Double.MAX_VALUE);
        ENVIRONMENT_EYE_SLOWNESS_DURATION = BUILDER
                .comment("环境之眼：攻击时施加缓慢效果的持续时间（寒冰之眼效果）。默认：60")
                .defineInRange("slowness_duration", 60, 0, Integer.MAX_VALUE);
        ENVIRONMENT_EYE_SLOWNESS_AMPLIFIER = BUILDER
                .comment("环境之眼：攻击时施加缓慢效果的等级（寒冰之眼效果）。默认：1（II级）")
                .defineInRange("slowness_amplifier", 1, 0, 255);
        ENVIRONMENT_EYE_WEAKNESS_DURATION = BUILDER
                .comment("环境之眼：攻击时施加虚弱效果的持续时间（寒冰之眼效果）。默认：60")
                .defineInRange("weakness_duration", 60, 0, Integer.MAX_VALUE);
        ENVIRONMENT_EYE_WEAKNESS_AMPLIFIER = BUILDER
                .comment("环境之眼：攻击时施加虚弱效果的等级（寒冰之眼效果）。默认：1（II级）")
                .defineInRange("weakness_amplifier", 1, 0, 255);
        ENVIRONMENT_EYE_IMMUNE_TO_FREEZING = BUILDER
                .comment("环境之眼：是否免疫冰冻（寒冰之眼效果）。默认：true")
                .define("immune_to_freezing", true);
        // Bounded to 0–1 because it is a fraction of the target's armor; the default 0.2 ignores a
        // fifth of it.
        ENVIRONMENT_EYE_ARMOR_PENETRATION = BUILDER
                .comment("环境之眼：攻击时无视目标护甲的比例。默认：0.2（20%）")
                .defineInRange("armor_penetration", 0.2, 0.0, 1.0);
        BUILDER.pop();

        // Builds the spec only after every section has been pushed and popped; an entry defined
        // after this call would not be part of SPEC.
        SPEC = BUILDER.build();
    }

    /**
     * Splits one "id,duration,amplifier" line and trims each field, so "minecraft:poison, 1200, 1"
     * becomes ("minecraft:poison", 1200, 1). The id is not checked against any registry, and
     * negative numbers parse without complaint.
     */
    private static CursedEffectData parseCursedEffect(String entry) {
        String[] parts = entry.split(",");
        // Returning null rather than throwing lets the stream in onLoad filter out the bad line
        // and keep the rest.
        if (parts.length != 3) return null;
        try {
            String id = parts[0].trim();
            int duration = Integer.parseInt(parts[1].trim());
            int amplifier = Integer.parseInt(parts[2].trim());
            return new CursedEffectData(id, duration, amplifier);
        } catch (NumberFormatException e) {
            // Reached when a field is empty or non-numeric, for example "minecraft:wither,,1",
            // which passes the spec's three-field check but fails on Integer.parseInt("").
            return null;
        }
    }

    /**
     * Subscribing to the base ModConfigEvent type means the handler runs for loading and reloading
     * events alike, and it does not check which config fired, so every run rereads all values.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // 漆黑之眼
        blackEyeBrightnessThreshold = BLACK_EYE_BRIGHTNESS_THRESHOLD.get();
        // floatValue narrows the spec's double to the nearest float, so 0.03 is stored as a value
        // very close to, but not exactly, 0.03.
        blackEyeDamageReductionPerLevel = BLACK_EYE_DAMAGE_REDUCTION_PER_LEVEL.get().floatValue();
        blackEyeDamageBonusPerLevel = BLACK_EYE_DAMAGE_BONUS_PER_LEVEL.get().floatValue();

        // 寒冰之眼
        coldEyeSlownessDuration = COLD_EYE_SLOWNESS_DURATION.get();
        coldEyeSlownessAmplifier = COLD_EYE_SLOWNESS_AMPLIFIER.get();
        coldEyeWeaknessDuration = COLD_EYE_WEAKNESS_DURATION.get();
        coldEyeWeaknessAmplifier = COLD_EYE_WEAKNESS_AMPLIFIER.get();
        coldEyeImmuneToFreezing = COLD_EYE_IMMUNE_TO_FREEZING.get();

        // 腐化之眼
        corruptedEyeSelfDamageRatio = CORRUPTED_EYE_SELF_DAMAGE_RATIO.get().floatValue();
        corruptedEyeTargetDamageRatio = CORRUPTED_EYE_TARGET_DAMAGE_RATIO.get().floatValue();

        // 神秘之眼
        crypticEyeDamagePerLevel = CRYPTIC_EYE_DAMAGE_PER_LEVEL.get().floatValue();

        // 诅咒之眼
        cursedEyeEffects = CURSED_EYE_EFFECTS.get().stream()
                .map(Config::parseCursedEffect)
                .filter(e -> e != null)
                .collect(Collectors.toList());

        // 恶魔之眼
        evilEyeDamageReduction = EVIL_EYE_DAMAGE_REDUCTION.get().floatValue();

        // 异国之眼
        exoticEyeAffectedAttributes = EXOTIC_EYE_AFFECTED_ATTRIBUTES.get().stream()
                .map(id -> BuiltInRegistries.ATTRIBUTE.get(ResourceLocation.tryParse(id)))
                .filter(a -> a != null)
                .collect(Collectors.toList());
        exoticEyeBonusPercent = EXOTIC_EYE_BONUS_PERCENT.get().floatValue();

        // 守卫者之眼
        guardianEyeEffectRadius = GUARDIAN_EYE_EFFECT_RADIUS.get();
        guardianEyeDamageInterval = GUARDIAN_EYE_DAMAGE_INTERVAL.get();
        guardianEyeDigSlowdownAmplifier = GUARDIAN_EYE_DIG_SLOWDOWN_AMPLIFIER.get();
        guardianEyeMovementSlowdownAmplifier = GUARDIAN_EYE_MOVEMENT_SLOWDOWN_AMPLIFIER.get();
        guardianEyeDamagePercent = GUARDIAN_EYE_DAMAGE_PERCENT.get().floatValue();
        guardianEyeWaterBreathingEnabled = GUARDIAN_EYE_WATER_BREATHING_ENABLED.get();
        guardianEyeRemoveDigSlowdownEnabled = GUARDIAN_EYE_REMOVE_DIG_SLOWDOWN_ENABLED.get();

        // 失落之眼
        lostEyeAttackDamageBonus = LOST_EYE_ATTACK_DAMAGE_BONUS.get();
        lostEyeRepairInterval = LOST_EYE_REPAIR_INTERVAL.get();
        lostEyeRepairPercent = LOST_EYE_REPAIR_PERCENT.get().floatValue();
        lostEyeMaxRepairItems = LOST_EYE_MAX_REPAIR_ITEMS.get();

        // 魔力之眼
        magicalEyeDamageMultiplier = MAGICAL_EYE_DAMAGE_MULTIPLIER.get().floatValue();
        magicalEyeDamageReduction = MAGICAL_EYE_DAMAGE_REDUCTION.get().floatValue();
        magicalEyeTotemDropChance = MAGICAL_EYE_TOTEM_DROP_CHANCE.get().floatValue();
        // getOptional(...).orElse(null) turns an id with no registered entity type into null,
        // which the filter then removes, rather than returning any default entry the registry may
        // hold; the entity and item lookups below use the same pattern.
        magicalEyeExtraEntities = MAGICAL_EYE_EXTRA_ENTITIES.get().stream()
                .map(id -> BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.tryParse(id)).orElse(null))
                .filter(e -> e != null)
                .collect(Collectors.toList());

        // 下界之眼
        netherEyeImmuneToFire = NETHER_EYE_IMMUNE_TO_FIRE.get();
        netherEyeDamageMultiplierOverworld = NETHER_EYE_DAMAGE_MULTIPLIER_OVERWORLD.get().floatValue();
        netherEyeDamageMultiplierNether = NETHER_EYE_DAMAGE_MULTIPLIER_NETHER.get().floatValue();

        // 远古之眼
        oldEyeHealInterval = OLD_EYE_HEAL_INTERVAL.get();
        oldEyeHealPercent = OLD_EYE_HEAL_PERCENT.get().floatValue();
        oldEyeHealFlat = OLD_EYE_HEAL_FLAT.get().floatValue();

        // 无赖之眼（实体掉落）
        rogueEyeEntityDropMap.clear();
        // Repeats the three-field check from the spec, then requires both the entity id and the
        // item id to resolve before the count is parsed. A line that fails any step is skipped
        // without affecting the others.
        for (String entry : ROGUE_EYE_ENTITY_DROPS.get()) {
            String[] parts = entry.split(",");
            if (parts.length != 3) continue;
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.tryParse(parts[0].trim())).orElse(null);
            Item item = BuiltInRegistries.ITEM.getOptional(ResourceLocation.tryParse(parts[1].trim())).orElse(null);
            if (type != null && item != null) {
                try {
                    int count = Integer.parseInt(parts[2].trim());
                    // put overwrites, so if two lines name the same entity type, only the stack
                    // from the later line remains.
                    rogueEyeEntityDropMap.put(type, new ItemStack(item, count));
                } catch (NumberFormatException ignored) {}
            }
        }
        rogueEyeDropChance = ROGUE_EYE_DROP_CHANCE.get().floatValue();
        rogueEyeWardenDropChance = ROGUE_EYE_WARDEN_DROP_CHANCE.get().floatValue();

        // 无赖之眼（监守者掉落，按权重）
        rogueEyeWardenDrops.clear();
        int totalWeight = 0;
        // 临时存储解析出的 (物品, 数量, 权重)
        Map<ItemStack, Integer> weightedDrops = new HashMap<>();
        // Each line needs a resolvable item and two integers; because both integers are parsed
        // before put, a line with a bad weight adds nothing to the map or to totalWeight.
        for (String entry : ROGUE_EYE_WARDEN_DROPS.get()) {
            String[] parts = entry.split(",");
            if (parts.length != 3) continue;
            Item item = BuiltInRegistries.ITEM.getOptional(ResourceLocation.tryParse(parts[0].trim())).orElse(null);
            if (item == null) continue;
            try {
                int count = Integer.parseInt(parts[1].trim());
                int weight = Integer.parseInt(parts[2].trim());
                weightedDrops.put(new ItemStack(item, count), weight);
                // With the defaults, totalWeight ends at 10 + 90 = 100, which matches the number
                // of stacks the expansion below produces.
                totalWeight += weight;
            } catch (NumberFormatException ignored) {}
        }
        // 将权重分配到掉落列表中（按权重重复添加物品）
        for (Map.Entry<ItemStack, Integer> e : weightedDrops.entrySet()) {
            // Adds the stack once per unit of weight, so weight 10 adds ten entries and a weight
            // of 0 or less adds none. Entries come out in HashMap iteration order, not config
            // order.
            for (int i = 0; i < e.getValue(); i++) {
                // copy() gives each list slot its own ItemStack, so changing the count of one
                // picked stack does not change the others or the map key.
                rogueEyeWardenDrops.add(e.getKey().copy());  // 复制物品堆
            }
        }

        // 不死之眼
        undeadEyeCooldownSeconds = UNDEAD_EYE_COOLDOWN_SECONDS.get();
        undeadEyeInvulnerableTicks = UNDEAD_EYE_INVULNERABLE_TICKS.get();

        // 女巫之眼
        witchEyeBeneficialEffects = WITCH_EYE_BENEFICIAL_EFFECTS.get().stream()
                .map(id -> BuiltInRegistries.MOB_EFFECT.get(ResourceLocation.tryParse(id)))
                .filter(e -> e != null)
                .collect(Collectors.toList());
        witchEyeEffectDuration = WITCH_EYE_EFFECT_DURATION.get();
        witchEyeTriggerChance = WITCH_EYE_TRIGGER_CHANCE.get().floatValue();

        // 凋灵之眼
        witherEyeUndeadEntities = WITHER_EYE_UNDEAD_ENTITIES.get().stream()
                .map(id -> BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.tryParse(id)).orElse(null))
                .filter(e -> e != null)
                .collect(Collectors.toList());
        // Bounded to 1–128 blocks by the spec, so it is always positive.
        witherEyeRetaliationRadius = WITHER_EYE_RETALIATION_RADIUS.get();

        // 环境之眼
        environmentEyeAffectedAttributes = ENVIRONMENT_EYE_AFFECTED_ATTRIBUTES.get().stream()
                .map(id -> BuiltInRegistries.ATTRIBUTE.get(ResourceLocation.tryParse(id)))
                .filter(a -> a != null)
                .collect(Collectors.toList());
        // The environment eye's list above follows the same resolve-and-drop rule as the exotic
        // eye's. Its bonus is a separate setting with its own default, not shared with the exotic
        // eye's.
        environmentEyeBonusPercent = ENVIRONMENT_EYE_BONUS_PERCENT.get().floatValue();
        environmentEyeImmuneToFire = ENVIRONMENT_EYE_IMMUNE_TO_FIRE.get();
        environmentEyeDamageMultiplierOverworld = ENVIRONMENT_EYE_DAMAGE_MULTIPLIER_OVERWORLD.get().floatValue();
        environmentEyeDamageMultiplierNether = ENVIRONMENT_EYE_DAMAGE_MULTIPLIER_NETHER.get().floatValue();
        environmentEyeSlownessDuration = ENVIRONMENT_EYE_SLOWNESS_DURATION.get();
        environmentEyeSlownessAmplifier = ENVIRONMENT_EYE_SLOWNESS_AMPLIFIER.get();
        environmentEyeWeaknessDuration = ENVIRONMENT_EYE_WEAKNESS_DURATION.get();
        environmentEyeWeaknessAmplifier = ENVIRONMENT_EYE_WEAKNESS_AMPLIFIER.get();
        environmentEyeImmuneToFreezing = ENVIRONMENT_EYE_IMMUNE_TO_FREEZING.get();
        // Narrowed to float like the other fractions; the spec has already bounded it to 0–1.
        environmentEyeArmorPenetration = ENVIRONMENT_EYE_ARMOR_PENETRATION.get().floatValue();
    }
}
