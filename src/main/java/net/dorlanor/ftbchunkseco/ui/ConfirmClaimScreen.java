package net.dorlanor.ftbchunkseco.ui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.dorlanor.ftbchunkseco.net.ConfirmClaimGuiPacket;
import net.dorlanor.ftbchunkseco.net.ModNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Shows the pending claim's summary and waits for the player to confirm or cancel. Each button
 * sends a ConfirmClaimGuiPacket before closing.
 */
public class ConfirmClaimScreen extends Screen {
    private Button confirmButton;
    private Button cancelButton;

    private int totalTried;
    private int totalAccepted;
    private String skipReasons;
    private double cost;
    private double balance;
    private double leftover;

    /**
     * Opens the Confirm Claim GUI with the given arguments.
     */
    public ConfirmClaimScreen(int totalTried, int totalAccepted,
                              String skipReasons, double cost,
                              double balance, double leftover) {
        super(Component.m_237113_("Confirm Chunk Claim"));
        // Goes through setData, so a new screen and an updated one fill their fields the same way.
        setData(totalTried, totalAccepted, skipReasons, cost, balance, leftover);
    }


    /**
     * Updates the internal data fields.
     */
    public void setData(int totalTried,
                        int totalAccepted,
                        String skipReasons,
                        double cost,
                        double balance,
                        double leftover) {
        this.totalTried = totalTried;
        this.totalAccepted = totalAccepted;
        this.skipReasons = skipReasons;
        this.cost = cost;
        this.balance = balance;
        this.leftover = leftover;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Layout is relative to the screen centre. The 102×34 buttons sit 44 below it: confirm
        // spans centerX-122 to centerX-20 and cancel spans centerX+20 to centerX+122, which leaves
        // a 40-pixel gap.
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // Position confirm and cancel buttons
        int buttonY = centerY + 44;


        // Confirm button
        confirmButton = new Button(centerX - 122, buttonY, 102, 34, Component.m_237113_(""), (button) -> {
            // Confirm the chunk claim and close GUI
            ModNetworking.CHANNEL.sendToServer(new ConfirmClaimGuiPacket(true));
            // The reply is sent before the screen is closed.
            Minecraft.m_91087_().m_91152_(null);
        }) {
            // Custom button rendering for confirm button
            @Override
            public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
                // Determine button texture based on hover state
                boolean isHovered = this.m_198029_();
                // The texture is picked again on every frame, so the hover image follows the
                // pointer without any extra state.
                ResourceLocation texture = new ResourceLocation("ftbchunkseco", isHovered ? "textures/gui/confirm_hover.png" : "textures/gui/confirm.png");

                // Bind the custom texture
                RenderSystem.m_157456_(0, texture);

                // Draw the button image
                this.m_93133_(poseStack,
                        this.f_93620_,
                        this.f_93621_,
                        0, 0,
                        this.f_93618_,
                        this.f_93619_,
                        this.f_93618_,
                        this.f_93619_);
            }
        };
        this.m_142416_(confirmButton);

        // Cancel button
        cancelButton = new Button(centerX + 20, buttonY, 102, 34, Component.m_237113_(""), (button) -> {
            // Cancel the chunk claim and close GUI
            ModNetworking.CHANNEL.sendToServer(new ConfirmClaimGuiPacket(false));
            Minecraft.m_91087_().m_91152_(null);
        }) {
            // Custom button rendering for cancel button
            @Override
            public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
                // Determine button texture based on hover state
                boolean isHovered = this.m_198029_();
                ResourceLocation texture = new ResourceLocation("ftbchunkseco", isHovered ? "textures/gui/cancel_hover.png" : "textures/gui/cancel.png");

                // Bind the custom texture
                RenderSystem.m_157456_(0, texture);

                // Draw the button image
                this.m_93133_(poseStack,
                        this.f_93620_,
                        this.f_93621_,
                        0, 0,
                        this.f_93618_,
                        this.f_93619_,
                        this.f_93618_,
                        this.f_93619_);
            }
        };
        this.m_142416_(cancelButton);
    }

    @Override
    public void m_7379_() {
        // Closing through this path also reports a cancel, so the server still gets an answer. The
        // packet goes out before super runs.
        ModNetworking.CHANNEL.sendToServer(new ConfirmClaimGuiPacket(false));
        super.m_7379_();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(poseStack);

        // Bind the custom background texture
        RenderSystem.m_157456_(0, new ResourceLocation("ftbchunkseco", "textures/gui/menu_background.png"));

        // Must match the pixel size of menu_background.png.
        int textureWidth = 352;  // Width of the background image
        int textureHeight = 194;  // Height of the background image

        // Integer division: on a 427-wide window the panel starts at x = (427-352)/2 = 37. A
        // window narrower than 352 gives a negative x.
        int xPos = (this.f_96543_ - textureWidth) / 2;  // Center the image horizontally
        int yPos = (this.f_96544_ - textureHeight) / 2;  // Center the image vertically

        // Render the background image
        this.m_93133_(poseStack, xPos, yPos, 0, 0, textureWidth, textureHeight, textureWidth, textureHeight);

        // Draw “Claiming X out of Y selected chunks.”
        String claimingText = "ᴄʟᴀɪᴍɪɴɢ " + this.totalAccepted + " ᴏᴜᴛ ᴏꜰ " + this.totalTried + " \u0455ᴇʟᴇᴄᴛᴇᴅ ᴄʜᴜɴᴋ\u0455.";
        int claimingColor = 0x00FFFF; // Cyan
        // Offsets are measured from the screen centre, not the panel corner. The text therefore
        // stays placed against the centred panel at any window size.
        drawTextAtPosition(poseStack, claimingText, -100, -20, claimingColor);
        // Display the balance and cost
        drawTextAtPosition(poseStack, "ʙᴀʟ $" + this.balance, 80, -77, 0x0FFF00);
        drawTextAtPosition(poseStack, "ᴄᴏ\u0455ᴛ $" + this.cost, -45, 25, 0x0FFF00);
        // super is called last, so the buttons draw over the panel and text.
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
    }
    /**
     * Offsets are added to the screen centre. For example, on a 427×240 window, (-100, -20) gives
     * the position (113, 100).
     */
    private void drawTextAtPosition(PoseStack poseStack, String text, int offsetX, int offsetY, int color) {
        int xPos = this.f_96543_ / 2 + offsetX;
        int yPos = this.f_96544_ / 2 + offsetY;

        this.f_96547_.m_92883_(poseStack, text, xPos, yPos, color);
    }


}
