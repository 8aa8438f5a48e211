// Stand-in for Minecraft's EntityType: the vanilla entities the mod, its config and its tags name.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Health, armour and attack damage are stored on the type here, whereas in Minecraft they come
 * from each entity's attribute defaults.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", null, MobCategory.MISC, 20, 0, 1);
    public static final EntityType<ItemEntity> ITEM = register("item", null, MobCategory.MISC, 0, 0, 0);
    public static final EntityType<Mob> ZOMBIE = register("zombie", Mob::new, MobCategory.MONSTER, 20, 2, 3);
    public static final EntityType<Mob> SKELETON = register("skeleton", Mob::new, MobCategory.MONSTER, 20, 0, 2);
    public static final EntityType<Mob> PILLAGER = register("pillager", Mob::new, MobCategory.MONSTER, 24, 0, 5);
    public static final EntityType<Mob> WARDEN = register("warden", Mob::new, MobCategory.MONSTER, 500, 0, 30);
    public static final EntityType<Mob> VILLAGER = register("villager", Mob::new, MobCategory.MISC, 20, 0, 0);
    public static final EntityType<Mob> COW = register("cow", Mob::new, MobCategory.CREATURE, 10, 0, 0);
    public static final EntityType<TamableAnimal> WOLF = register("wolf", TamableAnimal::new, MobCategory.CREATURE, 8, 0, 4);

    static {
        // name, category, max health, armor, attack damage
        Object[][] others = {
            {"husk", MobCategory.MONSTER, 20, 2, 3}, {"drowned", MobCategory.MONSTER, 20, 2, 3},
            {"zombie_villager", MobCategory.MONSTER, 20, 2, 3}, {"zombified_piglin", MobCategory.MONSTER, 20, 2, 5},
            {"stray", MobCategory.MONSTER, 20, 0, 2}, {"wither_skeleton", MobCategory.MONSTER, 20, 0, 4},
            {"phantom", MobCategory.MONSTER, 20, 0, 2}, {"wither", MobCategory.MONSTER, 300, 4, 2},
            {"zoglin", MobCategory.MONSTER, 40, 0, 6}, {"creeper", MobCategory.MONSTER, 20, 0, 2},
            {"enderman", MobCategory.MONSTER, 40, 0, 7}, {"piglin", MobCategory.MONSTER, 16, 0, 5},
            {"piglin_brute", MobCategory.MONSTER, 50, 0, 7}, {"evoker", MobCategory.MONSTER, 24, 0, 2},
            {"vindicator", MobCategory.MONSTER, 24, 0, 5}, {"illusioner", MobCategory.MONSTER, 32, 0, 2},
            {"ravager", MobCategory.MONSTER, 100, 0, 12}, {"vex", MobCategory.MONSTER, 14, 0, 4},
            {"witch", MobCategory.MONSTER, 26, 0, 2}, {"iron_golem", MobCategory.MISC, 100, 0, 15},
            {"axolotl", MobCategory.AXOLOTLS, 14, 0, 2}, {"pig", MobCategory.CREATURE, 10, 0, 0},
            {"sheep", MobCategory.CREATURE, 8, 0, 0}, {"skeleton_horse", MobCategory.CREATURE, 15, 0, 0},
            {"zombie_horse", MobCategory.CREATURE, 15, 0, 0}};
        // Each of these types builds a plain Mob and has no constant, unlike Minecraft, where each
        // type has its own class and field.
        for (Object[] row : others) {
            register((String) row[0], Mob::new, (MobCategory) row[1], (int) row[2], (int) row[3], (int) row[4]);
        }
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final int maxHealth;
    private final int armor;
    private final int attackDamage;

    public EntityType(EntityFactory<T> factory, MobCategory category, int maxHealth, int armor, int attackDamage) {
        this.factory = factory;
        this.category = category;
        this.maxHealth = maxHealth;
        this.armor = armor;
        this.attackDamage = attackDamage;
    }

    /**
     * Player and item are registered with a null factory, so create throws NullPointerException
     * for them; Minecraft builds an item entity and gives null for a player.
     */
    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, MobCategory category, int maxHealth, int armor, int attackDamage) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), new EntityType<>(factory, category, maxHealth, armor, attackDamage));
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public MobCategory getCategory() {
        return category;
    }

    public boolean is(TagKey<EntityType<?>> tag) {
        return BuiltInRegistries.ENTITY_TYPE.isInTag(tag, this);
    }

    public String getDescriptionId() {
        return BuiltInRegistries.ENTITY_TYPE.getKey(this).toLanguageKey("entity");
    }

    public int maxHealth() {
        return maxHealth;
    }

    public int armor() {
        return armor;
    }

    public int attackDamage() {
        return attackDamage;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
