// Stand-in for Minecraft's GuiComponent: blit prints the bound texture and the rectangle it fills.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

public class GuiComponent {
    public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height,
                                int textureWidth, int textureHeight) {
        System.out.println("[draw] " + RenderSystem.boundTexture + " at " + x + "," + y + " size " + width + "x" + height);
    }
}
