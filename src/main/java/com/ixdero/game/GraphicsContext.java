/*
 * Batches 2D quads and sends them to GL. Every draw method ends in quad, which calls activate to
 * flush any other context's batch, flushes its own batch when the material, blend or room changes,
 * and appends six vertices already run through the current matrix. flush then sets blending,
 * applies the material's uniforms, rescales device pixels to clip space in place and draws from a
 * direct buffer shared by all contexts, while bindTarget lazily makes one framebuffer per GL
 * context for a texture target. Each push must pair with its own pop; popping an empty stack
 * throws ArrayIndexOutOfBoundsException.
 */
package com.ixdero.game;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The drawing object. Its coordinates are pixels of the target (the screen when init gets null,
 * else the texture of a TextureRegion), origin top left, y down, so the identity matrix draws in
 * device pixels. The 740x1280 design space is mapped by the callers: IntroScreen pushes
 * scale(textX, textY) = screen size / design size each frame. Angles are in degrees, a positive
 * angle turning counter-clockwise on screen; colours and alpha run 0..1.
 * Colour, alpha, blend, font, the 2D affine matrix and their stacks are kept here in Java. Quads
 * collect in draw order in one vertex array and go to GL through the image's Material
 * (applyUniforms) when the image material, blend, clip or target changes, and on flush().
 */
class GraphicsContext {

    /**
     * The context whose quads are batched and whose target GL draws into; another context
     * flushes it before drawing itself.
     */
    static GraphicsContext activeContext;

    /**
     * Eight floats of four bytes each make the 32-byte stride that flush gives
     * glVertexAttribPointer.
     */
    static final int FLOATS_PER_VERTEX = 8;
    /**
     * Six vertices per quad, so a full batch holds 1024 quads.
     */
    static final int MAX_VERTICES = 6 * 1024;
    /**
     * Shared by every context, allocated on the first flush that draws and sized for a full batch.
     */
    static java.nio.FloatBuffer vertexBuffer;
    /**
     * Shared by every context; plainMaterial makes it once.
     */
    static Material plain;

    TextureRegion target = null;
    Texture targetTexture = null;
    /**
     * The framebuffer name that bindTarget made and the GraphicsDevice.glContextId it was made
     * under; a different id makes bindTarget generate a new name.
     */
    int framebuffer = 0;
    int framebufferContext = 0;

    float red = 1.0F;
    float green = 1.0F;
    float blue = 1.0F;
    float alpha = 1.0F;
    /**
     * 0 opaque, 1 alpha, 2 additive, 3 multiply.
     */
    int blendMode = 1;
    Font font = null;

    // Current transform: device x = ix*x + jx*y + tx, device y = iy*x + jy*y + ty.
    float ix = 1.0F;
    float iy = 0.0F;
    float jx = 0.0F;
    float jy = 1.0F;
    float tx = 0.0F;
    float ty = 0.0F;

    /**
     * Six floats per saved matrix and sixteen levels before grow doubles the array; colorStack
     * takes three floats per level and stateStack five.
     */
    float[] matrixStack = new float[6 * 16];
    int matrixDepth = 0;
    float[] colorStack = new float[3 * 16];
    int colorDepth = 0;
    float[] alphaStack = new float[16];
    int alphaDepth = 0;
    int[] blendStack = new int[16];
    int blendDepth = 0;
    float[] stateStack = new float[5 * 16];
    int stateDepth = 0;
    Font[] fontStack = new Font[16];
    int fontDepth = 0;

    /**
     * Clip rectangle in target pixels; clipWidth -1 means no clip.
     */
    int clipX = 0;
    int clipY = 0;
    int clipWidth = -1;
    int clipHeight = -1;

    // Batched vertices: device x, y, u, v and premultiplied r, g, b, a.
    float[] vertices = new float[MAX_VERTICES * FLOATS_PER_VERTEX];
    int vertexCount = 0;
    /**
     * Material and blend of the quads already in vertices; quad flushes before adding one that
     * differs in either.
     */
    Material batchMaterial = null;
    int batchBlend = 1;

