/*
 * Builds and runs the settings page, with the player icon, name, device id, language, sound and
 * music toggles, volume, and buttons that hand off to rating, support, privacy and cloud-data
 * pages. setup creates the widgets, load and applyStyle prepare them, and then render draws them
 * and update handles input each frame. setup must come first, or every widget field is still null.
 * Most state lives in shared statics of SaveData, GameState and GameEngine, which update changes
 * and persists through SaveData.saveGame. The icon picker and the unlock dialog lie over the page
 * and, while active, take input before any of the page's own controls.
 */
package com.ixdero.game;

class SettingsScreen extends BaseScreen {
    /**
     * When true, the next update calls applyLabels, which reloads all label text and clears the
     * flag. Being static, it is shared by every instance.
     */
    static boolean needsRefresh = false;
    UiElement changeIconButton = null;
    UiElement rateAppButton = null;
    /**
     * Overlay opened by the change-icon button, whose update result picks the new player icon.
     */
    IconPicker iconPicker = null;
    /**
     * Overlay shown whenever UnlockIconDialog.selectedIndex is set. It is checked before the
     * picker in update.
     */
    UnlockIconDialog unlockIconDialog = null;
    UiElement copyIdButton = null;
    UiElement languageButton = null;
    UiElement nameField = null;
    UiElement soundCheck = null;
    UiElement volumeBar = null;
    UiElement musicCheck = null;
    UiElement restoreButton = null;
    /**
     * The signed-out and signed-in buttons share one position. update starts at most one of them,
     * depending on the account state, so they never show together.
     */
    UiElement dataInfoSignedOutButton = null;
    UiElement dataInfoSignedInButton = null;
    UiElement deleteDataButton = null;
    UiElement supportButton = null;
    UiElement privacyButton = null;

    /**
     * Creates every widget at its fixed position and returns this for chaining. The label indices
     * used here must match those in applyLabels, or a language change would give a control the
     * wrong text. Both overlays start hidden.
     */
    public final SettingsScreen setup(float x, float y, int width, int height, boolean shown, float viewW, float viewH, String name) {
        super.setup(x, y, width, height, shown, viewW, viewH, name);
        this.setAsMain();
        this.changeIconButton = UiElement.newButton(RaceTexts.activeLabels[45], 240.0F, -390.0F, 170.0F, 65.0F, "", "mbuttonGreen.png", "mbuttonGreen_push.png", 10.0F, true, "");
        this.rateAppButton = UiElement.newButton(RaceTexts.activeLabels[102], -240.0F, -390.0F, 170.0F, 65.0F, "", "mbuttonGreen.png", "mbuttonGreen_push.png", 10.0F, true, "");
        this.iconPicker = new IconPicker().setup(0.0F, -60.0F, 630, 830, false, 0.0F, 0.0F, "PickIcon");
        this.unlockIconDialog = new UnlockIconDialog().setup(0.0F, -300.0F, 477, 394, false, 0.0F, 0.0F, "UnlockIcon");
        this.copyIdButton = UiElement.newButton(RaceTexts.activeLabels[46], 0.0F, 149.0F, 110.0F, 50.0F, "", "mbuttonGreen.png", "mbuttonGreen_push.png", 10.0F, true, "");
        this.languageButton = UiElement.newButton(GameState.languageName, 0.0F, -164.0F, 600.0F, 65.0F, "", "mbuttonGreen.png", "mbuttonGreen_push.png", 10.0F, true, "");
        // The name box starts empty, and applyStyle later fills it from SaveData.playerName.
        this.nameField = UiElement.newTextBox("", 0.0F, -307.0F, 150.0F, 30.0F, 1, false, false, true, "");
        this.soundCheck = UiElement.newRadioButton(RaceTexts.activeLabels[47], -188.0F, -85.0F, 0, "check_on.png", "check_off.png", "", true, true, "");
        this.volumeBar = UiElement.newSlider(RaceTexts.activeLabels[49], 0.0F, -10.0F, "progress_fg.png", "progress.png", "progress_bg.png", "progress_bar.png", false, true, "");
        this.musicCheck = UiElement.newRadioButton(RaceTexts.activeLabels[48], 127.0F, -85.0F, 0, "check_on.png", "check_off.png", "", true, true, "");
        this.restoreButton = UiElement.newButton(RaceTexts.activeLabels[50], 0.0F, 320.0F, 200.0F, 70.0F, "", "mbuttonGreen.png", "mbuttonGreen_push.png", 10.0F, true, "");
        this.dataInfoSignedOutButton = UiElement.newButton(RaceTexts.activeLabels[147], 0.0F, 220.0F, 250.0F, 65.0F, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0F, true, "");
        this.dataInfoSignedInButton = UiElement.newButton(RaceTexts.activeLabels[147], 0.0F, 220.0F, 250.0F, 65.0F, "", "mbuttonGreen.png", "mbuttonGreen_push.png", 10.0F, true, "");
        this.deleteDataButton = UiElement.newButton(RaceTexts.activeLabels[148], 0.0F, 290.0F, 250.0F, 65.0F, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0F, true, "");
        this.supportButton = UiElement.newButton(RaceTexts.activeLabels[51], 0.0F, 420.0F, 250.0F, 65.0F, "", "mbuttonGreen.png", "mbuttonGreen_push.png", 10.0F, true, "");
        this.privacyButton = UiElement.newButton(RaceTexts.activeLabels[52], 0.0F, 490.0F, 250.0F, 65.0F, "", "mbuttonGreen.png", "mbuttonGreen_push.png", 10.0F, true, "");
        return this;
    }

