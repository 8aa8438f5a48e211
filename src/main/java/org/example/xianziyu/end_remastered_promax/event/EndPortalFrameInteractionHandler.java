/*
 * On the server, shift+right-clicking an endrem ancient portal frame that holds an eye turns it
 * into a vanilla end portal frame without an eye, with the same facing, and gives the eye item
 * back. The eye comes from the block's enum 'eye' property, whose string value becomes an item
 * path in the endrem namespace. If the player's inventory is full, the item is dropped at the
 * block. The event is cancelled so the normal right-click use does not also run.
 */
package org.example.xianziyu.end_remastered_promax.event;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class EndPortalFrameInteractionHandler {

    private static final ResourceLocation ANCIENT_PORTAL_FRAME_ID = ResourceLocation.fromNamespaceAndPath("endrem", "ancient_portal_frame");

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        // Runs only on the logical server, so the block change and the returned item happen once
        // and are then synced to clients.
        if (level.isClientSide) return;

        BlockPos pos = event.getPos();
        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();

        ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(block);
        if (blockId == null || !blockId.equals(ANCIENT_PORTAL_FRAME_ID)) return;

        Player player = event.getEntity();
        // Only shift+right-clicking the frame takes the placed Eye back out.
        if (!player.isShiftKeyDown()) return;

        // Get the 'eye' property
        Property<?> eyeProp = block.getStateDefinition().getProperty("eye");
        // The property is looked up by name because its type is not known here; a frame with no
        // enum 'eye' property is left alone.
        if (!(eyeProp instanceof EnumProperty<?> enumEye)) return;

        Optional<?> eyeValue = state.getOptionalValue(enumEye);
        if (eyeValue.isEmpty()) return;

        String eyeName = eyeValue.get().toString(); // e.g., "corrupted_eye"
        if ("none".equals(eyeName)) return; // No eye

        // Keep original facing
        Direction facing = state.getOptionalValue(EndPortalFrameBlock.FACING).orElse(Direction.NORTH);

        // Set to vanilla end portal frame without eye (but keep facing)
        BlockState vanillaState = Blocks.END_PORTAL_FRAME.defaultBlockState()
                .setValue(EndPortalFrameBlock.FACING, facing)
                .setValue(EndPortalFrameBlock.HAS_EYE, false);
        
        // Flag 3 = notify clients + update neighbors
        level.setBlock(pos, vanillaState, 3);

        // Give the eye back
        ResourceLocation eyeItemId = ResourceLocation.fromNamespaceAndPath("endrem", eyeName);
        // Depends on each enum value's string being an endrem item path; for example, the value
        // corrupted_eye becomes endrem:corrupted_eye.
        Item eyeItem = BuiltInRegistries.ITEM.get(eyeItemId);

        if (eyeItem == null) {
            // Fall back to a vanilla Ender Eye if no item was found.
            eyeItem = Items.ENDER_EYE;
        }

        ItemStack eyeStack = new ItemStack(eyeItem);
        if (!player.addItem(eyeStack)) {
            // The 0.5 offsets put the drop at the block's centre; for example, pos (10, 64, -3)
            // drops at (10.5, 64.5, -2.5).
            ItemEntity itemEntity = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, eyeStack);
            level.addFreshEntity(itemEntity);
        }

        // The event is only cancelled after an eye was removed; every earlier return lets the
        // click go ahead as normal.
        event.setCanceled(true);
    }
}
