/*
 * Runs a six-horse race on a fixed track and draws it as a scrolling screen. setup loads the
 * sounds and sprites and allocates the 6 x 1063 lane path tables, and load then fills those tables
 * from the track file, so setup must run before load. On each tick, a pending
 * GameState.startRequested makes resetRace derive per-section speeds from the GameState split
 * targets and fast-forward the horses to match the time already gone in the round. After that,
 * tick moves lanePositions, tracks the two leading lanes, handles the optional fall and ends the
 * race. render reads the same positions and path tables to layer track pieces and horses back to
 * front, calling drawHorse for each horse, while placings, credit value and fall state are shared
 * through static GameState fields.
 */
package com.ixdero.game;

/**
 * Screen whose race state is kept in six-entry arrays indexed 0..5, one entry per lane, with lane
 * i labelled as horse number i + 1.
 */
class HorseRaceScreen extends BaseScreen {
	/**
	 * The start, resume and win sounds are all played with id 8; tick calls stopSound(8) at the
	 * finish before the win sound may start on that same id.
	 */
	Sound raceStartSound;
	Sound winSound;
	Sound resumeEarlySound;
	Sound resumeMidSound;
	Sound resumeLateSound;
	
	/**
	 * Side sets hold four frames matching whole laneAnimFrames values 0..3, while diagonal and
	 * upright sets hold three, which is why drawHorse maps frame 3 to index 1 for them; side cover
	 * has only two frames, chosen by even or odd frame.
	 */
	TextureRegion[] sideBodyFrames;
	TextureRegion[] sideSaddleFrames;
	TextureRegion[] sideCoverFrames;
	TextureRegion[] sideOutlineFrames;
	TextureRegion[] sideFrontOutlineFrames;
	TextureRegion[] diagonalBodyFrames;
	TextureRegion[] diagonalSaddleFrames;
	TextureRegion diagonalCoverImage;
	TextureRegion[] diagonalOutlineFrames;
	TextureRegion[] uprightBodyFrames;
	TextureRegion[] uprightSaddleFrames;
	TextureRegion[] uprightCoverFrames;
	TextureRegion[] uprightOutlineFrames;
	TextureRegion riderOutlineImage;
	TextureRegion riderBodyImage;
	TextureRegion[] handOutlineFrames;
	TextureRegion[] handBodyFrames;

	/**
	 * Track pieces that render places at fixed pixel offsets from originX and originY; unlike the
	 * horse sprites they are drawn at the same spot every frame.
	 */
	TextureRegion trackStartImage;
	TextureRegion unitAboveImage;
	TextureRegion trackEndImage;
	TextureRegion middleBelowImage;
	TextureRegion trackPersonImage;
	TextureRegion trackStartBarImage;
	TextureRegion trackOpenBarImage;
	TextureRegion unitBelowImage;
	TextureRegion unitBelowEndImage;
	TextureRegion middleCornerImage;
	TextureRegion middleCornerAboveImage;
	TextureRegion middleCornerBottomImage;
	TextureRegion middleAboveImage;
	TextureRegion bottomStartImage;
	TextureRegion bottomEndImage;
	TextureRegion trackEndBarImage;
	/**
	 * Four marker frames; render draws index i of them in each of its four middle-row slots.
	 */
	TextureRegion[] trackMarkerImages;
	
	/**
	 * Played with id 9, and only while GameState.fallState is still 1, the first tick the falling
	 * horse is past fallPosition.
	 */
	Sound fallSound;
	
	int[][] laneXPositions;
	int[][] laneYPositions;
	
	/**
	 * Per lane, whether the rider's hand frames are drawn; tick toggles it at random only for
	 * lanes past position 700, and resetRace clears all six.
	 */
	boolean[] handAnimating;
	/**
	 * raceStarted gates every update in tick; raceFinished stops animation and movement and starts
	 * the 5000 ms countdown to GameState.raceOver.
	 */
	boolean raceStarted;
	boolean raceFinished;
	
	/**
	 * Fractional index into a lane's path tables. resetRace zeroes it, tick adds per-section
	 * speeds and clamps it at 1062, the last valid index of a 1063-entry row, and every reader
	 * truncates it with (int) before the lookup.
	 */
	float[] lanePositions;
	/**
	 * Fractional gallop frame per lane; tick adds 0.25 each tick, so each whole frame is shown for
	 * four ticks.
	 */
	float[] laneAnimFrames;
	
	/**
	 * Lane indexes of the highest and second-highest GameState.finishTarget, set by resetRace; the
	 * race ends when secondLane reaches position 1043, and render prints both as the result.
	 */
	int leaderLane;
	int secondLane;
	
	/**
	 * Start of the 1000 ms start delay: horses stay still and the open bar is not drawn until more
	 * than 1000 ms past this time.
	 */
	int raceStartTime;
	
	/**
	 * Fractional hand frame per lane, cycling the same way as laneAnimFrames but only while
	 * handAnimating is set.
	 */
	float[] handAnimFrames;
	
	/**
	 * Moment the race finished, used for the 5000 ms wait before GameState.raceOver is set.
	 */
	int finishTime;
	
	/**
	 * Average screen position of four leading horses, recomputed on every started tick and passed
	 * to moveTo.
	 */
	float cameraFocusX;
	float cameraFocusY;
	
	/**
	 * Scratch array reused by render to sort the six current lane y values.
	 */
	float[] sortedLaneY;
	
	/**
	 * Gives every field an empty or default value only; no asset is loaded and no table has rows
	 * until setup runs.
	 */
	public HorseRaceScreen() {
		this.raceStartSound = null;
		this.winSound = null;
		this.resumeEarlySound = null;
		this.resumeMidSound = null;
		this.resumeLateSound = null;
		
		sideBodyFrames = new TextureRegion[4];
		sideSaddleFrames = new TextureRegion[4];
		sideCoverFrames = new TextureRegion[2];
		sideOutlineFrames = new TextureRegion[4];
		sideFrontOutlineFrames = new TextureRegion[4];
		diagonalBodyFrames = new TextureRegion[3];
		diagonalSaddleFrames = new TextureRegion[3];
		diagonalCoverImage = null;
		diagonalOutlineFrames = new TextureRegion[3];
		uprightBodyFrames = new TextureRegion[3];
		uprightSaddleFrames = new TextureRegion[3];
		uprightCoverFrames = new TextureRegion[3];
		uprightOutlineFrames = new TextureRegion[3];
		riderOutlineImage = null;
		riderBodyImage = null;
		handOutlineFrames = new TextureRegion[4];
		handBodyFrames = new TextureRegion[4];

		trackStartImage = null;
		unitAboveImage = null;
		trackEndImage = null;
		middleBelowImage = null;
		trackPersonImage = null;
		trackStartBarImage = null;
		trackOpenBarImage = null;
		unitBelowImage = null;
		unitBelowEndImage = null;
		middleCornerImage = null;
		middleCornerAboveImage = null;
		middleCornerBottomImage = null;
		middleAboveImage = null;
		bottomStartImage = null;
		bottomEndImage = null;
		trackEndBarImage = null;
		trackMarkerImages = new TextureRegion[0];
		
		this.fallSound = null;
		
		// Stays empty until setup allocates the 6 x 1063 tables, so drawing and loadTrack must run
		// after setup.
		laneXPositions = new int[0][];
		laneYPositions = new int[0][];
		
		// Every per-lane array has six entries, and all race loops use the fixed count 6 to match.
		handAnimating = new boolean[6];
		raceStarted = false;
		raceFinished = false;
		
		lanePositions = new float[6];
		laneAnimFrames = new float[6];
		
		leaderLane = 0;
		secondLane = 0;
		raceStartTime = 0;
		handAnimFrames = new float[6];
		finishTime = 0;
		cameraFocusX = 0;
		cameraFocusY = 0;
		sortedLaneY = new float[6];
	}
	
