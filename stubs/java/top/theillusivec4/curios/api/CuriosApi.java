// Stand-in for the Curios API's CuriosApi.
package top.theillusivec4.curios.api;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CuriosInventory;

public final class CuriosApi {
    /** Empty for entities that the Curios data gives no slots. */
    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return CuriosInventory.get(entity);
    }
}