    public final GraphicsContext init(TextureRegion target) {
        this.target = target;
        // A texture target draws into its material's colour texture, which also gives the target's
        // size.
        this.targetTexture = target == null ? null : target.getMaterial().getColorTexture();
        // The font starts as GameEngine.font; setFont changes it for this context only.
        this.font = GameEngine.font;
        return this;
    }

    final int targetWidth() {
        // Without a texture the size is the screen's, read from Engine on each call.
        return this.targetTexture == null ? Engine.getScreenWidth() : this.targetTexture.width;
    }

    final int targetHeight() {
        return this.targetTexture == null ? Engine.getScreenHeight() : this.targetTexture.height;
    }

    // ---- colour, alpha, blend, font

    public final void setColor(float r, float g, float b) {
        // Colour, alpha and blend take effect from the next quad; queued vertices keep the values
        // they were made with.
        this.red = r;
        this.green = g;
        this.blue = b;
    }

    public final void setAlpha(float a) {
        this.alpha = a;
    }

    public final void setBlendMode(int mode) {
        this.blendMode = mode;
    }

    public final void pushColor() {
        this.colorStack = grow(this.colorStack, this.colorDepth + 3);
        this.colorStack[this.colorDepth++] = this.red;
        this.colorStack[this.colorDepth++] = this.green;
        this.colorStack[this.colorDepth++] = this.blue;
    }

    public final void popColor() {
        this.blue = this.colorStack[--this.colorDepth];
        this.green = this.colorStack[--this.colorDepth];
        this.red = this.colorStack[--this.colorDepth];
    }

    public final void pushAlpha() {
        this.alphaStack = grow(this.alphaStack, this.alphaDepth + 1);
        this.alphaStack[this.alphaDepth++] = this.alpha;
    }

    public final void popAlpha() {
        this.alpha = this.alphaStack[--this.alphaDepth];
    }

    public final void pushBlend() {
        if (this.blendDepth == this.blendStack.length) {
            // Doubles the array when it is full, from 16 to 32 on the seventeenth push.
            this.blendStack = Arrays.copyOf(this.blendStack, this.blendDepth * 2);
        }
        this.blendStack[this.blendDepth++] = this.blendMode;
    }

    public final void popBlend() {
        this.blendMode = this.blendStack[--this.blendDepth];
    }

    /**
     * Saves colour, alpha and blend together.
     */
    public final void pushState() {
        this.stateStack = grow(this.stateStack, this.stateDepth + 5);
        this.stateStack[this.stateDepth++] = this.red;
        this.stateStack[this.stateDepth++] = this.green;
        this.stateStack[this.stateDepth++] = this.blue;
        this.stateStack[this.stateDepth++] = this.alpha;
        this.stateStack[this.stateDepth++] = this.blendMode;
    }

    public final void popState() {
        // The blend mode was stored as a float; the cast gives back the same small integer.
        this.blendMode = (int) this.stateStack[--this.stateDepth];
        this.alpha = this.stateStack[--this.stateDepth];
        this.blue = this.stateStack[--this.stateDepth];
        this.green = this.stateStack[--this.stateDepth];
        this.red = this.stateStack[--this.stateDepth];
    }

    public final void setFont(Font font) {
        this.font = font;
    }

    public final Font getFont() {
        return this.font;
    }

    public final void saveFont() {
        if (this.fontDepth == this.fontStack.length) {
            this.fontStack = Arrays.copyOf(this.fontStack, this.fontDepth * 2);
        }
        this.fontStack[this.fontDepth++] = this.font;
    }

    public final void restoreFont() {
        this.font = this.fontStack[--this.fontDepth];
        // Clearing the slot stops the stack from holding on to a Font after it is restored.
        this.fontStack[this.fontDepth] = null;
    }

    static float[] grow(float[] stack, int needed) {
        // Grows to the larger of the size needed and double the length. Example: length 48 with 51
        // needed gives 96.
        return needed <= stack.length ? stack : Arrays.copyOf(stack, Math.max(needed, stack.length * 2));
    }

    // ---- matrix

    public final void pushMatrix() {
        this.matrixStack = grow(this.matrixStack, this.matrixDepth + 6);
        this.matrixStack[this.matrixDepth++] = this.ix;
        this.matrixStack[this.matrixDepth++] = this.iy;
        this.matrixStack[this.matrixDepth++] = this.jx;
        this.matrixStack[this.matrixDepth++] = this.jy;
        this.matrixStack[this.matrixDepth++] = this.tx;
        this.matrixStack[this.matrixDepth++] = this.ty;
    }

