/*
 * The top-level lobby screen owns every lobby page and dialog and routes drawing and input between
 * them. setup creates the children at fixed offsets, showPages resets them and load opens them.
 * Each frame, draw paints them back to front. update first runs cloud sign-in and save sync, then
 * turns one-shot GameState flags into dialog shows, then gives input to a single target. Shared
 * GameState and SaveData fields carry requests in from other screens, and GameState.phase picks
 * which of the three pages is shown.
 */
package com.ixdero.game;

/**
 * The lobby: a top bar, a bottom tab, three pages switched by GameState.phase, and a stack of
 * dialogs. build() must run before show(), load(), draw() or update(), because every child starts
 * out null.
 */
class LobbyPage extends BaseScreen
{
	TopFloater topFloater;
	BottomTab bottomTab;
	LobbyFloorPage lobbyFloorPage;
	WhillChestScreen lastCoinPage;
	RankScreen highScorePage;
	SettingsScreen profilePage;
	NoSocketWarning noSocketWarning;
	IapDialog iapDialog;
	UpdateDialog updateDialog;
	PermissionDialog permissionDialog;
	RateUsDialog rateDialog;
	LobbySocialInfoDialog lobbySocialInfo;
	TextureRegion levelGlow;
	CloudPage cloudPage;
	CloudPageInfo cloudPageInfo;
	CloudPageDelete cloudPageDelete;
	PickCloudPage pickCloudPage;
	/**
	 * Rotation passed to drawRotated for the glow, advanced only while the free-coin button is lit
	 * on phase 2.
	 */
	int glowAngle;

	public LobbyPage()
	{
		this.topFloater = null;
		this.bottomTab = null;
		this.lobbyFloorPage = null;
		this.lastCoinPage = null;
		this.highScorePage = null;
		this.profilePage = null;
		this.noSocketWarning = null;
		this.iapDialog = null;
		this.updateDialog = null;
		this.permissionDialog = null;
		this.rateDialog = null;
		this.lobbySocialInfo = null;
		this.levelGlow = null;
		this.cloudPage = null;
		this.cloudPageInfo = null;
		this.cloudPageDelete = null;
		this.pickCloudPage = null;
		this.glowAngle = 0;
	}

	/**
	 * Children sit below a 90-unit top bar. The pages are 1100 high and centred at baseY + 639,
	 * and the bottom tab is centred at baseY + 1234. Dialog positions do not depend on baseY.
	 */
	public final LobbyPage setup(float x, float y, int w, int h, boolean shown, float viewW, float viewH, String pageName)
	{
		super.setup(x, y, w, h, shown, viewW, viewH, pageName);
		setAsMain();
		// The top bar is 90 high and centred 45 past originY, so it covers originY to originY + 90
		// and the pages begin right after it.
		this.topFloater = (new TopFloater()).setup(0.0F, originY + 45.0F, (int)(GameEngine.designWidth), 90, true, "TopFloater");
		this.bottomTab = (new BottomTab()).setup(0.0F, (originY + 90.0F + 1100.0F + 45.0F) - 1.0F, (int)(GameEngine.designWidth), 100, true, "BottomTab");
		// The floor page gets one designWidth of width per machine unit, plus one for the
		// single-player unit, so 10 machines at a spacing of 740 give a page 8140 wide.
		this.lobbyFloorPage = (new LobbyFloorPage()).setup(0.0F, (originY + 90.0F + 550.0F) - 1.0F, (int)((GameState.machineCount + 1) * GameEngine.designWidth), 1100, true, GameEngine.designWidth, 0.0F, "LobbyFloorPage");
		// The last-coin, high-score and profile pages share the floor page's centre and stack over
		// the same area, and show and hide decide which one is seen.
		this.lastCoinPage = (new WhillChestScreen()).setup(0.0F, (originY + 90.0F + 550.0F) - 1.0F, (int)GameEngine.designWidth, 1100, true, GameEngine.designWidth, 0.0F, "LastCoinPage");
		// The 8000 here is the same value used in moveTo(0, -8000) by show() and by the bottom
		// tab, so change all three together.
		this.highScorePage = (new RankScreen()).setup(0.0F, (originY + 90.0F + 550.0F) - 1.0F, (int)GameEngine.designWidth, 8000, true, 0.0F, 1100.0F, "HighScorePage");
		this.profilePage = (new SettingsScreen()).setup(0.0F, (originY + 90.0F + 550.0F) - 1.0F, (int)GameEngine.designWidth, 1102, true, 0.0F, 0.0F, "ProfilePage");
		// Dialogs are built hidden, at offsets that ignore originY, and are opened later only by
		// the flag checks in update.
		this.noSocketWarning = (new NoSocketWarning()).setup(0.0F, 0.0F, 630, 250, false, 0.0F, 0.0F, "NoSocketWarning");
		this.iapDialog = (new IapDialog()).setup(0.0F, 50.0F, 740, 1200, false, 0.0F, 0.0F, "IAP");
		this.updateDialog = (new UpdateDialog()).setup(0.0F, -350.0F, 630, 320, false, 0.0F, 0.0F, "UpdateDialog");
		this.permissionDialog = (new PermissionDialog()).setup(0.0F, -300.0F, 550, 320, false, 0.0F, 0.0F, "PermissionDialog");
		this.rateDialog = (new RateUsDialog()).setup(0.0F, -300.0F, 550, 420, false, 0.0F, 0.0F, "RateDialog");
		this.lobbySocialInfo = (new LobbySocialInfoDialog()).setup(0.0F, -340.0F, 577, 294, false, 0.0F, 0.0F, "LobbySocialInfo");
		this.levelGlow = GameEngine.loadImage("levelGlow.png", 0.5F, 0.5F, 0x3, null);
		this.cloudPage = (new CloudPage()).setup(0.0F, -300.0F, 550, 420, false, 0.0F, 0.0F, "CloudPage");
		this.cloudPageInfo = (new CloudPageInfo()).setup(0.0F, -300.0F, 550, 420, false, 0.0F, 0.0F, "CloudPageInfo");
		this.cloudPageDelete = (new CloudPageDelete()).setup(0.0F, -300.0F, 550, 420, false, 0.0F, 0.0F, "CloudPageDelete");
		this.pickCloudPage = (new PickCloudPage()).setup(0.0F, -200.0F, 550, 500, false, 0.0F, 0.0F, "PickCloudPage");
		return this;
	}

