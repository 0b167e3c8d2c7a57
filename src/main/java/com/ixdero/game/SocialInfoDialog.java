/*
 * Popup about one profile whose id, name, icon and coins sit in static fields filled before the
 * popup shows. setup creates three rows of two buttons and a checkbox, and load loads them, so
 * setup must come first. Each update syncs the checkboxes from GameState's three '#'-delimited id
 * lists, gates the buttons by timers and counts, and returns a code for the caller to act on. draw
 * repeats the same gates as shading. update sets waitTime and draw reads it, so the first-row
 * dimming uses the value from the last update. Because the profile fields are static, every
 * instance shows the same profile.
 */
package com.ixdero.game;

/**
 * Reward popup: two timed buttons, four item or wallet options, and three per-item checkboxes kept
 * in '#'-delimited lists.
 */
class SocialInfoDialog extends BaseScreen {
    /**
     * One flag serves all instances: the first instance to update calls resetState and clears it,
     * so the others keep their old captions.
     */
    static boolean needsReset;
    /**
     * Serves both as the key passed to GameState.isOffCooldown and as the token written as "#id#"
     * in the three mute lists.
     */
    static String profileId;
    static int profileCoins;
    static String profileName;
    /**
     * Values below 80 index iconSet1Sprites; from 80 up they index iconSet2Sprites after
     * subtracting 80.
     */
    static int profileIcon;
    UiElement emojiButton=null;
    UiElement messageButton=null;
    UiElement chatCheckBox=null;
    UiElement askOneCoinButton=null;
    UiElement askFiveCoinsButton=null;
    UiElement askCheckBox=null;
    UiElement giveOneCoinButton=null;
    UiElement giveFiveCoinsButton=null;
    UiElement giveCheckBox=null;
    /**
     * Stays 0 until the first active update sets it to 2000 or 5000.
     */
    int waitTime=0;

    public final SocialInfoDialog setup(float x,float y,int w,int h,boolean shown,float viewWidth,float viewHeight,String name){
        super.setup(x,y,w,h,shown,viewWidth,viewHeight,name);
        // Rows sit at y 10, 80 and 150; each row has a 200 x 60 button at x -155, another at 55,
        // and a checkbox at 215.
        this.emojiButton=UiElement.newButton(RaceTexts.activeLabels[63],-155.0f,10.0f,200.0f,60.0f,"","mbuttonRed.png","mbuttonRed_push.png",10.0f,true,"");
        this.messageButton=UiElement.newButton(RaceTexts.activeLabels[64],55.0f,10.0f,200.0f,60.0f,"","mbuttonRed.png","mbuttonRed_push.png",10.0f,true,"");
        // Each row's checked state is overwritten from its list on every active update, so
        // whatever state the control last held is not kept between ticks.
        this.chatCheckBox=UiElement.newRadioButton("",215.0f,10.0f,0,"check_on.png","check_off.png","",true,true,"");
        this.askOneCoinButton=UiElement.newButton(RaceTexts.activeLabels[65],-155.0f,80.0f,200.0f,60.0f,"","mbuttonRed.png","mbuttonRed_push.png",10.0f,true,"");
        this.askFiveCoinsButton=UiElement.newButton(RaceTexts.activeLabels[66],55.0f,80.0f,200.0f,60.0f,"","mbuttonRed.png","mbuttonRed_push.png",10.0f,true,"");
        this.askCheckBox=UiElement.newRadioButton("",215.0f,80.0f,0,"check_on.png","check_off.png","",true,true,"");
        this.giveOneCoinButton=UiElement.newButton(RaceTexts.activeLabels[67],-155.0f,150.0f,200.0f,60.0f,"","mbuttonRed.png","mbuttonRed_push.png",10.0f,true,"");
        this.giveFiveCoinsButton=UiElement.newButton(RaceTexts.activeLabels[68],55.0f,150.0f,200.0f,60.0f,"","mbuttonRed.png","mbuttonRed_push.png",10.0f,true,"");
        this.giveCheckBox=UiElement.newRadioButton("",215.0f,150.0f,0,"check_on.png","check_off.png","",true,true,"");
        return this;
    }

