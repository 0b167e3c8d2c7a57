/*
 * Builds a fragment program that multiplies the sampled colour by the vertex colour and by the
 * mask alpha raised to Sharpness. attach seeds Mask and Sharpness while the material is still
 * unbound, and that is what lets the later MaskShaderBase setters replace them, since a bound
 * Material drops keys it does not already hold.
 */
package com.ixdero.game;

/**
 * The mask shader. An image drawn with it shows only where its Mask texture (the render target
 * attached by MaskShaderBase.applyMask) has been painted; Sharpness receives the reciprocal of
 * MaskShaderBase.setSharpness's value and shapes the mask's edge.
 */
class MaskShader extends MaskShaderBase {

    static final String MASK_SOURCE =
        "precision mediump float;\n" +
        "uniform sampler2D ColorTexture;\n" +
        "uniform sampler2D Mask;\n" +
        "uniform float Sharpness;\n" +
        "varying vec2 texCoord;\n" +
        "varying vec4 color;\n" +
        "void main() {\n" +
        "    float mask = pow(texture2D(Mask, texCoord).a, Sharpness);\n" +
        "    gl_FragColor = texture2D(ColorTexture, texCoord) * color * mask;\n" +
        "}\n";

    public final MaskShader init() {
        this.fragmentSource = MASK_SOURCE;
        return this;
    }

    @Override
    public final void attach(Material material) {
        super.attach(material);
        material.setTexture("Mask", Texture.getDefault());
        // With Sharpness 1, pow leaves the mask alpha unchanged.
        material.setFloat("Sharpness", 1.0F);
    }
}
