/*
 * Checks loading: the mod is built and its setup messages are in the host log, and the config file
 * is written with every section and re-read after edits. It also checks that bad values fall back
 * to defaults, that the environment eye and its creative tab are registered, and that each eye's
 * stack gets its own Curios handler class. It also checks how malformed or unresolved entries in
 * list options are skipped. Each test edits the config through Play.setConfig, and reset() deletes
 * the file so the next test sees defaults.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.type.capability.ICurio;

/** Jobs 1-4: the mod loads, registers its config, item, tab and Curios handlers. */
class LoadingTest {
    @AfterEach
    void reset() {
        // Several tests below rewrite options, so the file is deleted and written again with
        // defaults.
        Play.resetConfig();
    }

    @Test
    void startConstructsTheModAndItsSetupListenersLog() {
        assertInstanceOf(End_remastered_promax.class, Play.HOST.mod);
        // The whole log is the failure message, so a missing line shows what was logged instead.
        assertTrue(Play.HOST.log.contains("End Remastered ProMax 模组初始化完成"), Play.HOST.log);
        assertTrue(Play.HOST.log.contains("客户端初始化完成"));
        assertTrue(Play.HOST.log.contains("服务端启动中..."));
    }

    @Test
    void configFileIsWrittenWithEveryOptionAndReadBack() throws IOException {
        // The first config registered by the mod's container is the file read here.
        String file = Files.readString(Play.configFile());
        // One TOML section per eye, environment_eye included.
        for (String section : List.of("black_eye", "cold_eye", "corrupted_eye", "cryptic_eye", "cursed_eye", "evil_eye", "exotic_eye",
                "guardian_eye", "lost_eye", "magical_eye", "nether_eye", "old_eye", "rogue_eye", "undead_eye", "witch_eye", "wither_eye", "environment_eye")) {
            assertTrue(file.contains("[" + section + "]"), section);
        }
        assertTrue(file.contains("#漆黑之眼：亮度阈值，低于此值时效果生效。默认：10"));
        assertTrue(file.contains("brightness_threshold = 10"));
        assertEquals(10, Config.blackEyeBrightnessThreshold);
        assertEquals(0.4f, Config.evilEyeDamageReduction);

        Play.setConfig("black_eye.brightness_threshold", 7);
        assertEquals(7, Config.blackEyeBrightnessThreshold);
        // 99 is rejected, and the value falls back to the default 10 instead of keeping the 7 set
        // before.
        Play.setConfig("black_eye.brightness_threshold", 99);
        assertEquals(10, Config.blackEyeBrightnessThreshold);
        // A non-numeric value also falls back to the default 0.4.
        Play.setConfig("evil_eye.damage_reduction", "half");
        assertEquals(0.4f, Config.evilEyeDamageReduction);
    }

    @Test
    void environmentEyeAndItsTabAreRegistered() {
        Item eye = Play.item("end_remastered_promax:environment_eye");
        assertEquals(1, eye.getMaxStackSize());
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("end_remastered_promax:environment_eye_tab"));
        assertEquals("Environment Eye", tab.getDisplayName().getString());
        assertSame(eye, tab.getIconItem().getItem());
        // The tab lists the environment eye and nothing else.
        assertEquals(List.of(eye), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void everyEyeGetsItsCuriosHandler() {
        for (String eye : List.of("black", "cold", "corrupted", "cryptic", "cursed", "evil", "exotic", "guardian", "lost", "magical",
                "nether", "old", "rogue", "undead", "witch", "wither", "environment")) {
            // Only the environment eye lives in this mod's namespace; the others are under
            // "endrem".
            String id = eye.equals("environment") ? "end_remastered_promax:environment_eye" : "endrem:" + eye + "_eye";
            ICurio handler = new ItemStack(Play.item(id)).getCapability(CuriosCapability.ITEM);
            // Builds the class name from the id, e.g. "cold" → "ColdEyeCurios".
            String expected = Character.toUpperCase(eye.charAt(0)) + eye.substring(1) + "EyeCurios";
            assertEquals(expected, handler.getClass().getSimpleName(), id);
        }
    }

    @Test
    void configListsDropEntriesThatDoNotParseOrResolve() {
        // Entries take the form id, duration, amplifier, and spaces after commas are accepted. An
        // entry with two fields or a non-numeric duration is dropped.
        Play.setConfig("cursed_eye.effects", List.of("minecraft:wither, 100, 1", "minecraft:poison,100", "minecraft:slowness,x,1"));
        assertEquals(List.of(new Config.CursedEffectData("minecraft:wither", 100, 1)), Config.cursedEyeEffects);

        // Entries with an unknown entity, an unknown item or a non-numeric count are dropped. Only
        // the villager remains, dropping 2 emeralds.
        Play.setConfig("rogue_eye.entity_drops", List.of("minecraft:villager,minecraft:emerald,2", "minecraft:nobody,minecraft:emerald,1",
                "minecraft:cow,minecraft:nothing,1", "minecraft:pig,minecraft:emerald,many"));
        assertEquals(1, Config.rogueEyeEntityDropMap.size());
        ItemStack drop = Config.rogueEyeEntityDropMap.get(EntityType.VILLAGER);
        assertEquals(Items.EMERALD, drop.getItem());
        assertEquals(2, drop.getCount());

        // The third number gives how many copies an entry adds: 3 golden apples plus 1 emerald
        // make 4, and the unknown item adds none.
        Play.setConfig("rogue_eye.warden_drops", List.of("minecraft:golden_apple,1,3", "minecraft:emerald,2,1", "minecraft:nothing,1,5"));
        assertEquals(4, Config.rogueEyeWardenDrops.size());
        assertEquals(3, Config.rogueEyeWardenDrops.stream().filter(s -> s.getItem() == Items.GOLDEN_APPLE).count());

        // An id that does not resolve, or that does not parse as an id at all, is left out.
        Play.setConfig("exotic_eye.affected_attributes", List.of("minecraft:generic.armor", "minecraft:generic.nothing", "Not An Id"));
        assertEquals(List.of(Attributes.ARMOR.value()), Config.exoticEyeAffectedAttributes);
        Play.setConfig("witch_eye.beneficial_effects", List.of("minecraft:speed", "minecraft:nothing"));
        assertEquals(List.of(MobEffects.SPEED.value()), Config.witchEyeBeneficialEffects);
        Play.setConfig("wither_eye.undead_entities", List.of("minecraft:zombie", "minecraft:nobody"));
        assertEquals(List.of(EntityType.ZOMBIE), Config.witherEyeUndeadEntities);
    }
}