	/**
	 * Resets every child. Only the floor page starts enabled and shown, and everything else stays
	 * disabled and locked until update() opens it. Dialogs use tween flags (1 << 2) | 1 = 5, while
	 * the pages use 0.
	 */
	public final int showPages()
	{
		// The bars are reset first, then the four pages, then each dialog with the same block of
		// calls: a reset, dragging and clipping flags, animate off, the tween, and back-key
		// handling.
		this.topFloater.reset();
		this.bottomTab.reset();
		// Units are laid out before the floor page is moved and shown.
		this.lobbyFloorPage.layoutUnits();
		// The floor page is the only child whose first setDraggable flag is true, and the
		// high-score page is the only one that sets the second.
		this.lobbyFloorPage.setDraggable(true, false);
		this.lobbyFloorPage.setClipping(true, true);
		this.lobbyFloorPage.animate = false;
		this.lobbyFloorPage.startTween(0, 500, 7, 0x1);
		// Starts at x = -designWidth * machineCount, so 3 machines at 740 give -2220.
		this.lobbyFloorPage.moveTo((int)(-GameEngine.designWidth * GameState.machineCount), 0, true);
		this.lobbyFloorPage.show(true);
		this.lobbyFloorPage.handlesBackKey = true;
		this.lastCoinPage.enlargeButtons();
		this.lastCoinPage.setDraggable(false, false);
		this.lastCoinPage.setClipping(false, false);
		this.lastCoinPage.animate = false;
		this.lastCoinPage.startTween(0, 500, 7, 0x1);
		this.lastCoinPage.hide(false);
		this.lastCoinPage.handlesBackKey = true;
		this.highScorePage.reset();
		this.highScorePage.setDraggable(false, true);
		this.highScorePage.setClipping(true, true);
		this.highScorePage.animate = false;
		this.highScorePage.startTween(0, 500, 7, 0x1);
		this.highScorePage.moveTo(0, -8000, true);
		this.highScorePage.handlesBackKey = true;
		// applyStyle serves as the profile page's reset step, and load calls it as well.
		this.profilePage.applyStyle();
		this.profilePage.setDraggable(false, false);
		this.profilePage.setClipping(true, true);
		this.profilePage.animate = false;
		this.profilePage.startTween(0, 500, 7, 0x1);
		this.profilePage.handlesBackKey = true;
		this.noSocketWarning.reset();
		this.noSocketWarning.setDraggable(false, false);
		this.noSocketWarning.setClipping(true, true);
		this.noSocketWarning.animate = false;
		this.noSocketWarning.startTween(((1 << 2) | 0x1), 500, 7, 0x1);
		this.noSocketWarning.handlesBackKey = true;
		// Some dialogs reset through resetState and others through reset, each matching its own
		// class.
		this.iapDialog.resetState();
		this.iapDialog.setDraggable(false, false);
		this.iapDialog.setClipping(true, true);
		this.iapDialog.animate = false;
		this.iapDialog.startTween(((1 << 2) | 0x1), 500, 7, 0x1);
		this.iapDialog.handlesBackKey = true;
		this.updateDialog.reset();
		this.updateDialog.setDraggable(false, false);
		this.updateDialog.setClipping(true, true);
		this.updateDialog.animate = false;
		this.updateDialog.startTween(((1 << 2) | 0x1), 500, 7, 0x1);
		this.updateDialog.handlesBackKey = true;
		this.permissionDialog.resetState();
		this.permissionDialog.setDraggable(false, false);
		this.permissionDialog.setClipping(true, true);
		this.permissionDialog.animate = false;
		this.permissionDialog.startTween(((1 << 2) | 0x1), 500, 7, 0x1);
		this.permissionDialog.handlesBackKey = true;
		this.rateDialog.reset();
		this.rateDialog.setDraggable(false, false);
		this.rateDialog.setClipping(true, true);
		this.rateDialog.animate = false;
		this.rateDialog.startTween(((1 << 2) | 0x1), 500, 7, 0x1);
		this.rateDialog.handlesBackKey = true;
		this.lobbySocialInfo.reset();
		this.lobbySocialInfo.setDraggable(false, false);
		this.lobbySocialInfo.setClipping(true, true);
		this.lobbySocialInfo.animate = false;
		this.lobbySocialInfo.startTween(((1 << 2) | 0x1), 500, 7, 0x1);
		this.lobbySocialInfo.handlesBackKey = true;
		this.cloudPage.resetState();
		this.cloudPage.setDraggable(false, false);
		this.cloudPage.setClipping(true, true);
		this.cloudPage.animate = false;
		this.cloudPage.startTween(((1 << 2) | 0x1), 500, 7, 0x1);
		this.cloudPage.handlesBackKey = true;
		this.cloudPageInfo.reset();
		this.cloudPageInfo.setDraggable(false, false);
		this.cloudPageInfo.setClipping(true, true);
		this.cloudPageInfo.animate = false;
		this.cloudPageInfo.startTween(((1 << 2) | 0x1), 500, 7, 0x1);
		this.cloudPageInfo.handlesBackKey = true;
		this.cloudPageDelete.resetState();
		this.cloudPageDelete.setDraggable(false, false);
		this.cloudPageDelete.setClipping(true, true);
		this.cloudPageDelete.animate = false;
		this.cloudPageDelete.startTween(((1 << 2) | 0x1), 500, 7, 0x1);
		this.cloudPageDelete.handlesBackKey = true;
		this.pickCloudPage.reset();
		this.pickCloudPage.setDraggable(false, false);
		this.pickCloudPage.setClipping(true, true);
		this.pickCloudPage.animate = false;
		this.pickCloudPage.startTween(((1 << 2) | 0x1), 500, 7, 0x1);
		this.pickCloudPage.handlesBackKey = true;
		return 0;
	}