    public final void popMatrix() {
        this.ty = this.matrixStack[--this.matrixDepth];
        this.tx = this.matrixStack[--this.matrixDepth];
        this.jy = this.matrixStack[--this.matrixDepth];
        this.jx = this.matrixStack[--this.matrixDepth];
        this.iy = this.matrixStack[--this.matrixDepth];
        this.ix = this.matrixStack[--this.matrixDepth];
    }

    public final void pushTransform() {
        pushMatrix();
    }

    public final void popTransform() {
        popMatrix();
    }

    /**
     * Saves colour, alpha, blend and the matrix. restore brings back the first three and
     * restoreTransform the matrix.
     */
    public final void save() {
        // State is pushed before the matrix, but they sit on separate stacks, so restore and
        // restoreTransform may run in either order.
        pushState();
        pushMatrix();
    }

    public final void restore() {
        popState();
    }

    public final void restoreTransform() {
        popMatrix();
    }

    public final void translate(float x, float y) {
        // Moves the origin by (x, y) in local units. Example: after scale(2, 2), translate(10, 0)
        // adds 20 to tx.
        this.tx += this.ix * x + this.jx * y;
        this.ty += this.iy * x + this.jy * y;
    }

    public final void scale(float sx, float sy) {
        // Scales the local x axis by sx and the y axis by sy; the origin stays put.
        this.ix *= sx;
        this.iy *= sx;
        this.jx *= sy;
        this.jy *= sy;
    }

    public final void rotate(float degrees) {
        double radians = degrees * Math.PI / 180.0;
        float c = (float) Math.cos(radians);
        float s = (float) Math.sin(radians);
        // Turns both axes together. Example: from identity, 90 degrees gives ix 0, iy -1, jx 1 and
        // jy 0, up to float rounding, so local x points up the screen.
        float newIx = this.ix * c - this.jx * s;
        float newIy = this.iy * c - this.jy * s;
        this.jx = this.ix * s + this.jx * c;
        this.jy = this.iy * s + this.jy * c;
        this.ix = newIx;
        this.iy = newIy;
    }

    /**
     * Moves the origin to (x, y) and rotates around it.
     */
    public final void rotateAt(float x, float y, int degrees) {
        // The rotation pivots on (x, y) and stays in the matrix afterwards; nothing is pushed
        // here.
        translate(x, y);
        rotate(degrees);
    }

    public final void rotateScale(float degrees, float sx, float sy) {
        rotate(degrees);
        scale(sx, sy);
    }

    public final void transform(float x, float y, float degrees, float sx, float sy) {
        // Order matters: the scale acts inside the rotated frame, and both turn about the
        // translated origin.
        translate(x, y);
        rotate(degrees);
        scale(sx, sy);
    }

    /**
     * Maps a target pixel (a touch) back through the current matrix into local coordinates.
     */
    public final float[] projectPoint(float[] point) {
        // Inverts the 2x2 part by its determinant after removing the translation. Example: with
        // scale 2 and tx 10, (30, 40) maps to (10, 20). A zero scale makes det 0 and the result
        // infinite or NaN.
        float det = this.ix * this.jy - this.jx * this.iy;
        float x = point[0] - this.tx;
        float y = point[1] - this.ty;
        return new float[] { (this.jy * x - this.jx * y) / det, (this.ix * y - this.iy * x) / det };
    }

    /**
     * Target pixels per local unit along x and along y.
     */
    public final float[] getScale() {
        // Axis lengths ignore rotation: at scale 2 rotated 90 degrees, both values are still 2.
        return new float[] { (float) Math.hypot(this.ix, this.iy), (float) Math.hypot(this.jx, this.jy) };
    }

    /**
     * Limits drawing to a rectangle in target pixels, top-left origin.
     */
    public final void setClip(int x, int y, int width, int height) {
        // Queued quads are drawn under the old clip before the new one is stored; the clip is
        // applied in bindTarget and ignores the matrix.
        flush();
        this.clipX = x;
        this.clipY = y;
        this.clipWidth = width;
        this.clipHeight = height;
    }

