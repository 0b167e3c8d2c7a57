/*
 * Owns one GL program built from a fixed vertex source and a per-instance fragment source. use
 * calls ensureProgram, which compiles and links on the first call or whenever
 * GraphicsDevice.glContextId has changed, then binds the program and records this shader in
 * Defaults.currentShader. After linking, every active uniform's name, location, size and type is
 * listed into uniforms for later filling. attach and build put textures into a Material under the
 * ColorTexture key that the fragment source samples.
 */
package com.ixdero.game;

import android.opengl.GLES20;

/**
 * A GL program for 2D drawing. Vertices come from GraphicsContext already in clip space, with a
 * texture coordinate and a premultiplied colour; the fragment is the ColorTexture texel times
 * that colour. The program is compiled on first use and again in a new GL context. Its uniforms
 * are filled per image by Material.applyUniforms, which reads them from uniforms.
 */
class Shader {

    static final String VERTEX_SOURCE =
        "attribute vec2 Position;\n" +
        "attribute vec2 TexCoord;\n" +
        "attribute vec4 Color;\n" +
        "varying vec2 texCoord;\n" +
        "varying vec4 color;\n" +
        "void main() {\n" +
        "    texCoord = TexCoord;\n" +
        "    color = Color;\n" +
        "    gl_Position = vec4(Position, 0.0, 1.0);\n" +
        "}\n";

    static final String FRAGMENT_SOURCE =
        "precision mediump float;\n" +
        "uniform sampler2D ColorTexture;\n" +
        "varying vec2 texCoord;\n" +
        "varying vec4 color;\n" +
        "void main() {\n" +
        "    gl_FragColor = texture2D(ColorTexture, texCoord) * color;\n" +
        "}\n";

    /**
     * Not final, so it can be replaced before the program is first built; once linked, a change
     * has no effect until the context id changes.
     */
    String fragmentSource = FRAGMENT_SOURCE;
    int program = 0;
    /**
     * A mismatch with GraphicsDevice.glContextId means the stored program handle belongs to an
     * earlier context, so ensureProgram rebuilds it instead of reusing it.
     */
    int contextId = 0;
    /**
     * Empty until the first ensureProgram, and rebuilt on each rebuild because uniform locations
     * belong to one linked program.
     */
    UniformInfo[] uniforms = new UniformInfo[0];

    /**
     * Adds the keys this program's images may set. It runs before the Material is bound,
     * after which setTexture and setFloat keep only keys that exist.
     */
    public void attach(Material material) {
        // Not final, so a subclass can add its own keys; the default texture holds ColorTexture
        // until build or a caller sets a real one.
        material.setTexture("ColorTexture", Texture.getDefault());
    }

    /**
     * Loads the image at path as the ColorTexture of material, or returns null when it cannot be
     * read.
     */
    public final Material build(Material material, String path, int flags) {
        Texture texture = Texture.load(path, flags);
        // When loading fails the material is left untouched.
        if (texture == null) {
            return null;
        }
        material.setTexture("ColorTexture", texture);
        texture.release();
        return material;
    }

    /**
     * Makes sure the program exists in the current GL context.
     */
    public final void ensureProgram() {
        if (this.program != 0 && this.contextId == GraphicsDevice.glContextId) {
            return;
        }
        this.contextId = GraphicsDevice.glContextId;
        // 35633 GL_VERTEX_SHADER, 35632 GL_FRAGMENT_SHADER
        int vertex = compile(35633, VERTEX_SOURCE);
        int fragment = compile(35632, this.fragmentSource);
        this.program = GLES20.glCreateProgram();
        GLES20.glAttachShader(this.program, vertex);
        GLES20.glAttachShader(this.program, fragment);
        // Attribute locations take effect only at link time, so these bindings must come before
        // glLinkProgram.
        GLES20.glBindAttribLocation(this.program, 0, "Position");
        GLES20.glBindAttribLocation(this.program, 1, "TexCoord");
        GLES20.glBindAttribLocation(this.program, 2, "Color");
        GLES20.glLinkProgram(this.program);
        int[] status = new int[1];
        // 35714 GL_LINK_STATUS
        GLES20.glGetProgramiv(this.program, 35714, status, 0);
        if (status[0] == 0) {
            IdParser.parseId("Shader link failed: " + GLES20.glGetProgramInfoLog(this.program));
        }
        int[] count = new int[1];
        // 35718 GL_ACTIVE_UNIFORMS
        GLES20.glGetProgramiv(this.program, 35718, count, 0);
        this.uniforms = new UniformInfo[count[0]];
        int[] size = new int[1];
        int[] type = new int[1];
        for (int i = 0; i < count[0]; i++) {
            // Besides returning the name, the call fills size and type, which are copied into the
            // uniform's entry together with its location.
            String name = GLES20.glGetActiveUniform(this.program, i, size, 0, type, 0);
            this.uniforms[i] = new UniformInfo().init(name, GLES20.glGetUniformLocation(this.program, name), size[0], type[0]);
        }
    }

    static int compile(int kind, String source) {
        int shader = GLES20.glCreateShader(kind);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        // 35713 GL_COMPILE_STATUS
        GLES20.glGetShaderiv(shader, 35713, status, 0);
        if (status[0] == 0) {
            IdParser.parseId("Shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * Selects the program. Defaults.currentShader then names the uniforms applyUniforms fills.
     */
    public final void use() {
        // Binding goes through ensureProgram, so a program lost with an old context is rebuilt
        // before glUseProgram.
        ensureProgram();
        GLES20.glUseProgram(this.program);
        Defaults.currentShader = this;
    }
}
