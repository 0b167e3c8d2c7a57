/*
 * Emoji picker panel: draw shows a title, a "-" close mark and 140 icons in 14 rows of 10, and
 * handleInput maps a touch back to the same cell. The cell index is row * 10 + column in both
 * methods, reading GameState.emojiFrames and emojiUnlocked, so those arrays need at least 140
 * entries. A locked cell's index is written to UnlockEmojiDialog.selectedIndex.
 */
package com.ixdero.game;

// Grid of 14x10 selectable icons; locked ones show a lock marker
class PickEmojiDialog extends BaseScreen
{
    
    // Bookkeeping
    static String recipientName;
    static String recipientId;
    
    // One-time setup
    public final PickEmojiDialog setup(float x,float y,int w,int h,boolean shown,float viewWidth,float viewHeight,String name) {
        super.setup(x,y,w,h,shown,viewWidth,viewHeight,name);
        return this;
    }
    public final int reset() {
        return 0;
    }
    // Rendering; if visible, draws the frame, the title and the icon grid
    public final int draw() {
        super.beginDraw();
        if(this.active) {
            // Frame background
            GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            GameEngine.graphics.setAlpha(1);
            GameEngine.graphics.drawRect(-this.width/2,-this.height/2,this.width,this.height,null,0,0,1,1);
            // Next draw the black inner area
            GameEngine.graphics.setColor(0, 0, 0);
            // Inner area is inset 10 on the sides and bottom and 46 at the top, leaving a band for
            // the title.
            GameEngine.graphics.drawRect(-this.width/2+10,-this.height/2+46,this.width-20,this.height-46-10,null,0,0,1,1);
            // White text
            GameEngine.graphics.setColor(1,1,1);
            // Text at top 'recipientName' value and "-"
            GameEngine.drawTextTransformed("-",-this.width/2 + 640, -this.height/2 + 24,2,2,0.5f,0.5f);
            // recipientName must be set before drawing; compareTo on null throws.
            if( recipientName.compareTo("") == 0 ) {
                // An empty name shows activeLabels[71] instead of a handle.
                GameEngine.drawTextTransformed(RaceTexts.activeLabels[71],-this.width/2 + 10, -this.height/2 + 24,2,2,0.0f,0.5f);
            } else {
                // Shows the first 10 characters after "@".
                GameEngine.drawTextTransformed("@"+StringUtil.substringRange(recipientName,0,10),-this.width/2 + 10, -this.height/2 + 24,2,2,0.0f,0.5f);
            }
            // Buttons
            for(int i=0; i<14; i++) {
                // Cell 23 (row 2, column 3) draws at (-width/2 + 240, -height/2 + 215), and its
                // lock marker sits 20 further right and down.
                for(int j=0; j<10; j++) {
                    // Icons on a 64 pixel grid
                    GameEngine.graphics.drawImage(GameState.emojiFrames[i*10+j],-this.width/2 + 48+j*64, -this.height/2 + 87+i*64);
                    // Lock marker on locked cells
                    if( GameState.emojiUnlocked[i*10+j] == 0 ) {
                        GameEngine.graphics.drawImage(GameState.lockSprite,-this.width/2 + 48+j*64+20, -this.height/2 + 87+i*64+20);
                    }
                }
            }
        }
        super.endDraw();
        return 0;
    }
    // Touch input; if visible...
    // returns 1 + cell index for an unlocked cell, -1 for a locked cell or the close button
    public final int handleInput() {
        super.beginInput();
        if(this.active) {
            for(int i=0; i<14; i++) {
                // Cells are scanned row by row and the first hit wins. The top row starts at
                // -height/2 + 55, just below the close box, which ends at -height/2 + 54, so one
                // tap cannot hit both.
                for(int j=0; j<10; j++) {
                    // Touch area is the 64x64 cell around the icon centre
                    if(this.hitTest( (int)(-this.width/2 + 48+j*64 - 32), (int)(-this.height/2 + 87+i*64 - 32), 64, 64 )!=0) {
                        if( GameState.emojiUnlocked[i*10+j] == 0 ) {
                            // Locked cell: the index is stored and -1 returned, with no sound.
                            UnlockEmojiDialog.selectedIndex = i*10+j;
                            // A locked cell and the close box both return -1; only the locked path
                            // writes UnlockEmojiDialog.selectedIndex.
                            super.endInput();
                            return -1;
                        }
                        // Play sound
                        GameEngine.playSound(GameEngine.clickEffect,1,999);
                        // endInput runs before each early return, pairing it with beginInput, and
                        // its result is dropped.
                        super.endInput();
                        // Offset by one: row 2, column 3 returns 24, and cell 0 returns 1.
                        return i*10 + 1 + j;
                    }
                }
            }
            // Close button: a 60x60 area around the "-" at x 640.
            if( this.hitTest( (int)(-this.width/2 + 640-30), (int)(-this.height/2 + 24-30), 60, 60 )!=0) {
                // Play sound
                GameEngine.playSound(GameEngine.clickEffect,1,999);
                super.endInput();
                return -1;
            }
        }
        // Returns endInput's result when nothing was hit or the panel is hidden.
        return super.endInput();
    }
    @Override
    public final int load() {
        // This panel creates no UiElement, so only the base screen is loaded.
        super.load();
        return 0;
    }
    
}
