/*
 * Shows an on-screen keyboard over a text field and edits a copy of the field's first line. That
 * copy is held in text, where a "<cursor>" marker splits it into the part before and the part
 * after the insert point. beginEdit must run first: it stores the field and the caption to
 * restore, places the marker where the tap landed and opens the screen. handleInput maps touches
 * on a landscape or portrait key layout to insert, backspace, moveCursor, toggleShift or
 * cancelEdit, and each edit rewrites text around the marker and restarts the cursor blink. Enter
 * writes the marker-free text into the field's inputText and sets textEntered, while cancel puts
 * originalText back, and both close the keyboard. getCursorX and updateCursorBlink report where
 * and whether a cursor should show, but draw itself paints only the key image.
 */
package com.ixdero.game;

// On-screen keyboard that edits the caption of a text field.
// The edited text keeps a "<cursor>" marker at the insert position.
class KeyboardScreen extends BaseScreen
{
    // Bookkeeping
    TextureRegion keyTexture = null;
    /**
     * Drawn in place of keyTexture while shifted is true; setup loads both images from the same
     * orientation branch.
     */
    TextureRegion shiftKeyTexture = null;
    /**
     * Uniform factor that draws the key image 1280 units wide in landscape or 740 in portrait; a
     * 640-wide landscape texture gives 1280 / 640 = 2.0.
     */
    float scale = 0;
    /**
     * Caption the field had when editing began; cancelEdit puts it back.
     */
    String originalText = "";
    /**
     * Field being edited, set by beginEdit; Enter, cancelEdit, trimToWidth and getCursorX all read
     * its members, so they need beginEdit to have run.
     */
    UiElement textField = null;
    /**
     * Whether the next key gives its shifted character; releaseShift clears it after one key
     * unless shiftLocked is set.
     */
    boolean shifted = false;
    String text = "<cursor>";  // "<cursor>" marks the insert position
    /**
     * Millisecond time of the last edit or the last blink flip; updateCursorBlink measures its 500
     * ms interval from here.
     */
    int lastInputTime = 0;
    /**
     * Blink phase, forced on by every edit so the cursor shows right after typing.
     */
    boolean cursorVisible = false;
    /**
     * Set by a quick second shift tap; it keeps shifted on across keys until toggleShift turns
     * shift off.
     */
    boolean shiftLocked = false;
    /**
     * Time of the tap that turned shift on; toggleShift measures later taps against it.
     */
    int shiftTime = 0;
    /**
     * Played on every key that handleInput acts on.
     */
    Sound clickSound = null;
    