	/**
	 * Drawn back to front in this order: pages, both bars, the phase-2 overlay, then the dialogs,
	 * with the animation queue last. A dialog drawn later covers the earlier ones.
	 */
	public final int draw()
	{
		super.beginDraw();
		if(this.active)
		{
			// Colour and alpha are reset to white and 1 before any page draws.
			GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
			GameEngine.graphics.setAlpha(1.0F);
			// All four pages are drawn every frame, whatever the phase.
			this.profilePage.render();
			this.highScorePage.drawRanks();
			this.lobbyFloorPage.draw();
			this.lastCoinPage.drawWheel();
			this.topFloater.drawFront();
			this.bottomTab.drawFront();
			// Phase 2 is the floor page. Its overlay shows an unclaimed offlineCoinsPending, or the glowing
			// freeLastSprite, or a countdown while the timer runs.
			if(GameState.phase == 2)
			{
				// The same order, coins before the lit button, decides which hit box update tests
				// on phase 2.
				if(GameState.offlineCoinsPending)
				{
					GameEngine.graphics.drawImage(GameState.freeCoinSprite, -180.0F, 350.0F);
					// Red is set here for both texts and stays in effect afterwards; the glow
					// branch sets white again itself.
					GameEngine.graphics.setColor(1.0F, 0.0F, 0.0F);
					// The count is drawn at double scale at y 331 and label 111 at normal scale at
					// y 369, bracketing the coin sprite at y 350.
					GameEngine.drawTextTransformed(String.valueOf(GameState.offlineCoins), -180.0F, 331.0F, 2.0F, 2.0F, 0.5F, 0.5F);
					GameEngine.drawTextTransformed(RaceTexts.activeLabels[111], -180.0F, 369.0F, 1.0F, 1.0F, 0.5F, 0.5F);
				}
				else
				{
					if(GameState.lastCoinButtonLit)
					{
						GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
						// The glow is drawn first at the sprite's own position, so the sprite
						// covers its middle.
						GameEngine.graphics.drawRotated(this.levelGlow, -230.0F, 89.0F, this.glowAngle);
						GameEngine.graphics.drawImage(GameState.freeLastSprite, -230.0F, 89.0F);
					}
					else
					{
						if((SaveData.wheelTimerStart > 0) && (!GameState.lastCoinOfferOpen))
						{
							GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
							// While the timer runs the sprite is drawn at half alpha, and alpha
							// returns to 1 before the countdown text.
							GameEngine.graphics.setAlpha(0.5F);
							GameEngine.graphics.drawImage(GameState.freeLastSprite, -230.0F, 89.0F);
							GameEngine.graphics.setAlpha(1.0F);
							// countdown of the three-hour timer, shown as h:m:s
							int secondsLeft = 10800 - (GameState.appUtil.getElapsedSeconds() - SaveData.wheelTimerStart);
							// wheelTimerStart holds the getElapsedSeconds() value at which the timer started. For
							// example, 4000 s after that, secondsLeft is 6800 and the text reads
							// 1:53:20. Fields are not zero-padded, so 65 s left reads 0:1:5.
							int hours = secondsLeft / 60 / 60;
							int remainingSeconds = (secondsLeft - (hours * 60 * 60));
							int minutes = remainingSeconds / 60;
							int seconds = remainingSeconds - (minutes * 60);
							// The text sits at x -239, just left of the sprite at -230, and 70
							// further along y.
							GameEngine.drawTextSized((String.valueOf(hours) + ":" + String.valueOf(minutes) + ":" + String.valueOf(seconds)), -239.0F, 159.0F, 1.0F, 0.5F, 0.5F);
						}
					}
				}
			}
			// This draw order is not the input priority: update polls permission first, then the
			// update, IAP and rate dialogs, so the topmost drawn dialog is not always the one
			// taking input.
			this.noSocketWarning.render();
			this.lobbySocialInfo.draw();
			this.rateDialog.draw();
			this.cloudPage.draw();
			this.cloudPageInfo.render();
			this.cloudPageDelete.draw();
			this.pickCloudPage.render();
			this.iapDialog.draw();
			this.updateDialog.draw();
			this.permissionDialog.draw();
			// The animation queue draws over everything, dialogs included.
			GameState.animQueue.draw();
		}
		super.endDraw();
		return 0;
	}


