// Stand-in for Minecraft's Player: inventory, sneaking, attacking and right-clicking blocks.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Player(Level level) {
        super(EntityType.PLAYER, level);
        addAttribute(Attributes.ATTACK_DAMAGE, 1);
        addAttribute(Attributes.ATTACK_SPEED, 4);
        addAttribute(Attributes.LUCK, 0);
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    @Override
    public Iterable<ItemStack> getArmorSlots() {
        return inventory.armor;
    }

    @Override
    public ItemStack getMainHandItem() {
        return inventory.getSelected();
    }

    @Override
    public ItemStack getOffhandItem() {
        return inventory.offhand.get(0);
    }

    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    /**
     * A single plain hit, with none of Minecraft's attack cooldown, critical hits, sweeps or
     * enchantment damage.
     */
    public boolean attack(Entity target) {
        return target.hurt(damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    /** Posts PlayerInteractEvent.RightClickBlock; true when a listener cancelled it. */
    public boolean useItemOn(BlockPos pos) {
        // Only the event is posted; no block or item is used, whatever the result.
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, pos)).isCanceled();
    }
}