    /**
     * Re-reads each control's text from RaceTexts.activeLabels and GameState.languageName, using
     * the same indices as setup, then clears needsRefresh. It always returns 0.
     */
    public final int applyLabels() {
        this.changeIconButton.text = RaceTexts.activeLabels[45];
        this.rateAppButton.text = RaceTexts.activeLabels[102];
        this.copyIdButton.text = RaceTexts.activeLabels[46];
        this.soundCheck.text = RaceTexts.activeLabels[47];
        this.volumeBar.text = RaceTexts.activeLabels[49];
        this.musicCheck.text = RaceTexts.activeLabels[48];
        this.restoreButton.text = RaceTexts.activeLabels[50];
        this.supportButton.text = RaceTexts.activeLabels[51];
        this.privacyButton.text = RaceTexts.activeLabels[52];
        this.languageButton.text = GameState.languageName;
        this.dataInfoSignedOutButton.text = RaceTexts.activeLabels[147];
        this.dataInfoSignedInButton.text = RaceTexts.activeLabels[147];
        this.deleteDataButton.text = RaceTexts.activeLabels[148];
        needsRefresh = false;
        return 0;
    }

    /**
     * Sets text scale and vertical offset on eight buttons, while copyIdButton and restoreButton
     * keep their defaults. It also styles both overlays and the name box, which takes
     * SaveData.playerName here, so the box shows the saved name only after this runs.
     */
    public final int applyStyle() {
        this.changeIconButton.textScaleX = 1.4F;
        this.changeIconButton.textScaleY = 1.4F;
        this.changeIconButton.textY = 1.0F;
        this.rateAppButton.textScaleX = 1.4F;
        this.rateAppButton.textScaleY = 1.4F;
        this.rateAppButton.textY = 1.0F;
        this.languageButton.textScaleX = 1.4F;
        this.languageButton.textScaleY = 1.4F;
        this.languageButton.textY = 1.0F;
        this.dataInfoSignedOutButton.textScaleX = 1.4F;
        this.dataInfoSignedOutButton.textScaleY = 1.4F;
        this.dataInfoSignedOutButton.textY = 1.0F;
        this.dataInfoSignedInButton.textScaleX = 1.4F;
        this.dataInfoSignedInButton.textScaleY = 1.4F;
        this.dataInfoSignedInButton.textY = 1.0F;
        this.deleteDataButton.textScaleX = 1.4F;
        this.deleteDataButton.textScaleY = 1.4F;
        this.deleteDataButton.textY = 1.0F;
        this.supportButton.textScaleX = 1.4F;
        this.supportButton.textScaleY = 1.4F;
        this.supportButton.textY = 1.0F;
        this.privacyButton.textScaleX = 1.4F;
        this.privacyButton.textScaleY = 1.4F;
        this.privacyButton.textY = 1.0F;


        // Both overlays get the same drag, clipping, tween and back-key setup. They differ only in
        // the first call: applyStyle on the picker and reset on the dialog.
        this.iconPicker.applyStyle();
        this.iconPicker.setDraggable(false, false);
        this.iconPicker.setClipping(true, true);
        this.iconPicker.animate = false;
        this.iconPicker.startTween(5, 500, 7, 1);
        this.iconPicker.handlesBackKey = true;

        this.unlockIconDialog.reset();
        this.unlockIconDialog.setDraggable(false, false);
        this.unlockIconDialog.setClipping(true, true);
        this.unlockIconDialog.animate = false;
        this.unlockIconDialog.startTween(5, 500, 7, 1);
        this.unlockIconDialog.handlesBackKey = true;


        this.nameField.inputText = SaveData.playerName;
        this.nameField.resize(2.0F, 0.0F);
        // Input text uses palette entry 3 of GameState's color arrays.
        this.nameField.setInputTint(GameState.colorR[3], GameState.colorG[3], GameState.colorB[3]);
        this.nameField.setShadowColor(0.0F, 0.0F, 0.0F);
        this.nameField.setFrameTint(0.0F, 0.0F, 0.0F);
        this.nameField.setInnerTint(0.0F, 0.0F, 0.0F);
        this.nameField.innerAlpha = 1.0F;
        this.nameField.setLabelColor(0.01F, 0.01F, 0.01F);
        this.nameField.paddingX = 4.0F;
        this.nameField.paddingY = 2.0F;
        this.nameField.textOffsetY = -4.0F;

        this.volumeBar.setLabelColor(1.0F, 0.0F, 0.0F);
        return 0;
    }

