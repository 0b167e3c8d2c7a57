package com.ixdero.game;

/**
 * Animation sliced from a single sprite sheet.
 */
class SpriteAnimation {

    // Source sheets.
    SpriteSheet[] frames     = new SpriteSheet[0];
    int           frameCount = 0;
    int           firstFrame = 0;
    int           frameHeight= 0;

    // Slice descriptions.
    FrameList frameList = new FrameList().init();

    // Create animation from a sprite sheet.
    public static SpriteAnimation fromSpriteSheet(String name, int firstKey, int slots, boolean bordered) {

        // Open sheet resource.
        SpriteSheet sheet = TextureLoader.load(name, 1, SpriteSheet.loadFlags);
        SpriteSheet[] sheets = new SpriteSheet[1];
        sheets[0] = sheet;

        // Create frame list.
        FrameList pieces = new FrameList().init();
        // A sheet that fails to load gives null here, so callers must handle a null animation.
        if (sheet == null) return null;

        // Cell size of one slot.
        int cellWidth = sheet.getFrameWidth() / slots;
        int cellHeight = sheet.getFrameHeight();

        // Frame size and offset, inset by one pixel on each side when bordered.
        int pieceWidth = cellWidth;
        int pieceHeight = cellHeight;
        int offsetX = 0;
        int offsetY = 0;
        // Bordered frames are shrunk by two pixels and shifted by one. For example, an 80x64 cell
        // becomes a 78x62 frame at offset (1,1).
        if (bordered) {
            pieceWidth = pieceWidth - 2;
            pieceHeight = pieceHeight - 2;
            offsetX = 1;
            offsetY = 1;
        }

        // Split frames.
        int idx = 0;
        // The number of columns equals slots for any width of at least slots pixels. So row stays
        // 0 and all frames come from one row.
        int cols = sheet.getFrameWidth() / cellWidth;
        for (int i = 0; i < slots; i++) {
            int row = idx / cols;
            int column = idx % cols;
            // Frame keys start at firstKey, so the slots frames get the keys firstKey to
            // firstKey+slots-1.
            int key = firstKey + i;

            // Split it.
            Piece piece = new Piece();
            // The Piece returned by set is the one stored, not the one just constructed.
            piece = piece.set(0, key, (column * cellWidth) + offsetX, (row * cellHeight) + offsetY, pieceWidth, pieceHeight, pieceWidth);
            pieces.put(key, piece);
            idx++;
        }

        // Return instance.
        return new SpriteAnimation().configure(sheets, 1, pieces, firstKey, pieceHeight);
    }

    // Initialization
    public final SpriteAnimation configure(SpriteSheet[] sheets, int sheetCount, FrameList list, int first, int height) {
        // Stores the caller's array and list references as passed, without copying.
        frames     = sheets;
        frameCount = sheetCount;
        firstFrame = first;
        frameHeight= height;
        frameList  = list;
        return this;
    }
}
