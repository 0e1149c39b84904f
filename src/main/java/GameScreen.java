/*
 * Runs a timed round on a 3x3 board. The constructor resets the static score and level, loads the
 * level background, builds the board and timer, then starts the game thread. Each loop pass of run
 * clears the selection, sometimes places a random tile, repaints and sleeps frameDelay ms. paint
 * draws the board and panel, ticks the timer and, on expiry or a solved board, stops the thread
 * and shows a LevelIntroCanvas. Digit keys move the hand to a board position, and nextLevel swaps
 * in the next level's board, timer and delay.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends ThreadedCanvas implements CommandListener {
	/**
	 * Offsets centre the fixed GameConfig screen area on a larger canvas and stay 0 otherwise;
	 * e.g. width 240 with screenWidth 176 gives offsetX 32.
	 */
	int offsetX = 0;
	int offsetY = 0;

	public Board board;
	public Random random = new Random();
	public GameTimer timer;
	public static int score = 0;
	public static int levelIndex = 0;
	/**
	 * Milliseconds the run loop sleeps between frames, set per level from levelDelays.
	 */
	public static int frameDelay;

	public GameScreen() {
		// center content
		if (getWidth() > GameConfig.screenWidth)
			offsetX = (getWidth() - GameConfig.screenWidth) / 2;

		if (getHeight() > GameConfig.screenHeight)
			offsetY = (getHeight() - GameConfig.screenHeight) / 2;

		// These are static, so a new screen must reset them and not carry over the last game's
		// level or score.
		score = 0;
		levelIndex = 0;
		// Must run before the Board is built, since it sets the Macho.background passed in.
		loadImage();

		board = new Board(Macho.background, 3 * GameConfig.cellWidth, 3
				* GameConfig.cellHeight, GameConfig.colors[levelIndex]);
		frameDelay = GameConfig.levelDelays[levelIndex];

		timer = new GameTimer(GameConfig.levelTimes[levelIndex]);
		// init declares Exception, so a failure is printed and the thread still starts.
		try {
			init();
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		startThread();
	}

	private void loadImage() {
		try {
			Macho.background = Image.createImage(GameConfig.resourceDir + GameConfig.backgroundNames[levelIndex] + ".png");
		} catch (IOException exc) {
			// Retries the same path on IOException, so the method returns only after createImage
			// succeeds.
			loadImage();
		}
	}

	private void init() throws Exception {
	}

	public void commandAction(Command cmd, Displayable displayable) {
		if (cmd.getCommandType() == Command.EXIT)
			Macho.exitGame();
	}

	public void nextLevel() {
		// Clearing both references first lets System.gc() reclaim the previous level's image
		// before the next one is created.
		Macho.background = null;
		board = null;
		levelIndex++;

		// Clamped to getBackgroundCount(), so backgroundNames, levelTimes, levelDelays and colors
		// must each hold count + 1 entries.
		if (levelIndex > GameConfig.getBackgroundCount())
			levelIndex = GameConfig.getBackgroundCount();
		timer = new GameTimer(GameConfig.levelTimes[levelIndex]);
		frameDelay = GameConfig.levelDelays[levelIndex];
		try {
			System.gc();
			Thread.sleep(500);

			Macho.background = Image.createImage(GameConfig.resourceDir + GameConfig.backgroundNames[levelIndex] + ".png");
			board = new Board(Macho.background, 3 * GameConfig.cellWidth, 3
					* GameConfig.cellHeight, GameConfig.colors[levelIndex]);
		} catch (IOException exc) {
			exc.printStackTrace();
		} catch (InterruptedException exc) {
			exc.printStackTrace();
		}

	}

	public void paint(Graphics g) {

		// After this translate, all drawing uses coordinates inside the configured screen area.
		g.translate(offsetX, offsetY);

		g.setColor(49, 49, 156);
		g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
		board.paint(g);
		// Alignment 2 anchors the panel bottom-left; any other value anchors it bottom-right.
		if (GameConfig.panelAlignment == 2)
			g.drawImage(Macho.panel, 0, GameConfig.screenHeight, Graphics.BOTTOM
					| Graphics.LEFT);
		else
			g.drawImage(Macho.panel, GameConfig.screenWidth, GameConfig.screenHeight, Graphics.BOTTOM
					| Graphics.RIGHT);
		g.setColor(255, 255, 255);
		timer.tick();
		// Both checks can fire in one paint; the solved check runs second, so its intro (mode 1)
		// replaces the expiry intro (mode 2).
		if (timer.isExpired()) {
			stopThread();
			Macho.intro = new LevelIntroCanvas(Macho.background, 2);
			Macho.intro.startThread();
			Macho.display.setCurrent(Macho.intro);
		}
		if (board.isSolved()) {
			stopThread();
			Macho.intro = new LevelIntroCanvas(Macho.background, 1);
			Macho.intro.startThread();
			Macho.display.setCurrent(Macho.intro);
		}

		g.setFont(Font.getFont(Font.FACE_SYSTEM, GameConfig.bodyFont,
				GameConfig.fontSize));
		GameConfig.drawCounter(g, score);
		GameConfig.drawTimer(g, timer);
	}

	private void placeRandomTile() {
		// The unsigned shift clears the sign bit so % 3 yields 0 to 2 even for negative random
		// ints; the tile value is then 1 to 3.
		int i = (random.nextInt() >>> 1) % 3;
		int j = (random.nextInt() >>> 1) % 3;
		int tile = (random.nextInt() >>> 1) % 3 + 1;
		// Loops until an open cell is found; run calls it only while one is left.
		while (!board.isCellOpen(i, j)) {
			i = (random.nextInt() >>> 1) % 3;
			j = (random.nextInt() >>> 1) % 3;
		}

		GameConfig.playSound();
		board.selectCell(i, j, tile);
	}

	public void run() {
		Thread myThread = Thread.currentThread();
		while (gameThread == myThread) {
			// dice is 0 about one time in three, so a tile is placed on roughly every third frame.
			int dice = (random.nextInt() >>> 1) % 3;
			board.clearSelection();

			if (dice == 0 && !board.isSolved())
				placeRandomTile();

			repaint();

			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void keyPressed(int keyCode) {
		// -7 returns to the menu and resets the level; -6 and -7 are then ignored, as is every key
		// once stopThread has cleared gameThread.
		if (keyCode == -7) {
			stopThread();
			Macho.display.setCurrent(Macho.menu);
			levelIndex = 0;
		}

		if (keyCode == -6 || keyCode == -7 || gameThread == null)
			return;

		// Digits follow a keypad layout: column is (digit - 1) % 3 and row is (digit - 1) / 3,
		// e.g. '6' gives (2, 1).
		switch (keyCode) {
		case '1':
			board.moveHand(0, 0);
			break;
		case '2':
			board.moveHand(1, 0);
			break;
		case '3':
			board.moveHand(2, 0);
			break;
		case '4':
			board.moveHand(0, 1);
			break;
		case '5':
			board.moveHand(1, 1);
			break;
		case '6':
			board.moveHand(2, 1);
			break;
		case '7':
			board.moveHand(0, 2);
			break;
		case '8':
			board.moveHand(1, 2);
			break;
		case '9':
			board.moveHand(2, 2);
			break;
		}
	}

}
