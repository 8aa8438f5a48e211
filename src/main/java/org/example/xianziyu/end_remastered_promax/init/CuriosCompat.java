/*
 * Attaches a Curios item capability to seventeen eye items when NeoForge gathers capability
 * registrations. Sixteen are endrem eyes found by registry id, and one is this mod's own
 * Environment Eye from ModItems. Each registration pairs one item with a provider lambda that
 * builds a new handler object around the stack being queried.
 */
package org.example.xianziyu.end_remastered_promax.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.example.xianziyu.end_remastered_promax.curios.BlackEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.ColdEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.CorruptedEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.CrypticEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.CursedEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.EnvironmentEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.EvilEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.ExoticEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.GuardianEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.LostEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.MagicalEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.NetherEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.OldEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.RogueEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.UndeadEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.WitchEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.WitherEyeCurios;

import top.theillusivec4.curios.api.CuriosCapability;

/**
 * Uses the MOD bus because RegisterCapabilitiesEvent is a mod-lifecycle event, unlike the GAME-bus
 * handlers elsewhere in this mod.
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.MOD)
public class CuriosCompat {

    /**
     * These ids are in the endrem namespace, not this mod's, so the matching items must come from
     * the endrem mod. Sixteen ids, one per endrem eye's Curios handler imported above, in the
     * registration order below.
     */
    private static final ResourceLocation COLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cold_eye");
    private static final ResourceLocation NETHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "nether_eye");
    private static final ResourceLocation LOST_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "lost_eye");
    private static final ResourceLocation BLACK_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "black_eye");
    private static final ResourceLocation CORRUPTED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "corrupted_eye");
    private static final ResourceLocation OLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "old_eye");
    private static final ResourceLocation ROGUE_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "rogue_eye");
    private static final ResourceLocation CURSED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cursed_eye");
    private static final ResourceLocation EVIL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "evil_eye");
    private static final ResourceLocation GUARDIAN_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "guardian_eye");
    private static final ResourceLocation MAGICAL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "magical_eye");
    /**
     * Same id as the one in WitherEyeHelper and WitherEyeTooltip, which match worn and hovered
     * stacks against it, so all three must stay equal.
     */
    private static final ResourceLocation WITHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "wither_eye");
    private static final ResourceLocation WITCH_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "witch_eye");
    private static final ResourceLocation UNDEAD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "undead_eye");
    private static final ResourceLocation EXOTIC_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "exotic_eye");
    /**
     * Last of the sixteen ids; the Environment Eye has no id field here because its item comes
     * from ModItems.
     */
    private static final ResourceLocation CRYPTIC_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cryptic_eye");

    /**
     * Each call pairs CuriosCapability.ITEM with one item, so adding another eye takes one id
     * field and one line here.
     */
    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Register Curios capabilities for all Eye items.
        // The context argument is ignored, so each handler depends only on the stack it wraps. The
        // item is looked up by id when this event fires.
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new ColdEyeCurios(stack), BuiltInRegistries.ITEM.get(COLD_EYE_ID));
        // Every provider below has the same shape; only the handler class and the item lookup
        // change.
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new NetherEyeCurios(stack), BuiltInRegistries.ITEM.get(NETHER_EYE_ID));
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new LostEyeCurios(stack), BuiltInRegistries.ITEM.get(LOST_EYE_ID));
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new BlackEyeCurios(stack), BuiltInRegistries.ITEM.get(BLACK_EYE_ID));
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new CorruptedEyeCurios(stack), BuiltInRegistries.ITEM.get(CORRUPTED_EYE_ID));
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new OldEyeCurios(stack), BuiltInRegistries.ITEM.get(OLD_EYE_ID));
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new RogueEyeCurios(stack), BuiltInRegistries.ITEM.get(ROGUE_EYE_ID));
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new CursedEyeCurios(stack), BuiltInRegistries.ITEM.get(CURSED_EYE_ID));
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new EvilEyeCurios(stack), BuiltInRegistries.ITEM.get(EVIL_EYE_ID));
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new GuardianEyeCurios(stack), BuiltInRegistries.ITEM.get(GUARDIAN_EYE_ID));
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new MagicalEyeCurios(stack), BuiltInRegistries.ITEM.get(MAGICAL_EYE_ID));
        // Gives the wither eye stack the Curios handler; WitherEyeHelper.isWearingWitherEye looks
        // for this same item in Curios slots.
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new WitherEyeCurios(stack), BuiltInRegistries.ITEM.get(WITHER_EYE_ID));
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new WitchEyeCurios(stack), BuiltInRegistries.ITEM.get(WITCH_EYE_ID));
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new UndeadEyeCurios(stack), BuiltInRegistries.ITEM.get(UNDEAD_EYE_ID));
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new ExoticEyeCurios(stack), BuiltInRegistries.ITEM.get(EXOTIC_EYE_ID));
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new CrypticEyeCurios(stack), BuiltInRegistries.ITEM.get(CRYPTIC_EYE_ID));
        // Unlike the others, this item belongs to this mod and is read from its DeferredHolder;
        // get() needs ModItems.ITEMS to have registered it before this event fires.
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new EnvironmentEyeCurios(stack), ModItems.ENVIRONMENT_EYE.get());
    }
}
