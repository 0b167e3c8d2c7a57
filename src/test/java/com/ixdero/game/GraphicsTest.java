/*
 * Robolectric tests that bring the full game to the lobby with GameDriver, then check engine state
 * against the asset files themselves. Image sizes are checked against PNG headers, text widths
 * against the font descriptor's advances, and audio channel state after playSound. Other tests
 * check that drawing leaves the graphics stacks balanced and that a coin burst ends. Each test
 * builds its own driver and reads the static engine fields it leaves behind.
 */
package com.ixdero.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GraphicsTest {

	/** Width and height from a PNG's IHDR chunk. */
	static int[] pngSize(String asset) throws IOException {
		// Paths are relative to the working directory, so these tests run from the module root.
		try (DataInputStream in = new DataInputStream(new FileInputStream("src/main/assets/" + asset))) {
			// Skips the 8-byte PNG signature, the 4-byte chunk length and the 4-byte IHDR type;
			// width and height follow as big-endian ints, which readInt reads.
			in.skipBytes(16);
			return new int[] { in.readInt(), in.readInt() };
		}
	}

	static int[] depths(GraphicsContext g) {
		// Six nesting counters of the context; all zero means every push had its pop.
		return new int[] { g.matrixDepth, g.colorDepth, g.alphaDepth, g.blendDepth, g.stateDepth, g.fontDepth };
	}

	@Test
	public void imagesLoadedByTheGameHaveTheirFileSizesAndTileGridsTheirFrames() throws IOException {
		new GameDriver().toLobby();
		int[] page = pngSize("betpage.png");
		assertArrayEquals(page, new int[] { GameState.backgroundImage.getWidth(), GameState.backgroundImage.getHeight() });
		// A strip of 3 coin frames, and a grid of 76x76 icons read row by row.
		int[] coin = pngSize("Coin.png");
		assertEquals(3, GameState.coinFrames.length);
		// Frames split the strip width evenly, so a 300-wide strip gives 100-wide frames.
		assertArrayEquals(new int[] { coin[0] / 3, coin[1] }, new int[] { GameState.coinFrames[2].getWidth(), GameState.coinFrames[2].getHeight() });
		int[] icons = pngSize("iconSet1.png");
		TextureRegion[] tiles = GameState.iconSet1Sprites;
		// Partial tiles at the edges are dropped: an 800x400 sheet gives 10 by 5, so 50 tiles.
		assertEquals((icons[0] / 76) * (icons[1] / 76), tiles.length);
		assertTrue(tiles.length >= 80);
		assertArrayEquals(new int[] { 76, 76 }, new int[] { tiles[tiles.length - 1].getWidth(), tiles[tiles.length - 1].getHeight() });
		// u1 of the last tile is the right edge of the whole-tile area as a fraction of the image
		// width: for 800 wide, 760 / 800 = 0.95.
		assertEquals((icons[0] / 76 * 76) / (float) icons[0], tiles[tiles.length - 1].u1, 0.0001F);
	}

	@Test
	public void missingImagesAndSoundsGiveWhatTheCodeChecksForAndLoadingStillEnds() {
		new GameDriver().toLobby();
		// A missing file gives null for one image, an empty array for frames and a non-null sound.
		assertNull(GameEngine.loadImage("no_such.png", 0.5F, 0.5F, 3, null));
		assertEquals(0, GameEngine.loadImageFrames("no_such.png", 64, 64, 0.5F, 0.5F, 3, null).length);
		assertNotNull(GameEngine.loadSound("no_such.mp3"));
		// The failed loads leave loading set; one updateLoading call returns true, ends it and
		// leaves the queue empty.
		assertTrue(GameEngine.loading);
		assertTrue(GameEngine.updateLoading());
		assertTrue(!GameEngine.loading && GameEngine.loaded);
		assertEquals(0, GameEngine.loadQueue.size());
	}

	@Test
	public void textWidthIsTheSumOfTheFontsAdvancesAndUnknownCharactersAddNothing() throws IOException {
		new GameDriver().toLobby();
		Map<Integer, Integer> advance = new HashMap<>();
		int lineHeight = 0;
		for (String line : Files.readAllLines(Paths.get("src/main/assets/" + GameEngine.fontFile))) {
			// Each char line gives an id and its xadvance, and the common line gives the font's
			// lineHeight.
			Matcher glyph = Pattern.compile("^char id=(\\d+) .* xadvance=(\\d+)").matcher(line);
			Matcher common = Pattern.compile("^common lineHeight=(\\d+)").matcher(line);
			if (glyph.find()) {
				advance.put(Integer.parseInt(glyph.group(1)), Integer.parseInt(glyph.group(2)));
			} else if (common.find()) {
				lineHeight = Integer.parseInt(common.group(1));
			}
		}
		String text = "Win 1,250!";
		int expected = 0;
		for (char c : text.toCharArray()) {
			// Every character of the sample must be in the font; otherwise get returns null and
			// the unboxing throws.
			expected += advance.get((int) c);
		}
		assertEquals(expected, GameEngine.getTextWidth(text), 0.0F);
		// Appending characters the font lacks leaves the measured width unchanged.
		assertEquals(expected, GameEngine.graphics.getFont().measure(text + "\u00e9\u4e2d"), 0.0F);
		assertEquals(lineHeight, GameEngine.font.measureHeight(text), 0.0F);
	}

	@Test
	public void drawingTextAndFramesLeavesTheStacksBalanced() {
		GameDriver game = new GameDriver().toLobby();
		GraphicsContext g = GameEngine.graphics;
		// The outline pass as well as the glow pass.
		GameEngine.outlineRed = 1.0F;
		g.setColor(0.2F, 0.4F, 0.6F);
		g.setAlpha(0.7F);
		g.translate(30.0F, 40.0F);
		// Colour, alpha and the six transform fields are saved to show that both text calls
		// restore what they change.
		float[] before = { g.red, g.green, g.blue, g.alpha, g.ix, g.iy, g.jx, g.jy, g.tx, g.ty };
		GameEngine.drawText("1250", 10.0F, 20.0F, 0.5F, 0.5F);
		GameEngine.drawTextSized("1250", 50.0F, -315.0F, 2.0F, 1.0F, 0.5F);
		assertArrayEquals(before, new float[] { g.red, g.green, g.blue, g.alpha, g.ix, g.iy, g.jx, g.jy, g.tx, g.ty }, 0.0F);
		assertArrayEquals(new int[6], depths(g));
		// The translation is undone before the frames run, so the game's own draws start from the
		// original transform.
		g.translate(-30.0F, -40.0F);
		// The pages' draws and updates of whole frames.
		game.frames(5);
		assertArrayEquals(new int[6], depths(g));
	}

	@Test
	public void aLoadedSoundPlaysOnItsChannelAtTheEffectVolume() {
		new GameDriver().toLobby();
		AudioDevice audio = AudioSystem.audioDevice;
		// Warnings are counted before loading, so an equal count afterwards shows Click.mp3 loaded
		// without a logged problem.
		int warnings = ShadowLog.getLogsForTag("AudioSystem").size();
		Sound click = GameEngine.loadSound("Click.mp3");
		assertEquals(warnings, ShadowLog.getLogsForTag("AudioSystem").size());
		// The effects switch as SettingsScreen turns it on.
		GameEngine.enableSounds();
		GameEngine.playSound(click, 3, 0.5F);
		// Passing 999 leaves channel 4 at the plain effects volume, while 0.5 gives channel 3 half
		// of it.
		GameEngine.playSound(click, 4, 999.0F);
		assertTrue(click == audio.channelSounds[3] && click == audio.channelSounds[4]);
		assertTrue(audio.channelStreams[3] != 0);
		assertEquals(GameEngine.effectsVolume * 0.5F, audio.channelVolumes[3], 0.0001F);
		assertEquals(GameEngine.effectsVolume, audio.channelVolumes[4], 0.0001F);
		// Switched off: the channels stop and nothing new starts.
		GameEngine.disableSounds();
		GameEngine.playSound(click, 5, 999.0F);
		// disableSounds cleared channel 3's sound and stream, and the play on channel 5 started
		// nothing.
		assertTrue(audio.channelSounds[3] == null && audio.channelStreams[3] == 0 && audio.channelSounds[5] == null);
	}

	@Test
	public void coinBurstEndsWithinItsFramesAndCountsEveryCoin() {
		GameDriver game = new GameDriver().toLobby();
		ParticleSystem burst = GameState.coinParticles;
		// As ActionResultPage pays a win of 7.
		burst.startBomb(0, (int) (GameEngine.designHeight / 2.0F - 100.0F), 7, 200, 200, 1, 0, 1.0F);
		boolean arrived = false;
		int frames = 0;
		// burstState -1 means the burst is still running; 100 frames at 25 ms cap the wait at 2.5
		// s.
		while (burst.burstState == -1 && frames < 100) {
			game.frames(1);
			// OR-ed on every frame so an arrival seen on any frame counts.
			arrived |= burst.sparkArrived;
			frames++;
		}
		// Well before the 3000 ms (120 frame) time-out: every coin flew in.
		assertEquals(1, burst.burstState);
		assertTrue(arrived);
		assertEquals(7, burst.score);
		// Both lists empty means no coin or spark is still alive once the burst has ended.
		assertEquals(0, burst.particles.size() + burst.sparks.size());
	}
}
