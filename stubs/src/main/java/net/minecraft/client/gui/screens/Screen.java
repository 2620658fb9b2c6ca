// Stand-in for Minecraft's Screen: a window of the client with its size, font and buttons.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen extends GuiComponent {
    public final Component title;
    public final List<Button> buttons = new ArrayList<>();
    protected int f_96543_;
    protected int f_96544_;
    protected Font f_96547_;

    protected Screen(Component title) {
        this.title = title;
    }

    /**
     * Takes only a size; Minecraft's init also receives the client.
     */
    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = new Font();
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected void m_142416_(Button button) {
        buttons.add(button);
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        for (Button button : buttons) {
            button.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Prints a line instead of drawing Minecraft's dimmed or dirt background.
     */
    public void m_7333_(PoseStack poseStack) {
        System.out.println("[draw] background");
    }
}
