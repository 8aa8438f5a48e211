/*
 * Tests the sneaking use of an endrem ancient portal frame: with an eye set, one use must replace
 * it with a vanilla end portal frame of the same facing and no eye and give the eye back, into the
 * inventory or as a dropped item when that is full; an empty frame, or a click without sneaking,
 * must change nothing.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import standin.endrem.Endrem;

/** Job 23: shift+right-click takes the eye back out of an endrem ancient portal frame. */
class PortalFrameTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with its own level, player
     * and position.
     */
    private final Level level = Play.overworld();
    private final Player player = Play.player(level);
    private final BlockPos pos = new BlockPos(4, 64, -2);

    private BlockState frame(Endrem.Eye eye) {
        // Facing EAST is set so the test can check that the facing survives the swap to the
        // vanilla block.
        BlockState state = Endrem.ANCIENT_PORTAL_FRAME.defaultBlockState().setValue(EndPortalFrameBlock.FACING, Direction.EAST).setValue(Endrem.EYE, eye);
        level.setBlock(pos, state, 3);
        return state;
    }

    @Test
    void sneakingClickTurnsTheFrameVanillaAndGivesTheEyeBack() {
        frame(Endrem.Eye.COLD_EYE);
        player.setShiftKeyDown(true);
        assertTrue(player.useItemOn(pos));
        BlockState state = level.getBlockState(pos);
        assertSame(Blocks.END_PORTAL_FRAME, state.getBlock());
        assertEquals(Direction.EAST, state.getValue(EndPortalFrameBlock.FACING));
        assertFalse(state.getValue(EndPortalFrameBlock.HAS_EYE));
        // The player's inventory is still empty here, so the eye is expected in the first main
        // slot.
        assertSame(Play.item("endrem:cold_eye"), player.getInventory().items.get(0).getItem());
    }

    @Test
    void theEyeDropsWhenFullAndNothingHappensWithoutSneakOrEye() {
        // Filling all 36 main slots leaves no room, so the eye has to be dropped instead.
        for (int i = 0; i < 36; i++) player.getInventory().items.set(i, new ItemStack(Items.DIAMOND_SWORD));
        frame(Endrem.Eye.WITHER_EYE);
        player.setShiftKeyDown(true);
        assertTrue(player.useItemOn(pos));
        ItemEntity dropped = (ItemEntity) level.getEntities().get(1);
        assertSame(Play.item("endrem:wither_eye"), dropped.getItem().getItem());
        // The drop is expected at the block centre: (4, 64, -2) plus 0.5 on each axis gives (4.5,
        // 64.5, -1.5).
        assertEquals(4.5, dropped.getX());
        assertEquals(64.5, dropped.getY());
        assertEquals(-1.5, dropped.getZ());

        // Sneaking is still on from above, so only the missing eye makes this use fail.
        BlockState none = frame(Endrem.Eye.NONE);
        assertFalse(player.useItemOn(pos));
        assertEquals(none, level.getBlockState(pos));
        BlockState full = frame(Endrem.Eye.OLD_EYE);
        player.setShiftKeyDown(false);
        assertFalse(player.useItemOn(pos));
        assertEquals(full, level.getBlockState(pos));
    }
}