    // ---- shapes

    /**
     * A rectangle of the current colour, or of image's pixels when image is not null; u0..v1 are
     * fractions of image (0, 0, 1, 1 is all of it).
     */
    public final void drawRect(float x, float y, float width, float height, TextureRegion image, float u0, float v0, float u1, float v1) {
        // Without an image, the fractions go to the plain material unchanged.
        Material material = plainMaterial();
        float su0 = u0;
        float sv0 = v0;
        float su1 = u1;
        float sv1 = v1;
        if (image != null) {
            material = image.material;
            // Fractions map into the image's own UV span. Example: image u0 0.5 and u1 0.75 with a
            // u0 argument of 0.5 give 0.625.
            su0 = image.u0 + u0 * (image.u1 - image.u0);
            sv0 = image.v0 + v0 * (image.v1 - image.v0);
            su1 = image.u0 + u1 * (image.u1 - image.u0);
            sv1 = image.v0 + v1 * (image.v1 - image.v0);
        }
        quad(material, x, y, x + width, y, x + width, y + height, x, y + height, su0, sv0, su1, sv1);
    }

    public final void drawQuad(float x, float y, float width, float height, TextureRegion image, float u0, float v0, float u1, float v1) {
        drawRect(x, y, width, height, image, u0, v0, u1, v1);
    }

    public final void fillRect(float x, float y, float width, float height, TextureRegion image, float u0, float v0, float u1, float v1) {
        drawRect(x, y, width, height, image, u0, v0, u1, v1);
    }

    public final void drawImage(float x, float y, float width, float height, TextureRegion image, float u0, float v0, float u1, float v1) {
        drawRect(x, y, width, height, image, u0, v0, u1, v1);
    }

    public final void drawRegion(float x, float y, float width, float height, TextureRegion image, float u0, float v0, float u1, float v1) {
        drawRect(x, y, width, height, image, u0, v0, u1, v1);
    }

    /**
     * A line one unit wide covering the pixels from (x0, y0) to (x1, y1), both ends included.
     */
    public final void drawLine(float x0, float y0, float x1, float y1, TextureRegion image, float u0, float v0, float u1, float v1) {
        float dx = x1 - x0;
        float dy = y1 - y0;
        float length = (float) Math.hypot(dx, dy);
        // A zero-length line takes direction (1, 0) and draws a 1x1 square at (x0, y0).
        float ux = length == 0.0F ? 1.0F : dx / length;
        float uy = length == 0.0F ? 0.0F : dy / length;
        // The width is added along (|uy|, |ux|), and the end is pushed one unit further along the
        // line. Example: (0, 0) to (10, 0) gives corners (0, 0), (11, 0), (11, 1) and (0, 1),
        // eleven long and one high.
        float nx = Math.abs(uy);
        float ny = Math.abs(ux);
        Material material = plainMaterial();
        if (image != null) {
            material = image.material;
            u0 = image.u0 + u0 * (image.u1 - image.u0);
            v0 = image.v0 + v0 * (image.v1 - image.v0);
            u1 = image.u0 + u1 * (image.u1 - image.u0);
            v1 = image.v0 + v1 * (image.v1 - image.v0);
        }
        quad(material, x0, y0, x1 + ux, y1 + uy, x1 + ux + nx, y1 + uy + ny, x0 + nx, y0 + ny, u0, v0, u1, v1);
    }

    // ---- images

    /**
     * Draws image with its pivot at (x, y).
     */
    public final void drawImage(TextureRegion image, float x, float y) {
        // left, top, right and bottom are offsets from the pivot, so the quad passes through the
        // current matrix placed at (x, y).
        quad(image.material, x + image.left, y + image.top, x + image.right, y + image.top, x + image.right, y + image.bottom, x + image.left, y + image.bottom, image.u0, image.v0, image.u1, image.v1);
    }

    public final void drawRegion(TextureRegion image, float x, float y) {
        drawImage(image, x, y);
    }

    public final void drawSprite(TextureRegion image, float x, float y) {
        drawImage(image, x, y);
    }

    public final void drawTexture(TextureRegion image, float x, float y) {
        drawImage(image, x, y);
    }

