// Stand-in for FML's IConfigSpec: a config's option tree, loaded from its file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    void load(Path file);
}
