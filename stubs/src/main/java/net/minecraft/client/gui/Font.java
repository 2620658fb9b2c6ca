// Stand-in for Minecraft's Font: drawing text prints the text, its place and its colour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public class Font {
    public void m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
        System.out.printf("[draw] text \"%s\" at %.0f,%.0f colour %06x%n", text, x, y, color);
    }
}
