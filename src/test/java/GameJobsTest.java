/*
 * Drives the game through each player-facing job inside one shared MicroEmulator session, checking
 * the screens, commands, score, timer, levels and score table that each job leaves behind. Every
 * test begins at the menu and returns to it, because the phone, the game screen and the score
 * table persist between tests. Name-ascending order lets later jobs rely on earlier ones: job07
 * writes the first stored score, job08 adds more, and job09 reads the store back. Exit is numbered
 * 99 so that it runs after every other job.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import org.microemu.MIDletBridge;

/** One test for each job of the game, run in MicroEmulator as a player would; exit runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameJobsTest {

    /**
     * Runs once for the class. Phone.start does nothing if the emulator is already up, so this is
     * also safe when another test class started it first.
     */
    @BeforeClass
    public static void startPhone() {
        Phone.start();
        Phone.waitFor("the menu", () -> Phone.current() == Macho.menu);
    }

    /**
     * Reads one ARGB pixel and masks off the alpha byte, so opaque white 0xFFFFFFFF compares as
     * 0xFFFFFF and black as 0.
     */
    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void job01_startShowsTheMenuWithItsCommands() {
        assertTrue(Phone.current() instanceof MenuCanvas);
        assertEquals(Arrays.asList("Vykhod", "Spravka", "Nachat'", "Rezul'taty"), Phone.commandLabels());
    }

    @Test
    public void job02_helpShowsTheRulesUntilDismissed() {
        Phone.command("Spravka");
        Phone.waitFor("the help", () -> Phone.current() instanceof Alert);
        Alert help = (Alert) Phone.current();
        assertEquals("Spravka", help.getTitle());
        assertTrue(help.getString().startsWith("Cel' igry"));
        assertEquals(Alert.FOREVER, help.getTimeout());
        Phone.command("OK");
        Phone.waitFor("the menu", () -> Phone.current() == Macho.menu);
    }

    @Test
    public void job04_hittingLitTilesRevealsThemAndScores() throws Exception {
        // A stale level is set on purpose; the assertion after startGame shows that a new game
        // always restarts at the first level.
        GameScreen.levelIndex = 2;
        Phone.startGame();
        assertEquals(0, GameScreen.levelIndex);
        // Only the top-left pixel is compared, which is enough to tell the first level's picture
        // from the second's.
        assertEquals(pixel(Image.createImage("/bg1.png"), 0, 0), pixel(Macho.background, 0, 0));
        // The timer is checked from 170000 to 180000 ms: three minutes, less whatever has run
        // since the game started.
        assertTrue(Macho.game.timer.date.getTime() > 170000 && Macho.game.timer.date.getTime() <= 180000);
        for (int i = 0; i < 2; i++) {
            int before = GameScreen.score;
            int points = Phone.hitLitTile();
            // Points are ten times the tile's value, so a hit pays 10, 20 or 30, and the score
            // must rise by exactly that amount.
            assertTrue("paid " + points, points == 10 || points == 20 || points == 30);
            assertEquals(before + points, GameScreen.score);
        }
        // The right soft key leaves the game, which puts the menu back for the next test.
        Phone.press(Phone.RIGHT_SOFT_KEY);
        Phone.waitFor("the menu", () -> Phone.current() == Macho.menu);
    }

    @Test
    public void job05_aSolvedBoardLeadsToTheNextLevel() throws Exception {
        Phone.startGame();
        Image firstPicture = Macho.background;
        Phone.solveBoard();
        Phone.waitFor("the intro", () -> Phone.current() instanceof LevelIntroCanvas);
        // Mode 1 is the intro shown between levels; job06 expects mode 2 when the game is over.
        assertEquals(1, ((LevelIntroCanvas) Phone.current()).mode);
        Phone.press(Phone.FIRE);
        Phone.waitFor("level 2", () -> Phone.current() == Macho.game);
        assertEquals(1, GameScreen.levelIndex);
        assertEquals(700, GameScreen.frameDelay);
        // On the second level the clock starts lower, between 150000 and 160000 ms.
        assertTrue(Macho.game.timer.date.getTime() > 150000 && Macho.game.timer.date.getTime() <= 160000);
        assertTrue(Macho.background != firstPicture);
        assertEquals(pixel(Image.createImage("/bg2.png"), 0, 0), pixel(Macho.background, 0, 0));
        // The new board starts covered again, so a tile is still there to hit.
        assertTrue(Board.cells[0][0].isVisible());
        Phone.hitLitTile();
        Phone.press(Phone.RIGHT_SOFT_KEY);
        Phone.waitFor("the menu", () -> Phone.current() == Macho.menu);
    }

    @Test
    public void job06_whenTimeRunsOutTheGameIsOver() {
        Phone.startGame();
        // Swapping in a 10 ms timer makes the game run out of time almost at once, with no
        // three-minute wait.
        Macho.game.timer = new GameTimer(10);
        Phone.waitFor("the game-over intro", () -> Phone.current() instanceof LevelIntroCanvas);
        assertEquals(2, ((LevelIntroCanvas) Phone.current()).mode);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the menu", () -> Phone.current() == Macho.menu);
        assertEquals(0, GameScreen.levelIndex);
    }

    @Test
    public void job07_winningRecordsTheScoreUnderTheEnteredName() {
        Phone.startGame();
        // The game thread is stopped while nextLevel runs four times and is started again
        // afterwards, so the loop never sees a level that is only half set up. Solving that board
        // should then end the game as a win.
        Macho.game.stopThread();
        for (int i = 0; i < 4; i++) {
            Macho.game.nextLevel();
        }
        Macho.game.startThread();
        Phone.solveBoard();
        Phone.waitFor("the last intro", () -> Phone.current() instanceof LevelIntroCanvas);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the result form", () -> Phone.current() instanceof ResultForm);
        ResultForm form = (ResultForm) Phone.current();
        assertEquals(GameScreen.score, form.score);
        // The name field is prefilled with the last name entered.
        assertEquals(Macho.lastName, form.nameField.getString());
        // The level is reset before the form appears, so the next game starts at the first level.
        assertEquals(0, GameScreen.levelIndex);
        form.nameField.setString("Winner");
        Phone.command("Ok");
        Phone.waitFor("the menu", () -> Phone.current() == Macho.menu);
        // The store lives in memory and this is its first score, so the entry at index 0 is the
        // one just added.
        ScoreEntry best = (ScoreEntry) Macho.scores.entries.elementAt(0);
        assertEquals("Winner", best.name);
        assertEquals(form.score, best.score);

        int count = Macho.scores.entries.size();
        // A second form opened directly shows the name typed above, and cancelling it must leave
        // the table's size unchanged.
        Macho.display.setCurrent(new ResultForm(5));
        Phone.waitFor("a second result form", () -> Phone.current() instanceof ResultForm);
        assertEquals("Winner", ((ResultForm) Phone.current()).nameField.getString());
        Phone.command("Otmenit'");
        Phone.waitFor("the menu", () -> Phone.current() == Macho.menu);
        assertEquals(count, Macho.scores.entries.size());
    }

    @Test
    public void job08_highScoresListHighestFirstAndScroll() {
        // Scores are added out of order, so the check below proves the table sorts them, highest
        // first.
        int[] scores = {333, 7, 555, 11, 444};
        for (int i = 0; i < scores.length; i++) {
            Macho.scores.addScore(new ScoreEntry(scores[i], "p" + i));
        }
        Phone.command("Rezul'taty");
        Phone.waitFor("the list", () -> Phone.current() instanceof ListCanvas);
        ListCanvas list = (ListCanvas) Phone.current();
        Vector entries = Macho.scores.entries;
        for (int i = 1; i < entries.size(); i++) {
            assertTrue(((ScoreEntry) entries.elementAt(i - 1)).score >= ((ScoreEntry) entries.elementAt(i)).score);
        }
        // The list is painted into an off-screen image of the same size so that single pixels can
        // be read. A black pixel (0) at an arrow's spot means that arrow is drawn; white means it
        // is not.
        final Image screen = Image.createImage(list.getWidth(), list.getHeight());
        final int arrowX = list.getWidth() - 4, upY = list.getHeight() / 2 - 7, downY = list.getHeight() / 2 + 13;
        list.paint(screen.getGraphics());
        // At the top only the down arrow shows.
        assertEquals(0, pixel(screen, arrowX, downY));
        assertEquals(0xFFFFFF, pixel(screen, arrowX, upY));
        Phone.press(Phone.DOWN);
        // After one step down, the up arrow appears; the list is repainted on each poll because
        // the key is handled on the emulator's thread.
        Phone.waitFor("the up arrow", () -> {
            list.paint(screen.getGraphics());
            return pixel(screen, arrowX, upY) == 0;
        });
        Phone.press(Phone.UP);
        Phone.waitFor("the top", () -> {
            list.paint(screen.getGraphics());
            return pixel(screen, arrowX, upY) == 0xFFFFFF;
        });
        Phone.command("Ok");
        Phone.waitFor("the menu", () -> Phone.current() == Macho.menu);
    }

    @Test
    public void job09_scoresAreReadBackFromTheStore() {
        // Opening the store again by name builds a fresh table from what was saved, and it must
        // match the live one entry for entry in its stored text form.
        HighScores reopened = new HighScores("bg-s4");
        assertTrue(Macho.scores.entries.size() > 0);
        assertEquals(Macho.scores.entries.size(), reopened.entries.size());
        for (int i = 0; i < reopened.entries.size(); i++) {
            assertEquals(Macho.scores.entries.elementAt(i).toString(), reopened.entries.elementAt(i).toString());
        }
    }

    @Test
    public void job10_rightSoftKeyLeavesTheGame() {
        Phone.startGame();
        Phone.press(Phone.RIGHT_SOFT_KEY);
        Phone.waitFor("the menu", () -> Phone.current() == Macho.menu);
        // Leaving the game drops its thread and resets the level.
        assertNull(Macho.game.gameThread);
        assertEquals(0, GameScreen.levelIndex);
    }

    @Test
    public void job99_exitDestroysTheMidlet() {
        Phone.command("Vykhod");
        // Macho.instance is already cleared when the command returns; the emulator's own release
        // of the MIDlet happens later, so that part is awaited.
        assertNull(Macho.instance);
        Phone.waitFor("the emulator to drop the game", () -> !(MIDletBridge.getCurrentMIDlet() instanceof Macho));
    }
}
