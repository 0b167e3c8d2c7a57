/*
 * Loads a bitmap font descriptor and measures text with it. load reads the whole asset as UTF-8,
 * sizes per-character arrays from the largest glyph id, fills them and then loads the page image
 * as a Material. GraphicsContext.drawString reads those arrays and the page directly to emit one
 * quad per glyph. string and value pull key=value fields out of one descriptor line.
 */
package com.ixdero.game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A bitmap font read from a descriptor in the BMFont text format: an "info" line, "common
 * lineHeight=.. base=.. scaleW=.. scaleH=.. pages=1", "page id=0 file=\"x.png\"", "chars count=N"
 * and one "char id=.. x=.. y=.. width=.. height=.. xoffset=.. yoffset=.. xadvance=.. page=0" line a
 * glyph. The page image sits in the descriptor's folder. Widths add up xadvance; a character the
 * font lacks adds nothing and draws nothing.
 */
class Font {

    /**
     * Set by load; any Font that load returns has it non-null.
     */
    Material page = null;
    int lineHeight = 0;
    int base = 0;
    int pageWidth = 1;
    int pageHeight = 1;
    /**
     * Indexed by character code, with length largest id plus one; present marks which codes had a
     * char line.
     */
    boolean[] present = new boolean[0];
    int[] glyphX = new int[0];
    int[] glyphY = new int[0];
    int[] glyphWidth = new int[0];
    int[] glyphHeight = new int[0];
    int[] offsetX = new int[0];
    int[] offsetY = new int[0];
    int[] advance = new int[0];

    /**
     * mode 0 filters the page image smoothly, 1 keeps its pixels sharp. null when the descriptor
     * or its page image cannot be read.
     */
    public static Font load(String file, int mode) {
        String text;
        try {
            InputStream stream = ResourcePaths.openAsset(file);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = stream.read(buffer)) > 0) {
                    bytes.write(buffer, 0, count);
                }
                // The bytes are decoded together at the end, so multi-byte UTF-8 characters split
                // across reads stay whole.
                text = bytes.toString("UTF-8");
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            return null;
        }
        Font font = new Font();
        String pageFile = null;
        // Splitting on \n leaves a trailing \r on CRLF lines; string stops at it as whitespace.
        String[] lines = text.split("\n");
        // The glyph arrays are sized by the largest id, so a first pass finds it.
        int maxId = -1;
        for (String line : lines) {
            if (line.startsWith("char ")) {
                // A char line without an id counts as id 0.
                maxId = Math.max(maxId, value(line, "id"));
            }
        }
        font.present = new boolean[maxId + 1];
        font.glyphX = new int[maxId + 1];
        font.glyphY = new int[maxId + 1];
        font.glyphWidth = new int[maxId + 1];
        font.glyphHeight = new int[maxId + 1];
        font.offsetX = new int[maxId + 1];
        font.offsetY = new int[maxId + 1];
        font.advance = new int[maxId + 1];
        for (String line : lines) {
            if (line.startsWith("common ")) {
                font.lineHeight = value(line, "lineHeight");
                font.base = value(line, "base");
                font.pageWidth = value(line, "scaleW");
                font.pageHeight = value(line, "scaleH");
            } else if (line.startsWith("page ")) {
                // With several page lines, the last file wins.
                pageFile = string(line, "file");
            } else if (line.startsWith("char ")) {
                int id = value(line, "id");
                // Negative ids are skipped; a repeated id keeps the values of its last line.
                if (id >= 0) {
                    font.present[id] = true;
                    font.glyphX[id] = value(line, "x");
                    font.glyphY[id] = value(line, "y");
                    font.glyphWidth[id] = value(line, "width");
                    font.glyphHeight[id] = value(line, "height");
                    font.offsetX[id] = value(line, "xoffset");
                    font.offsetY[id] = value(line, "yoffset");
                    font.advance[id] = value(line, "xadvance");
                }
            }
        }
        // Without a page line there is no image to load, so there is no font.
        if (pageFile == null) {
            return null;
        }
        // The page path is relative to the descriptor: "fonts/ui.fnt" with file "ui.png" gives
        // "fonts/ui.png"; a name without '/' gives an empty folder.
        String folder = file.substring(0, file.lastIndexOf('/') + 1);
        font.page = Material.create(folder + pageFile, mode == 0 ? 14 : 12, null);
        if (font.page == null) {
            return null;
        }
        // UVs follow the image actually loaded, which should be scaleW x scaleH.
        font.pageWidth = font.page.getWidth();
        font.pageHeight = font.page.getHeight();
        return font;
    }

    /**
     * Finds " key=" in a descriptor line and returns the text after it, up to the next space or,
     * when quoted, the closing quote. null when the key is absent.
     */
    static String string(String line, String key) {
        // The leading space and trailing '=' keep a key from matching inside another: " x=" does
        // not match " xoffset=" or " xadvance=".
        int start = line.indexOf(" " + key + "=");
        if (start < 0) {
            return null;
        }
        // Skips the space, the key and '='. Example: key "file" in page id=0 file="a.png" gives
        // a.png; an unclosed quote runs to the end of the line.
        start += key.length() + 2;
        if (start < line.length() && line.charAt(start) == '"') {
            int end = line.indexOf('"', start + 1);
            return line.substring(start + 1, end < 0 ? line.length() : end);
        }
        int end = start;
        while (end < line.length() && !Character.isWhitespace(line.charAt(end))) {
            end++;
        }
        return line.substring(start, end);
    }

    static int value(String line, String key) {
        String text = string(line, key);
        // A value that is not an integer throws NumberFormatException, which load does not catch.
        return text == null ? 0 : Integer.parseInt(text);
    }

    final boolean hasGlyph(int c) {
        // Codes at or past the array length count as absent; callers pass chars, which are never
        // negative.
        return c < this.present.length && this.present[c];
    }

    /**
     * Sums the xadvance of known characters. Example: "AB" with advances 10 and 12 gives 22; an
     * unknown character adds 0. Offsets and glyph widths play no part.
     */
    public final float getTextWidth(String text) {
        float width = 0.0F;
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i);
            if (hasGlyph(c)) {
                width += this.advance[c];
            }
        }
        return width;
    }

    public final float measureWidth(String text) {
        return getTextWidth(text);
    }

    public final float textWidth(String text) {
        return getTextWidth(text);
    }

    public final float measure(String text) {
        return getTextWidth(text);
    }

    /**
     * The height of one line of text.
     */
    public final float measureHeight(String text) {
        // The text is ignored: the result is the descriptor's lineHeight for any string, even an
        // empty one.
        return this.lineHeight;
    }
}
