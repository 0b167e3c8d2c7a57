package com.ixdero.game;

/**
 * Static state shared by the asset loading queue, music and effect playback, and text drawing.
 * Every load call adds a request to loadQueue and restarts the loading phase.
 */
abstract class GameEngine {

    static boolean loading;
    static boolean loaded;
    static int loadStartTime;
    static String pattern;
    static KeyboardScreen keyboardScreen;
    static float clearRed;
    static float clearGreen;
    static float fade;
    static boolean fontLoaded;
    static float effectsVolume;
    static String pendingTrack;
    static int pendingLoops;
    static boolean pendingPlay;
    static float fadeLevel;
    static String currentTrack;
    static int fadeStartTime;
    static int loopCount;
    static float[] viewScale;
    static float[] projectedPoint;
    static int minLoadTime;
    static float loadBarWidth;
    static int introState;
    static float outlineRed;
    static float outlineAlpha;
    static float outlineGreen;
    static float outlineBlue;
    static float halfWidth;
    static float outlineSize;
    static float halfHeight;
    static float dropShadowRed;
    static float mapScale;
    static float dropShadowAlpha;
    static boolean smoothFonts;
    static float dropShadowGreen;
    static float screenScaleX;
    static float dropShadowBlue;
    static float screenScaleY;
    static String lastBuffer;
    static String keyboardShiftImage;
    static boolean soundEnabled;
    static boolean musicEnabled;
    static float musicVolumeSetting;
    static boolean menuActive;
    static float bgWidth;
    static float bgHeight;
    static GraphicsContext graphics;
    static String fontFile;
    static Font font;
    static float dropShadowOffsetX;
    static float dropShadowOffsetY;
    static float progressFloor;
    static float progress;
    static Sound clickEffect;
    static String caption;
    static TextureRegion loadingImage;
    static String label;
    static RequestQueue loadQueue;
    /**
     * The design size, 740 wide and 1280 high; IntroScreen scales it onto the screen.
     */
    static float designWidth;
    static float designHeight;
    static float introUpdateRate;
    static float loadBarY;
    static float loadFraction;
    static int minIntroTime;
    static String loadingImageName;
    static float clearBlue;
    static boolean ready;
    static boolean mainPageSet;
    static boolean autoScale;
    static boolean keepAspect;
    static float keyboardAlpha;
    static boolean backPressed;
    static float[] cameraOffset;
    static float[] cameraBase;
    /**
     * Keyboard images: keyboardImage and keyboardShiftImage portrait, keyboardImageLandscape and
     * keyboardShiftImageLandscape landscape, each plain and shifted.
     */
    static String keyboardImage;
    static String keyboardImageLandscape;
    static String keyboardShiftImageLandscape;

    /**
     * Projects the touch point at index through the current graphics transform. It overwrites
     * projectedPoint as a side effect, so anything that reads projectedPoint afterwards sees this touch
     * point.
     */
    public static float projectY(int index) {
        projectedPoint = graphics.projectPoint(new float[] { Input.touchX(index) , Input.touchY(index) });
        return projectedPoint[1];
    }