	// Bubble sort in place, largest first when descending is set.
	public static void sortFloats(float[] values, boolean descending) {
		// After pass i the i + 1 most extreme values sit at the end, so the inner bound shrinks by
		// one each pass; strict comparisons leave equal values where they are. Example descending
		// with {1, 3, 2}: j = 0 swaps to {3, 1, 2}, j = 1 swaps to {3, 2, 1}. With a count of 0 or
		// 1 the outer loop never runs and the array is left as it is.
		int count = StringUtil.lengthOf(values);
		
		for (int i = 0; i < count - 1; i++) {
			for (int j = 0; j < count - i - 1; j++) {
				if (descending) {
					if (values[j] < values[j + 1]) {
						float temp = values[j];
						values[j] = values[j + 1];
						values[j + 1] = temp;
					}
				} else if (values[j] > values[j + 1]) {
					float temp = values[j];
					values[j] = values[j + 1];
					values[j + 1] = temp;
				}
			}
		}
	}

	/**
	 * Passes the layout arguments to BaseScreen.setup, loads every sound and image, then allocates
	 * the lane tables; it returns this so the call can be chained.
	 */
	public final HorseRaceScreen setup(float x, float y, int width, int height, boolean active, float viewWidth, float viewHeight, String name) {
		super.setup(x, y, width, height, active, viewWidth, viewHeight, name);
		
		this.raceStartSound = GameEngine.loadSound("machine/race.ogg");
		this.winSound = GameEngine.loadSound("machine/kena.ogg");
		this.resumeEarlySound = GameEngine.loadSound("machine/race_cont1.ogg");
		this.resumeMidSound = GameEngine.loadSound("machine/race_cont2.ogg");
		this.resumeLateSound = GameEngine.loadSound("machine/race_cont3.ogg");
		
		this.sideBodyFrames[0] = GameEngine.loadImage("kuda/kuda_side_1_c.png", 0.5F, 0.5F, 3, null);
		this.sideSaddleFrames[0] = GameEngine.loadImage("kuda/kuda_side_1_s.png", 0.5F, 0.5F, 3, null);
		// Side cover frames are loaded only for views 1 and 2; drawHorse picks index 0 for even
		// gallop frames and index 1 for odd ones.
		this.sideCoverFrames[0] = GameEngine.loadImage("kuda/kuda_side_1_co.png", 0.5F, 0.5F, 3, null);
		this.sideOutlineFrames[0] = GameEngine.loadImage("kuda/kuda_side_1_o.png", 0.5F, 0.5F, 3, null);
		this.sideFrontOutlineFrames[0] = GameEngine.loadImage("kuda/kuda_side_1_of.png", 0.5F, 0.5F, 3, null);
		
		this.sideBodyFrames[1] = GameEngine.loadImage("kuda/kuda_side_2_c.png", 0.5F, 0.5F, 3, null);
		this.sideSaddleFrames[1] = GameEngine.loadImage("kuda/kuda_side_2_s.png", 0.5F, 0.5F, 3, null);
		this.sideCoverFrames[1] = GameEngine.loadImage("kuda/kuda_side_2_co.png", 0.5F, 0.5F, 3, null);
		this.sideOutlineFrames[1] = GameEngine.loadImage("kuda/kuda_side_2_o.png", 0.5F, 0.5F, 3, null);
		this.sideFrontOutlineFrames[1] = GameEngine.loadImage("kuda/kuda_side_2_of.png", 0.5F, 0.5F, 3, null);
		
		this.sideBodyFrames[2] = GameEngine.loadImage("kuda/kuda_side_3_c.png", 0.5F, 0.5F, 3, null);
		this.sideSaddleFrames[2] = GameEngine.loadImage("kuda/kuda_side_3_s.png", 0.5F, 0.5F, 3, null);
		this.sideOutlineFrames[2] = GameEngine.loadImage("kuda/kuda_side_3_o.png", 0.5F, 0.5F, 3, null);
		this.sideFrontOutlineFrames[2] = GameEngine.loadImage("kuda/kuda_side_3_of.png", 0.5F, 0.5F, 3, null);
		
		this.sideBodyFrames[3] = GameEngine.loadImage("kuda/kuda_side_4_c.png", 0.5F, 0.5F, 3, null);
		this.sideSaddleFrames[3] = GameEngine.loadImage("kuda/kuda_side_4_s.png", 0.5F, 0.5F, 3, null);
		this.sideOutlineFrames[3] = GameEngine.loadImage("kuda/kuda_side_4_o.png", 0.5F, 0.5F, 3, null);
		this.sideFrontOutlineFrames[3] = GameEngine.loadImage("kuda/kuda_side_4_of.png", 0.5F, 0.5F, 3, null);
		
		this.diagonalBodyFrames[0] = GameEngine.loadImage("kuda/kuda_serong_1_c.png", 0.5F, 0.5F, 3, null);
		this.diagonalSaddleFrames[0] = GameEngine.loadImage("kuda/kuda_serong_1_s.png", 0.5F, 0.5F, 3, null);
		// One diagonal cover image serves all three diagonal frames, mirrored or not.
		this.diagonalCoverImage = GameEngine.loadImage("kuda/kuda_serong_1_co.png", 0.5F, 0.5F, 3, null);
		this.diagonalOutlineFrames[0] = GameEngine.loadImage("kuda/kuda_serong_1_o.png", 0.5F, 0.5F, 3, null);
		
		this.diagonalBodyFrames[1] = GameEngine.loadImage("kuda/kuda_serong_2_c.png", 0.5F, 0.5F, 3, null);
		this.diagonalSaddleFrames[1] = GameEngine.loadImage("kuda/kuda_serong_2_s.png", 0.5F, 0.5F, 3, null);
		this.diagonalOutlineFrames[1] = GameEngine.loadImage("kuda/kuda_serong_2_o.png", 0.5F, 0.5F, 3, null);
		
		this.diagonalBodyFrames[2] = GameEngine.loadImage("kuda/kuda_serong_3_c.png", 0.5F, 0.5F, 3, null);
		this.diagonalSaddleFrames[2] = GameEngine.loadImage("kuda/kuda_serong_3_s.png", 0.5F, 0.5F, 3, null);
		this.diagonalOutlineFrames[2] = GameEngine.loadImage("kuda/kuda_serong_3_o.png", 0.5F, 0.5F, 3, null);
		
		this.uprightBodyFrames[0] = GameEngine.loadImage("kuda/kuda_tegak_1_c.png", 0.5F, 0.5F, 3, null);
		this.uprightSaddleFrames[0] = GameEngine.loadImage("kuda/kuda_tegak_1_s.png", 0.5F, 0.5F, 3, null);
		this.uprightCoverFrames[0] = GameEngine.loadImage("kuda/kuda_tegak_1_co.png", 0.5F, 0.5F, 3, null);
		this.uprightOutlineFrames[0] = GameEngine.loadImage("kuda/kuda_tegak_1_o.png", 0.5F, 0.5F, 3, null);
		
		this.uprightBodyFrames[1] = GameEngine.loadImage("kuda/kuda_tegak_2_c.png", 0.5F, 0.5F, 3, null);
		this.uprightSaddleFrames[1] = GameEngine.loadImage("kuda/kuda_tegak_2_s.png", 0.5F, 0.5F, 3, null);
		this.uprightCoverFrames[1] = GameEngine.loadImage("kuda/kuda_tegak_2_co.png", 0.5F, 0.5F, 3, null);
		this.uprightOutlineFrames[1] = GameEngine.loadImage("kuda/kuda_tegak_2_o.png", 0.5F, 0.5F, 3, null);
		
		this.uprightBodyFrames[2] = GameEngine.loadImage("kuda/kuda_tegak_3_c.png", 0.5F, 0.5F, 3, null);
		this.uprightSaddleFrames[2] = GameEngine.loadImage("kuda/kuda_tegak_3_s.png", 0.5F, 0.5F, 3, null);
		this.uprightCoverFrames[2] = GameEngine.loadImage("kuda/kuda_tegak_3_co.png", 0.5F, 0.5F, 3, null);
		this.uprightOutlineFrames[2] = GameEngine.loadImage("kuda/kuda_tegak_3_o.png", 0.5F, 0.5F, 3, null);
		
		// Rider images are drawn only while a fall is in state 2, rotated by GameState.riderAngle.
		this.riderOutlineImage = GameEngine.loadImage("kuda/orang_o.png", 0.5F, 0.5F, 3, null);
		this.riderBodyImage = GameEngine.loadImage("kuda/orang_c.png", 0.5F, 0.5F, 3, null);
		
		// Four hand frames, indexed by the truncated handAnimFrames value 0..3.
		this.handOutlineFrames[0] = GameEngine.loadImage("kuda/hand1_o.png", 0.5F, 0.5F, 3, null);
		this.handOutlineFrames[1] = GameEngine.loadImage("kuda/hand2_o.png", 0.5F, 0.5F, 3, null);
		this.handOutlineFrames[2] = GameEngine.loadImage("kuda/hand3_o.png", 0.5F, 0.5F, 3, null);
		this.handOutlineFrames[3] = GameEngine.loadImage("kuda/hand4_o.png", 0.5F, 0.5F, 3, null);
		
		this.handBodyFrames[0] = GameEngine.loadImage("kuda/hand1_c.png", 0.5F, 0.5F, 3, null);
		this.handBodyFrames[1] = GameEngine.loadImage("kuda/hand2_c.png", 0.5F, 0.5F, 3, null);
		this.handBodyFrames[2] = GameEngine.loadImage("kuda/hand3_c.png", 0.5F, 0.5F, 3, null);
		this.handBodyFrames[3] = GameEngine.loadImage("kuda/hand4_c.png", 0.5F, 0.5F, 3, null);
		
		this.trackStartImage = GameEngine.loadImage("machine/top_start.png", 0, 0, 3, null);
		this.unitAboveImage = GameEngine.loadImage("machine/unit_above.png", 0, 0, 3, null);
		this.trackEndImage = GameEngine.loadImage("machine/top_end.png", 0, 0, 3, null);
		this.middleBelowImage = GameEngine.loadImage("machine/middle_below.png", 0, 0, 3, null);
		this.trackPersonImage = GameEngine.loadImage("machine/track_person.png", 0, 0, 3, null);
		this.trackStartBarImage = GameEngine.loadImage("machine/track_start_palang.png", 0, 0, 3, null);
		this.trackOpenBarImage = GameEngine.loadImage("machine/track_buka_palang.png", 0, 0, 3, null);
		this.unitBelowImage = GameEngine.loadImage("machine/unit_below.png", 0, 0, 3, null);
		this.unitBelowEndImage = GameEngine.loadImage("machine/unit_below_e.png", 0, 0, 3, null);
		this.middleCornerImage = GameEngine.loadImage("machine/middle_corner.png", 0, 0, 3, null);
		this.middleCornerAboveImage = GameEngine.loadImage("machine/middle_corner_above.png", 0, 0, 3, null);
		this.middleCornerBottomImage = GameEngine.loadImage("machine/middle_corner_bottom.png", 0, 0, 3, null);
		this.middleAboveImage = GameEngine.loadImage("machine/middle_above.png", 0, 0, 3, null);
		this.bottomStartImage = GameEngine.loadImage("machine/bottom_start.png", 0, 0, 3, null);
		this.bottomEndImage = GameEngine.loadImage("machine/bottom_end.png", 0, 0, 3, null);
		this.trackEndBarImage = GameEngine.loadImage("machine/track_end_palang.png", 0, 1, 3, null);
		// Split into four frames, one for each marker slot in render.
		this.trackMarkerImages = GameEngine.loadImageFrames("machine/track_marker.png", 4, 1, 0.5F, 1, 3, null);
		
		this.fallSound = GameEngine.loadSound("machine/jatuh.ogg");
		// Six rows of 1063 ints, one row per lane and one entry per whole track position 0..1062.
		this.laneXPositions = IntArrays.newIntMatrix(6, 1063);
		this.laneYPositions = IntArrays.newIntMatrix(6, 1063);
		return this;
	}

