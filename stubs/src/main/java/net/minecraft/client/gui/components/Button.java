// Stand-in for Minecraft's Button: a rectangle that runs its action when pressed and knows whether
// the mouse of the last frame was over it.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;

public class Button extends GuiComponent {
    public int f_93620_;
    public int f_93621_;
    public int f_93618_;
    public int f_93619_;
    private final Component message;
    private final OnPress onPress;
    private boolean hovered;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
        this.onPress = onPress;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    /**
     * There is no visible flag, unlike Minecraft's widgets, so this always works out hover and
     * draws.
     */
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        hovered = mouseX >= f_93620_ && mouseY >= f_93621_ && mouseX < f_93620_ + f_93618_ && mouseY < f_93621_ + f_93619_;
        m_6303_(poseStack, mouseX, mouseY, partialTicks);
    }

    /**
     * Prints a line instead of drawing the texture and label.
     */
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        System.out.println("[draw] button \"" + message + "\" at " + f_93620_ + "," + f_93621_);
    }

    public boolean m_198029_() {
        return hovered;
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
