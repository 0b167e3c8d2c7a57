/*
 * Holds static state that uniform uploads read: the shaders, the material and shader last applied,
 * and the matrix, colour and light arrays. init creates fallbackShader once per initialized flag,
 * so clearing the flag lets the next init make a new one.
 */
package com.ixdero.game;

/**
 * Shared GL state: the default image shader, the program whose uniforms are uploaded, and the
 * values LightingProgram uploads. GameState.initGlobals resets them.
 */
abstract class Defaults {

    /**
     * While true, init does nothing.
     */
    static boolean initialized;
    /**
     * The shader of every image loaded without one.
     */
    static Shader fallbackShader;
    static Shader defaultShader;
    /**
     * The Material whose uniforms are in GL now; null makes the next applyUniforms upload.
     */
    static Material currentMaterial;
    /**
     * The Shader that use() selected last; applyUniforms walks its uniforms.
     */
    static Shader currentShader;
    /**
     * Built by Matrices.create at class load, so both arrays are non-null before first use.
     */
    static float[] mvpMatrix = Matrices.create();
    static float[] modelViewMatrix = Matrices.create();
    static float[] clipPosScale = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
    /**
     * globalColor starts opaque white, fogColor transparent black and ambientLight black with
     * alpha one.
     */
    static float[] globalColor = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
    static float[] fogColor = new float[]{0.0F, 0.0F, 0.0F, 0.0F};
    static float[] ambientLight = new float[]{0.0F, 0.0F, 0.0F, 1.0F};
    /**
     * Sixteen floats each, room for four vec4 values as setUniformVector uploads them.
     */
    static float[] lightColors = new float[16];
    static float[] lightVectors = new float[16];
    static int lightCount;
    static Texture shadowTexture;
    static int defaultBlend;
    static int defaultDepth;
    static int defaultCull;
    static int[] defaultColors;
    static int defaultFlags;
    static String defaultLabel;
    static Texture defaultTexture;
    static FloatBuffer defaultBuffer;
    static float[] defaultMatrixA;
    static float[] defaultMatrixB;
    static float[] defaultMatrixC;
    static float[] defaultMatrixD;
    static float[] defaultMatrixE;
    static float[] identityMatrix;
    static int defaultMode;
    static TextureRegion defaultTarget;
    static float[] projectionMatrix;
    static float[] viewMatrix;
    static float[] ambientColor;
    static float[] diffuseColor;
    static float[] specularColor;
    static float[] emissiveColor;
    static float[] boneMatrices;
    static float[] tempMatrix;
    static int defaultIndex;
    static ShaderProvider defaultProvider;
    static SpawnConfig defaultSpawn;
    static float[] defaultTransform;

    /**
     * Makes the default shader once, and again after initGlobals has cleared it.
     */
    public static void init() {
        if (!initialized) {
            initialized = true;
            fallbackShader = new Shader();
        }
    }
}