	/**
	 * Sets the tint used by the following draws to the horse's rider colour; a value outside 0..5
	 * matches no branch and leaves the current colour as it was.
	 */
	public final void setRiderColor(int horse) {
		if (horse == 0) {
			GameEngine.graphics.setColor(0.968F, 0.18F, 0.149F);
		} else if (horse == 1) {
			GameEngine.graphics.setColor(0.925F, 0.556F, 0.407F);
		} else if (horse == 2) {
			GameEngine.graphics.setColor(0.447F, 0.466F, 0.623F);
		} else if (horse == 3) {
			GameEngine.graphics.setColor(0.96F, 0.552F, 0.658F);
		} else if (horse == 4) {
			GameEngine.graphics.setColor(0.552F, 0.301F, 0.643F);
		} else if (horse == 5) {
			GameEngine.graphics.setColor(0.815F, 0.788F, 0.949F);
		}
	}

	/**
	 * Follows the same 0..5 rule as setRiderColor.
	 */
	public final void setHorseBodyColor(int horse) {
		// Horse 0 uses 1, 1, 1, the same value drawHorse sets before drawing outlines.
		if (horse == 0) {
			GameEngine.graphics.setColor(1, 1, 1);
		} else if (horse == 1) {
			GameEngine.graphics.setColor(0.96F, 0.337F, 0.976F);
		} else if (horse == 2) {
			GameEngine.graphics.setColor(0.941F, 0.196F, 0.156F);
		} else if (horse == 3) {
			GameEngine.graphics.setColor(0.117F, 0.203F, 0.968F);
		} else if (horse == 4) {
			GameEngine.graphics.setColor(0.972F, 0.929F, 0.278F);
		} else if (horse == 5) {
			GameEngine.graphics.setColor(0.16F, 0.505F, 0.345F);
		}
	}