	/**
	 * Sign-in and cloud work runs before beginUpdate, even while hidden. After that, input goes to
	 * one place per update: the first visible dialog in a fixed order, or else the pages. Any
	 * nonzero value is returned to the caller. Early returns call endUpdate, and the fall-through
	 * path returns endUpdate's result.
	 */
	public final int update()
	{
		// An empty cloudAccountKey means no name has been fetched yet. The name is lowercased before
		// the swaps, so the inserted words stay upper case: "a.b@c" becomes "aDOTbATc".
		if((GameState.cloudAccountKey.compareTo("") == 0) && (GameState.cloudManager.loadAccount()))
		{
			// getEmail is read only after loadAccount has reported success in this same condition.
			GameState.cloudAccountKey = GameState.cloudManager.getEmail();
			GameState.cloudAccountKey = GameState.cloudAccountKey.toLowerCase();
			GameState.cloudAccountKey = StringUtil.replaceAll(GameState.cloudAccountKey, ".", "DOT");
			GameState.cloudAccountKey = StringUtil.replaceAll(GameState.cloudAccountKey, "@", "AT");
			GameState.cloudAccountKey = StringUtil.replaceAll(GameState.cloudAccountKey, ",", "KOMA");
			// The encoded key is also the record name passed to hasUserResponse and
			// takeUserResponse below.
			SaveData.cloudAccount = GameState.cloudAccountKey;
		}
		// Sign-out happens 2.5 s after the request. Clearing cloudAccountKey lets the block above fetch
		// a name again.
		if((GameState.signOutPending) && ((Engine.getTimeMillis() - GameState.signOutRequestTime) > 2500))
		{
			GameState.signOutPending = false;
			GameState.cloudManager.signOut();
			// Clearing the key also pauses the cloud response check below until a new name is
			// fetched.
			GameState.cloudAccountKey = "";
		}
		// Fires once, no earlier than 5 s after launch and only while cloudSyncEnabled is set. The save
		// picker's sign-out also sets the flag, which suppresses it.
		if((GameState.pendingRecordSent == false) && ((Engine.getTimeMillis() - GameState.sessionStartTime) > 5000) && (GameState.cloudSyncEnabled))
		{
			// pendingRecordSent is set right after, so this runs at most once unless that flag is
			// cleared elsewhere.
			GameState.sendPendingRecord();
			GameState.pendingRecordSent = true;
		}
		// This check repeats on every update while a name is set and a cloud save exists.
		if(GameState.cloudAccountKey.compareTo("") != 0)
		{
			// A response is taken only after hasUserResponse reports one for this key.
			if(GameState.cloudManager.hasUserResponse(GameState.cloudAccountKey))
			{
				String cloudData = GameState.cloudManager.takeUserResponse(GameState.cloudAccountKey);
				// An empty string or the not-exist marker counts as no cloud data. The sync is
				// marked done and the local save is written.
				if((cloudData.compareTo("") != 0) && (cloudData.compareTo("ERROR-DATA-NOT-EXIST") != 0))
				{
					// saveSourceChosen 0 means this device has not synced yet. It becomes 1 once
					// cloud data is loaded or found to be absent.
					if(SaveData.saveSourceChosen == 0)
					{
						// Only the leading timestamp is read for the comparison, and the whole
						// string, commas included, is what loadFromString later receives.
						int commaPos = cloudData.indexOf(",", 0);
						String stampText = StringUtil.substringRange(cloudData, 0, commaPos);
						// The cloud string begins with a timestamp before its first comma. It is
						// compared with SaveData.startTime in seconds, so the ten-day limit is
						// 864000.
						int timestamp = GameState.appUtil.parseIntSafe(stampText);
						// saves more than ten days apart: let the player pick one
						if(MathUtil.abs(timestamp - SaveData.startTime) > (10 * 24 * 60 * 60))
						{
							// Later in this update, if the screen is visible, this flag opens
							// pickCloudPage. The raw cloud string waits in pendingCloudSave, and
							// saveSourceChosen stays 0.
							GameState.cloudConflict = true;
							// No save is written on this branch.
							GameState.pendingCloudSave = cloudData;
						}
						else
						{
							// Within ten days the cloud data replaces the local save,
							// saveSourceChosen becomes 1, and the result is written locally. For
							// example, a stamp 500000 s from startTime is under 864000, so it
							// loads.
							SaveData.loadFromString(cloudData);
							SaveData.saveSourceChosen = 1;
							SaveData.saveGame("save cloud data to local in short conflic", true);
						}
					}
					else
					{
						int commaPos = cloudData.indexOf(",", 0);
						String stampText = StringUtil.substringRange(cloudData, 0, commaPos);
						// After the first sync, the newer side wins: a later cloud timestamp loads
						// the cloud data, and otherwise saveState runs.
						if(GameState.appUtil.parseIntSafe(stampText) > SaveData.startTime)
						{
							SaveData.loadFromString(cloudData);
							SaveData.saveGame("save cloud data to local on establish app", true);
						}
						else
						{
							// Equal timestamps count as not newer, so the local state is kept and
							// saveState runs.
							GameState.saveState();
						}
					}
				}
				else
				{
					// With no cloud record, this device is marked as having chosen its source, so
					// later responses take the newer-wins branch.
					SaveData.saveSourceChosen = 1;
					SaveData.saveGame("firstime cloud none", true);
				}
			}
		}
		super.beginUpdate();
		// Everything above ran even while hidden; the timer rules, dialog flags and input below
		// need the screen active.
		if(this.active)
		{
			// These rules apply only while score is under 10 and lastCoinOfferOpen is clear. wheelTimerStart -1
			// sets both flags at once, 0 starts the timer at getElapsedSeconds(), and a start more than 10800 s
			// ago also sets both flags.
			if(SaveData.score < 10)
			{
				if((!GameState.lastCoinOfferOpen))
				{
					if(SaveData.wheelTimerStart == -1)
					{
						GameState.lastCoinOfferOpen = true;
						GameState.lastCoinButtonLit = true;
					}
					else
					{
						if(SaveData.wheelTimerStart == 0)
						{
							SaveData.wheelTimerStart = GameState.appUtil.getElapsedSeconds();
							SaveData.saveGame("start whill timer", false);
						}
						else
						{
							// For a start of 1000, the offer opens once getElapsedSeconds() passes
							// 11800.
							if((GameState.appUtil.getElapsedSeconds() - SaveData.wheelTimerStart) > (3 * 60 * 60))
							{
								GameState.lastCoinOfferOpen = true;
								GameState.lastCoinButtonLit = true;
							}
						}
					}
				}
			}
			// Reaching wheelResetCoins resets the timer to 0, so it can start again later.
			if((SaveData.wheelTimerStart > 0) && (SaveData.score >= GameState.wheelResetCoins))
			{
				// A score at or above wheelResetCoins clears a running timer even while the offer
				// is open, and a start of -1 is left alone.
				SaveData.wheelTimerStart = 0;
				SaveData.saveGame("reset whill timer", false);
			}
			// Each flag below is a one-shot request: it is cleared and its dialog opened once.
			// hideSocialInfo is checked after showLobbySocialInfo, so if both are set in one update the
			// window ends up hidden.
			if(GameState.showSocketWarning)
			{
				GameState.showSocketWarning = false;
				this.noSocketWarning.show(false);
			}
			if(GameState.showUpdateDialog)
			{
				GameState.showUpdateDialog = false;
				this.updateDialog.show(false);
			}
			if(GameState.showPermissionDialog)
			{
				GameState.showPermissionDialog = false;
				this.permissionDialog.show(false);
			}
			if(GameState.showRateDialog)
			{
				GameState.showRateDialog = false;
				this.rateDialog.show(false);
			}
			if(GameState.showCloudPageInfo)
			{
				GameState.showCloudPageInfo = false;
				this.cloudPageInfo.show(false);
			}
			if(GameState.showCloudPage)
			{
				GameState.showCloudPage = false;
				this.cloudPage.show(false);
			}
			if(GameState.showCloudPageDelete)
			{
				GameState.showCloudPageDelete = false;
				this.cloudPageDelete.show(false);
			}
			// cloudConflict may have been set earlier in this same update by the sync check, and a
			// conflict found while hidden waits here until the screen is active.
			if(GameState.cloudConflict)
			{
				GameState.cloudConflict = false;
				// This is the picker whose 998 result signs out further down.
				this.pickCloudPage.show(false);
			}
			if(GameState.showLobbySocialInfo)
			{
				GameState.showLobbySocialInfo = false;
				this.lobbySocialInfo.show(false);
			}
			if(GameState.hideSocialInfo)
			{
				GameState.hideSocialInfo = false;
				this.lobbySocialInfo.hide(false);
			}
			// The socket warning is polled ahead of every dialog. A 998 hides it and is swallowed;
			// any other value goes to the caller. In both cases the floor page is pushed to x
			// 5000.
			int returnValue = this.noSocketWarning.update();
			// The warning's update is called every active frame, before any of the active checks
			// below.
			if(returnValue != 0)
			{
				if(returnValue == 998)
				{
					// Both branches push the floor page to x 5000, whatever the warning returned.
					this.lobbyFloorPage.moveTo(5000, 0, true);
					this.noSocketWarning.hide(false);
					super.endUpdate();
					return 0;
				}
				else
				{
					this.lobbyFloorPage.moveTo(5000, 0, true);
					super.endUpdate();
					return returnValue;
				}
			}
			// A 1 saves and exits, a 2 switches to phase 1 once, and a 3 opens the IAP dialog and
			// is swallowed. A 1 or 2 is still returned to the caller.
			returnValue = this.topFloater.handleInput();
			if(returnValue != 0)
			{
				if(returnValue == 1)
				{
					// Exit plays the click, saves under the Exit tag and then calls exitGame, and
					// endUpdate still runs below.
					GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
					SaveData.saveGame("Exit", true);
					GameState.exitGame();
				}
				else
				{
					if(returnValue == 2)
					{
						// Pressing again while already on phase 1 changes nothing, yet 2 is still
						// returned.
						if(GameState.phase != 1)
						{
							GameState.phase = 1;
							GameState.profileTabOpened = true;
							SaveData.saveGame("ProfileIcon", false);
							GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
						}
					}
					else
					{
						if(returnValue == 3)
						{
							this.iapDialog.show(false);
							super.endUpdate();
							return 0;
						}
					}
				}
				super.endUpdate();
				return returnValue;
			}
			// The bottom tab is ignored while the IAP dialog is open. Tab 3 also rewinds the
			// high-score page.
			if(this.iapDialog.active == false)
			{
				returnValue = this.bottomTab.handleInput();
				if(returnValue != 0)
				{
					if(returnValue == 3)
					{
						this.highScorePage.moveTo(0, -8000, true);
						GameState.requestHighscores();
					}
					// Any nonzero tab result ends this update, so the page switch below runs on
					// the next update.
					super.endUpdate();
					return returnValue;
				}
			}
			// Phase 1 is the profile, 2 the floor, and 3 the high scores. Any other value leaves
			// the pages as they are.
			if(GameState.phase == 1)
			{
				// show and hide are called on every active update while the phase holds, not only
				// when it changes.
				this.profilePage.show(false);
				this.lobbyFloorPage.hide(false);
				this.highScorePage.hide(false);
			}
			else
			{
				if(GameState.phase == 2)
				{
					// Phase 2 also drives the overlay in draw and the hit boxes tested further
					// down.
					this.lobbyFloorPage.show(false);
					this.highScorePage.hide(false);
					this.profilePage.hide(false);
				}
				else
				{
					if(GameState.phase == 3)
					{
						this.lobbyFloorPage.hide(false);
						this.highScorePage.show(false);
						this.profilePage.hide(false);
					}
				}
			}
			// The last-coin page opens over the current page without changing phase.
			if(GameState.showLastCoinPage)
			{
				GameState.showLastCoinPage = false;
				this.lastCoinPage.startSpin();
				// startSpin is called before show.
				this.lastCoinPage.show(false);
			}
			if(GameState.hideLastCoinPage)
			{
				GameState.hideLastCoinPage = false;
				// Closing also clears lastCoinOfferOpen, which lets the timer rules above run
				// again.
				GameState.lastCoinOfferOpen = false;
				this.lastCoinPage.hide(false);
			}
			// Only the first visible dialog in this order gets update(). A -1 or 998 closes it;
			// any other nonzero value leaves it open and is still returned.
			if(this.permissionDialog.active)
			{
				// Priority runs permission, update, IAP, rate, cloud, cloud info, cloud delete,
				// picker, social info and last coin, and the pages get input only when none of
				// these is active.
				returnValue = this.permissionDialog.update();
				if(returnValue != 0)
				{
					if((returnValue == -1) || (returnValue == 998))
					{
						this.permissionDialog.hide(false);
					}
					super.endUpdate();
					return returnValue;
				}
			}
			else
			{
				if(this.updateDialog.active)
				{
					returnValue = this.updateDialog.update();
					if(returnValue != 0)
					{
						if((returnValue == -1) || (returnValue == 998))
						{
							this.updateDialog.hide(false);
						}
						super.endUpdate();
						return returnValue;
					}
				}
				else
				{
					if(this.iapDialog.active)
					{
						// While the IAP dialog is active the bottom tab was already skipped above.
						returnValue = this.iapDialog.update();
						if(returnValue != 0)
						{
							if((returnValue == -1) || (returnValue == 998))
							{
								this.iapDialog.hide(false);
							}
							super.endUpdate();
							return returnValue;
						}
					}
					else
					{
						if(this.rateDialog.active)
						{
							returnValue = this.rateDialog.update();
							if(returnValue != 0)
							{
								if((returnValue == -1) || (returnValue == 998))
								{
									this.rateDialog.hide(false);
								}
								super.endUpdate();
								return returnValue;
							}
						}
						else
						{
							if(this.cloudPage.active)
							{
								returnValue = this.cloudPage.update();
								if(returnValue != 0)
								{
									if((returnValue == -1) || (returnValue == 998))
									{
										// The three cloud dialogs also play the click sound when
										// they close.
										GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
										this.cloudPage.hide(false);
									}
									super.endUpdate();
									return returnValue;
								}
							}
							else
							{
								if(this.cloudPageInfo.active)
								{
									returnValue = this.cloudPageInfo.update();
									if(returnValue != 0)
									{
										if((returnValue == -1) || (returnValue == 998))
										{
											GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
											this.cloudPageInfo.hide(false);
										}
										super.endUpdate();
										return returnValue;
									}
								}
								else
								{
									if(this.cloudPageDelete.active)
									{
										returnValue = this.cloudPageDelete.update();
										if(returnValue != 0)
										{
											if((returnValue == -1) || (returnValue == 998))
											{
												GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
												this.cloudPageDelete.hide(false);
											}
											super.endUpdate();
											return returnValue;
										}
									}
									else
									{
										if(this.pickCloudPage.active)
										{
											returnValue = this.pickCloudPage.update();
											if(returnValue != 0)
											{
												// A 998 from the picker signs out, clears the name
												// and marks the pending record as sent, so the
												// delayed send above never fires.
												if(returnValue == 998)
												{
													GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
													this.pickCloudPage.hide(false);
													GameState.cloudManager.signOut();
													GameState.pendingRecordSent = true;
													GameState.cloudAccountKey = "";
												}
												super.endUpdate();
												return returnValue;
											}
										}
										else
										{
											if(this.lobbySocialInfo.active)
											{
												returnValue = this.lobbySocialInfo.update();
												if(returnValue != 0)
												{
													// Social info closes on any nonzero result, unlike
													// the dialogs above, and also drops a leftover
													// hideSocialInfo request.
													this.lobbySocialInfo.hide(false);
													GameState.hideSocialInfo = false;
													super.endUpdate();
													return returnValue;
												}
											}
											else
											{
												if(this.lastCoinPage.active)
												{
													// Its result is passed on without closing the page;
													// hideLastCoinPage is what closes it.
													returnValue = this.lastCoinPage.updateSpin();
													if(returnValue != 0)
													{
														super.endUpdate();
														return returnValue;
													}
												}
												else
												{
													// The hit boxes cover the sprites drawn by draw().
													// (-309, 271, 244, 164) centres near the coin at
													// (-180, 350), and (-322, 10, 188, 154) centres near
													// the glow at (-230, 89).
													if(GameState.phase == 2)
													{
														if(GameState.offlineCoinsPending)
														{
															// A successful tap does not return, so the page
															// updates below still run in this same update.
															if(this.hitTest(-309, 271, 244, 164) != 0)
															{
																// The whole offline amount is added to score at once
																// and then zeroed, so a second tap adds nothing.
																SaveData.score += GameState.offlineCoins;
																GameState.offlineCoinsPending = false;
																GameState.offlineCoins = 0;
																GameEngine.playSound(GameState.getCoinSound, 1, 999.0F);
															}
														}
														else
														{
															if(GameState.lastCoinButtonLit)
															{
																// glowAngle advances by one per update and stays
																// within 0..360.
																this.glowAngle++;
																if(this.glowAngle > 360)
																{
																	this.glowAngle = 0;
																}
																if(this.hitTest(-322, 10, 188, 154) != 0)
																{
																	// The tap turns the button off and requests the
																	// last-coin page, which the flag check opens on the
																	// next update.
																	GameState.lastCoinButtonLit = false;
																	GameState.showLastCoinPage = true;
																}
															}
														}
													}
													// Pages are polled in the order profile, floor, high
													// scores. A 998 from any of them saves and exits,
													// and a 2 from the floor hides the socket warning at
													// once.
													returnValue = this.profilePage.update();
													// Page results go to the caller, and only 998 gets
													// extra handling here.
													if(returnValue != 0)
													{
														if(returnValue == 998)
														{
															SaveData.saveGame("Exit", true);
															GameState.exitGame();
														}
														super.endUpdate();
														return returnValue;
													}
													returnValue = this.lobbyFloorPage.update();
													if(returnValue != 0)
													{
														if(returnValue == 2)
														{
															this.noSocketWarning.hide(true);
															this.noSocketWarning.active = false;
														}
														if(returnValue == 998)
														{
															SaveData.saveGame("Exit", true);
															GameState.exitGame();
														}
														super.endUpdate();
														return returnValue;
													}
													// The high-score page is polled only when the
													// profile and floor pages both returned 0.
													returnValue = this.highScorePage.update();
													if(returnValue != 0)
													{
														if(returnValue == 998)
														{
															SaveData.saveGame("Exit", true);
															GameState.exitGame();
														}
														super.endUpdate();
														return returnValue;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached when the screen is hidden or no child produced a nonzero result.
		return super.endUpdate();
	}

	@Override
	public final int load()
	{
		// Children load in the same order setup creates them, and the profile page also gets
		// applyStyle after its load.
		super.load();
		this.topFloater.load();
		this.bottomTab.load();
		this.lobbyFloorPage.load();
		this.lastCoinPage.load();
		this.highScorePage.load();
		this.profilePage.load();
		this.profilePage.applyStyle();
		this.noSocketWarning.load();
		this.iapDialog.load();
		this.updateDialog.load();
		this.permissionDialog.load();
		this.rateDialog.load();
		this.lobbySocialInfo.load();
		this.cloudPage.load();
		this.cloudPageInfo.load();
		this.cloudPageDelete.load();
		this.pickCloudPage.load();
		return 0;
	}
}
