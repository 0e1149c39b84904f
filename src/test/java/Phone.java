/*
 * Starts the game once per JVM in MicroEmulator's headless launcher and acts on it the way a
 * player would, through the emulator's display. Polling helpers wait for the game's own threads to
 * catch up, with a fixed time limit. start must run before the key and command helpers, because
 * they use the display access it stores.
 */
import static org.junit.Assert.fail;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: starts the game once in MicroEmulator's headless launcher and acts on it as a
 * player does, through the emulator's display.
 */
class Phone {
    /**
     * Key codes passed straight to the emulator's display.
     */
    static final int UP = -1, DOWN = -2, FIRE = -5, RIGHT_SOFT_KEY = -7;
    private static DisplayAccess display;

    static void start() {
        if (display == null) {
            // With RMS kept in memory, every run starts with empty record stores. With the system
            // class loader, the game's classes are the ones the tests read, so their static fields
            // are shared.
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Macho"});
            waitFor("the menu", () -> Macho.display != null && current() == Macho.menu);
            display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        }
    }

    static Displayable current() {
        return Macho.display.getCurrent();
    }

    /**
     * Checks the condition every 10 ms and gives up once the deadline is passed. The condition is
     * always checked at least once, so a condition that is already true returns immediately.
     */
    static boolean poll(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return true;
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // A ten-second limit, after which the test fails with the name of what it was waiting for.
        if (!poll(10000, condition)) {
            fail("timed out waiting for " + what);
        }
    }

    static Vector commandLabels() {
        Vector labels = new Vector();
        Vector commands = display.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            labels.addElement(((CommandUI) commands.elementAt(i)).getCommand().getLabel());
        }
        return labels;
    }

    /** Fires the current screen's command with this label. */
    static void command(String label) {
        // Fires the first command whose label matches exactly, on the current screen.
        Vector commands = display.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                display.commandAction(command, current());
                return;
            }
        }
        fail("no command " + label + " on " + current());
    }

    static void press(int keyCode) {
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
    }

    /** Waits for a lit tile, hits it with its digit key and returns the points it paid. */
    static int hitLitTile() {
        // Each hit has a 20-second limit. Board.hint is the lit tile's popup, and its pixel
        // position is turned into a column and row.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ScorePopup lit = Board.hint;
            if (lit != null) {
                int column = lit.x / Cell.CELL_WIDTH;
                int row = lit.y / Cell.CELL_HEIGHT;
                final Cell cell = Board.cells[column][row];
                final int before = GameScreen.score;
                // The digit keys cover the board row by row, three cells to a row: column 2, row 1
                // gives '1' + 2 + 3 = '6'.
                press('1' + column + 3 * row);
                // A hit counts only when the tile is hidden and the score has changed. If that
                // fails within 500 ms, the loop looks for the lit tile again.
                if (poll(500, () -> !cell.isVisible() && GameScreen.score != before)) {
                    return GameScreen.score - before;
                }
            }
            poll(10, () -> false);
        }
        fail("no lit tile was hit");
        // This line is never reached after fail, but the method still has to return a value to
        // compile.
        return 0;
    }

    static void solveBoard() {
        // Each hit has its own time limit, so this loop runs as long as the board keeps offering
        // lit tiles.
        while (!Macho.game.board.isSolved()) {
            hitLitTile();
        }
    }

    static void startGame() {
        command("Nachat'");
        waitFor("the game", () -> Macho.game != null && current() == Macho.game);
    }
}