	/**
	 * Even horses get one saddle colour and odd horses the other; values outside 0..5 change
	 * nothing.
	 */
	public final void setSaddleColor(int horse) {
		if (horse == 0) {
			GameEngine.graphics.setColor(0.145F, 0.25F, 0.968F);
		} else if (horse == 1) {
			GameEngine.graphics.setColor(0.635F, 0.243F, 0.082F);
		} else if (horse == 2) {
			GameEngine.graphics.setColor(0.145F, 0.25F, 0.968F);
		} else if (horse == 3) {
			GameEngine.graphics.setColor(0.635F, 0.243F, 0.082F);
		} else if (horse == 4) {
			GameEngine.graphics.setColor(0.145F, 0.25F, 0.968F);
		} else if (horse == 5) {
			GameEngine.graphics.setColor(0.635F, 0.243F, 0.082F);
		}
	}

	// Draws one horse; the sprite set and mirroring depend on which part of the track it is on.
	public final void drawHorse(int horse) {
		// The position picks the view: up to 403 side frames, above that diagonal to 482, upright
		// to 556, upright with x scale -1 to 631, diagonal with x scale -1 to 706, and side with x
		// scale -1 beyond. Each view paints body, saddle and rider cover with their tints, then
		// the outline in white on top. Example: position 500.7 falls in the upright range and uses
		// table index 500.
		if (this.lanePositions[horse] <= 403.0F) {
			this.setHorseBodyColor(horse);
			GameEngine.graphics.drawImage(this.sideBodyFrames[(int) this.laneAnimFrames[horse]],
					this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
					this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			this.setSaddleColor(horse);
			GameEngine.graphics.drawImage(this.sideSaddleFrames[(int) this.laneAnimFrames[horse]],
					this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
					this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			this.setRiderColor(horse);
			// Only two cover frames exist, so gallop frames 0 and 2 use the first and frames 1 and
			// 3 the second.
			if ((int) this.laneAnimFrames[horse] % 2 == 0) {
				GameEngine.graphics.drawImage(this.sideCoverFrames[0],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			} else {
				GameEngine.graphics.drawImage(this.sideCoverFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			}
			// The outline is drawn with white, then the label in black, and white is restored so
			// later draws start untinted.
			GameEngine.graphics.setColor(1, 1, 1);
			GameEngine.graphics.drawImage(this.sideOutlineFrames[(int) this.laneAnimFrames[horse]],
					this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
					this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			GameEngine.graphics.setColor(0, 0, 0);
			// The 1-based lane number sits 10 left and 10 up from the horse's table position; the
			// mirrored views place it 10 right instead.
			GameEngine.graphics.drawText(String.valueOf(horse + 1),
					this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]] - 10,
					this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]] - 10, 0.5F, 0.5F);
			GameEngine.graphics.setColor(1, 1, 1);
		} else if (this.lanePositions[horse] > 403.0F && this.lanePositions[horse] <= 482.0F) {
			this.setHorseBodyColor(horse);
			// Diagonal sets have three frames, so gallop frame 3 reuses frame 1, giving a 0, 1, 2,
			// 1 cycle.
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImage(this.diagonalBodyFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			} else {
				GameEngine.graphics.drawImage(this.diagonalBodyFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			}
			this.setSaddleColor(horse);
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImage(this.diagonalSaddleFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			} else {
				GameEngine.graphics.drawImage(this.diagonalSaddleFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			}
			this.setRiderColor(horse);
			GameEngine.graphics.drawImage(this.diagonalCoverImage,
					this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
					this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			GameEngine.graphics.setColor(1, 1, 1);
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImage(this.diagonalOutlineFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			} else {
				GameEngine.graphics.drawImage(this.diagonalOutlineFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			}
			GameEngine.graphics.setColor(0, 0, 0);
			GameEngine.graphics.drawText(String.valueOf(horse + 1),
					this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]] - 10,
					this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]] - 10, 0.5F, 0.5F);
			GameEngine.graphics.setColor(1, 1, 1);
		} else if (this.lanePositions[horse] > 482.0F && this.lanePositions[horse] <= 556.0F) {
			this.setHorseBodyColor(horse);
			// Same mapping of frame 3 to index 1; the upright views draw no number label.
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImage(this.uprightBodyFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			} else {
				GameEngine.graphics.drawImage(this.uprightBodyFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			}
			this.setSaddleColor(horse);
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImage(this.uprightSaddleFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			} else {
				GameEngine.graphics.drawImage(this.uprightSaddleFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			}
			this.setRiderColor(horse);
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImage(this.uprightCoverFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			} else {
				GameEngine.graphics.drawImage(this.uprightCoverFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			}
			GameEngine.graphics.setColor(1, 1, 1);
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImage(this.uprightOutlineFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			} else {
				GameEngine.graphics.drawImage(this.uprightOutlineFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]]);
			}
		} else if (this.lanePositions[horse] > 556.0F && this.lanePositions[horse] <= 631.0F) {
			// Upright frames again, drawn with x scale -1, also without a label.
			this.setHorseBodyColor(horse);
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImageScaled(this.uprightBodyFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			} else {
				GameEngine.graphics.drawImageScaled(this.uprightBodyFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			}
			this.setSaddleColor(horse);
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImageScaled(this.uprightSaddleFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			} else {
				GameEngine.graphics.drawImageScaled(this.uprightSaddleFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			}
			this.setRiderColor(horse);
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImageScaled(this.uprightCoverFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			} else {
				GameEngine.graphics.drawImageScaled(this.uprightCoverFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			}
			GameEngine.graphics.setColor(1, 1, 1);
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImageScaled(this.uprightOutlineFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			} else {
				GameEngine.graphics.drawImageScaled(this.uprightOutlineFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			}
		} else if (this.lanePositions[horse] > 631.0F && this.lanePositions[horse] <= 706.0F) {
			// Diagonal frames drawn with x scale -1; the label here is placed 10 right of the
			// horse instead of 10 left.
			this.setHorseBodyColor(horse);
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImageScaled(this.diagonalBodyFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			} else {
				GameEngine.graphics.drawImageScaled(this.diagonalBodyFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			}
			this.setSaddleColor(horse);
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImageScaled(this.diagonalSaddleFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			} else {
				GameEngine.graphics.drawImageScaled(this.diagonalSaddleFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			}
			this.setRiderColor(horse);
			GameEngine.graphics.drawImageScaled(this.diagonalCoverImage,
					this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
					this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			GameEngine.graphics.setColor(1, 1, 1);
			if ((int) this.laneAnimFrames[horse] == 3) {
				GameEngine.graphics.drawImageScaled(this.diagonalOutlineFrames[1],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			} else {
				GameEngine.graphics.drawImageScaled(this.diagonalOutlineFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			}
			GameEngine.graphics.setColor(0, 0, 0);
			GameEngine.graphics.drawText(String.valueOf(horse + 1),
					this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]] + 10,
					this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]] - 10, 0.5F, 0.5F);
			GameEngine.graphics.setColor(1, 1, 1);
		} else {
			// Past 706 the side frames are drawn with x scale -1. This is the only view that draws
			// the hand frames, the front outline and the thrown rider.
			this.setHorseBodyColor(horse);
			GameEngine.graphics.drawImageScaled(this.sideBodyFrames[(int) this.laneAnimFrames[horse]],
					this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
					this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			this.setSaddleColor(horse);
			GameEngine.graphics.drawImageScaled(this.sideSaddleFrames[(int) this.laneAnimFrames[horse]],
					this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
					this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			// While the falling horse is in state 2 or 3, its hands and rider cover are skipped,
			// so the horse is drawn without a rider.
			if (GameState.fallState > 1 && GameState.fallingHorse == horse) {
				;
			} else {
				// Hands are drawn 3 right and 40 up from the horse at scale 1.3 with x flipped,
				// before the cover so the cover is painted over them.
				if (this.handAnimating[horse]) {
					this.setRiderColor(horse);
					GameEngine.graphics.drawImageScaled(this.handBodyFrames[(int) this.handAnimFrames[horse]],
							this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]] + 3,
							this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]] - 40, 0.0F,
							-1.3F, 1.3F);
					GameEngine.graphics.setColor(1, 1, 1);
					GameEngine.graphics.drawImageScaled(this.handOutlineFrames[(int) this.handAnimFrames[horse]],
							this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]] + 3,
							this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]] - 40, 0.0F,
							-1.3F, 1.3F);
				}
				this.setRiderColor(horse);
				if ((int) this.laneAnimFrames[horse] % 2 == 0) {
					GameEngine.graphics.drawImageScaled(this.sideCoverFrames[0],
							this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
							this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F,
							1.0F);
				} else {
					GameEngine.graphics.drawImageScaled(this.sideCoverFrames[1],
							this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
							this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F,
							1.0F);
				}
			}
			// A fallen horse swaps the usual side outline for the front outline set, indexed by
			// the same gallop frame.
			if (GameState.fallState > 1 && GameState.fallingHorse == horse) {
				GameEngine.graphics.setColor(1, 1, 1);
				GameEngine.graphics.drawImageScaled(this.sideFrontOutlineFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			} else {
				GameEngine.graphics.setColor(1, 1, 1);
				GameEngine.graphics.drawImageScaled(this.sideOutlineFrames[(int) this.laneAnimFrames[horse]],
						this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]], 0.0F, -1.0F, 1.0F);
			}
			GameEngine.graphics.setColor(0, 0, 0);
			GameEngine.graphics.drawText(String.valueOf(horse + 1),
					this.originX + this.laneXPositions[horse][(int) this.lanePositions[horse]] + 10,
					this.originY + this.laneYPositions[horse][(int) this.lanePositions[horse]] - 10, 0.5F, 0.5F);
			GameEngine.graphics.setColor(1, 1, 1);
			// The rider is thrown off and drawn rotating next to the horse.
			if (GameState.fallState > 1 && GameState.fallingHorse == horse && GameState.fallState == 2) {
				this.setRiderColor(horse);
				GameEngine.graphics.drawImageScaled(this.riderBodyImage,
						this.originX + (-26) + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + 10 + this.laneYPositions[horse][(int) this.lanePositions[horse]],
						GameState.riderAngle, 1.0F, 1.0F);
				GameEngine.graphics.setColor(1, 1, 1);
				GameEngine.graphics.drawImageScaled(this.riderOutlineImage,
						this.originX + (-26) + this.laneXPositions[horse][(int) this.lanePositions[horse]],
						this.originY + 10 + this.laneYPositions[horse][(int) this.lanePositions[horse]],
						GameState.riderAngle, 1.0F, 1.0F);
			}
		}
	}