    /**
     * Reapplies the six captions and clears the shared flag; checkbox captions are empty and left
     * alone.
     */
    public final int resetState(){
        this.emojiButton.text=RaceTexts.activeLabels[63];
        this.messageButton.text=RaceTexts.activeLabels[64];
        this.askOneCoinButton.text=RaceTexts.activeLabels[65];
        this.askFiveCoinsButton.text=RaceTexts.activeLabels[66];
        this.giveOneCoinButton.text=RaceTexts.activeLabels[67];
        this.giveFiveCoinsButton.text=RaceTexts.activeLabels[68];
        needsReset=false;
        return 0;
    }

    public final int reset(){
        return 0;
    }

    /**
     * Draws the panel, the item icon, the name and the count, then shades the options that cannot
     * be used yet.
     */
    public final int draw(){
        super.beginDraw();
        if(active){
            GameEngine.graphics.setColor(GameState.colorR[8],GameState.colorG[8],GameState.colorB[8]);
            GameEngine.graphics.setAlpha(1.0f);
            // Same frame as the rating prompt: a coloured outer rectangle and a black panel inset
            // by 10 on three sides and by 46 at the top.
            GameEngine.graphics.drawRect((-this.width)/2.0f,(-this.height)/2.0f,this.width,this.height,null,0.0f,0.0f,1.0f,1.0f);
            GameEngine.graphics.setColor(0,0,0);
            GameEngine.graphics.drawRect(((-this.width)/2.0f)+10.0f,((-this.height)/2.0f)+46.0f,this.width-20.0f,(this.height-46.0f)-10.0f,null,0.0f,0.0f,1.0f,1.0f);
            GameEngine.graphics.setColor(1.0f,1.0f,1.0f);
            // Close mark at x = -width/2 + 550; update() tests a 60x60 square centred here, so
            // move both together.
            GameEngine.drawTextTransformed("-",((-this.width)/2.0f)+450.0f+100.0f,((-this.height)/2.0f)+24.0f,2.0f,2.0f,0.5f,0.5f);
            GameEngine.drawTextTransformed(RaceTexts.activeLabels[69],((-this.width)/2.0f)+10.0f,((-this.height)/2.0f)+24.0f,2.0f,2.0f,0.0f,0.5f);
            GameEngine.graphics.setColor(1.0f,1.0f,1.0f);
            GameEngine.graphics.pushMatrix();
            // The push and pop around the translate and 1.5 scale keep them from affecting the
            // text drawn afterwards.
            GameEngine.graphics.translate(this.originX+80.0f,-80.0f);
            GameEngine.graphics.scale(1.5f,1.5f);
            // Indices below 80 use the first sheet; the rest use the second with 80 subtracted,
            // e.g. 85 is second-sheet index 5.
            if(profileIcon<80){
                GameEngine.graphics.drawImage(GameState.iconSet1Sprites[profileIcon],0.0f,0.0f);
            } else {
                GameEngine.graphics.drawImage(GameState.iconSet2Sprites[profileIcon-80],0.0f,0.0f);
            }
            GameEngine.graphics.popMatrix();
            GameEngine.graphics.setColor(1.0f,1.0f,1.0f);
            // Only the first 10 characters of the name are shown.
            GameEngine.drawTextSized(StringUtil.substringRange(profileName,0,10),this.originX+200.0f,-100.0f,1.5f,0.0f,0.5f);
            // Label 70 is followed directly by the coin count, with no separator added.
            GameEngine.drawTextSized(RaceTexts.activeLabels[70]+String.valueOf(profileCoins),this.originX+200.0f,-60.0f,1.5f,0.0f,0.5f);
            this.emojiButton.drawElement();
            this.messageButton.drawElement();
            this.askOneCoinButton.drawElement();
            this.askFiveCoinsButton.drawElement();
            this.giveOneCoinButton.drawElement();
            this.giveFiveCoinsButton.drawElement();
            this.chatCheckBox.drawElement();
            this.askCheckBox.drawElement();
            this.giveCheckBox.drawElement();
            // dim the first row while it is still waiting
            if(Engine.getTimeMillis()-GameState.lastChatTime<waitTime){
                GameEngine.graphics.setColor(0,0,0);
                GameEngine.graphics.setAlpha(0.5f);
                GameEngine.graphics.drawRect(-264.0f,-28.0f,424.0f,73.0f,null,0.0f,0.0f,1.0f,1.0f);
            }
            // The per-option shading follows the enabling rules in update(): at least 1 or 5
            // items, and at least 1 or 5 wallet units.
            if(GameState.isOffCooldown(profileId)&&Engine.getTimeMillis()-GameState.lastReactionTime>=10000){
                GameEngine.graphics.setColor(0,0,0);
                GameEngine.graphics.setAlpha(0.5f);
                // Coins below 1 shade the left ask button and below 5 the right one;
                // SaveData.score does the same for the give row.
                if(profileCoins<1){
                    GameEngine.graphics.drawRect(-259.0f,41.0f,206.0f,67.0f,null,0.0f,0.0f,1.0f,1.0f);
                }
                if(profileCoins<5){
                    GameEngine.graphics.drawRect(-55.0f,41.0f,209.0f,67.0f,null,0.0f,0.0f,1.0f,1.0f);
                }
                if(SaveData.score<1){
                    GameEngine.graphics.drawRect(-259.0f,111.0f,206.0f,67.0f,null,0.0f,0.0f,1.0f,1.0f);
                }
                if(SaveData.score<5){
                    GameEngine.graphics.drawRect(-55.0f,111.0f,209.0f,67.0f,null,0.0f,0.0f,1.0f,1.0f);
                }
            } else {
                // The whole lower block is shaded. The label shows cooldownSecondsLeft if it is
                // positive, else whole seconds left of the 10 s wait; e.g. 3400 ms elapsed shows
                // 6.
                GameEngine.graphics.setColor(0,0,0);
                GameEngine.graphics.setAlpha(0.5f);
                GameEngine.graphics.drawRect(-267.0f,41.0f,426.0f,139.0f,null,0.0f,0.0f,1.0f,1.0f);
                GameEngine.graphics.setColor(1.0f,1.0f,1.0f);
                if(GameState.cooldownSecondsLeft>0){
                    GameEngine.graphics.drawText(String.valueOf(GameState.cooldownSecondsLeft),-54.0f,111.0f,0.5f,0.5f);
                } else {
                    // Integer division truncates, so 9500 ms elapsed leaves 500 ms and shows 0
                    // rather than 1.
                    GameEngine.graphics.drawText(String.valueOf((10000-(Engine.getTimeMillis()-GameState.lastReactionTime))/1000),-54.0f,111.0f,0.5f,0.5f);
                }
            }
        }
        super.endDraw();
        return 0;
    }

