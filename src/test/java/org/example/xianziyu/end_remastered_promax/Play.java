package org.example.xianziyu.end_remastered_promax;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;

/** Loads the mod in the stand-in host (once per test JVM, in a temporary game directory) and acts as a player would. */
final class Play {
    static final Host HOST;

    static {
        try {
            System.setProperty("standin.gameDir", Files.createTempDirectory("game").toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        HOST = Host.load();
    }

    static Path configFile() {
        return HOST.configFile(HOST.container.getConfigs().get(0));
    }

    /** Edits one option in the config file, as a user would, and reloads it. */
    static void setConfig(String path, Object value) {
        CommentedConfig config = TomlFormat.instance().createParser().parse(configFile(), FileNotFoundAction.THROW_ERROR);
        config.set(path, value);
        TomlFormat.instance().createWriter().write(config, configFile(), WritingMode.REPLACE);
        HOST.reloadConfigs();
    }

    /** Deletes the config file; the reload writes it again with the defaults. */
    static void resetConfig() {
        try {
            Files.deleteIfExists(configFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        HOST.reloadConfigs();
    }

    static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
    }

    static <T extends Entity> T spawn(EntityType<T> type, Level level, double x) {
        T entity = type.create(level);
        entity.setPos(x, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    static Player player(Level level) {
        Player player = new Player(level);
        level.addFreshEntity(player);
        return player;
    }

    /** A player in the level wearing the given eye (e.g. "endrem:cold_eye") in its Curios slot. */
    static Player wearer(Level level, String eye) {
        Player player = player(level);
        equip(player, eye.isEmpty() ? ItemStack.EMPTY : new ItemStack(item(eye)));
        return player;
    }

    static void equip(Player player, ItemStack stack) {
        CuriosApi.getCuriosInventory(player).orElseThrow().setEquippedCurio("charm", 0, stack);
    }

    static Level overworld() {
        return new Level(Level.OVERWORLD, false);
    }

    private Play() {
    }
}
