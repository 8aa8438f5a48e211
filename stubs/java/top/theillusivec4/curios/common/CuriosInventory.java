// Stand-in for Curios' slot inventory: the slots the data gives an entity, calling each worn item's ICurio.
package top.theillusivec4.curios.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import standin.Resources;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Keeps one inventory per living entity, built on first request from the slot types that the
 * entities JSON files give its type, and calls each worn item's ICurio handler on equip, unequip
 * and tick.
 */
public class CuriosInventory implements ICuriosItemHandler, IItemHandlerModifiable {
    private static Map<EntityType<?>, List<String>> slotsByEntity;
    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();

    private final LivingEntity entity;
    private final List<String> identifiers;
    private final ItemStack[] stacks;
    private final ICurio[] handlers;

    private CuriosInventory(LivingEntity entity, List<String> identifiers) {
        this.entity = entity;
        this.identifiers = identifiers;
        this.stacks = new ItemStack[identifiers.size()];
        this.handlers = new ICurio[identifiers.size()];
        java.util.Arrays.fill(stacks, ItemStack.EMPTY);
    }

    public static synchronized Optional<ICuriosItemHandler> get(LivingEntity entity) {
        List<String> slots = slotsFor(entity.getType());
        if (slots.isEmpty()) return Optional.empty();
        return Optional.of(INVENTORIES.computeIfAbsent(entity, e -> new CuriosInventory(e, slots)));
    }

    /** One slot per slot type that data/<ns>/curios/entities/*.json gives the entity type. */
    private static List<String> slotsFor(EntityType<?> type) {
        if (slotsByEntity == null) {
            slotsByEntity = new HashMap<>();
            for (JsonObject json : Resources.readJson("data", "data/[^/]+/curios/entities/[^/]+\\.json")) {
                for (JsonElement id : json.getAsJsonArray("entities")) {
                    List<String> slots = slotsByEntity.computeIfAbsent(BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(id.getAsString())), t -> new ArrayList<>());
                    json.getAsJsonArray("slots").forEach(slot -> {
                        if (!slots.contains(slot.getAsString())) slots.add(slot.getAsString());
                    });
                }
            }
        }
        return slotsByEntity.getOrDefault(type, List.of());
    }

    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public IItemHandlerModifiable getEquippedCurios() {
        return this;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    /**
     * A slot takes only items in its tag curios:<slot>. The new stack's handler comes from its
     * CuriosCapability.ITEM capability; the old handler is told of the unequip, the new one of the equip.
     */
    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        String identifier = identifiers.get(slot);
        if (!stack.isEmpty() && !stack.is(TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("curios", identifier)))) return;
        SlotContext context = new SlotContext(identifier, entity, slot);
        ItemStack oldStack = stacks[slot];
        ICurio oldHandler = handlers[slot];
        stacks[slot] = stack;
        handlers[slot] = stack.isEmpty() ? null : stack.getCapability(CuriosCapability.ITEM);
        if (oldHandler != null) oldHandler.onUnequip(context, stack);
        if (handlers[slot] != null) handlers[slot].onEquip(context, oldStack);
    }

    @Override
    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        // Each slot type has exactly one slot in this stub, so an index above zero lands in the
        // next type's slot, whereas Curios gives a slot type as many slots as its size.
        setStackInSlot(identifiers.indexOf(identifier) + index, stack);
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
        for (int i = 0; i < stacks.length; i++) {
            if (!stacks[i].isEmpty() && filter.test(stacks[i])) {
                return Optional.of(new SlotResult(new SlotContext(identifiers.get(i), entity, i), stacks[i]));
            }
        }
        return Optional.empty();
    }

    @Override
    public void tick() {
        for (int i = 0; i < handlers.length; i++) {
            if (handlers[i] != null) handlers[i].curioTick(new SlotContext(identifiers.get(i), entity, i));
        }
    }
}
