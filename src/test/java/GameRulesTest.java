/*
 * Checks the rules beneath the game's jobs one at a time: score-table ordering, trimming and
 * storage, the stored form of an entry, one-time popup payment, timer text and expiry, and tile
 * dismissal on the board. The tests share the running emulator and static game state such as
 * GameScreen.score, so each one resets the score it checks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the game's jobs rest on, run inside the emulator that the game uses. */
public class GameRulesTest {

    @BeforeClass
    public static void startPhone() {
        // Does nothing if the emulator is already running.
        Phone.start();
        if (Macho.game == null) {
            // Board repaints the game screen, so one is started and left first.
            Phone.startGame();
            Phone.press(Phone.RIGHT_SOFT_KEY);
            Phone.waitFor("the menu", () -> Phone.current() == Macho.menu);
        }
    }

    /**
     * Joins each entry's stored form, giving "name;score;" pairs in table order.
     */
    private static String stored(HighScores table) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < table.entries.size(); i++) {
            text.append(table.entries.elementAt(i));
        }
        return text.toString();
    }

    @Test
    public void highScoresPutANewScoreAheadOfEqualOnesAndKeepTen() {
        HighScores table = new HighScores("test-order");
        table.addScore(new ScoreEntry(50, "old"));
        table.addScore(new ScoreEntry(80, "top"));
        table.addScore(new ScoreEntry(30, "low"));
        table.addScore(new ScoreEntry(50, "new"));
        // The second 50 goes ahead of the older 50, which means a new score is inserted before any
        // equal ones.
        assertEquals("top;80;new;50;old;50;low;30;", stored(table));
        // Eight scores of 60 take the table to twelve entries. Trimming to ten drops the two
        // lowest, "old;50;" and "low;30;", which leaves "new;50;" last.
        for (int i = 0; i < 8; i++) {
            table.addScore(new ScoreEntry(60, "f" + i));
        }
        assertEquals(10, table.entries.size());
        assertEquals("new;50;", table.entries.lastElement().toString());
        // A score too low for a full table is rejected with -1 and not stored.
        assertEquals(-1, table.addScore(new ScoreEntry(1, "late")));
        assertEquals(10, table.entries.size());
    }

    @Test
    public void highScoresRewriteTheStoreOnAnInsert() {
        HighScores table = new HighScores("test-store");
        table.addScore(new ScoreEntry(30, "a"));
        table.addScore(new ScoreEntry(20, "b"));
        table.addScore(new ScoreEntry(90, "c"));
        // A second table opened on the same store sees the sorted order, so each insert has
        // rewritten the store.
        assertEquals("c;90;a;30;b;20;", stored(new HighScores("test-store")));
    }

    @Test
    public void scoreEntryStoredForm() {
        assertEquals("abc;120;", new ScoreEntry(120, "abc").toString());
        ScoreEntry read = new ScoreEntry("abc;120;");
        assertEquals("abc", read.name);
        assertEquals(120, read.score);
        ScoreEntry unreadable = new ScoreEntry("abc;12x;");
        assertEquals("abc", unreadable.name);
        // A score that cannot be parsed reads back as 0, but the name is kept.
        assertEquals(0, unreadable.score);
    }

    @Test
    public void scorePopupPaysItsPointsOnce() {
        GameScreen.score = 0;
        // A popup of value 3 pays 30; the second collect must add nothing.
        ScorePopup popup = new ScorePopup(3, 0, 0);
        popup.collect();
        popup.collect();
        assertEquals(30, GameScreen.score);
    }

    @Test
    public void gameTimerShowsMinutesAndSecondsAndExpires() {
        Graphics g = Image.createImage(10, 10).getGraphics();
        // 125000 ms is 2 minutes 5 seconds, so the text is "2:05"; 190000 ms gives "3:10", which
        // shows that minutes are not capped at the hour.
        GameTimer timer = new GameTimer(125000);
        timer.drawTime(g, 0, 0, Graphics.TOP | Graphics.LEFT);
        assertEquals("2:05", timer.text);
        timer = new GameTimer(190000);
        timer.drawTime(g, 0, 0, Graphics.TOP | Graphics.LEFT);
        assertEquals("3:10", timer.text);
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+5:30, so a half-hour offset would show up in the minutes if the text
        // depended on the local zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            timer = new GameTimer(125000);
            timer.drawTime(g, 0, 0, Graphics.TOP | Graphics.LEFT);
            assertEquals("2:05", timer.text);
        } finally {
            TimeZone.setDefault(zone);
        }

        // A timer of 50 ms has not expired right after its first tick. Ticking is then polled for
        // up to 2 s until it has expired.
        final GameTimer shortTimer = new GameTimer(50);
        shortTimer.tick();
        assertFalse(shortTimer.isExpired());
        assertTrue(Phone.poll(2000, () -> {
            shortTimer.tick();
            return shortTimer.isExpired();
        }));
    }

    @Test
    public void boardDismissesOnlyTheLitTile() {
        // Builds a board three cells by three cells on the current background.
        Board board = new Board(Macho.background, 3 * GameConfig.cellWidth, 3 * GameConfig.cellHeight, 0);
        GameScreen.score = 0;
        // Lights cell (1,2) with value 2; moving the hand to any other cell must leave it covered
        // and pay nothing.
        board.selectCell(1, 2, 2);
        board.moveHand(0, 0);
        board.moveHand(2, 1);
        assertTrue(Board.cells[1][2].isVisible());
        assertTrue(Board.cells[2][1].isVisible());
        assertEquals(0, GameScreen.score);
        // Reaching the lit cell uncovers it and pays 20. The other cells are still covered, so the
        // board is not solved.
        board.moveHand(1, 2);
        assertFalse(Board.cells[1][2].isVisible());
        assertEquals(20, GameScreen.score);
        assertFalse(board.isSolved());
    }
}
