/*
 * Sets up the mod when the loader constructs it: setup listeners go on the mod bus, the common
 * config spec is registered, and the item and creative tab registers are attached to the mod bus.
 * The instance is also put on the game event bus so that onServerStarting is called. All three
 * handlers only write a log line.
 */
package org.example.xianziyu.end_remastered_promax;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.example.xianziyu.end_remastered_promax.init.ModItems;
import org.slf4j.Logger;

@Mod(End_remastered_promax.MODID)
public class End_remastered_promax {

    /**
     * Namespace for the curios' attribute modifier ids and the other mod resources.
     */
    public static final String MODID = "end_remastered_promax";

    private static final Logger LOGGER = LogUtils.getLogger();

    public End_remastered_promax(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::onClientSetup);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);


        // The register must be attached during construction so that it joins the registry events
        // that the mod bus fires later.
        ModItems.ITEMS.register(modEventBus);


        ModItems.TABS.register(modEventBus);

        // Only the @SubscribeEvent method is found through this call; the two setup handlers were
        // added directly with addListener.
        NeoForge.EVENT_BUS.register(this);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("End Remastered ProMax 模组初始化完成");
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        LOGGER.info("客户端初始化完成");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("服务端启动中...");
    }
}
