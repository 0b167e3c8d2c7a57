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
    public static SpriteAnimation fromSpriteSheet(String name, int count, int slots, boolean bordered) {

        // Open sheet resource.
        SpriteSheet s = TextureLoader.load(name, 1, SpriteSheet.instances);
        SpriteSheet[] arr = new SpriteSheet[1];
        arr[0] = s;

        // Create frame list.
        FrameList fl = new FrameList().init();
        // A sheet that fails to load gives null here, so callers must handle a null animation.
        if (s == null) return null;

        // Cell size of one slot.
        int qx = s.getFrameWidth() / slots;
        int qy = s.getFrameHeight();

        // Frame size and offset, inset by one pixel on each side when bordered.
        int tb_x = qx;
        int tb_y = qy;
        int ofs_x = 0;
        int ofs_y = 0;
        // Bordered frames are shrunk by two pixels and shifted by one. For example, an 80x64 cell
        // becomes a 78x62 frame at offset (1,1).
        if (bordered) {
            tb_x = tb_x - 2;
            tb_y = tb_y - 2;
            ofs_x = 1;
            ofs_y = 1;
        }

        // Split frames.
        int idx = 0;
        // The number of columns equals slots for any width of at least slots pixels. So refY stays
        // 0 and all frames come from one row.
        int cols = s.getFrameWidth() / qx;
        for (int i = 0; i < slots; i++) {
            int refY = idx / cols;
            int refX = idx % cols;
            // Frame keys start at count, so the slots frames get the keys count to count+slots-1.
            int zIdx = count + i;

            // Split it.
            Piece sf = new Piece();
            // The Piece returned by set is the one stored, not the one just constructed.
            sf = sf.set(0, zIdx, (refX * qx) + ofs_x, (refY * qy) + ofs_y, tb_x, tb_y, tb_x);
            fl.put(zIdx, sf);
            idx++;
        }

        // Return instance.
        return new SpriteAnimation().configure(arr, 1, fl, count, tb_y);
    }

    // Initialization
    public final SpriteAnimation configure(SpriteSheet[] sheets, int qnt, FrameList list, int first, int height) {
        // Stores the caller's array and list references as passed, without copying.
        frames     = sheets;
        frameCount = qnt;
        firstFrame = first;
        frameHeight= height;
        frameList  = list;
        return this;
    }
}