    /**
     * Returns true once nothing is loading. Until then it returns false for minLoadTime ms after
     * the last enqueue. After that it walks the queue from the start on every call and stops at
     * the first entry that is not ready. The queue is cleared only when one pass reaches the end.
     */
    public static boolean updateLoading() {
        RequestIterator requests = null;
        LoadRequest request = null;
        float count = 0;
        int kind = 0;
        if (!loading) {
            return true;
        }
        // Every load call resets loadStartTime, so adding a request restarts this minimum wait.
        if (Engine.getTimeMillis() - loadStartTime < minLoadTime) {
            return false;
        }
        count = 0;
        requests = loadQueue.iterator();
        while (requests.hasNext()) {
            request = requests.next();
            // kind holds the request kind set by the load calls: 1 from loadImage, 4 from
            // loadSound, 5 from loadImageFrames. Kinds other than 1 to 5 are skipped without
            // counting.
            kind = request.kind;
            // kind 1: single texture
            if (kind == 1) {
                if (request.texture != null && request.texture.isLoaded()) {
                    return false;
                }
                else {
                    count += 1;
                    // count is a float, so this is a fractional share. With 4 queued requests and
                    // 2 ready, progress is 0.5.
                    progress = count / loadQueue.size();
                    // progress never drops below progressFloor. For example, with progressFloor 0.3, one
                    // of 4 ready still reports 0.3 rather than 0.25.
                    if (progress < progressFloor) {
                        progress = progressFloor;
                    }
                }
            }
            // kinds 2 and 3 are not supported
            else if (kind == 2) {
                throw new NullPointerException();
            }
            else if (kind == 3) {
                throw new NullPointerException();
            }
            // kind 4: sound effect
            else if (kind == 4) {
                if (request.sound == null) {
                    return false;
                }
                else {
                    count += 1;
                    progress = count / loadQueue.size();
                    if (progress < progressFloor) {
                        progress = progressFloor;
                    }
                }
            }
            // kind 5: texture frames array
            else if (kind == 5) {
                // A frames request with an empty array neither blocks the pass nor adds to count.
                // Progress can therefore end below 1 while the pass still completes.
                if (StringUtil.lengthOf(request.frames) > 0) {
                    boolean anyLoading = false;
                    for (int i = 0; i < StringUtil.lengthOf(request.frames); i += 1) {
                        if (request.frames[i].isLoaded()) {
                            anyLoading = true;
                        }
                    }
                    if (anyLoading) {
                        return false;
                    }
                    else {
                        count += 1;
                        progress = count / loadQueue.size();
                        if (progress < progressFloor) {
                            progress = progressFloor;
                        }
                    }
                }
            }
            // The intro's progress bar shows the share ready so far.
            loadFraction = progress;
        }
        // This is reached only after every entry passed in this single call. A later load call
        // sets loading again.
        loading = false;
        loaded = true;
        loadQueue.clear();
        return true;
    }

    /**
     * smoothFonts selects load mode 0, otherwise 1. It also selects the glow offset used by
     * drawText: (0,1) when smooth, (1,2) otherwise. A null font is only reported, and the
     * remaining steps still run.
     */
    public static int loadFont() {
        if (smoothFonts) {
            font = Font.load(fontFile, 0);
        }
        else {
            font = Font.load(fontFile, 1);
        }
        if (font == null) {
            IdParser.parseId("Fail to load font: " + fontFile);
        }
        graphics.setFont(font);
        if (smoothFonts) {
            dropShadowOffsetX = 0;
            dropShadowOffsetY = 1;
        }
        else {
            dropShadowOffsetX = 1;
            dropShadowOffsetY = 2;
        }
        return 0;
    }

    /**
     * The seed is element 6 of Engine.readDateTime(), so the same buffer gives the same starting
     * value. That value becomes both the initial progress and its floor.
     */
    public static int initThreshold() {
        RandomUtil.seed = Engine.readDateTime()[6];
        progress = RandomUtil.nextFloatUpTo(0.5F);
        progressFloor = progress;
        return 0;
    }

    /**
     * With smoothFonts set, the flags passed to createSprite are overridden with 258. The region
     * is returned at once, and updateLoading tracks its readiness through the queued kind-1
     * request.
     */
    public static TextureRegion loadImage(String source, float pivotX, float pivotY, int flags, Shader material) {
        TextureRegion result = null;
        LoadRequest request = null;
        if (smoothFonts) {
            flags = 258;
        }
        result = TextureRegion.createSprite(source, pivotX, pivotY, flags, material);
        request = new LoadRequest().build();
        request.kind = 1;
        request.texture = result;
        request.name = source;
        loadQueue.add(request);
        loading = true;
        loaded = false;
        loadStartTime = Engine.getTimeMillis();
        return result;
    }