    public final void draw(TextureRegion image, float x, float y) {
        drawImage(image, x, y);
    }

    /**
     * Draws image with its pivot at (x, y), turned around the pivot and then scaled; a negative
     * scale mirrors.
     */
    public final void drawImage(TextureRegion image, float x, float y, float degrees, float sx, float sy) {
        // The push and pop leave the caller's matrix as it was.
        pushMatrix();
        transform(x, y, degrees, sx, sy);
        drawImage(image, 0.0F, 0.0F);
        popMatrix();
    }

    public final void drawImageEx(TextureRegion image, float x, float y, float degrees, float sx, float sy) {
        drawImage(image, x, y, degrees, sx, sy);
    }

    public final void drawImageScaled(TextureRegion image, float x, float y, float degrees, float sx, float sy) {
        drawImage(image, x, y, degrees, sx, sy);
    }

    public final void drawImageTransformed(TextureRegion image, float x, float y, float degrees, float sx, float sy) {
        drawImage(image, x, y, degrees, sx, sy);
    }

    public final void drawRegion(TextureRegion image, float x, float y, float degrees, float sx, float sy) {
        drawImage(image, x, y, degrees, sx, sy);
    }

    public final void drawTextureScaled(TextureRegion image, float x, float y, float degrees, float sx, float sy) {
        drawImage(image, x, y, degrees, sx, sy);
    }

    public final void drawRotated(TextureRegion image, float x, float y, int degrees) {
        drawImage(image, x, y, degrees, 1.0F, 1.0F);
    }

