package com.ixdero.game;

/**
 * A rectangle of a Material. left, right, top and bottom are pixel bounds relative to the pivot,
 * and u0..v1 are the matching texture coordinates.
 */
class TextureRegion {

    Material material = null;
    int width = 0;
    int height = 0;
    float left = -1.0F;
    float right = 1.0F;
    float top = -1.0F;
    float bottom = 1.0F;
    int texLeft = 0;
    float u0 = 0.0F;
    int texTop = 0;
    float v0 = 0.0F;
    float u1 = 1.0F;
    float v1 = 1.0F;

    static int filterMask;

    public static TextureRegion createSprite(String source, float pivotX, float pivotY, int flags, Shader shader) {
        Material program = null;
        TextureRegion result = null;
        // & binds tighter than |, so the caller's flags are masked by filterMask and then 12 is
        // always added.
        program = Material.create(source, flags & filterMask | 12, shader);
        if (program == null) {
            IdParser.parseId("Error - Unable to load image: " + source);
            return null;
        }
        else {
            result = new TextureRegion().initFromMaterial(program, pivotX, pivotY);
        }
        return result;
    }

    /**
     * Returns an empty array if the image fails to load. frameCount must be positive, because zero
     * makes the integer division throw. Leftover pixels are dropped: 100px over 3 frames gives
     * 33px frames. trimBorder trims 1px on each side, giving x = i*33 + 1 and width 31.
     */
    public static TextureRegion[] createAnimationFrames(String source, int frameCount, boolean trimBorder, float pivotX, float pivotY, int flags, Shader shader) {
        int frameWidth = 0;
        int startX = 0;
        int regionWidth = 0;
        int regionHeight = 0;
        int i = 0;
        Material program = null;
        TextureRegion[] result = new TextureRegion[0];
        program = Material.create(source, flags & filterMask | 12, shader);
        if (program == null) {
            IdParser.parseId("Error - Unable to load image frames: " + source);
            return result;
        }
        frameWidth = program.getWidth() / frameCount;
        regionWidth = frameWidth;
        regionHeight = program.getHeight();
        // flags is reused as texTop, so every frame starts at row 0.
        flags = 0;
        if (trimBorder) {
            startX = 1;
            regionWidth = regionWidth - 2;
        }
        result = new TextureRegion[frameCount];
        i = 0;
        while (i < frameCount) {
            result[i] = new TextureRegion().initRegion(program, i * frameWidth + startX, flags, regionWidth, regionHeight, pivotX, pivotY);
            i += 1;
        }
        return result;
    }

    /**
     * Cuts tiles in row-major order and drops partial tiles at the right and bottom edges. For
     * example, a 100x64 image with 32x32 tiles gives 3 x 2 = 6 regions.
     */
    public static TextureRegion[] createTileGrid(String source, int tileWidth, int tileHeight, boolean trimBorder, float pivotX, float pivotY, int flags, Shader shader) {
        int borderX = 0;
        int borderY = 0;
        int columns = 0;
        int rows = 0;
        int regionWidth = 0;
        int regionHeight = 0;
        int x = 0;
        int y = 0;
        int frameCount = 0;
        int index = 0;
        Material program = null;
        TextureRegion[] result = new TextureRegion[0];
        program = Material.create(source, flags & filterMask | 12, shader);
        if (program == null) {
            IdParser.parseId("Error - Unable to load image frames: " + source);
            return result;
        }
        regionWidth = tileWidth;
        regionHeight = tileHeight;
        if (trimBorder) {
            borderX = 1;
            borderY = 1;
            regionWidth = tileWidth - 2;
            regionHeight = tileHeight - 2;
        }
        columns = program.getWidth() / tileWidth;
        rows = program.getHeight() / tileHeight;
        frameCount = columns * rows;
        result = new TextureRegion[frameCount];
        index = 0;
        y = 0;
        while (y <= rows - 1) {
            x = 0;
            while (x <= columns - 1) {
                result[index] = new TextureRegion().initRegion(program, x * tileWidth + borderX, y * tileHeight + borderY, regionWidth, regionHeight, pivotX, pivotY);
                index += 1;
                x += 1;
            }
            y += 1;
        }
        return result;
    }

    final public TextureRegion initColorTexture(int width, int height, float pivotX, float pivotY, int flags, Shader shader) {
        Texture texture = new Texture().init(width, height, 4, flags & filterMask | 28);
        if (shader == null) {
            // Defaults.defaultShader is used when no shader is given.
            this.material = new Material().attachShader(Defaults.defaultShader);
        }
        else {
            this.material = new Material().attachShader(shader);
        }
        this.material.setTexture("ColorTexture", texture);
        texture.release();
        this.width = width;
        this.height = height;
        updateOffsets(pivotX, pivotY);
        return this;
    }

    final public TextureRegion initFromMaterial(Material source, float pivotX, float pivotY) {
        if (source.getColorTexture() == null) {
            StringUtil.fail("Material has no ColorTexture");
        }
        this.width = source.getWidth();
        this.height = source.getHeight();
        this.material = source;
        updateOffsets(pivotX, pivotY);
        return this;
    }

    /**
     * texLeft and texTop must be assigned before updateOffsets, because the UV calculation reads
     * them.
     */
    final public TextureRegion initRegion(Material source, int texLeft, int texTop, int width, int height, float pivotX, float pivotY) {
        if (source.getColorTexture() == null) {
            StringUtil.fail("Material has no ColorTexture");
        }
        this.material = source;
        this.texLeft = texLeft;
        this.texTop = texTop;
        this.width = width;
        this.height = height;
        updateOffsets(pivotX, pivotY);
        return this;
    }

    /**
     * Recovers the pivotX given to updateOffsets, because left = -c*w and right = w*(1-c). A zero
     * width gives 0/0, which is NaN.
     */
    final public float getPivotX() {
        return -this.left / (this.right - this.left);
    }

    final public float getPivotY() {
        return -this.top / (this.bottom - this.top);
    }

    final public int getHeight() {
        return this.height;
    }

    final public boolean isLoaded() {
        return this.material.isTransparent();
    }

    /**
     * True while the region has no pixels to show.
     */
    final public boolean isEmpty() {
        return this.material == null || this.width == 0;
    }

    final public Material getMaterial() {
        return this.material;
    }

    /**
     * The region's material, as MaskShaderBase takes it.
     */
    final public Material getTextureId() {
        return this.material;
    }

    /**
     * Pivot fractions map to pixel bounds: pivotX 0.5 with width 32 gives left -16 and right 16.
     * For UVs, texLeft 33 and width 31 on a 100px material give u0 0.33 and u1 0.64.
     */
    final public void updateOffsets(float pivotX, float pivotY) {
        this.left = -(pivotX * this.width);
        this.right = this.width * (1 - pivotX);
        this.top = -(pivotY * this.height);
        this.bottom = this.height * (1 - pivotY);
        this.u0 = (float)this.texLeft / this.material.getWidth();
        this.v0 = (float)this.texTop / this.material.getHeight();
        this.u1 = (float)(this.texLeft + this.width) / this.material.getWidth();
        this.v1 = (float)(this.texTop + this.height) / this.material.getHeight();
    }

    final public int getWidth() {
        return this.width;
    }

}