    /**
     * When inactive, only the begin and end draw calls run. Otherwise it paints the background
     * from palette entry 9, then the enlarged player icon, the texts, the device id and each
     * control, drawing the picker and the unlock dialog last so they lie on top of the page.
     */
    public final int render() {
        super.beginDraw();
        if (this.active) {
            GameEngine.graphics.setColor(GameState.colorR[9], GameState.colorG[9], GameState.colorB[9]);
            GameEngine.graphics.setAlpha(1.0F);
            GameEngine.graphics.drawRect(-this.width / 2.0F, -this.height / 2.0F, this.width, this.height, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            GameEngine.graphics.pushMatrix();
            // The icon is drawn inside its own push and pop, so the move to y -430 and the 2x
            // scale don't affect anything drawn after it.
            GameEngine.graphics.translate(0.0F, -430.0F);
            GameEngine.graphics.scale(2.0F, 2.0F);
            // Icons from index 80 on come from the second sprite set
            if (SaveData.playerIcon < 80) {
                GameEngine.graphics.drawImage(GameState.iconSet1Sprites[SaveData.playerIcon], 0.0F, 0.0F);
            } else {
                // For example, playerIcon 85 draws iconSet2Sprites[5], while 79 draws
                // iconSet1Sprites[79].
                GameEngine.graphics.drawImage(GameState.iconSet2Sprites[SaveData.playerIcon - 80], 0.0F, 0.0F);
            }
            GameEngine.graphics.popMatrix();
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[43], 0.0F, 67.0F, 0.5F, 1.0F);
            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
            GameEngine.graphics.setAlpha(1.0F);

            // The device id is drawn in black at size 1.5 just below the label. It is the same
            // value the copy button puts on the clipboard and the support link carries.
            GameEngine.drawTextSized(SaveData.deviceId, 0.0F, 117.0F, 1.5F, 0.5F, 1.0F);
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[44], -164.0F, -310.0F, 1.0F, 0.0F);
            GameEngine.drawTextSized(RaceTexts.activeLabels[40], 0.0F, -200.0F, 1.5F, 0.5F, 1.0F);

            GameEngine.graphics.drawText("Verison " + String.valueOf(GameState.version), originX + 720.0F, this.originY + 1072.0F, 1.0F, 0.5F);

            this.languageButton.drawElement();
            this.privacyButton.drawElement();
            this.supportButton.drawElement();
            this.dataInfoSignedOutButton.drawElement();
            this.dataInfoSignedInButton.drawElement();
            this.deleteDataButton.drawElement();
            this.volumeBar.drawElement();
            this.musicCheck.drawElement();
            this.soundCheck.drawElement();
            this.changeIconButton.drawElement();
            this.rateAppButton.drawElement();
            this.copyIdButton.drawElement();
            this.nameField.drawElement();
            this.iconPicker.render();
            this.unlockIconDialog.render();
        }
        super.endDraw();
        return 0;
    }

    /**
     * Runs one frame of input. It refreshes labels if asked, syncs the cloud buttons and sound
     * controls, then lets exactly one of the dialog, the picker or the page controls handle input.
     * Every early return calls super.endUpdate first, so each beginUpdate stays paired. It returns
     * 0 after an overlay closes, 1 after a name change, a control's tick result, or the endUpdate
     * result when nothing fired.
     */
    public final int update() {
        int result;
        super.beginUpdate();
        // Checked before the active test, so labels are refreshed even while the page is hidden.
        if (needsRefresh) {
            applyLabels();
        }
        if (this.active) {
            // Account status 0 hides all three cloud buttons. Otherwise cloudManager.loadAccount
            // decides: true shows the signed-in info and delete buttons, and false shows only the
            // signed-out one. This runs on every active frame, so loadAccount is called each
            // frame.
            if (GameState.accountStatus == 0) {
                this.dataInfoSignedOutButton.stop(false);
                this.dataInfoSignedInButton.stop(false);
                this.deleteDataButton.stop(false);
            } else if (GameState.cloudManager.loadAccount()) {
                this.dataInfoSignedOutButton.stop(false);
                this.dataInfoSignedInButton.start(false);
                this.deleteDataButton.start(false);
            } else {
                this.dataInfoSignedOutButton.start(false);
                this.dataInfoSignedInButton.stop(false);
                this.deleteDataButton.stop(false);
            }
            // One-shot sync. When GameState.settingsChanged is set, the slider and both checkboxes
            // take the engine's current values, and the flag is cleared so this happens only once.
            if (GameState.settingsChanged) {
                GameState.settingsChanged = false;
                this.volumeBar.sliderValue = GameEngine.musicVolumeSetting;
                this.soundCheck.checked = GameEngine.soundEnabled;
                this.musicCheck.checked = GameEngine.musicEnabled;
            }
            // While selectedIndex is not -1, the keyboard and picker are hidden and the dialog is
            // shown on every frame, until a dialog result below resets the index to -1.
            if (UnlockIconDialog.selectedIndex != -1) {
                GameEngine.keyboardScreen.hide(false);
                this.iconPicker.hide(false);
                this.unlockIconDialog.show(false);
            }
            if (this.unlockIconDialog.active) {
                // A result below 998, negatives included, or exactly 998 closes the dialog, clears
                // selectedIndex and returns 0. A result above 998 is passed up with the dialog
                // left open.
                if ((result = this.unlockIconDialog.update()) != 0) {
                    if (result < 998) {
                        UnlockIconDialog.selectedIndex = -1;
                        this.unlockIconDialog.hide(false);
                        super.endUpdate();
                        return 0;
                    }
                    if (result == 998) {
                        UnlockIconDialog.selectedIndex = -1;
                        this.unlockIconDialog.hide(false);
                        super.endUpdate();
                        return 0;
                    }
                    super.endUpdate();
                    return result;
                }
            } else if (this.iconPicker.active) {
                if ((result = this.iconPicker.update()) != 0) {
                    if (result < 998) {
                        // Result n stores icon n - 1 and saves it, so a result of 5 sets
                        // playerIcon to 4. -1 closes the picker without changing the icon.
                        if (result != -1) {
                            SaveData.playerIcon = result - 1;
                            SaveData.saveGame("Change icon", false);
                        }
                        this.iconPicker.hide(false);
                        super.endUpdate();
                        return 0;
                    }
                    if (result == 998) {
                        this.iconPicker.hide(false);
                        super.endUpdate();
                        return 0;
                    }
                    super.endUpdate();
                    return result;
                }
            } else {
                // Page controls are checked in this order, and the first one whose tick is nonzero
                // handles the frame, so at most one control acts per update.
                if ((result = this.nameField.tick()) != 0) {
                    // The box text goes through StringUtil.replaceAll with "," and ".", then
                    // through StringUtil.substringRange with 0 and 10. The inner assignment to
                    // playerName is replaced by the outer one, and the box is reset to the stored
                    // value before saving. This branch returns 1 rather than the tick result.
                    SaveData.playerName = StringUtil.substringRange(SaveData.playerName = StringUtil.replaceAll(this.nameField.inputText, ",", "."), 0, 10);
                    this.nameField.inputText = SaveData.playerName;
                    SaveData.saveGame("Change name", false);
                    super.endUpdate();
                    return 1;
                }
                if ((result = this.copyIdButton.tick()) != 0) {
                    // Commit the name still being edited before acting on the control
                    if (GameEngine.keyboardScreen.active) {
                        SaveData.playerName = StringUtil.substringRange(SaveData.playerName = StringUtil.replaceAll(this.nameField.inputText, ",", "."), 0, 10);
                        this.nameField.inputText = SaveData.playerName;
                        SaveData.saveGame("Change name", false);
                        GameEngine.keyboardScreen.hide(false);
                    }

                    // Copies the same SaveData.deviceId that render shows on the page.
                    AppUtil.copyToClipboard(SaveData.deviceId);
                    super.endUpdate();
                    return result;
                }
                if ((result = this.languageButton.tick()) != 0) {
                    // The same name commit as before the copy action runs ahead of every control's
                    // action below, whenever the keyboard is open.
                    if (GameEngine.keyboardScreen.active) {
                        SaveData.playerName = StringUtil.substringRange(SaveData.playerName = StringUtil.replaceAll(this.nameField.inputText, ",", "."), 0, 10);
                        this.nameField.inputText = SaveData.playerName;
                        SaveData.saveGame("Change name", false);
                        GameEngine.keyboardScreen.hide(false);
                    }

                    // Toggles between "my" and "en": "my" switches to English, and any other code,
                    // "en" included, switches to "my". The button text is set directly here, then
                    // loadLanguage runs and the choice is saved.
                    if (SaveData.languageCode.compareTo("my") == 0) {
                        SaveData.languageCode = "en";
                        GameState.languageName = "Language: ENGLISH";
                        this.languageButton.text = "Language: ENGLISH";
                    } else {
                        SaveData.languageCode = "my";
                        GameState.languageName = "Bahasa: MELAYU";
                        this.languageButton.text = "Bahasa: MELAYU";
                    }
                    GameState.loadLanguage();
                    SaveData.saveGame("Change language", false);
                    super.endUpdate();
                    return result;
                }
                if ((result = this.changeIconButton.tick()) != 0) {
                    if (GameEngine.keyboardScreen.active) {
                        SaveData.playerName = StringUtil.substringRange(SaveData.playerName = StringUtil.replaceAll(this.nameField.inputText, ",", "."), 0, 10);
                        this.nameField.inputText = SaveData.playerName;
                        SaveData.saveGame("Change name", false);
                        GameEngine.keyboardScreen.hide(false);
                    }
                    // Once shown, the picker takes input ahead of the page controls from the next
                    // update on.
                    this.iconPicker.show(false);
                    super.endUpdate();
                    return result;
                }

                if ((result = this.rateAppButton.tick()) != 0) {
                    if (GameEngine.keyboardScreen.active) {
                        SaveData.playerName = StringUtil.substringRange(SaveData.playerName = StringUtil.replaceAll(this.nameField.inputText, ",", "."), 0, 10);
                        this.nameField.inputText = SaveData.playerName;
                        SaveData.saveGame("Change name", false);
                        GameEngine.keyboardScreen.hide(false);
                    }

                    // Only raises GameState.showRateDialog, and this method does nothing more with
                    // it.
                    GameState.showRateDialog = true;
                    super.endUpdate();
                    return result;
                }
                if ((result = this.soundCheck.tick()) != 0) {
                    if (GameEngine.keyboardScreen.active) {
                        SaveData.playerName = StringUtil.substringRange(SaveData.playerName = StringUtil.replaceAll(this.nameField.inputText, ",", "."), 0, 10);
                        this.nameField.inputText = SaveData.playerName;
                        SaveData.saveGame("Change name", false);
                        GameEngine.keyboardScreen.hide(false);
                    }

                    // checked is read after tick, so the state the tap left in the box decides
                    // between enabling and disabling sounds before the save.
                    if (this.soundCheck.checked) GameEngine.enableSounds();
                    else GameEngine.disableSounds();
                    SaveData.saveGame("Change sound", false);
                    super.endUpdate();
                    return result;
                }
                if ((result = this.musicCheck.tick()) != 0) {
                    if (GameEngine.keyboardScreen.active) {
                        SaveData.playerName = StringUtil.substringRange(SaveData.playerName = StringUtil.replaceAll(this.nameField.inputText, ",", "."), 0, 10);
                        this.nameField.inputText = SaveData.playerName;
                        SaveData.saveGame("Change name", false);
                        GameEngine.keyboardScreen.hide(false);
                    }

                    if (this.musicCheck.checked) GameEngine.enableMusic();
                    else GameEngine.disableMusic();
                    SaveData.saveGame("Change music", false);
                    super.endUpdate();
                    return result;
                }
                if ((result = this.volumeBar.tick()) != 0) {
                    if (GameEngine.keyboardScreen.active) {
                        SaveData.playerName = StringUtil.substringRange(SaveData.playerName = StringUtil.replaceAll(this.nameField.inputText, ",", "."), 0, 10);
                        this.nameField.inputText = SaveData.playerName;
                        SaveData.saveGame("Change name", false);
                        GameEngine.keyboardScreen.hide(false);
                    }

                    // The slider value becomes the engine's music volume and is applied at once.
                    // Unlike the sound and music toggles, this branch makes no saveGame call.
                    GameEngine.musicVolumeSetting = this.volumeBar.sliderValue;
                    GameEngine.applyMusicVolume(GameEngine.musicVolumeSetting);
                    super.endUpdate();
                    return result;
                }
                if ((result = this.supportButton.tick()) != 0) {
                    if (GameEngine.keyboardScreen.active) {
                        SaveData.playerName = StringUtil.substringRange(SaveData.playerName = StringUtil.replaceAll(this.nameField.inputText, ",", "."), 0, 10);
                        this.nameField.inputText = SaveData.playerName;
                        SaveData.saveGame("Change name", false);
                        GameEngine.keyboardScreen.hide(false);
                    }
                    // The device id is appended as the userID query value, so the opened page gets
                    // the same id shown on this screen.
                    GameState.appUtil.openUrl("https://games.example/support/index.php?app=CoinDerby&userID=" + SaveData.deviceId);
                    super.endUpdate();
                    return result;
                }
                if ((result = this.privacyButton.tick()) != 0) {
                    if (GameEngine.keyboardScreen.active) {
                        SaveData.playerName = StringUtil.substringRange(SaveData.playerName = StringUtil.replaceAll(this.nameField.inputText, ",", "."), 0, 10);
                        this.nameField.inputText = SaveData.playerName;
                        SaveData.saveGame("Change name", false);
                        GameEngine.keyboardScreen.hide(false);
                    }
                    GameState.appUtil.openUrl("https://games.example/privacy/privacy-policy-coin-derby.html");
                    super.endUpdate();
                    return result;
                }
                if ((result = this.dataInfoSignedOutButton.tick()) != 0) {
                    if (GameEngine.keyboardScreen.active) {
                        SaveData.playerName = StringUtil.substringRange(SaveData.playerName = StringUtil.replaceAll(this.nameField.inputText, ",", "."), 0, 10);
                        this.nameField.inputText = SaveData.playerName;
                        SaveData.saveGame("Change name", false);
                        GameEngine.keyboardScreen.hide(false);
                    }
                    // This and the next two buttons only set the GameState flag for the matching
                    // cloud page, without saving anything.
                    GameState.showCloudPage = true;
                    super.endUpdate();
                    return result;
                }
                if ((result = this.dataInfoSignedInButton.tick()) != 0) {
                    if (GameEngine.keyboardScreen.active) {
                        SaveData.playerName = StringUtil.substringRange(SaveData.playerName = StringUtil.replaceAll(this.nameField.inputText, ",", "."), 0, 10);
                        this.nameField.inputText = SaveData.playerName;
                        SaveData.saveGame("Change name", false);
                        GameEngine.keyboardScreen.hide(false);
                    }
                    GameState.showCloudPageInfo = true;
                    super.endUpdate();
                    return result;
                }
                if ((result = this.deleteDataButton.tick()) != 0) {
                    if (GameEngine.keyboardScreen.active) {
                        SaveData.playerName = StringUtil.substringRange(SaveData.playerName = StringUtil.replaceAll(this.nameField.inputText, ",", "."), 0, 10);
                        this.nameField.inputText = SaveData.playerName;
                        SaveData.saveGame("Change name", false);
                        GameEngine.keyboardScreen.hide(false);
                    }

                    GameState.showCloudPageDelete = true;
                    super.endUpdate();
                    return result;
                }
            }
        }
        // Reached when no control fired or the page is inactive, and returns the base class's
        // endUpdate result.
        return super.endUpdate();
    }

    /**
     * Loads the base screen and then every widget made in setup, so it must run after setup. It
     * always returns 0.
     */
    @Override
    public final int load() {
        super.load();
        this.changeIconButton.load();
        this.rateAppButton.load();
        this.iconPicker.load();
        this.unlockIconDialog.load();
        this.copyIdButton.load();
        this.nameField.load();
        this.soundCheck.load();
        this.musicCheck.load();
        this.volumeBar.load();
        this.restoreButton.load();
        this.supportButton.load();
        dataInfoSignedOutButton.load();
        dataInfoSignedInButton.load();
        deleteDataButton.load();
        privacyButton.load();
        languageButton.load();
        return 0;
    }
}