    // One-time setup
    public final KeyboardScreen setup(float x,float y,int w,int h,boolean shown,float viewW,float viewH,String pageName) {
        // Base setup runs first; the rest picks the key images and scale once, from whether the
        // screen is wider than it is tall.
        super.setup(x,y,w,h,shown,viewW,viewH,pageName);
        // Every key plays the engine's click, loaded before the keyboard is made.
        this.clickSound = GameEngine.clickEffect;
        if(Engine.screenWidth > Engine.screenHeight) {
            this.keyTexture = GameEngine.loadImage(GameEngine.keyboardImageLandscape, 0.5f,0.5f, 3, null);
            this.shiftKeyTexture = GameEngine.loadImage(GameEngine.keyboardShiftImageLandscape, 0.5f,0.5f, 3, null);
            this.scale = 1280.0f / this.keyTexture.getWidth();
        } else {
            this.keyTexture = GameEngine.loadImage(GameEngine.keyboardImage, 0.5f,0.5f, 3, null);
            this.shiftKeyTexture = GameEngine.loadImage(GameEngine.keyboardShiftImage, 0.5f,0.5f, 3, null);
            this.scale = 740.0f / this.keyTexture.getWidth();
        }
        return this;
    }
    /**
     * No state is cleared here; beginEdit overwrites the text, the field and the blink state,
     * while shift state carries over from one edit to the next.
     */
    public final int reset() {
        return 0;
    }
    // Rendering; if visible, draws the keyboard image,
    // the shifted variant while shift is on
    public final int draw() {
        // beginDraw and endDraw bracket the method even when the screen is inactive, so the pair
        // still matches when nothing is painted.
        super.beginDraw();
        if(this.active) {
            // Keyboard background
            GameEngine.graphics.setColor(1,1,1);
            GameEngine.graphics.setAlpha(1);
            if(this.shifted) {
                GameEngine.graphics.drawImageScaled(this.shiftKeyTexture,0,0,0,this.scale,this.scale);
            } else {
                GameEngine.graphics.drawImageScaled(this.keyTexture,0,0,0,this.scale,this.scale);                    
            }
        }
        super.endDraw();
        return 0;
    }
    // Touch input on the keys; if visible...
    // returns 1 when a key was hit
    public final int handleInput() {
        // Every path that acts on a key calls endInput itself and returns 1; when nothing is hit,
        // control falls through to return endInput's own result. The first matching hit wins, so
        // the order of the checks settles any overlap between keys.
        super.beginInput();
        if(this.active) {
            if(GameEngine.backPressed || Input.keyHit(27) != 0) {
                // Back or escape cancels the edit
                GameEngine.playSound(clickSound, 1, 999);
                // cancelEdit restores the caption saved by beginEdit and hides the keyboard.
                this.cancelEdit();
                super.endInput();
                return 1;
            }
            // The layout is chosen on every call from the current screen shape, whereas the key
            // images were chosen once in setup.
            if(Engine.screenWidth > Engine.screenHeight) {
                // LANDSCAPE - Letters
                for(int i=0; i<17; i++) {                
                    // Key i's first hit-test argument is -637 + 75*i, so the 17 keys step 75
                    // apart, from -637 for i=0 to 563 for i=16.
                    if(this.hitTest(-637+75*i,-160,74,100)!=0) {
                        GameEngine.playSound(clickSound, 1, 999);
                        if(this.shifted) {
                            if(i==0) {this.insert("A");} else 
                            if(i==1) {this.insert("B");} else
                            if(i==2) {this.insert("C");} else
                            if(i==3) {this.insert("D");} else
                            if(i==4) {this.insert("E");} else
                            if(i==5) {this.insert("F");} else
                            if(i==6) {this.insert("G");} else
                            if(i==7) {this.insert("H");} else
                            if(i==8) {this.insert("I");} else
                            if(i==9) {this.insert("J");} else
                            if(i==10) {this.insert("K");} else
                            if(i==11) {this.insert("L");} else
                            if(i==12) {this.insert("M");} else
                            if(i==13) {this.insert("N");} else
                            if(i==14) {this.insert("O");} else
                            if(i==15) {this.moveCursor(-1);} else
                            if(i==16) {this.moveCursor(+1);}
                            // Only the shifted branch releases shift, so a single shift covers one
                            // key, the arrow keys included; a locked shift survives.
                            this.releaseShift();
                        } else {
                            // Unshifted, keys 0 to 14 give a to o and keys 15 and 16 move the
                            // cursor, the same as when shifted.
                            if(i==0) {this.insert("a");} else 
                            if(i==1) {this.insert("b");} else
                            if(i==2) {this.insert("c");} else
                            if(i==3) {this.insert("d");} else
                            if(i==4) {this.insert("e");} else
                            if(i==5) {this.insert("f");} else
                            if(i==6) {this.insert("g");} else
                            if(i==7) {this.insert("h");} else
                            if(i==8) {this.insert("i");} else
                            if(i==9) {this.insert("j");} else
                            if(i==10) {this.insert("k");} else
                            if(i==11) {this.insert("l");} else
                            if(i==12) {this.insert("m");} else
                            if(i==13) {this.insert("n");} else
                            if(i==14) {this.insert("o");} else
                            if(i==15) {this.moveCursor(-1);} else
                            if(i==16) {this.moveCursor(+1);}
                        }
                        super.endInput();
                        return 1;
                    }
                }
                for(int i=0; i<13; i++) {                
                    // The 13 keys of this row run from -487 for i=0 to 413 for i=12; the shift key
                    // checked below starts at -637 and is 149 wide, reaching -488, and backspace
                    // starts at 488.
                    if(this.hitTest(-487+75*i,-58,74,105)!=0) {
                        GameEngine.playSound(clickSound, 1, 999);
                        if(this.shifted) {
                            if(i==0) {this.insert("P");} else 
                            if(i==1) {this.insert("Q");} else
                            if(i==2) {this.insert("R");} else
                            if(i==3) {this.insert("S");} else
                            if(i==4) {this.insert("T");} else
                            if(i==5) {this.insert("U");} else
                            if(i==6) {this.insert("V");} else
                            if(i==7) {this.insert("W");} else
                            if(i==8) {this.insert("X");} else
                            if(i==9) {this.insert("Y");} else
                            if(i==10) {this.insert("Z");} else
                            if(i==11) {this.insert("_");} else
                            if(i==12) {this.insert("'");}
                            this.releaseShift();
                        } else {
                            // Unshifted, this row gives p to z and then - and . where the shifted
                            // row gives _ and '.
                            if(i==0) {this.insert("p");} else 
                            if(i==1) {this.insert("q");} else
                            if(i==2) {this.insert("r");} else
                            if(i==3) {this.insert("s");} else
                            if(i==4) {this.insert("t");} else
                            if(i==5) {this.insert("u");} else
                            if(i==6) {this.insert("v");} else
                            if(i==7) {this.insert("w");} else
                            if(i==8) {this.insert("x");} else
                            if(i==9) {this.insert("y");} else
                            if(i==10) {this.insert("z");} else
                            if(i==11) {this.insert("-");} else
                            if(i==12) {this.insert(".");}
                        }
                        super.endInput();
                        return 1;
                    }
                }
                // Shift goes through toggleShift, which also handles the double-tap lock, and does
                // not call releaseShift.
                if(this.hitTest(-637,-58,149,105)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    this.toggleShift();
                    super.endInput();
                    return 1;
                }                
                if(this.hitTest(488,-58,149,105)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    // Backspace clears a one-shot shift as a character key does.
                    this.backspace();
                    this.releaseShift();
                    super.endInput();
                    return 1;
                }                
                // This key cancels: cancelEdit restores the original caption.
                if(this.hitTest(-637,52,111,110)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    this.cancelEdit();
                    super.endInput();
                    return 1;
                }                
                for(int i=0; i<5; i++) {                
                    // Five keys from -525 to -225 give 1 to 5, or !, @, #, $ and % while shifted.
                    if(this.hitTest(-525+75*i,52,74,110)!=0) {
                        GameEngine.playSound(clickSound, 1, 999);
                        if(this.shifted) {
                            if(i==0) {this.insert("!");} else 
                            if(i==1) {this.insert("@");} else
                            if(i==2) {this.insert("#");} else
                            if(i==3) {this.insert("$");} else
                            if(i==4) {this.insert("%");}
                            this.releaseShift();
                        } else {
                            if(i==0) {this.insert("1");} else 
                            if(i==1) {this.insert("2");} else
                            if(i==2) {this.insert("3");} else
                            if(i==3) {this.insert("4");} else
                            if(i==4) {this.insert("5");}
                        }
                        super.endInput();
                        return 1;
                    }
                }
                // The space bar starts at -150 and is 300 wide, between the two five-key groups
                // whose first arguments end at -225 and start at 151.
                if(this.hitTest(-150,52,300,110)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    this.insert(" ");
                    this.releaseShift();
                    super.endInput();
                    return 1;
                }                
                for(int i=0; i<5; i++) {                
                    // Keys 6 to 9 and then 0, or ^, &, *, ( and ) while shifted; key i=4 gives 0.
                    if(this.hitTest(151+75*i,52,74,110)!=0) {
                        GameEngine.playSound(clickSound, 1, 999);
                        if(this.shifted) {
                            if(i==0) {this.insert("^");} else 
                            if(i==1) {this.insert("&");} else
                            if(i==2) {this.insert("*");} else
                            if(i==3) {this.insert("(");} else
                            if(i==4) {this.insert(")");}
                            this.releaseShift();
                        } else {
                            if(i==0) {this.insert("6");} else 
                            if(i==1) {this.insert("7");} else
                            if(i==2) {this.insert("8");} else
                            if(i==3) {this.insert("9");} else
                            if(i==4) {this.insert("0");}
                        }
                        super.endInput();
                        return 1;
                    }
                }
                // Enter: hand the typed text to the field
                if(this.hitTest(526,52,111,110)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    // The marker is removed so that only typed characters reach inputText, and
                    // textEntered is raised alongside it; originalText is left as it is.
                    this.textField.inputText = StringUtil.replaceAll(this.text, "<cursor>", "");
                    this.textField.textEntered = true;
                    this.close(false);
                    super.endInput();
                    return 1;
                }

            } else {
                // PORTRAIT - Numbers
                for(int i=0; i<10; i++) {                
                    // The portrait number row has 10 keys 74 apart, from -370 to 296.
                    if(this.hitTest(-370+74*i,-263,74,100)!=0) {
                        GameEngine.playSound(clickSound, 1, 999);
                        if(this.shifted) {
                            if(i==0) {this.insert("!");} else 
                            if(i==1) {this.insert("@");} else
                            if(i==2) {this.insert("#");} else
                            if(i==3) {this.insert("$");} else
                            if(i==4) {this.insert("%");} else
                            if(i==5) {this.insert("^");} else
                            if(i==6) {this.insert("&");} else
                            if(i==7) {this.insert("*");} else
                            if(i==8) {this.insert("(");} else
                            if(i==9) {this.insert(")");}
                            this.releaseShift();
                        } else {
                            // Key i types i+1, and the tenth key wraps to 0: i=0 gives "1", while
                            // for i=9 (9+1)==10, so it gives "0".
                            this.insert(""+((i+1)==10?0:(i+1)));
                        }
                        super.endInput();
                        return 1;
                    }
                }
                // PORTRAIT - Letters top
                for(int i=0; i<10; i++) {                
                    if(this.hitTest(-370+74*i,-160,74,100)!=0) {
                        GameEngine.playSound(clickSound, 1, 999);
                        if(this.shifted) {
                            if(i==0) {this.insert("Q");} else 
                            if(i==1) {this.insert("W");} else
                            if(i==2) {this.insert("E");} else
                            if(i==3) {this.insert("R");} else
                            if(i==4) {this.insert("T");} else
                            if(i==5) {this.insert("Y");} else
                            if(i==6) {this.insert("U");} else
                            if(i==7) {this.insert("I");} else
                            if(i==8) {this.insert("O");} else
                            if(i==9) {this.insert("P");}
                            this.releaseShift();
                        } else {
                            if(i==0) {this.insert("q");} else 
                            if(i==1) {this.insert("w");} else
                            if(i==2) {this.insert("e");} else
                            if(i==3) {this.insert("r");} else
                            if(i==4) {this.insert("t");} else
                            if(i==5) {this.insert("y");} else
                            if(i==6) {this.insert("u");} else
                            if(i==7) {this.insert("i");} else
                            if(i==8) {this.insert("o");} else
                            if(i==9) {this.insert("p");}
                        }
                        super.endInput();
                        return 1;
                    }
                }
                // PORTRAIT - Letters middle
                for(int i=0; i<9; i++) {                
                    // The middle row starts 38 units right of the top row and has one key fewer.
                    if(this.hitTest(-332+74*i,-55,74,102)!=0) {
                        GameEngine.playSound(clickSound, 1, 999);
                        if(this.shifted) {
                            if(i==0) {this.insert("A");} else 
                            if(i==1) {this.insert("S");} else
                            if(i==2) {this.insert("D");} else
                            if(i==3) {this.insert("F");} else
                            if(i==4) {this.insert("G");} else
                            if(i==5) {this.insert("H");} else
                            if(i==6) {this.insert("J");} else
                            if(i==7) {this.insert("K");} else
                            if(i==8) {this.insert("L");}
                            this.releaseShift();
                        } else {
                            if(i==0) {this.insert("a");} else 
                            if(i==1) {this.insert("s");} else
                            if(i==2) {this.insert("d");} else
                            if(i==3) {this.insert("f");} else
                            if(i==4) {this.insert("g");} else
                            if(i==5) {this.insert("h");} else
                            if(i==6) {this.insert("j");} else
                            if(i==7) {this.insert("k");} else
                            if(i==8) {this.insert("l");}
                        }
                        super.endInput();
                        return 1;
                    }
                }
                // PORTRAIT - Letters bottom
                for(int i=0; i<7; i++) {                
                    // The bottom letter row has 7 keys, from -259 to 185, so its last key ends at
                    // 185 + 74 = 259, where backspace starts.
                    if(this.hitTest(-259+74*i,51,74,104)!=0) {
                        GameEngine.playSound(clickSound, 1, 999);
                        if(this.shifted) {
                            if(i==0) {this.insert("Z");} else 
                            if(i==1) {this.insert("X");} else
                            if(i==2) {this.insert("C");} else
                            if(i==3) {this.insert("V");} else
                            if(i==4) {this.insert("B");} else
                            if(i==5) {this.insert("N");} else
                            if(i==6) {this.insert("M");}
                            this.releaseShift();
                        } else {
                            if(i==0) {this.insert("z");} else 
                            if(i==1) {this.insert("x");} else
                            if(i==2) {this.insert("c");} else
                            if(i==3) {this.insert("v");} else
                            if(i==4) {this.insert("b");} else
                            if(i==5) {this.insert("n");} else
                            if(i==6) {this.insert("m");}
                        }                        
                        super.endInput();
                        return 1;
                    }
                }
                // PORTRAIT - Control keys
                if(this.hitTest(-363,51,104,104)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    this.toggleShift();
                    super.endInput();
                    return 1;
                }                
                if(this.hitTest(+259,51,104,104)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    this.backspace();
                    this.releaseShift();                    
                    super.endInput();
                    return 1;
                }                
                // Bottom row from left: cancel, dash, left arrow, space, right arrow, dot, enter.
                // Cancel restores the original caption through cancelEdit.
                if(this.hitTest(-363,159,104,107)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    this.cancelEdit();               
                    super.endInput();
                    return 1;
                }                
                // Enter: hand the typed text to the field
                if(this.hitTest(+258,159,104,107)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    this.textField.inputText = StringUtil.replaceAll(this.text, "<cursor>", "");
                    this.textField.textEntered = true;
                    this.close(false);
                    super.endInput();
                    return 1;
                }                
                // The dash key gives an underscore while shifted; dash, dot, both arrows and space
                // all release a one-shot shift, while cancel and Enter leave it alone.
                if(this.hitTest(-256,159,73,107)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    if(this.shifted) {
                        this.insert("_");
                    } else {
                        this.insert("-");
                    }
                    this.releaseShift();
                    super.endInput();
                    return 1;
                }                
                if(this.hitTest(182,159,73,107)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    if(this.shifted) {
                        this.insert("'");
                    } else {
                        this.insert(".");
                    }
                    this.releaseShift();                    
                    super.endInput();
                    return 1;
                }                
                if(this.hitTest(-182,159,73,107)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    this.moveCursor(-1);
                    this.releaseShift();
                    super.endInput();
                    return 1;
                }                
                if(this.hitTest(108,159,73,107)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    this.moveCursor(+1);
                    this.releaseShift();
                    super.endInput();
                    return 1;
                }                
                // Space is checked last, after the arrow keys on either side, so a touch that
                // matches both goes to the arrow.
                if(this.hitTest(-107,159,213,107)!=0) {
                    GameEngine.playSound(clickSound, 1, 999);
                    this.insert(" ");
                    this.releaseShift();                                        
                    super.endInput();
                    return 1;
                }                
            }
        }
        // When the screen is inactive or no key was hit, the base endInput decides the return
        // value.
        return super.endInput();
    }
    // Unshift, unless shift is locked
    public final int releaseShift() {
        // Called after a shifted character so that shift covers one key; a locked shift stays on
        // until toggleShift turns it off.
        if(!this.shiftLocked) {this.shifted = false;}
        return 0;
    }
    // Restores the original caption and hides the keyboard
    public final int cancelEdit() {
        // Guarded by active, so while the screen is inactive the field's inputText is left alone;
        // textEntered is not set on this path.
        if(this.active) {
            this.textField.inputText = this.originalText;
            this.close(false);
        }
        return 0;
    }

