// Stand-in for the library mod's ChunkDimPos: a chunk of a dimension, equal by value.
package dev.ftb.mods.ftblibrary.math;

import java.util.Objects;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ChunkDimPos {
    public final ResourceKey<Level> dimension;
    public final int x;
    public final int z;

    public ChunkDimPos(ResourceKey<Level> dimension, int x, int z) {
        this.dimension = dimension;
        this.x = x;
        this.z = z;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChunkDimPos pos && pos.dimension == dimension && pos.x == x && pos.z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(dimension, x, z);
    }
}