	// Reads the per-lane x and y path coordinates; lanes are stored in reverse order.
	public final int loadTrack() {
		// The file needs 18 lines, three per lane. The first line of each group is not read; the
		// second holds x values and the third y values, each with at least 1063 comma-separated
		// ints. Call this after setup, which allocates the 6 x 1063 tables.
		String[] trackLines = StringUtil.split(Engine.readTextAsset("machine/track.txt"), "\n");
		
		for (int lane = 0; lane < 6; lane++) {
			int baseIndex = lane * 3;
			String[] xValues = StringUtil.split(trackLines[baseIndex + 1], ",");
			String[] yValues = StringUtil.split(trackLines[baseIndex + 2], ",");
			
			for (int i = 0; i < 1063; i++) {
				this.laneXPositions[5 - lane][i] = GameState.appUtil.parseInt(xValues[i]);
				this.laneYPositions[5 - lane][i] = GameState.appUtil.parseInt(yValues[i]);
			}
		}
		return 0;
	}

	/**
	 * Prepares a new race from the GameState targets and, when the round began earlier, moves the
	 * horses to where they would be by now. tick calls it when it sees startRequested and sets
	 * raceStarted right after; it always returns 0.
	 */
	public final int resetRace() {
		for (int i = 0; i < 6; i++) {
			this.handAnimating[i] = false;
		}
		
		// Clearing raceOver here pairs with tick setting it 5000 ms after a finish.
		GameState.raceOver = false;
		this.raceStarted = false;
		this.raceFinished = false;
		
		for (int i = 0; i < 6; i++) {
			this.lanePositions[i] = 0;
		}
		
		// Per-step speeds for the three track sections.
		for (int i = 0; i < 6; i++) {
			// The section lengths 340, 420 and 302 sum to 1062. Example: firstSplit 340,
			// secondSplit 760 and finishTarget 1062 give speeds 1.0, 1.0 and 1.0, so that lane
			// advances one position per tick; a finishTarget of 1000 would give a finalSpeed of
			// (1000 - 760) / 302, about 0.79.
			GameState.firstSpeed[i] = GameState.firstSplit[i] / 340.0F;
			GameState.secondSpeed[i] = (GameState.secondSplit[i] - GameState.firstSplit[i]) / 420.0F;
			GameState.finalSpeed[i] = (GameState.finishTarget[i] - GameState.secondSplit[i]) / 302.0F;
		}
		
		for (int i = 0; i < 6; i++) {
			// Each lane starts on a random whole frame, so the six gallop cycles are offset from
			// one another.
			this.laneAnimFrames[i] = (int) RandomUtil.nextFloatUpTo(4);
		}
		
		// Strict > keeps the lowest lane on a tie. Example: targets 900, 1062, 1000, 950, 800, 700
		// make leaderLane 1 and bestTarget 1062.
		int bestTarget = 0;
		for (int i = 0; i < 6; i++) {
			if (GameState.finishTarget[i] > bestTarget) {
				bestTarget = (int) GameState.finishTarget[i];
				this.leaderLane = i;
			}
		}
		
		// Same scan, skipping any target equal to bestTarget; with the targets above, secondLane
		// becomes 2 with 1000.
		int secondTarget = 0;
		for (int i = 0; i < 6; i++) {
			if (GameState.finishTarget[i] > secondTarget && GameState.finishTarget[i] != bestTarget) {
				secondTarget = (int) GameState.finishTarget[i];
				this.secondLane = i;
			}
		}
		
		// When swapTopTwo is 1, the two lanes exchange all three speeds and then their indexes, so
		// leaderLane and secondLane still name the lanes running the best and second-best speeds.
		// Example: leader 1 and second 2 swap speeds, after which lane 2 runs the old lane 1
		// speeds and becomes leaderLane.
		if (GameState.swapTopTwo == 1) {
			float leaderFirstSpeed = GameState.firstSpeed[this.leaderLane];
			float leaderSecondSpeed = GameState.secondSpeed[this.leaderLane];
			float leaderFinalSpeed = GameState.finalSpeed[this.leaderLane];
			
			GameState.firstSpeed[this.leaderLane] = GameState.firstSpeed[this.secondLane];
			GameState.secondSpeed[this.leaderLane] = GameState.secondSpeed[this.secondLane];
			GameState.finalSpeed[this.leaderLane] = GameState.finalSpeed[this.secondLane];
			
			GameState.firstSpeed[this.secondLane] = leaderFirstSpeed;
			GameState.secondSpeed[this.secondLane] = leaderSecondSpeed;
			GameState.finalSpeed[this.secondLane] = leaderFinalSpeed;
			
			int previousLeader = this.leaderLane;
			this.leaderLane = this.secondLane;
			this.secondLane = previousLeader;
		}
		
		if (GameState.fallingHorse > -1) {
			// A chosen faller starts in state 1 with a +10% final-speed offset until it reaches
			// fallPosition. Any negative fallingHorse is set to -1 with no fall.
			GameState.fallSpeedOffset = GameState.finalSpeed[GameState.fallingHorse] * 0.1F;
			// The rider's starting angle is a random value below 360, truncated to a whole number.
			GameState.riderAngle = (int) RandomUtil.nextFloatUpTo(360.0F);
			GameState.fallState = 1;
		} else {
			GameState.fallingHorse = -1;
			GameState.fallState = 0;
			GameState.riderAngle = 0;
			GameState.fallSpeedOffset = 0;
		}
		
		// Share of the 28000 ms round already gone, capped at 1; for example, 14000 ms after
		// roundStartTime gives 0.5.
		float progress = (Engine.getTimeMillis() - GameState.roundStartTime) / 28000.0F;
		if (progress > 1.0F) {
			progress = 1.0F;
		}
		
		// When the round is already more than 1000 ms old, the start time is backdated by 1000 ms,
		// so tick moves horses at once and render draws the open bar; otherwise both wait the full
		// 1000 ms.
		if (Engine.getTimeMillis() - GameState.roundStartTime > 1000) {
			this.raceStartTime = Engine.getTimeMillis() - 1000;
		} else {
			this.raceStartTime = Engine.getTimeMillis();
		}
		
		// Fast-forward the race to the point it would have reached by now.
		int steps = (int) (1063 * progress);
		for (int step = 0; step < steps; step++) {
			for (int lane = 0; lane < 6; lane++) {
				if (this.lanePositions[lane] < GameState.firstSplit[lane]) {
					this.lanePositions[lane] = this.lanePositions[lane] + GameState.firstSpeed[lane];
				}
				if (this.lanePositions[lane] >= GameState.firstSplit[lane] && this.lanePositions[lane] < GameState.secondSplit[lane]) {
					this.lanePositions[lane] = this.lanePositions[lane] + GameState.secondSpeed[lane];
				}
				if (this.lanePositions[lane] >= GameState.secondSplit[lane]) {
					this.lanePositions[lane] = this.lanePositions[lane] + GameState.finalSpeed[lane];
				}
				// 1043 is the same runner-up threshold tick uses to end the race.
				if (lane == this.secondLane && (int) this.lanePositions[lane] >= 1043) {
					break;
				}
				// Clamping to 1062 keeps the truncated position a valid table index.
				if ((int) this.lanePositions[lane] >= 1062) {
					this.lanePositions[lane] = 1062;
				}
			}
		}
		return 0;
	}