    /**
     * With tileHeight > 1, frameCount is passed as the tile width and tileHeight as the tile
     * height. For example, (32, 16) cuts 32x16 tiles. Otherwise frameCount is the number of frames
     * in one horizontal strip.
     */
    public static TextureRegion[] loadImageFrames(String source, int frameCount, int tileHeight, float pivotX, float pivotY, int flags, Shader material) {
        TextureRegion[] frames = null;
        LoadRequest request = null;
        if (smoothFonts) {
            flags = 258;
        }
        if (tileHeight > 1) {
            frames = TextureRegion.createTileGrid(source, frameCount, tileHeight, false, pivotX, pivotY, flags, material);
        }
        else {
            frames = TextureRegion.createAnimationFrames(source, frameCount, false, pivotX, pivotY, flags, material);
        }
        request = new LoadRequest().build();
        request.kind = 5;
        request.frames = frames;
        request.name = source;
        loadQueue.add(request);
        loading = true;
        loaded = false;
        loadStartTime = Engine.getTimeMillis();
        return frames;
    }

    /**
     * The request is kind 4; the static clickEffect is not changed.
     */
    public static Sound loadSound(String source) {
        Sound sound = null;
        LoadRequest request = null;
        sound = AudioSystem.load(source);
        request = new LoadRequest().build();
        request.kind = 4;
        request.sound = sound;
        request.name = source;
        loadQueue.add(request);
        loading = true;
        loaded = false;
        loadStartTime = Engine.getTimeMillis();
        return sound;
    }

    /**
     * Only acts while musicEnabled is set. When AudioSystem.musicStatus() is 1, a different name is
     * stored and handed over by updateFade after a fade-out; the same name does nothing.
     * currentTrack must be non-null for compareTo here. In any other status the track starts
     * immediately at musicVolumeSetting.
     */
    public static int playTrack(String name, int loopFlag) {
        if (musicEnabled) {
            if (AudioSystem.musicStatus() == 1) {
                if (currentTrack.compareTo(name) != 0) {
                    pendingTrack = name;
                    // pendingLoops carries the loop flag until updateFade starts the pending track.
                    pendingLoops = loopFlag;
                    pendingPlay = true;
                    fadeLevel = 1;
                }
            }
            else {
                currentTrack = name;
                AudioSystem.playMusic(name, loopFlag);
                applyMusicVolume(musicVolumeSetting);
            }
        }
        return 0;
    }

    /**
     * A volumeScale of 999 plays at the full effectsVolume. Any other volumeScale is clamped to 0..1 and
     * scales it. For example, effectsVolume 0.8 with volumeScale 0.5 gives 0.4, and with volumeScale 1.5
     * gives 0.8. Plays once on the given channel.
     */
    public static int playSound(Sound sound, int channel, float volumeScale) {
        if (soundEnabled) {
            if (volumeScale == 999) {
                AudioSystem.setChannelVolume(channel, effectsVolume);
                AudioSystem.startChannel(sound, channel, 0);
            }
            else {
                if (volumeScale > 1) {
                    volumeScale = 1;
                }
                if (volumeScale < 0) {
                    volumeScale = 0;
                }
                AudioSystem.setChannelVolume(channel, effectsVolume * volumeScale);
                AudioSystem.startChannel(sound, channel, 0);
            }
        }
        return 0;
    }

    /**
     * Same effectsVolume rules as playSound, but the final argument 1 starts the channel looping.
     */
    public static int loopSound(Sound sound, int channel, float volumeScale) {
        if (soundEnabled) {
            if (volumeScale == 999) {
                AudioSystem.setChannelVolume(channel, effectsVolume);
                AudioSystem.startChannel(sound, channel, 1);
            }
            else {
                if (volumeScale > 1) {
                    volumeScale = 1;
                }
                if (volumeScale < 0) {
                    volumeScale = 0;
                }
                AudioSystem.setChannelVolume(channel, effectsVolume * volumeScale);
                AudioSystem.startChannel(sound, channel, 1);
            }
        }
        return 0;
    }