    /**
     * Nine-slice: image stretched by (sx, sy) around its pivot while the border pixels at its
     * edges keep their size, so a small button image makes a box of any size.
     */
    public final void drawNineSlice(TextureRegion image, float x, float y, int border, float degrees, float sx, float sy) {
        pushMatrix();
        // The matrix gets no scale, so borders stay border units wide; the stretch goes into the
        // coordinates instead.
        transform(x, y, degrees, 1.0F, 1.0F);
        // Example: left -16, right 16, sx 3 and border 4 give columns at -48, -44, 44 and 48, so
        // only the middle column stretches.
        float[] xs = new float[] { image.left * sx, image.left * sx + border, image.right * sx - border, image.right * sx };
        float[] ys = new float[] { image.top * sy, image.top * sy + border, image.bottom * sy - border, image.bottom * sy };
        // The border is also measured in texture pixels to cut the UVs.
        float du = (float) border / image.material.getWidth();
        float dv = (float) border / image.material.getHeight();
        float[] us = new float[] { image.u0, image.u0 + du, image.u1 - du, image.u1 };
        float[] vs = new float[] { image.v0, image.v0 + dv, image.v1 - dv, image.v1 };
        // Nine quads share one material, so they stay in one batch unless it fills.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                quad(image.material, xs[column], ys[row], xs[column + 1], ys[row], xs[column + 1], ys[row + 1], xs[column], ys[row + 1], us[column], vs[row], us[column + 1], vs[row + 1]);
            }
        }
        popMatrix();
    }

    // ---- text

    /**
     * Draws one line of text in the current font. (x, y) is the point at fraction (anchorX,
     * anchorY) of the text's box: 0, 0 is its top left, 0.5, 0.5 its centre.
     */
    public final void drawString(String text, float x, float y, float anchorX, float anchorY) {
        Font font = this.font;
        if (font == null) {
            return;
        }
        // Example: text 100 wide with anchorX 0.5 and x 200 starts the pen at 150.
        float penX = x - font.getTextWidth(text) * anchorX;
        float top = y - font.lineHeight * anchorY;
        float scaleU = 1.0F / font.pageWidth;
        float scaleV = 1.0F / font.pageHeight;
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i);
            if (font.hasGlyph(c)) {
                // Glyphs with no width or height add no quad but still move the pen.
                if (font.glyphWidth[c] > 0 && font.glyphHeight[c] > 0) {
                    float left = penX + font.offsetX[c];
                    float right = left + font.glyphWidth[c];
                    float glyphTop = top + font.offsetY[c];
                    float bottom = glyphTop + font.glyphHeight[c];
                    // A glyph's UVs are its pixel rectangle divided by the page size.
                    quad(font.page, left, glyphTop, right, glyphTop, right, bottom, left, bottom, font.glyphX[c] * scaleU, font.glyphY[c] * scaleV, (font.glyphX[c] + font.glyphWidth[c]) * scaleU, (font.glyphY[c] + font.glyphHeight[c]) * scaleV);
                }
                penX += font.advance[c];
            }
        }
    }

    public final void drawText(String text, float x, float y, float anchorX, float anchorY) {
        drawString(text, x, y, anchorX, anchorY);
    }

    // ---- frame

    /**
     * Fills the whole target (inside the clip) with a colour.
     */
    public final void clear(float r, float g, float b, float a) {
        // Activating and flushing first sends every queued quad to GL before the clear, keeping
        // draw order.
        activate();
        flush();
        bindTarget();
        GLES20.glClearColor(r, g, b, a);
        // 16384 GL_COLOR_BUFFER_BIT
        GLES20.glClear(16384);
    }

    /**
     * Sends the batched quads to GL.
     */
    public final void flush() {
        // An empty batch returns before touching GL, so extra flushes cost nothing.
        if (this.vertexCount == 0) {
            return;
        }
        bindTarget();
        // 3042 GL_BLEND; factors 1 ONE, 771 ONE_MINUS_SRC_ALPHA, 774 DST_COLOR
        if (this.batchBlend == 0) {
            GLES20.glDisable(3042);
        } else {
            GLES20.glEnable(3042);
            if (this.batchBlend == 2) {
                GLES20.glBlendFunc(1, 1);
            } else if (this.batchBlend == 3) {
                GLES20.glBlendFunc(774, 771);
            } else {
                // quad premultiplies colours by alpha, so normal blending takes the source at ONE.
                GLES20.glBlendFunc(1, 771);
            }
        }
        // When applyUniforms returns false, the vertices are dropped unsent, since vertexCount is
        // still reset.
        if (this.batchMaterial.applyUniforms()) {
            // Device pixels become clip space here. A texture target keeps y growing with t, so
            // its row 0 is the top, as in a loaded image.
            float sx = 2.0F / targetWidth();
            float sy = 2.0F / targetHeight();
            float flip = this.targetTexture == null ? -1.0F : 1.0F;
            int floats = this.vertexCount * FLOATS_PER_VERTEX;
            for (int i = 0; i < floats; i += FLOATS_PER_VERTEX) {
                // Converts in place, so vertices hold clip space only until the count is reset.
                // Example: on a 740-wide screen, x 370 becomes 0, and screen y 0 becomes 1, the
                // top.
                this.vertices[i] = this.vertices[i] * sx - 1.0F;
                this.vertices[i + 1] = (this.vertices[i + 1] * sy - 1.0F) * flip;
            }
            if (vertexBuffer == null) {
                vertexBuffer = ByteBuffer.allocateDirect(MAX_VERTICES * FLOATS_PER_VERTEX * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            }
            // clear resets position and limit, so put starts at 0 on every flush.
            vertexBuffer.clear();
            vertexBuffer.put(this.vertices, 0, floats);
            // 5126 GL_FLOAT; stride 32 bytes
            GLES20.glEnableVertexAttribArray(0);
            GLES20.glEnableVertexAttribArray(1);
            GLES20.glEnableVertexAttribArray(2);
            // Positions 0, 2 and 4 are float offsets in each 8-float vertex, for position, UV and
            // colour on attributes 0, 1 and 2.
            vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(0, 2, 5126, false, 32, vertexBuffer);
            vertexBuffer.position(2);
            GLES20.glVertexAttribPointer(1, 2, 5126, false, 32, vertexBuffer);
            vertexBuffer.position(4);
            GLES20.glVertexAttribPointer(2, 4, 5126, false, 32, vertexBuffer);
            // 4 GL_TRIANGLES
            GLES20.glDrawArrays(4, 0, this.vertexCount);
        }
        // The batch material and blend stay set; the next quad is compared against them.
        this.vertexCount = 0;
    }

    /**
     * Points GL at this context's target, viewport and clip.
     */
    final void bindTarget() {
        // 36160 GL_FRAMEBUFFER, 36064 GL_COLOR_ATTACHMENT0, 3553 GL_TEXTURE_2D, 3089 GL_SCISSOR_TEST
        if (this.targetTexture == null) {
            GLES20.glBindFramebuffer(36160, 0);
        } else {
            // When GraphicsDevice.glContextId differs from the recorded id, the old name is not
            // reused and a new framebuffer is generated and attached.
            if (this.framebuffer == 0 || this.framebufferContext != GraphicsDevice.glContextId) {
                int[] names = new int[1];
                GLES20.glGenFramebuffers(1, names, 0);
                this.framebuffer = names[0];
                this.framebufferContext = GraphicsDevice.glContextId;
                GLES20.glBindFramebuffer(36160, this.framebuffer);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.targetTexture.getGlName(), 0);
                // Making the texture may have bound it over a program's texture.
                Defaults.currentMaterial = null;
            }
            GLES20.glBindFramebuffer(36160, this.framebuffer);
        }
        int height = targetHeight();
        // The viewport is set on every bind, since another target may have changed it.
        GLES20.glViewport(0, 0, targetWidth(), height);
        if (this.clipWidth < 0) {
            GLES20.glDisable(3089);
        } else {
            // Example: a 1280-high screen with clipY 100 and clipHeight 200 gives a scissor
            // starting 980 rows from the bottom.
            GLES20.glEnable(3089);
            // GL counts scissor rows from the bottom of the screen; a texture target's rows run
            // top down as drawn.
            GLES20.glScissor(this.clipX, this.targetTexture == null ? height - this.clipY - this.clipHeight : this.clipY, this.clipWidth, this.clipHeight);
        }
    }

    /**
     * Makes this the context GL works for, sending another context's batch first so the draw
     * order holds across targets.
     */
    final void activate() {
        if (activeContext != this) {
            if (activeContext != null) {
                activeContext.flush();
            }
            activeContext = this;
        }
    }

    /**
     * The material of plain colour: the default shader over a white pixel.
     */
    final Material plainMaterial() {
        if (plain == null) {
            plain = new Material().attachShader(null);
        }
        return plain;
    }

    /**
     * Adds a quad given by its four local corners (clockwise from the top left) and the UVs of
     * its top-left and bottom-right corners.
     */
    final void quad(Material material, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float u0, float v0, float u1, float v1) {
        activate();
        // A flush happens only when quads are queued and the new one differs in material or blend,
        // or would pass MAX_VERTICES.
        if (this.vertexCount > 0 && (material != this.batchMaterial || this.blendMode != this.batchBlend || this.vertexCount + 6 > MAX_VERTICES)) {
            flush();
        }
        this.batchMaterial = material;
        this.batchBlend = this.blendMode;
        float a = this.alpha;
        // Premultiplied colour. Example: red 1 at alpha 0.5 stores r 0.5 and a 0.5.
        float r = this.red * a;
        float g = this.green * a;
        float b = this.blue * a;
        // Two triangles, on corners 0-1-2 and 0-2-3; corner 1 takes (u1, v0) and corner 3 takes
        // (u0, v1).
        vertex(x0, y0, u0, v0, r, g, b, a);
        vertex(x1, y1, u1, v0, r, g, b, a);
        vertex(x2, y2, u1, v1, r, g, b, a);
        vertex(x0, y0, u0, v0, r, g, b, a);
        vertex(x2, y2, u1, v1, r, g, b, a);
        vertex(x3, y3, u0, v1, r, g, b, a);
    }

    final void vertex(float x, float y, float u, float v, float r, float g, float b, float a) {
        int i = this.vertexCount * FLOATS_PER_VERTEX;
        // The matrix is applied as each vertex is added, so later matrix changes leave queued
        // quads unchanged.
        this.vertices[i] = this.ix * x + this.jx * y + this.tx;
        this.vertices[i + 1] = this.iy * x + this.jy * y + this.ty;
        this.vertices[i + 2] = u;
        this.vertices[i + 3] = v;
        this.vertices[i + 4] = r;
        this.vertices[i + 5] = g;
        this.vertices[i + 6] = b;
        this.vertices[i + 7] = a;
        this.vertexCount++;
    }
}