	/**
	 * Draws the track and all six horses in back-to-front layers between beginDraw and endDraw;
	 * when the screen is inactive only those two calls run. It always returns 0.
	 */
	public final int render() {
		super.beginDraw();
		
		if (active) {
			GameEngine.graphics.setAlpha(1.0F);
			// Fills the screen-sized rectangle centred on 0, 0 with the ground colour before any
			// image is drawn.
			GameEngine.graphics.setColor(0.733F, 0.6F, 0.345F);
			GameEngine.graphics.fillRect(-this.width / 2, -this.height / 2, this.width, this.height, null, 0.0F, 0.0F, 1.0F, 1.0F);
			GameEngine.graphics.setColor(1, 1, 1);
			GameEngine.graphics.drawImage(this.trackStartImage, originX, originY);
			
			// Top row: four repeated units 981 apart from x 826, between the start piece at 0 and
			// the end piece at 4314.
			for (int i = 0; i < 4; i++) {
				GameEngine.graphics.drawImage(this.unitAboveImage, originX + 826 + i * 981, originY);
			}
			
			GameEngine.graphics.drawImage(this.trackEndImage, originX + 4314, originY);
			
			// Horses at or before 390 are drawn before the middle row pieces so those pieces cover
			// them; lanes go from 5 down to 0, so lane 0 is painted last and on top.
			for (int i = 5; i >= 0; i--) {
				if (this.lanePositions[i] <= 390.0F) {
					this.drawHorse(i);
				}
			}
			
			GameEngine.graphics.setColor(1, 1, 1);
			GameEngine.graphics.drawImage(this.middleBelowImage, originX, originY + 351);
			GameEngine.graphics.drawImage(this.trackPersonImage, originX + 500, originY + 263);
			GameEngine.graphics.drawImage(this.trackStartBarImage, originX + 250, originY + 107);
			
			// The open bar appears only after the same 1000 ms delay that tick waits before moving
			// horses.
			if (Engine.getTimeMillis() - this.raceStartTime > 1000) {
				GameEngine.graphics.drawImage(this.trackOpenBarImage, originX + 303, originY + 165);
			}
			
			for (int i = 0; i < 4; i++) {
				GameEngine.graphics.drawImage(this.unitBelowImage, originX + 826 + i * 981, originY + 351);
			}
			
			// Solid fills past x 4314 and for the infield, then the middle-above row, which is
			// painted over them.
			GameEngine.graphics.setColor(0.733F, 0.6F, 0.345F);
			GameEngine.graphics.fillRect(originX + 4314, originY + 351, 467.0F, 110.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
			GameEngine.graphics.setColor(0.223F, 0.752F, 0.36F);
			GameEngine.graphics.fillRect(originX, originY + 460, 4314.0F, 508.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
			GameEngine.graphics.setColor(1, 1, 1);
			GameEngine.graphics.drawImage(this.middleAboveImage, originX, originY + 967);
			
			// Each upper unit repeats at 981 spacing, while the markers sit 970 apart from x 1084.
			for (int i = 0; i < 4; i++) {
				GameEngine.graphics.drawImage(this.unitAboveImage, originX + 826 + i * 981, originY + 967);
				GameEngine.graphics.drawImage(this.trackMarkerImages[i], originX + 1084 + i * 970, originY + 1117);
			}
			
			GameEngine.graphics.setColor(0.733F, 0.6F, 0.345F);
			GameEngine.graphics.fillRect(originX + 4314, originY + 967, 467.0F, 150.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
			GameEngine.graphics.setColor(1, 1, 1);
			
			// Horses on the bend are drawn in order of their y coordinate.
			for (int i = 0; i < 6; i++) {
				// Reads each lane's current y; after the ascending sort the outer loops walk the y
				// values from smallest up and draw every horse in range whose y matches, so a
				// horse with a lower y is painted first.
				this.sortedLaneY[i] = this.laneYPositions[i][(int) this.lanePositions[i]];
			}
			
			sortFloats(this.sortedLaneY, false);
			
			for (int i = 0; i < 6; i++) {
				for (int j = 0; j < 6; j++) {
					// Horses from 390 to 556 are drawn before the corner pieces, which are painted
					// over them.
					if (this.lanePositions[j] > 390.0F && this.lanePositions[j] <= 556.0F && this.sortedLaneY[i] == this.laneYPositions[j][(int) this.lanePositions[j]]) {
						this.drawHorse(j);
					}
				}
			}
			
			GameEngine.graphics.drawImage(this.middleCornerAboveImage, originX + 4314, originY + 363);
			GameEngine.graphics.drawImage(this.middleCornerBottomImage, originX + 4314, originY + 363 + 373);
			
			for (int i = 0; i < 6; i++) {
				for (int j = 0; j < 6; j++) {
					// Horses from 556 to below 720 are drawn after the corner pieces, in the same
					// y order.
					if (this.lanePositions[j] > 556.0F && this.lanePositions[j] < 720.0F && this.sortedLaneY[i] == this.laneYPositions[j][(int) this.lanePositions[j]]) {
						this.drawHorse(j);
					}
				}
			}
			
			for (int i = 0; i < 6; i++) {
				// Everything at 720 or beyond is drawn in lane order and then covered by the
				// bottom row.
				if (this.lanePositions[i] >= 720.0F) {
					this.drawHorse(i);
				}
			}
			
			GameEngine.graphics.setColor(1, 1, 1);
			// Bottom row: three units 981 apart from 826, then the end unit in the fourth slot at
			// 826 + 2943, since 3 × 981 is 2943.
			GameEngine.graphics.drawImage(this.bottomStartImage, originX, originY + 1319);
			GameEngine.graphics.drawImage(this.trackEndBarImage, originX + 255, originY + 1361);
			
			for (int i = 0; i < 3; i++) {
				GameEngine.graphics.drawImage(this.unitBelowImage, originX + 826 + i * 981, originY + 1319);
			}
			
			GameEngine.graphics.drawImage(this.unitBelowEndImage, originX + 826 + 2943, originY + 1319);
			GameEngine.graphics.setColor(1, 1, 1);
			GameEngine.graphics.drawImage(this.bottomEndImage, originX + 4314, originY + 1327);
			
			// Once finished, shows the two lanes chosen by resetRace as 1-based numbers, smaller
			// first, followed by the slotValues entry at winningBox. Example: leaderLane 3 and
			// secondLane 1 print 2 - 4.
			if (this.raceFinished) {
				int leader = this.leaderLane;
				int second = this.secondLane;
				
				if (leader > second) {
					int temp = second;
					second = leader;
					leader = temp;
				}
				
				// Restarts the one-second blink cycle whenever lastTickTime is more than 1000 ms
				// old.
				if (Engine.getTimeMillis() - GameState.lastTickTime > 1000) {
					GameState.lastTickTime = Engine.getTimeMillis();
				}
				
				// Blinking result text: visible for the first half of every second.
				if (Engine.getTimeMillis() - GameState.lastTickTime < 500) {
					// The text is drawn twice, black 3 units lower and then yellow, between push
					// and pop so the translate and scale stop there and don't reach later draws.
					GameEngine.graphics.pushMatrix();
					GameEngine.graphics.translate(-2188.0F, 473.0F);
					GameEngine.graphics.scale(2.0F, 2.0F);
					GameEngine.graphics.setColor(0, 0, 0);
					GameEngine.graphics.drawText(String.valueOf(leader + 1) + " - " + String.valueOf(second + 1) + "   " + String.valueOf(GameState.slotValues[GameState.winningBox]), 0.0F, 3.0F, 0.5F, 0.5F);
					GameEngine.graphics.setColor(1.0F, 1.0F, 0.0F);
					GameEngine.graphics.drawText(String.valueOf(leader + 1) + " - " + String.valueOf(second + 1) + "   " + String.valueOf(GameState.slotValues[GameState.winningBox]), 0.0F, 0.0F, 0.5F, 0.5F);
					GameEngine.graphics.popMatrix();
				}
			}
		}
		
		super.endDraw();
		return 0;
	}

	/**
	 * Runs one update: starts a race on request, moves animation and positions after the 1000 ms
	 * delay, refreshes the shared placings and credit value, and moves the camera. It returns 999
	 * instead of endUpdate's result while the active screen is being dragged.
	 */
	public final int tick() {
		super.beginUpdate();
		
		// startRequested is cleared here, so one request starts one race, and resetRace runs first
		// so the sound choice below sees the fast-forwarded positions.
		if (GameState.startRequested) {
			GameState.startRequested = false;
			this.resetRace();
			this.raceStarted = true;
			
			// For a round older than 1000 ms, lane 0's fast-forwarded position picks a resume
			// sound: below 300, from 300 to below 700, or 700 and beyond. Every sound here plays
			// only when soundLevel is above 0.
			if (Engine.getTimeMillis() - GameState.roundStartTime > 1000) {
				if (this.lanePositions[0] < 300.0F) {
					if (GameState.soundLevel > 0) {
						GameEngine.playSound(this.resumeEarlySound, 8, 999.0F);
					}
				} else if (this.lanePositions[0] >= 300.0F && this.lanePositions[0] < 700.0F) {
					if (GameState.soundLevel > 0) {
						GameEngine.playSound(this.resumeMidSound, 8, 999.0F);
					}
				} else if (GameState.soundLevel > 0) {
					GameEngine.playSound(this.resumeLateSound, 8, 999.0F);
				}
			} else if (GameState.soundLevel > 0) {
				GameEngine.playSound(this.raceStartSound, 8, 999.0F);
			}
		}
		
		if (this.raceStarted) {
			// Positions from before this tick's movement, kept for the camera at the end.
			float[] positionsCopy = new float[6];
			
			for (int i = 0; i < 6; i++) {
				positionsCopy[i] = this.lanePositions[i];
				if (!this.raceFinished) {
					// Frame values run 0, 0.25 up to 3.75; then 4.0 is over 3.99 and wraps to 0,
					// so whole frames 0..3 each last four ticks. The gallop stops once the race
					// finishes.
					this.laneAnimFrames[i] += 0.25F;
					if (this.laneAnimFrames[i] > 3.99F) {
						this.laneAnimFrames[i] = 0;
					}
				}
			}
			
			if (Engine.getTimeMillis() - this.raceStartTime > 1000) {
				if (!this.raceFinished) {
					float leaderPosition = 0;
					// firstPlace and secondPlace hold the 1-based lane numbers of the current
					// leader and runner-up. Strict > gives a tie to the lower lane.
					for (int i = 0; i < 6; i++) {
						if (this.lanePositions[i] > leaderPosition) {
							GameState.firstPlace = i + 1;
							leaderPosition = this.lanePositions[i];
						}
					}
					
					float runnerUpPosition = 0;
					for (int i = 0; i < 6; i++) {
						// Skips any lane whose position equals the leader's, so the runner-up is
						// the furthest of the lanes not level with the leader.
						if (this.lanePositions[i] > runnerUpPosition && this.lanePositions[i] != leaderPosition) {
							GameState.secondPlace = i + 1;
							runnerUpPosition = this.lanePositions[i];
						}
					}
					
					// Orders the pair so firstPlace holds the lower lane number, the form the
					// table below expects; for example, leader 5 and runner-up 2 become 2 and 5.
					if (GameState.firstPlace > GameState.secondPlace) {
						int temp = GameState.firstPlace;
						GameState.firstPlace = GameState.secondPlace;
						GameState.secondPlace = temp;
					}
					
					// Index of the current top-two pair in the slot table.
					int matchIndex = 0;
					// The 14 listed pairs take indexes 1..14, and the pair 1 and 6 matches none
					// and keeps 0, so all 15 pairs of six lanes have an index; for example, lanes
					// 2 and 4 give 7.
					if (GameState.firstPlace == 1 && GameState.secondPlace == 5) {
						matchIndex = 1;
					}
					if (GameState.firstPlace == 1 && GameState.secondPlace == 4) {
						matchIndex = 2;
					}
					if (GameState.firstPlace == 1 && GameState.secondPlace == 3) {
						matchIndex = 3;
					}
					if (GameState.firstPlace == 1 && GameState.secondPlace == 2) {
						matchIndex = 4;
					}
					if (GameState.firstPlace == 2 && GameState.secondPlace == 6) {
						matchIndex = 5;
					}
					if (GameState.firstPlace == 2 && GameState.secondPlace == 5) {
						matchIndex = 6;
					}
					if (GameState.firstPlace == 2 && GameState.secondPlace == 4) {
						matchIndex = 7;
					}
					if (GameState.firstPlace == 2 && GameState.secondPlace == 3) {
						matchIndex = 8;
					}
					if (GameState.firstPlace == 3 && GameState.secondPlace == 6) {
						matchIndex = 9;
					}
					if (GameState.firstPlace == 3 && GameState.secondPlace == 5) {
						matchIndex = 10;
					}
					if (GameState.firstPlace == 3 && GameState.secondPlace == 4) {
						matchIndex = 11;
					}
					if (GameState.firstPlace == 4 && GameState.secondPlace == 6) {
						matchIndex = 12;
					}
					if (GameState.firstPlace == 4 && GameState.secondPlace == 5) {
						matchIndex = 13;
					}
					if (GameState.firstPlace == 5 && GameState.secondPlace == 6) {
						matchIndex = 14;
					}
					
					// creditValue follows the current top two on every tick until the race
					// finishes, not only the final result.
					GameState.creditValue = GameState.slotValues[matchIndex];
					
					for (int i = 0; i < 6; i++) {
						// Past 700, each tick a random draw equal to 55 starts the hand animation
						// and a separate draw equal to 85 stops it.
						if (this.lanePositions[i] > 700.0F) {
							if ((int) RandomUtil.nextFloatUpTo(100.0F) == 55) {
								this.handAnimating[i] = true;
							}
							if ((int) RandomUtil.nextFloatUpTo(100.0F) == 85) {
								this.handAnimating[i] = false;
							}
						}
						
						if (this.handAnimating[i]) {
							this.handAnimFrames[i] += 0.25F;
							// 4.0 is over 3.95 and wraps to 0, keeping the index within the four
							// hand frames.
							if (this.handAnimFrames[i] > 3.95F) {
								this.handAnimFrames[i] = 0;
							}
						}
						
						// The three section checks are separate ifs, not else-ifs, so a lane that
						// crosses a split in this tick also gets the next section's speed in the
						// same tick.
						if (this.lanePositions[i] < GameState.firstSplit[i]) {
							this.lanePositions[i] = this.lanePositions[i] + GameState.firstSpeed[i];
						}
						
						if (this.lanePositions[i] >= GameState.firstSplit[i] && this.lanePositions[i] < GameState.secondSplit[i]) {
							this.lanePositions[i] = this.lanePositions[i] + GameState.secondSpeed[i];
						}
						
						if (this.lanePositions[i] >= GameState.secondSplit[i]) {
							if (GameState.fallingHorse == i) {
								// fallPosition is compared against the track position. Once the
								// falling horse is past it, the offset becomes -0.2 × finalSpeed
								// and the rider turns 10 degrees a tick, wrapping to 0 after 360.
								// With finalSpeed 1.0 the horse moves 1.1 per tick before this
								// point and 0.8 after it.
								if ((int) this.lanePositions[i] > GameState.fallPosition) {
									if (GameState.fallState == 1 && GameState.soundLevel > 0) {
										GameEngine.playSound(this.fallSound, 9, 999.0F);
									}
									
									GameState.fallSpeedOffset = -GameState.finalSpeed[i] * 0.2F;
									GameState.fallState = 2;
									GameState.riderAngle += 10;
									
									if (GameState.riderAngle > 360.0F) {
										GameState.riderAngle = 0;
									}
								}
								
								// On a tick more than 30 past fallPosition, the offset is -3 ×
								// finalSpeed. The net step is then -2 × finalSpeed, so the horse
								// moves backwards. State 3 stops the rider from being drawn.
								if (GameState.fallSpeedOffset < 0 && (int) this.lanePositions[i] > GameState.fallPosition + 30) {
									GameState.fallSpeedOffset = -GameState.finalSpeed[i] * 3.0F;
									GameState.fallState = 3;
								}
								
								this.lanePositions[i] = this.lanePositions[i] + GameState.finalSpeed[i] + GameState.fallSpeedOffset;
							} else {
								this.lanePositions[i] = this.lanePositions[i] + GameState.finalSpeed[i];
							}
						}
						
						// Only secondLane reaching 1043 ends the race; the lanes after it in this
						// loop still move on this tick.
						if (i == this.secondLane && (int) this.lanePositions[i] >= 1043) {
							this.finishTime = Engine.getTimeMillis();
							this.raceFinished = true;
							GameEngine.stopSound(8);
							
							// The win sound needs a positive product of the winning box's slot
							// value and its placed plus unsent bets, along with sound being on,
							// and it reuses id 8 just stopped above.
							if (GameState.slotValues[GameState.winningBox] * (GameState.slotBets[GameState.winningBox] + GameState.unsentBets[GameState.winningBox]) > 0 && GameState.soundLevel > 0) {
								GameEngine.playSound(this.winSound, 8, 999.0F);
							}
						}
						
						if ((int) this.lanePositions[i] >= 1062) {
							this.lanePositions[i] = 1062;
						}
					}
				} else if (Engine.getTimeMillis() - this.finishTime > 5000) {
					GameState.raceOver = true;
				}
			}
			
			// Camera follows the average of the four leading positions.
			sortFloats(positionsCopy, true);
			this.cameraFocusX = 0;
			this.cameraFocusY = 0;
			
			// Takes the four largest pre-move positions and looks them up in table rows 0 to 3 in
			// turn. The sum already includes originX and originY, and moveTo adds them once more
			// along with half the screen size.
			for (int i = 0; i < 4; i++) {
				this.cameraFocusX = this.cameraFocusX + originX + this.laneXPositions[i][(int) positionsCopy[i]];
				this.cameraFocusY = this.cameraFocusY + originY + this.laneYPositions[i][(int) positionsCopy[i]];
			}
			
			this.cameraFocusX /= 4;
			this.cameraFocusY /= 4;
			
			this.moveTo((int) (this.cameraFocusX + originX + this.width / 2), (int) (this.cameraFocusY + originY + this.height / 2), false);
		}
		
		// endUpdate still runs before 999 is returned, so the update is always closed.
		if (active && this.isDragging() != 0) {
			super.endUpdate();
			return 999;
		}
		return super.endUpdate();
	}

	/**
	 * Runs the base screen's load, then reads the lane paths into the tables; it always returns 0.
	 */
	@Override
	public final int load() {
		super.load();
		// The lane paths come from machine/track.txt; setup has made the tables.
		this.loadTrack();
		return 0;
	}
}