    /**
     * While the flag is off, playTrack and stopTrack do nothing until enableMusic sets it again.
     */
    public static int disableMusic() {
        musicEnabled = false;
        AudioSystem.pauseMusic();
        return 0;
    }

    public static int enableMusic() {
        musicEnabled = true;
        AudioSystem.resumeMusic();
        return 0;
    }

    /**
     * Turns off effect playback and stops channels 0 to 31. enableSounds is the call that sets
     * soundEnabled back.
     */
    public static int disableSounds() {
        int i = 0;
        soundEnabled = false;
        for (i = 0; i < AudioDevice.CHANNELS; i += 1) {
            AudioSystem.stopChannel(i);
        }
        return 0;
    }

    public static int enableSounds() {
        soundEnabled = true;
        return 0;
    }

    /**
     * Stops the same 32 channels without changing soundEnabled, so later effects still play.
     */
    public static int stopChannels() {
        int i = 0;
        for (i = 0; i < AudioDevice.CHANNELS; i += 1) {
            AudioSystem.stopChannel(i);
        }
        return 0;
    }

    /**
     * With status 1, this starts a fade with an empty pendingTrack, so updateFade only clears the
     * music. Otherwise the music is cleared at once.
     */
    public static int stopTrack() {
        if (musicEnabled) {
            if (AudioSystem.musicStatus() == 1) {
                pendingTrack = "";
                pendingLoops = 0;
                pendingPlay = true;
                fadeLevel = 1;
            }
            else {
                AudioSystem.clearMusic();
            }
        }
        return 0;
    }

    public static int stopSound(int channel) {
        AudioSystem.stopChannel(channel);
        return 0;
    }

    /**
     * A value of -1 in outlineRed or dropShadowRed turns that pass off. The outline is four diagonal
     * copies outlineSize away from the text. Both extra passes run inside save/restore in the
     * caller's transform. The plain text is drawn last so it sits on top.
     */
    public static int drawText(String text, float posX, float posY, float anchorX, float anchorY) {
        if (outlineRed != -1) {
            graphics.save();
            graphics.setAlpha(outlineAlpha);
            graphics.setColor(outlineRed, outlineGreen, outlineBlue);
            graphics.drawString(text, posX - outlineSize, posY - outlineSize, anchorX, anchorY);
            graphics.drawString(text, posX - outlineSize, posY + outlineSize, anchorX, anchorY);
            graphics.drawString(text, posX + outlineSize, posY + outlineSize, anchorX, anchorY);
            graphics.drawString(text, posX + outlineSize, posY - outlineSize, anchorX, anchorY);
            graphics.restore();
            graphics.restoreTransform();
        }
        if (dropShadowRed != -1) {
            graphics.save();
            graphics.setAlpha(dropShadowAlpha);
            graphics.setColor(dropShadowRed, dropShadowGreen, dropShadowBlue);
            graphics.drawString(text, posX + dropShadowOffsetX, posY + dropShadowOffsetY, anchorX, anchorY);
            graphics.restore();
            graphics.restoreTransform();
        }
        graphics.drawString(text, posX, posY, anchorX, anchorY);
        return 0;
    }

