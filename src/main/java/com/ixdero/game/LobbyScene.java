/*
 * Runs a scene that holds two pages, a MachinePage and a LobbyPage, on top of the IntroScreen
 * lifecycle. onCreate loads assets, sets the loading sprite and clear colour, and builds both
 * pages. onEnter shows and tweens them and starts the lobby track, while onPause calls load on
 * each page. handleInput and renderOverlay update and draw the pages only while
 * GameEngine.introState is 3 or 4, and handleInput picks the active page from
 * GameState.activeScreen. The page fields stay null until onCreate runs, so every other method
 * here needs onCreate to have run first.
 */
package com.ixdero.game;

class LobbyScene extends IntroScreen
{
    /**
     * Null until onCreate; onEnter, onPause and both frame methods dereference these fields
     * without a check.
     */
    MachinePage machinePage = null;
    LobbyPage lobbyPage = null;

    @Override
    public final int onPause()
    {
        super.onPause();
        this.machinePage.load();
        this.lobbyPage.load();
        return 0;
    }

    @Override
    public final int onEnter()
    {
        super.onEnter();
        this.machinePage.showPages();
        // Unlike lobbyPage, machinePage is not draggable at all; both pages get the same clipping
        // and the same tween arguments.
        this.machinePage.setDraggable(false, false);
        this.machinePage.setClipping(true, true);
        this.machinePage.startTween(0, 500, 7, 1);
        this.lobbyPage.showPages();
        this.lobbyPage.setDraggable(true, false);
        this.lobbyPage.setClipping(true, true);
        // animate is cleared on lobbyPage only, before its tween starts.
        this.lobbyPage.animate = false;
        this.lobbyPage.startTween(0, 500, 7, 1);
        GameEngine.playTrack("LobbyMusic.mp3", 1);
        return 0;
    }

    @Override
    public final int onCreate()
    {
        super.onCreate();
        // Assets load before the loading sprite and the pages are created below.
        GameState.loadAssets();
        GameEngine.loadingImage = TextureRegion.createSprite("logo.png", 0.5f, 0.5f, 3, null);
        GameEngine.clearRed = 0.2f;
        GameEngine.clearGreen = 0.2f;
        GameEngine.clearBlue = 0.294f;

        // Both pages are centred at half of designWidth by designHeight and sized to it, e.g. 800
        // by 480 gives centre (400, 240).
        this.machinePage = new MachinePage().setup(GameEngine.designWidth / 2, GameEngine.designHeight / 2, (int) GameEngine.designWidth, (int) GameEngine.designHeight, true, 0, 0, "MachinePage");

        this.lobbyPage = new LobbyPage().setup(GameEngine.designWidth / 2, GameEngine.designHeight / 2, (int) GameEngine.designWidth, (int) GameEngine.designHeight, true, 0, 0, "LobbyPage");

        return 0;
    }

    public final LobbyScene reinit()
    {
        // The result of getSelf is discarded; this is returned so the call can be chained.
        super.getSelf();
        return this;
    }

    public final int renderOverlay()
    {
        super.drawTransition();

        // drawTransition and finishFrame run in every state, but the pages and the label box are
        // drawn only in states 3 and 4.
        if (GameEngine.introState == 3 || GameEngine.introState == 4 )
        {
            this.machinePage.drawScene();
            this.lobbyPage.draw();

            // One black box with label 170 is drawn for each non-empty locales entry, and every
            // copy uses the same position, so several entries overdraw one spot; a null locales
            // counts as length 0 and draws nothing.
            for (int i = 0; i <= StringUtil.lengthOf(GameState.locales) - 1; i++)
            {
                if (!(GameState.locales[i].compareTo("") == 0))
                {
                    GameEngine.graphics.setAlpha(1.0f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    // Box width is text width plus 20, leaving 10 on each side. Box spans
                    // designHeight-140 to designHeight-100; the text is centred at designHeight-120,
                    // its middle.
                    int boxWidth = (int) (GameEngine.getTextWidth(RaceTexts.activeLabels[170]) + 20);
                    GameEngine.graphics.drawRect(GameEngine.designWidth / 2 - boxWidth / 2, GameEngine.designHeight - 3 * 40 - 20, boxWidth, 40, null, 0, 0, 1, 1);
                    GameEngine.graphics.setColor(1, 1, 1);
                    GameEngine.graphics.drawText(RaceTexts.activeLabels[170], GameEngine.designWidth / 2, GameEngine.designHeight - 3 * 40, 0.5f, 0.5f);
                }
            }
        }
        super.finishFrame();
        return 0;
    }

    public final int handleInput()
    {
        // tickSession runs every frame, even when keyboard handling returns early below.
        GameState.tickSession();

        // A nonzero result means the key was handled, so page updates are skipped for this frame.
        if (super.handleKeyboardInput() != 0)
        {
            return 0;
        }
        else if (GameEngine.introState == 3 || GameEngine.introState == 4)
        {
            // activeScreen 1 makes the lobby page active and 2 the machine page; any other value
            // keeps the current flags.
            if (GameState.activeScreen == 1)
            {
                this.lobbyPage.active = true;
                this.machinePage.active = false;
            }
            else
            {
                if (GameState.activeScreen == 2)
                {
                    this.lobbyPage.active = false;
                    this.machinePage.active = true;
                }
            }
            // Both pages and the coin particles update every frame in these states, whichever page
            // is active.
            this.machinePage.updateScene();
            this.lobbyPage.update();
            GameState.coinParticles.update();
        }
        // Skipped only when handleKeyboardInput returned early.
        super.checkMainPage();
        return 0;
    }

}