    /**
     * Returns 1 or 2 for the timed buttons, 3 to 6 for the item and wallet options, 0 after a
     * checkbox toggle, -1 for the close mark, else endUpdate's result.
     */
    public final int update(){
        super.beginUpdate();
        if(needsReset){
            resetState();
        }
        if(active){
            // A box shows toggled while the token "#id#" is absent from its list.
            if(GameState.mutedChatIds.indexOf("#"+profileId+"#",0)<0){
                this.chatCheckBox.checked=true;
            } else {
                this.chatCheckBox.checked=false;
            }
            if(GameState.mutedAskIds.indexOf("#"+profileId+"#",0)<0){
                this.askCheckBox.checked=true;
            } else {
                this.askCheckBox.checked=false;
            }
            if(GameState.mutedGiveIds.indexOf("#"+profileId+"#",0)<0){
                this.giveCheckBox.checked=true;
            } else {
                this.giveCheckBox.checked=false;
            }
            // The timed buttons unlock 2000 ms after lastChatTime when machinePhase is 1, otherwise
            // after 5000 ms. draw() uses the same waitTime for its dimming.
            if(GameState.machinePhase==1){
                waitTime=2000;
            } else {
                waitTime=5000;
            }
            // Until the wait has passed, neither timed button is ticked, so presses on it are
            // ignored; the emoji button is checked first and wins a tie.
            if(Engine.getTimeMillis()-GameState.lastChatTime>=waitTime){
                if(this.emojiButton.tick()!=0){
                    super.endUpdate();
                    return 1;
                }
                if(this.messageButton.tick()!=0){
                    super.endUpdate();
                    return 2;
                }
            }
            // Options 3 to 6 need 10000 ms since lastBonusTime and the item on cooldown. A button
            // whose count check fails is never ticked, so it ignores presses.
            if(Engine.getTimeMillis()-GameState.lastReactionTime>=10000){
                if(GameState.isOffCooldown(profileId)){
                    if(profileCoins>=1&&this.askOneCoinButton.tick()!=0){
                        super.endUpdate();
                        return 3;
                    } else if(profileCoins>=5&&this.askFiveCoinsButton.tick()!=0){
                        super.endUpdate();
                        return 4;
                    } else if(SaveData.score>=1&&this.giveOneCoinButton.tick()!=0){
                        super.endUpdate();
                        return 5;
                    } else if(SaveData.score>=5&&this.giveFiveCoinsButton.tick()!=0){
                        super.endUpdate();
                        return 6;
                    }
                }
            }
            // When toggled, the token "#id#" is replaced by one '#'; otherwise "id#" is appended.
            // E.g. "#a#b#" loses b as "#a#" and gets it back by appending.
            if(this.chatCheckBox.tick()!=0){
                if(this.chatCheckBox.checked){
                    GameState.mutedChatIds=StringUtil.replaceAll(GameState.mutedChatIds,"#"+profileId+"#","#");
                } else {
                    // Appending assumes the list already ends with '#': "#a#" plus "b#" gives
                    // "#a#b#".
                    GameState.mutedChatIds+=profileId+"#";
                }
                super.endUpdate();
                return 0;
            } else if(this.askCheckBox.tick()!=0){
                if(this.askCheckBox.checked){
                    GameState.mutedAskIds=StringUtil.replaceAll(GameState.mutedAskIds,"#"+profileId+"#","#");
                } else {
                    GameState.mutedAskIds+=profileId+"#";
                }
                super.endUpdate();
                return 0;
            } else if(this.giveCheckBox.tick()!=0){
                if(this.giveCheckBox.checked){
                    GameState.mutedGiveIds=StringUtil.replaceAll(GameState.mutedGiveIds,"#"+profileId+"#","#");
                } else {
                    GameState.mutedGiveIds+=profileId+"#";
                }
                super.endUpdate();
                return 0;
            } else if(hitTest((int)((((-this.width)/2.0f)+450.0f)-30.0f+100.0f),(int)(((-this.height)/2.0f)+24.0f-30.0f),60,60)!=0){
                GameEngine.playSound(GameEngine.clickEffect,1,999.0f);
                // Each early return calls endUpdate first so it stays paired with beginUpdate.
                super.endUpdate();
                return -1;
            }
        }
        // Reached when the popup is inactive or no control fired this tick.
        return super.endUpdate();
    }

    @Override
    public final int load(){
        // All nine elements are created in setup, so load before setup would fail on null.
        super.load();
        this.emojiButton.load();
        this.messageButton.load();
        this.askOneCoinButton.load();
        this.askFiveCoinsButton.load();
        this.giveOneCoinButton.load();
        this.giveFiveCoinsButton.load();
        this.chatCheckBox.load();
        this.askCheckBox.load();
        this.giveCheckBox.load();
        return 0;
    }
}
