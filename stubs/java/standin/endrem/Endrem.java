// Stand-in for the endrem mod: its sixteen eye items and its ancient portal frame block.
package standin.endrem;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class Endrem {
    /** The frame's "eye" values print as none and the eye names, which are also the eye items' paths. */
    public enum Eye {
        NONE, BLACK_EYE, COLD_EYE, CORRUPTED_EYE, CRYPTIC_EYE, CURSED_EYE, EVIL_EYE, EXOTIC_EYE, GUARDIAN_EYE,
        LOST_EYE, MAGICAL_EYE, NETHER_EYE, OLD_EYE, ROGUE_EYE, UNDEAD_EYE, WITCH_EYE, WITHER_EYE;

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public static final EnumProperty<Eye> EYE = EnumProperty.create("eye", Eye.class);
    public static final Block ANCIENT_PORTAL_FRAME = new Block(EndPortalFrameBlock.FACING, EYE);

    public static void load() {
        BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("endrem", "ancient_portal_frame"), ANCIENT_PORTAL_FRAME);
        for (Eye eye : Eye.values()) {
            if (eye != Eye.NONE) BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("endrem", eye.toString()), new Item(new Item.Properties()));
        }
    }
}
