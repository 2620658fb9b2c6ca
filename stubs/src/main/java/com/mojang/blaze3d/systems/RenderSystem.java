// Stand-in for Blaze3D's RenderSystem: binds a texture for the next blit, which must exist on the
// classpath as Minecraft's resource manager would find it.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static ResourceLocation boundTexture;

    public static void m_157456_(int unit, ResourceLocation texture) {
        if (RenderSystem.class.getResource("/assets/" + texture.namespace + "/" + texture.path) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        boundTexture = texture;
    }
}