    /**
     * Draws each newline-separated line, at most maxLines of them, relative to (x, y). align 1 is
     * left, 2 is right and 3 is centred; any other value draws nothing but still advances lines.
     * Drawing stops when the next line would not fit. For example, with height 100 and line height
     * 20, lines go at 0, 20, 40 and 60, and then nextY reaches 80, which is not below 80.
     */
    public static int drawWrapped(String text, int x, int y, int width, int height, int align, int maxLines) {
        String[] lines = null;
        String line = null;
        float posX = 0;
        int lineCount = 0;
        int lineIndex = 0;
        int lineY = 0;
        int j = 0;
        int charWidth = 0;
        float lineHeight = 0;
        float nextY = 0;
        lines = StringUtil.split(text, "\n");
        lineCount = StringUtil.lengthOf(lines);
        if (lineCount > maxLines) {
            lineCount = maxLines;
        }
        graphics.pushTransform();
        graphics.translate(x, y);
        lineIndex = 1;
        lineY = 0;
        while (lineIndex <= lineCount) {
            line = lines[lineIndex - 1];
            posX = 0;
            if (align == 1) {
                j = 0;
                while (j < line.length()) {
                    // Each character width is truncated to int, so the summed positions can fall
                    // short of a whole-string measurement.
                    charWidth = (int)graphics.getFont().getTextWidth(StringUtil.substringRange(line, j, j + 1));
                    if (posX < width - charWidth) {
                        graphics.drawString(StringUtil.substringRange(line, j, j + 1), posX, lineY, 0, 0);
                        posX = posX + charWidth;
                        j += 1;
                    }
                    else {
                        break;
                    }
                }
            }
            else if (align == 2) {
                posX = width;
                // Right alignment walks backwards from the last character and stops at the first
                // character that would start at or left of 0.
                j = line.length() - 1;
                while (j >= 0) {
                    posX = posX - (int)graphics.getFont().getTextWidth(StringUtil.substringRange(line, j, j + 1));
                    if (posX > 0) {
                        graphics.drawString(StringUtil.substringRange(line, j, j + 1), posX, lineY, 0, 0);
                        j -= 1;
                    }
                    else {
                        break;
                    }
                }
            }
            else if (align == 3) {
                // Characters that fall outside (0, width - charWidth) are skipped but still
                // advance posX, so the visible part stays centred.
                posX = (float)width / 2 - graphics.getFont().getTextWidth(line) / 2;
                j = 0;
                while (j < line.length()) {
                    charWidth = (int)graphics.getFont().getTextWidth(StringUtil.substringRange(line, j, j + 1));
                    if (posX > 0) {
                        if (posX < width - charWidth) {
                            graphics.drawString(StringUtil.substringRange(line, j, j + 1), posX, lineY, 0, 0);
                        }
                    }
                    posX = posX + charWidth;
                    j += 1;
                }
            }
            // Line spacing comes from the line just drawn, so lines with different content can be
            // spaced differently.
            lineHeight = graphics.getFont().measureHeight(line);
            nextY = lineY + lineHeight;
            if (nextY < height - lineHeight) {
                lineIndex += 1;
                lineY = (int)nextY;
            }
            else {
                break;
            }
        }
        graphics.popTransform();
        return 0;
    }

    /**
     * Greedy word wrap. A word stays on the current line while currentWidth + wordWidth < width,
     * and each placed word is followed by a space. For example, with width 100, space 5 and three
     * 40px words: 45, then 90, then 130 would not fit, so the third word starts a new line at 45.
     */
    public static int drawParagraph(String text, int x, int y, int width, int height, int align) {
        String[] lines = null;
        String[] words = null;
        String word = null;
        String result = "";
        float currentWidth = 0;
        float spaceWidth = 0;
        float wordWidth = 0;
        int i = 0;
        int limit = 0;
        int wordCount = 0;
        int j = 0;
        lines = StringUtil.split(text, "\n");
        limit = StringUtil.lengthOf(lines);
        spaceWidth = graphics.getFont().getTextWidth(" ");
        i = 1;
        while (i <= limit) {
            words = StringUtil.split(lines[i - 1], " ");
            wordCount = StringUtil.lengthOf(words);
            currentWidth = 0;
            j = 1;
            while (j <= wordCount) {
                word = words[j - 1];
                wordWidth = graphics.getFont().getTextWidth(word);
                if (currentWidth + wordWidth < width) {
                    result = result + word + " ";
                    currentWidth += wordWidth + spaceWidth;
                }
                else {
                    result = result + "\n" + word + " ";
                    currentWidth = wordWidth + spaceWidth;
                }
                j += 1;
            }
            result = result + "\n";
            i += 1;
        }
        // The huge maxLines leaves height as the only limit on how many lines are drawn.
        drawWrapped(result, x, y, width, height, align, 999999999);
        return 0;
    }