    // Drops the characters that no longer fit in the text field
    public final int trimToWidth() {
        // Usable width is the field width less padding on both sides; a 200-wide field with
        // paddingX 10 leaves 180.
        float displayWidth = this.textField.width - this.textField.paddingX*2;
        String[] splits = StringUtil.split(this.text,"<cursor>");
        String out = "";
        int totalLen = 0;
        // Widths are summed one character at a time, left part first; the first character that
        // brings the total to displayWidth or beyond is dropped, along with everything after it in
        // that part.
        for(int i=0; i<splits[0].length(); i++){
            totalLen += GameEngine.graphics.getFont().textWidth(StringUtil.substringRange(splits[0],i,i+1));
            if(totalLen<displayWidth){
                out += StringUtil.substringRange(splits[0],i,i+1);
            }
            else{
                break;
            }
        }
        // The marker is always put back between the two parts, so the rebuilt text holds exactly
        // one cursor.
        out += "<cursor>";
        // totalLen carries on from the left part and still includes the width of any rejected
        // character. Example: with displayWidth 100 and 12-wide characters, 8 left characters are
        // kept (96) and the 9th is rejected at 108, after which the first right character reaches
        // 120 and is dropped too.
        for(int i=0; i<splits[1].length(); i++){
            totalLen += GameEngine.graphics.getFont().textWidth(StringUtil.substringRange(splits[1],i,i+1));
            if(totalLen<displayWidth){
                out += StringUtil.substringRange(splits[1],i,i+1);
            }
            else{
                break;
            }
        }
        this.text = out;
        return 0;
    }
    // Backspaces a character, and resets the cursor to be on immediately
    public final int backspace() {
        String[] splits = StringUtil.split(this.text, "<cursor>");
        // Only the part before the marker is shortened and the part after it is rejoined
        // unchanged; trimToWidth is not called, since the text only gets shorter.
        this.text = StringUtil.substringRange(splits[0],0,-1)+"<cursor>"+splits[1];
        // Stamping the time and forcing the cursor on keeps it lit until the next blink interval
        // passes.
        this.lastInputTime = Engine.getTimeMillis();
        this.cursorVisible = true;
        return 0;
    }
    // Cursor at 500 millisecond blink rate
    public final boolean updateCursorBlink() {
        // Flips only when more than 500 ms have passed since the last flip or edit. For example,
        // after an edit at 1000 a call at 1400 keeps the cursor shown, and a call at 1501 hides it
        // and restarts the interval.
        if ((Engine.getTimeMillis()-this.lastInputTime)>500) {
            this.lastInputTime = Engine.getTimeMillis();
            if (this.cursorVisible) {
                this.cursorVisible = false;
            } else {
                this.cursorVisible = true;
            }
        }
        return this.cursorVisible;
    }
    // Cursor X position within the text field
    public final float getCursorX() {
        // The result is measured from the field's inner left edge and capped at displayWidth, so a
        // cursor past the right end is placed at the edge.
        float displayWidth = this.textField.width-this.textField.paddingX*2;
        String[] splits = StringUtil.split(this.text, "<cursor>");
        // Offset for right or centre alignment
        float left = 0;
        // Other alignments add no offset; right alignment shifts by the unused width and centre
        // alignment by half of it. Example: displayWidth 200, whole text 80 wide, left part 30
        // wide and centred gives (200 - 80) / 2 + 30 = 90.
        switch(this.textField.align) {
            case 2:
            case 5:
                // right aligned
                left = this.textField.width-this.textField.paddingX*2 - GameEngine.graphics.getFont().textWidth(StringUtil.replaceAll(this.text, "<cursor>", ""));
                break;
            case 3:
                // center aligned
                left = (this.textField.width-this.textField.paddingX*2 - GameEngine.graphics.getFont().textWidth(StringUtil.replaceAll(this.text, "<cursor>", "")))/2;
                break;
        }
        // Now add length of left string
        left += GameEngine.graphics.getFont().textWidth(splits[0]);
        if(left<displayWidth) {
            return left;
        }
        return displayWidth;
    }
    // Text without the cursor marker
    public final String getText() {        
        // This is the same marker-free string that Enter writes to the field.
        return StringUtil.replaceAll(this.text, "<cursor>", "");
    }
    // Inserts the given characters at the cursor
    public final int insert(String insertChars) {
        // insertChars goes before the marker, so the cursor ends up after the inserted text;
        // trimToWidth then drops whatever no longer fits, which can include the new characters.
        String[] splits = StringUtil.split(this.text, "<cursor>");
        this.text = splits[0]+insertChars+"<cursor>"+splits[1];
        this.trimToWidth();
        this.lastInputTime = Engine.getTimeMillis();
        this.cursorVisible = true;
        return 0;
    }
    // Arrow keys - dir:-1=left, 1=right
    // Move a character from each string into the other
    public final int moveCursor(int dir) {
        // Any dir other than 1 moves left; the text is only re-cut around the marker, so its
        // length is unchanged and no trim is needed.
        String[] splits = StringUtil.split(this.text,"<cursor>");
        if ( dir == 1 ) {
            this.text = splits[0] + StringUtil.substringRange(splits[1], 0, 1) + "<cursor>" + StringUtil.substringFrom(splits[1], 1);
        } else {
            this.text = StringUtil.substringRange(splits[0], 0, -1) + "<cursor>" + StringUtil.substringFrom(splits[0], -1) + splits[1];
        }
        this.lastInputTime = Engine.getTimeMillis();
        this.cursorVisible = true;
        return 0;        
    }
    // 'initialText' - initial text to work with (first line only)
    // 'textBox' - text box element
    // The cursor goes where the text passes 'tapX'
    public final int beginEdit(float tapX,String initialText,UiElement textBox) {
        // Only the first line is edited, and originalText also stores just that line, so
        // cancelling restores the first line only.
        initialText = StringUtil.split(initialText,"\n")[0];
        this.textField = textBox;
        this.originalText = initialText;
        // left starts at -width/2 + paddingX, for example -90 for width 200 and paddingX 10, and
        // is compared directly with tapX.
        float left = -textBox.width/2 + textBox.paddingX; 
        switch(textBox.align) {
            case 2:
            case 5:
                // right aligned
                left += textBox.width - textBox.paddingX*2 - GameEngine.graphics.getFont().textWidth(initialText);
                break;
            case 3:
                // center aligned
                left += (textBox.width - textBox.paddingX*2 - GameEngine.graphics.getFont().textWidth(initialText))/2;
                break;
        }
        // Walk the text and put the cursor where it passes 'tapX'
        String outLeft = "";
        boolean cursorAdded = false;
        for(int i=0; i<initialText.length(); i++){
            // left becomes the right edge of character i, and the marker goes before the first
            // character whose right edge passes tapX. With left at -90, 10-wide characters and
            // tapX at -75, the second character ends at -70, so "abc" becomes "a<cursor>bc".
            left += GameEngine.graphics.getFont().textWidth(StringUtil.substringRange(initialText,i,i+1));
            if( (left > tapX) && (!cursorAdded) ) {
                outLeft += "<cursor>"+StringUtil.substringRange(initialText,i,i+1);
                cursorAdded = true;
            } else {
                outLeft += StringUtil.substringRange(initialText,i,i+1);
            }            
            // Once left exceeds the full field width, later characters are not copied into text,
            // though originalText still holds them.
            if( left > this.textField.width ) {
                break;
            }
        }
        // No cursor placed yet, so it goes at the end
        if( !cursorAdded ) {
            outLeft += "<cursor>";
        }
        this.text = outLeft;
        this.lastInputTime = Engine.getTimeMillis();
        this.cursorVisible = true;
        // Editing starts with the keyboard shown; it slides in unless it is up already.
        this.open(false);
        return 0;
    }
    // Shift key: a second tap within a second locks shift
    public final int toggleShift() {
        // Tap at 0 turns shift on, unlocked. A tap at 300 is under 1000 ms, so it locks, and
        // because it is under 500 ms shift stays on. A second tap at 700 instead locks but also
        // turns shift off. A tap at 2000 turns a locked shift off, and shiftLocked stays set until
        // the next tap that turns shift on.
        if( this.shifted ) {
            if( Engine.getTimeMillis() - this.shiftTime < 1000 ) {
                this.shiftLocked = true;
            }
            if( !this.shiftLocked ) {
                this.shifted = false;
            } else {
                // Locked: release only after more than half a second
                if( Engine.getTimeMillis()-this.shiftTime > 500 ) {
                    this.shifted = false;
                }
            }
        } else {
            // Turning shift on always starts unlocked and stamps the time from which the lock
            // window is measured.
            this.shifted = true;
            this.shiftLocked = false;
            this.shiftTime = Engine.getTimeMillis();
        }
        return 0;
    }        
    @Override
    public final int load() {
        // Only the base load runs; the key images are loaded in setup instead.
        super.load();
        return 0;
    }

}
