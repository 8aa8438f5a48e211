// Stand-in for Minecraft's LivingEntity: attributes, health, effects, and hurt as the game runs it.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import top.theillusivec4.curios.api.CuriosApi;

/**
 * Effects and healing skip Minecraft's checks and events: addEffect replaces any instance of the
 * same effect instead of merging with it, and heal posts no heal event.
 */
public abstract class LivingEntity extends Entity {
    public int invulnerableTime;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        addAttribute(Attributes.MAX_HEALTH, type.maxHealth());
        addAttribute(Attributes.ARMOR, type.armor());
        addAttribute(Attributes.ARMOR_TOUGHNESS, 0);
        addAttribute(Attributes.KNOCKBACK_RESISTANCE, 0);
        addAttribute(Attributes.MOVEMENT_SPEED, Attributes.MOVEMENT_SPEED.value().getDefaultValue());
        health = getMaxHealth();
    }

    protected void addAttribute(Holder<Attribute> attribute, double base) {
        attributes.put(attribute.value(), new AttributeInstance(attribute, base));
    }

    /** Null when this entity has no such attribute. */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute.value());
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public void heal(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    public int getArmorValue() {
        return (int) Math.floor(getAttributeValue(Attributes.ARMOR));
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect().value(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect.value());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect.value());
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return effects.remove(effect.value()) != null;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    public Iterable<ItemStack> getArmorSlots() {
        return List.of();
    }

    public ItemStack getMainHandItem() {
        return ItemStack.EMPTY;
    }

    public ItemStack getOffhandItem() {
        return ItemStack.EMPTY;
    }

    /**
     * Nothing on the client, when dead or while invulnerable; else the incoming damage event, armour,
     * the damage event, health and death. True when the hit was applied.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isDeadOrDying()) return false;
        // Any remaining invulnerableTime blocks the hit, and hits never set it. Minecraft lets a
        // stronger hit through during the cooldown and starts the cooldown itself.
        if ((invulnerableTime > 0 || isInvulnerable()) && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) return false;
        float damage = event.getAmount();
        if (!source.is(DamageTypeTags.BYPASSES_ARMOR)) {
            damage = CombatRules.getDamageAfterAbsorb(damage, getArmorValue(), (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS));
        }
        event.getContainer().setNewDamage(damage);
        damage = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, event.getContainer())).getNewDamage();
        // Only armour stands between the event amount and health here. Minecraft also applies
        // shields, resistance, enchantments and absorption, and knocks the entity back.
        setHealth(health - damage);
        if (isDeadOrDying()) NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        return true;
    }

    @Override
    protected void baseTick() {
        if (invulnerableTime > 0) invulnerableTime--;
        effects.values().removeIf(effect -> !effect.tick());
        CuriosApi.getCuriosInventory(this).ifPresent(inventory -> inventory.tick());
    }
}