    /**
     * The transform is pushed and popped, so the rotation by angle around (posX, posY) does not
     * leak to later drawing.
     */
    public static int drawTextRotated(String text, float posX, float posY, int angle, float anchorX, float anchorY) {
        graphics.pushTransform();
        graphics.rotateAt(posX, posY, angle);
        drawText(text, 0, 0, anchorX, anchorY);
        graphics.popTransform();
        return 0;
    }

    /**
     * Scales both axes by scale; anchorX and anchorY go on to drawText.
     */
    public static int drawTextSized(String text, float posX, float posY, float scale, float anchorX, float anchorY) {
        graphics.pushTransform();
        graphics.translate(posX, posY);
        graphics.scale(scale, scale);
        drawText(text, 0, 0, anchorX, anchorY);
        graphics.popTransform();
        return 0;
    }

    /**
     * Same as drawTextSized but with separate x (xScale) and y (yScale) scales.
     */
    public static int drawTextTransformed(String text, float posX, float posY, float xScale, float yScale, float anchorX, float anchorY) {
        graphics.pushTransform();
        graphics.translate(posX, posY);
        graphics.scale(xScale, yScale);
        drawText(text, 0, 0, anchorX, anchorY);
        graphics.popTransform();
        return 0;
    }

    public static float getTextWidth(String text) {
        return font.getTextWidth(text);
    }

    /**
     * Must be called regularly. Each step runs after more than 25 ms and multiplies fadeLevel by
     * 0.95. With musicVolumeSetting 1, about 45 steps (0.95^45 ≈ 0.099), at least about 1.2 s, reach the
     * 0.1 cut-off. Then any pending track starts and full volume is restored.
     */
    public static int updateFade() {
        if (pendingPlay) {
            if (Engine.getTimeMillis() - fadeStartTime > 25) {
                fadeStartTime = Engine.getTimeMillis();
                fadeLevel = fadeLevel * 0.95F;
                if (musicVolumeSetting * fadeLevel <= 0.1F) {
                    fadeLevel = 0;
                    AudioSystem.clearMusic();
                    if (pendingTrack.compareTo("") != 0) {
                        currentTrack = pendingTrack;
                        AudioSystem.playMusic(currentTrack, pendingLoops);
                        pendingTrack = "";
                        pendingLoops = 0;
                    }
                    // Full musicVolumeSetting is restored even when no new track was queued.
                    applyMusicVolume(musicVolumeSetting);
                    pendingPlay = false;
                }
                else {
                    applyMusicVolume(musicVolumeSetting * fadeLevel);
                }
            }
        }
        return 0;
    }

    public static int applyMusicVolume(float musicScale) {
        AudioSystem.setMusicVolume(musicScale);
        return 0;
    }

    /**
     * Sets a clip rectangle in device units. It projects the origin to get the camera offset and
     * then scales by the viewport. For example, projectedPoint (10,0), viewScale (2,2) and posX 50 give
     * a clip x of (50 - 10) * 2 = 80 and a clip width of width * 2.
     */
    public static int setClipRect(float posX, float posY, float width, float height) {
        projectedPoint = graphics.projectPoint(new float[] { 0 , 0 });
        viewScale = graphics.getScale();
        graphics.setClip((int)(-projectedPoint[0] * viewScale[0] + posX * viewScale[0]), (int)(-projectedPoint[1] * viewScale[1] + posY * viewScale[1]), (int)(width * viewScale[0]), (int)(height * viewScale[1]));
        return 0;
    }

    /**
     * Like projectY, this overwrites projectedPoint.
     */
    public static float projectX(int index) {
        projectedPoint = graphics.projectPoint(new float[] { Input.touchX(index) , Input.touchY(index) });
        return projectedPoint[0];
    }

}
