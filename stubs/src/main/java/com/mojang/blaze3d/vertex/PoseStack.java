// Stand-in for Blaze3D's PoseStack: the transform that draw calls carry; here it holds nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
