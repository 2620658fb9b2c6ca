// Stand-in for Minecraft's ResourceLocation: a namespaced path such as ftbchunkseco:textures/gui/confirm.png.
package net.minecraft.resources;

public class ResourceLocation {
    public final String namespace;
    public final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
