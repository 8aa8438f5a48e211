package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Job 22: each eye's tooltip, built by the game (name, then ItemTooltipEvent), in the language file's words. */
class TooltipTest {
    /**
     * Expected lines after the name, keyed by item id and using the default config numbers; the
     * environment eye is the only one under this mod's own namespace. Map order does not matter,
     * since each entry is checked on its own.
     */
    private static final Map<String, List<String>> DEFAULT_LINES = Map.ofEntries(
            Map.entry("endrem:black_eye", List.of("Stronger in the dark",
                    "Below light 10: 3% less damage taken and 5% more damage dealt per level of darkness")),
            Map.entry("endrem:cold_eye", List.of("Chills whatever you hit",
                    "Hits apply Slowness for 3s (level 2) and Weakness for 3s (level 1)", "Immune to freezing")),
            Map.entry("endrem:corrupted_eye", List.of("Power at the cost of your own health",
                    "Each hit costs you 5% of your max health and deals extra damage equal to 5% of the target's max health")),
            Map.entry("endrem:cryptic_eye", List.of("Draws power from your enchantments",
                    "+2% damage per enchantment level on your armor, held items and curios")),
            Map.entry("end_remastered_promax:environment_eye", List.of("Combines the powers of the Exotic, Nether and Cold Eyes",
                    "+4 armor and boosted stats; hits slow and weaken targets and deal extra damage to burning ones",
                    "Attacks ignore 20% of the target's armor")),
            Map.entry("endrem:evil_eye", List.of("Take 60% less magic damage")),
            Map.entry("endrem:exotic_eye", List.of("+10% to base stats such as health, attack, armor and speed")),
            Map.entry("endrem:guardian_eye", List.of("Surrounds you with a guardian's aura",
                    "Every 2s, hostile mobs within 12 blocks get Slowness 1 and Mining Fatigue 2 and take magic damage equal to 10% of your max health",
                    "In water: Water Breathing and no Mining Fatigue")),
            Map.entry("endrem:lost_eye", List.of("Mends your gear over time",
                    "Repairs 1% of a damaged worn or held item's durability every 1s", "+2 attack damage")),
            Map.entry("endrem:magical_eye", List.of("Bane of illagers", "+100% damage to illagers",
                    "Take 50% less damage from illagers", "30% chance for slain illagers to drop a Totem of Undying")),
            Map.entry("endrem:nether_eye", List.of("Empowered by fire", "+50% damage to burning targets (+100% in the Nether)",
                    "Immune to fire and lava")),
            Map.entry("endrem:old_eye", List.of("Heals you while you have Hunger", "Every 0.5s: heal 1% of max health plus 1 health")),
            Map.entry("endrem:rogue_eye", List.of("Steals items from the mobs you hit", "25% chance per hit for these mobs to drop an item:")),
            Map.entry("endrem:undead_eye", List.of("Saves you from a lethal hit and fully heals you", "Then grants 1.0s of invulnerability",
                    "Cooldown: 60s")),
            Map.entry("endrem:witch_eye", List.of("Gives you a random potion effect when hurt", "Lasts 10s, 100% chance per hit",
                    "Possible effects:")),
            Map.entry("endrem:wither_eye", List.of("Undead mobs will not target you",
                    "When you are hurt, undead within 32 blocks attack your attacker", "Counts as undead:")));

    @AfterEach
    void reset() {
        // Restores the config so the values changed near the end of the test do not stay in place
        // for tests that run later.
        Play.resetConfig();
    }

    private static List<String> tooltip(String id) {
        // A null argument is passed because there is no player here; each line is turned into
        // text, so a translation key with no entry stays as the raw key.
        return new ItemStack(Play.item(id)).getTooltipLines(null).stream().map(Component::getString).toList();
    }

    @Test
    void eachEyeShowsItsOwnLinesWithTheConfigNumbers() {
        DEFAULT_LINES.forEach((id, lines) -> {
            List<String> tooltip = tooltip(id);
            // subList(1, 1 + size) skips the name and ignores any lines after the expected ones,
            // such as the rogue eye's mob list; the id labels the failure message.
            assertEquals(lines, tooltip.subList(1, 1 + lines.size()), id);
        });
        assertEquals("Environment Eye", tooltip("end_remastered_promax:environment_eye").get(0));
        List<String> rogue = tooltip("endrem:rogue_eye");
        // Rogue eye: the name plus its 2 text lines make 3, followed by 13 mob entries.
        assertEquals(3 + 13, rogue.size());
        // Vanilla names stay as raw translation keys because Language falls back to the key when
        // it has no entry.
        assertTrue(rogue.contains("  - entity.minecraft.villager → [item.minecraft.emerald]"), rogue.toString());
        List<String> witch = tooltip("endrem:witch_eye");
        // Witch eye: the name plus 3 text lines make 4, so index 4 is the first of the 14 effects.
        assertEquals(4 + 14, witch.size());
        assertEquals("  - effect.minecraft.speed", witch.get(4));
        List<String> wither = tooltip("endrem:wither_eye");
        assertEquals(4 + 13, wither.size());
        assertEquals("  - entity.minecraft.zombie", wither.get(4));

        Play.setConfig("black_eye.brightness_threshold", 7);
        Play.setConfig("lost_eye.max_repair_items", 3);
        Play.setConfig("nether_eye.immune_to_fire", false);
        // Index 2 is the black eye's second text line, which now shows the threshold of 7 instead
        // of 10.
        assertEquals("Below light 7: 3% less damage taken and 5% more damage dealt per level of darkness", tooltip("endrem:black_eye").get(2));
        // Index 4 is the line that follows the name and the lost eye's three default text lines.
        assertEquals("Repairs up to 3 items at a time", tooltip("endrem:lost_eye").get(4));
        // With fire immunity off, 3 lines remain: the name and the first two text lines.
        assertEquals(3, tooltip("endrem:nether_eye").size());
        // The cursed eye has no language entry, so its tooltip is only its untranslated key.
        assertEquals(List.of("item.endrem.cursed_eye"), tooltip("endrem:cursed_eye"));
        assertEquals(List.of("item.minecraft.emerald"), new ItemStack(Items.EMERALD).getTooltipLines(null).stream().map(Component::getString).toList());
    }
}
