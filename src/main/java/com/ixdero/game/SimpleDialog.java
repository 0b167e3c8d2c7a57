/*
 * Modal message screen: draw() paints a framed panel with a title, a close mark, the message and
 * an OK button, and update() reports which control was used. Title and message are static, so all
 * dialogs share them. The static needsReset flag makes the next update refresh the OK label from
 * RaceTexts.activeLabels[0].
 */
package com.ixdero.game;

class SimpleDialog extends BaseScreen {
    static boolean needsReset;
    static String titleText;
    static String messageText;
    UiElement okButton=null;

    public final SimpleDialog setup(float x,float y,int w,int h,boolean shown,float viewWidth,float viewHeight,String name){
        super.setup(x,y,w,h,shown,viewWidth,viewHeight,name);
        this.okButton=UiElement.newButton(RaceTexts.activeLabels[0],0.0f,60.0f,150.0f,60.0f,"","mbuttonRed.png","mbuttonRed_push.png",10.0f,true,"");
        return this;
    }

    public final int resetState(){
        this.okButton.text=RaceTexts.activeLabels[0];
        needsReset=false;
        return 0;
    }

    public final int reset(){
        return 0;
    }

    /**
     * Coordinates are relative to the dialog's center. The black inner area is inset 10 on the
     * sides and bottom and 46 at the top, which leaves a band for the title.
     */
    public final int draw(){
        super.beginDraw();
        if(active){
            GameEngine.graphics.setColor(GameState.colorR[8],GameState.colorG[8],GameState.colorB[8]);
            GameEngine.graphics.setAlpha(1.0f);
            GameEngine.graphics.drawRect((-this.width)/2.0f,(-this.height)/2.0f,this.width,this.height,null,0.0f,0.0f,1.0f,1.0f);
            GameEngine.graphics.setColor(0,0,0);
            GameEngine.graphics.drawRect(((-this.width)/2.0f)+10.0f,((-this.height)/2.0f)+46.0f,this.width-20.0f,(this.height-46.0f)-10.0f,null,0.0f,0.0f,1.0f,1.0f);
            GameEngine.graphics.setColor(1.0f,1.0f,1.0f);
            GameEngine.drawTextTransformed("-",(this.width/2.0f)-30.0f,((-this.height)/2.0f)+24.0f,2.0f,2.0f,0.5f,0.5f);
            GameEngine.drawTextTransformed(titleText,((-this.width)/2.0f)+10.0f,((-this.height)/2.0f)+24.0f,2.0f,2.0f,0.0f,0.5f);
            GameEngine.graphics.drawText(messageText,0.0f,-20.0f,0.5f,0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[62],0.0f,10.0f,0.5f,0.5f);
            this.okButton.drawElement();
        }
        super.endDraw();
        return 0;
    }

    /**
     * Returns 1 for the OK button, -1 for the close mark, 999 for any other touch while active,
     * and otherwise the result of endUpdate. Each early return calls endUpdate first so that it
     * pairs with beginUpdate.
     */
    public final int update(){
        super.beginUpdate();
        if(needsReset){
            resetState();
        }
        if(active){
            if(this.okButton.tick()!=0){
                close(false);
                super.endUpdate();
                return 1;
            }
            // close mark in the top right corner
            if(hitTest((int)((this.width/2.0f)-30.0f-30.0f),(int)(((-this.height)/2.0f)+24.0f-30.0f),60,60)!=0){
                GameEngine.playSound(GameEngine.clickEffect,1,999.0f);
                close(false);
                super.endUpdate();
                return -1;
            } else if(touched()!=0){
                super.endUpdate();
                return 999;
            }
        }
        return super.endUpdate();
    }

    @Override
    public final int load(){
        super.load();
        this.okButton.load();
        return 0;
    }
}
