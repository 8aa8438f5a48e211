/*
 * Declares this mod's registry entries: one item, the Environment Eye, and a creative tab that
 * shows it. Both DeferredRegisters have to be attached to the mod event bus for these entries to
 * exist, and for the holders' get() to return them.
 */
package org.example.xianziyu.end_remastered_promax.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    // Register items and the creative tab with NeoForge's DeferredRegister.
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "end_remastered_promax");

    /**
     * stacksTo(1) keeps each Environment Eye in a stack of its own.
     */
    public static final DeferredHolder<Item, Item> ENVIRONMENT_EYE = ITEMS.register("environment_eye", () -> new Item(new Item.Properties().stacksTo(1)));

    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "end_remastered_promax");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ENVIRONMENT_EYE_TAB = TABS.register("environment_eye_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.end_remastered_promax.environment_eye_tab"))
            .icon(() -> new ItemStack(ModItems.ENVIRONMENT_EYE.get()))
            .displayItems((parameters, output) -> {
                output.accept(ModItems.ENVIRONMENT_EYE.get());
            }).build());
}
