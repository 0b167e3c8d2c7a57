/*
 * A three-page help panel with previous and next arrow buttons and a close area. setup creates the
 * buttons and starts on page 1. load then loads the buttons and the images that draw uses, so both
 * must run before the first draw or update. update turns arrow presses into page changes and
 * returns 1, and turns a press on the close area into -1. The static needsReset flag makes the
 * next update of any instance restore the button labels.
 */
package com.ixdero.game;

class HelpScreen extends BaseScreen {
    /**
     * The flag is static, so every HelpScreen shares it; resetLabels clears it.
     */
    static boolean needsReset;
    UiElement prevButton;
    UiElement nextButton;
    /**
     * After setup this stays between 1 and 3, because update clamps it and sets which arrow is
     * enabled to match.
     */
    int page;
    TextureRegion closeImage;
    TextureRegion page1Image;
    TextureRegion page2Image;
    TextureRegion page2bImage;
    TextureRegion page3Image;

    public HelpScreen() {
        this.prevButton = null;
        this.nextButton = null;
        this.page = 0;
        this.closeImage = null;
        this.page1Image = null;
        this.page2Image = null;
        this.page2bImage = null;
        this.page3Image = null;
    }

    public final HelpScreen setup(float x, float y, int width, int height, boolean active, float viewWidth, float viewHeight, String name) {
        super.setup(x, y, width, height, active, viewWidth, viewHeight, name);

        this.prevButton = UiElement.newButton("<", 236.0f, 546.0f, 60.0f, 60.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
        this.nextButton = UiElement.newButton(">", 320.0f, 546.0f, 60.0f, 60.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
        this.page = 1;
        return this;
    }

    public final int resetLabels() {
        this.prevButton.text = "<";
        this.nextButton.text = ">";
        needsReset = false;
        return 0;
    }

    /**
     * Sets the text offsets and puts the buttons in their page 1 state, with previous off and next
     * on.
     */
    public final int updateButtons() {
        this.prevButton.textY = 1.0f;
        this.nextButton.textY = 1.0f;
        this.prevButton.textX = -1.0f;
        this.nextButton.textX = -1.0f;
        this.nextButton.enabled = true;
        this.prevButton.enabled = false;
        return 0;
    }

    public final int draw() {
        super.beginDraw();
        if (this.active) {
            GameEngine.graphics.setColor(0.141f, 0.643f, 0.678f);
            // Fills a rectangle from -width/2 to width/2 and from -height/2 to height/2, centred
            // on the origin.
            GameEngine.graphics.drawRegion(-this.width / 2.0f, -this.height / 2.0f, this.width, this.height, null, 0.0f, 0.0f, 1.0f, 1.0f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.graphics.drawImage(this.closeImage, 322.0f, -555.0f);
            // Each page reads fixed entries of RaceTexts.activeLabels: page 1 uses 171-177, page 2
            // uses 178-183 and page 3 uses 184-194. A page value outside 1..3 draws no page
            // content.
            if (this.page == 1) {
                GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                GameEngine.graphics.drawImage(this.page1Image, -301.0f, -484.0f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[171], -320.0f, -549.0f, 1.5f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[172], -300.0f, 199.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[173], -300.0f, 271.0f, 1.5f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[174], -300.0f, 340.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[175], -300.0f, 380.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[176], -300.0f, 420.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[177], -300.0f, 460.0f, 1.0f, 0.0f, 0.5f);
            } else if (this.page == 2) {
                GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                GameEngine.graphics.drawImage(this.page2Image, -289.0f, -532.0f);
                GameEngine.graphics.drawImage(this.page2bImage, -289.0f, -52.0f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[178], -291.0f, -139.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[179], -291.0f, -99.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[180], -291.0f, 338.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[181], -291.0f, 378.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[182], -291.0f, 418.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[183], -291.0f, 458.0f, 1.0f, 0.0f, 0.5f);
            } else if (this.page == 3) {
                GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                GameEngine.graphics.drawImage(this.page3Image, -289.0f, -498.0f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[184], -320.0f, -87.0f, 1.5f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[185], -320.0f, -8.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[186], -300.0f, 32.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[187], -300.0f, 72.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[188], -320.0f, 120.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[189], -300.0f, 160.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[190], -320.0f, 244.0f, 1.5f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[191], -320.0f, 320.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[192], -320.0f, 360.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[193], -320.0f, 420.0f, 1.0f, 0.0f, 0.5f);
                GameEngine.drawTextSized(RaceTexts.activeLabels[194], -320.0f, 460.0f, 1.0f, 0.0f, 0.5f);
            }
            // The buttons are drawn after the page content so they sit on top of it.
            this.prevButton.drawElement();
            this.nextButton.drawElement();
        }
        super.endDraw();
        return 0;
    }

    public final int update() {
        super.beginUpdate();
        // This check runs even while the screen is inactive, so the labels come back on the first
        // update after the flag is set.
        if (HelpScreen.needsReset) {
            this.resetLabels();
        }
        if (this.active) {
            // tick() runs before the mainPageSet check, so the button updates every frame even
            // while input is off.
            if (this.prevButton.tick() != 0 && GameEngine.mainPageSet) {
                // Example: from page 2 this gives page 1, which clamps, disables previous and
                // enables next. Returning here skips the next button and the close test for this
                // frame.
                --this.page;
                if (this.page <= 1) {
                    this.page = 1;
                    this.prevButton.enabled = false;
                    this.nextButton.enabled = true;
                } else {
                    this.prevButton.enabled = true;
                    this.nextButton.enabled = true;
                }
                super.endUpdate();
                return 1;
            }
            if (this.nextButton.tick() != 0 && GameEngine.mainPageSet) {
                ++this.page;
                // From page 3 the increment gives 4, which is clamped back to 3 with next
                // disabled.
                if (this.page >= 3) {
                    this.page = 3;
                    this.nextButton.enabled = false;
                    this.prevButton.enabled = true;
                } else {
                    this.nextButton.enabled = true;
                    this.prevButton.enabled = true;
                }
                super.endUpdate();
                return 1;
            }
            // The hit box spans x 277..366 and y -598..-504, which contains the close image's draw
            // point (322, -555). It is not gated by mainPageSet and returns -1.
            if (this.hitTest(277, -598, 89, 94) != 0) {
                GameEngine.playSound(GameEngine.clickEffect, 1, 999.0f);
                super.endUpdate();
                return -1;
            }
        }
        // When the screen is inactive, or no press occurs, update returns whatever endUpdate
        // returns.
        return super.endUpdate();
    }

    @Override
    public final int load() {
        super.load();
        // The buttons exist only after setup, so calling load before setup fails on a null button.
        this.prevButton.load();
        this.nextButton.load();
        this.page3Image = GameEngine.loadImage("help3a.png", 0.0f, 0.0f, 3, null);
        this.page2Image = GameEngine.loadImage("help2a.png", 0.0f, 0.0f, 3, null);
        this.page2bImage = GameEngine.loadImage("help2b.png", 0.0f, 0.0f, 3, null);
        this.page1Image = GameEngine.loadImage("help1a.png", 0.0f, 0.0f, 3, null);
        // closeImage is the only image loaded with 0.5, 0.5; the page images use 0, 0.
        this.closeImage = GameEngine.loadImage("imghelpClose.png", 0.5f, 0.5f, 3, null);
        return 0;
    }

}
