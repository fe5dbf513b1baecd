/*
 * Drives the real MIDlet on a headless MicroEmulator phone by simulated taps and key presses, then
 * checks screen ids, board cells, scores and the record store. startPhone launches the game once,
 * and every test then works on the shared midlet and game g, so the state one test leaves is the
 * next test's start. onPhone is the core: each input or read is queued on the phone's event thread
 * and awaited, so the test never touches game state while the game paints. waitFor, tap, key,
 * screen and shoot all build on it, while menu and board set fields directly to reach a known
 * position quickly.
 */
package Liquid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The real MIDlet on MicroEmulator's headless phone, at 360x640, played by
 * touch and keys. The tests share the one started game and run in name order:
 * the splash first, Exit last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    static final int RED = 1, GREEN = 2, BLUE = 3, BLACK = 4;

    /**
     * Set once in startPhone and shared by every test; g is the canvas the game draws and takes
     * input on.
     */
    static LiquidMidlet midlet;
    static game g;

    @BeforeClass
    public static void startPhone() {
        // The 360x640 size must match the hard-coded tap coordinates below, and test01 relies on
        // the store starting empty so that seeding gives level 0 and all scores 0.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "360", "640", "Liquid.LiquidMidlet"});
        midlet = (LiquidMidlet) MIDletBridge.getCurrentMIDlet();
        g = midlet.g;
    }

    /** Runs the step on the phone's event thread, between two paints, as the phone delivers input. */
    static void onPhone(final Runnable step) throws InterruptedException {
        // The latch and the one-slot array carry completion and any throwable out of the lambda,
        // which may only capture effectively final locals.
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] failure = new Throwable[1];
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                step.run();
            } catch (Throwable t) {
                failure[0] = t;
            } finally {
                done.countDown();
            }
        });
        // A false from await means the event thread never ran the step within 5 s.
        assertTrue("the phone did not run the step", done.await(5, TimeUnit.SECONDS));
        if (failure[0] != null) {
            // Rethrown on the test thread, so a failed assert inside the step fails the test
            // instead of being lost on the phone's thread.
            throw new AssertionError(failure[0]);
        }
    }

    /** Waits while the game paints itself until the condition holds. */
    static void waitFor(final BooleanSupplier condition, long millis) throws InterruptedException {
        final boolean[] holds = new boolean[1];
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Each poll is a fresh onPhone step, and the 20 ms sleep between polls lets the game
            // run frames in the meantime.
            onPhone(() -> holds[0] = condition.getAsBoolean());
            if (holds[0]) {
                return;
            }
            // The condition is tested before the deadline, so a condition that holds right at the
            // deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static void tap(final int x, final int y) throws InterruptedException {
        onPhone(() -> {
            g.pointerPressed(x, y);
            g.pointerReleased(x, y);
        });
    }

    static void key(final int keyCode) throws InterruptedException {
        onPhone(() -> g.keyPressed(keyCode));
    }

    static int screen() throws InterruptedException {
        // The empty step drains input queued earlier, so GameScreen is read only after prior taps
        // and keys have taken effect.
        onPhone(() -> {});
        return g.GameScreen;
    }

    static void menu() throws InterruptedException {
        onPhone(() -> {
            g.GameScreen = g.GameMenu;
            // menusel 0 makes key navigation in test02 count from the first menu entry.
            g.menusel = 0;
        });
    }

    /** New game, level 1, touch to play. */
    static void playLevel1() throws InterruptedException {
        menu();
        tap(180, 180);
        // Picks the first level: test03 shows this tap sets mLevel to 0 and the next tap at
        // (180,320) starts play.
        tap(116, 175);
        tap(180, 320);
    }

    /** Empties the board and fills each column from the top; the waiting ball gets the shot colour. */
    static void board(final int shot, final int[]... columns) throws InterruptedException {
        onPhone(() -> {
            for (int i = 0; i < Constant.mRow; i++) {
                for (int j = 0; j < Constant.mColumn; j++) {
                    // The first index selects the column array and the second counts down from its
                    // top; cells past an array's end become 0 (empty). setBall also clears the
                    // animation counters and the group-walk mark.
                    g.mBall[i][j].setBall(i < columns.length && j < columns[i].length ? columns[i][j] : 0);
                }
            }
            g.mNewBall.color = shot;
        });
    }

    /** A tap over the column, then the flight of the ball until it lands. */
    static void shoot(int column) throws InterruptedException {
        // Test11 shows taps snap to multiples of 45, so column*45+20 lands inside the column, e.g.
        // column 1 gives x 65, snapped to 45.
        tap(column * 45 + 20, 300);
        // mSend returns to 0 once the shot has landed.
        waitFor(() -> g.mSend == 0, 5000);
    }

    @Test
    public void test01Start() throws Exception {
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        assertEquals(g.GameSplash, screen());
        LiquidDB db = new LiquidDB();
        assertEquals(1, db.READ_db());
        assertEquals(0, db.READ_LEVEL());
        for (int level = 1; level <= 10; level++) {
            assertEquals(0, db.Read_Score(level));
        }
        // Waits until the splash counter reads 5 or 6, pauses, then lets the timer pass 9 s; the
        // splash must stay below 8 while paused, and only the tap resumes it to the menu at 8.
        waitFor(() -> g.splashSecond >= 5 && g.splashSecond < 7, 10000);
        onPhone(() -> midlet.pauseApp());
        waitFor(() -> g.time.elapsedSeconds() >= 9, 10000);
        onPhone(() -> assertTrue(g.splashSecond < 8));
        tap(180, 20);
        waitFor(() -> g.GameScreen == g.GameMenu && g.splashSecond == 8, 5000);
    }

    @Test
    public void test02Menu() throws Exception {
        int[][] buttons = {{180, g.GameLevel}, {263, g.GameHighScore}, {347, g.GameAboutus}, {392, g.GameHelp}};
        for (int[] button : buttons) {
            menu();
            tap(180, button[0]);
            assertEquals(button[1], screen());
        }
        int down = g.getKeyCode(Canvas.DOWN), up = g.getKeyCode(Canvas.UP);
        // From entry 0, one DOWN gives GameStart; DOWN then UP returns to entry 0 and a further UP
        // wraps round to Help.
        int[][] keys = {{down}, {down, down}, {down, down, down}, {down, up, up}};
        int[] screens = {g.GameStart, g.GameHighScore, g.GameAboutus, g.GameHelp};
        for (int n = 0; n < keys.length; n++) {
            menu();
            for (int code : keys[n]) {
                key(code);
            }
            key(g.getKeyCode(Canvas.FIRE));
            assertEquals(screens[n], screen());
        }
        menu();
        // The bottom-left tap and the star key both toggle soundSel between 1 and 0.
        tap(20, 620);
        assertEquals(1, g.soundSel);
        tap(20, 620);
        assertEquals(0, g.soundSel);
        key(Canvas.KEY_STAR);
        assertEquals(1, g.soundSel);
        key(Canvas.KEY_STAR);
        assertEquals(0, g.soundSel);
    }

    @Test
    public void test03LevelScreen() throws Exception {
        menu();
        tap(180, 180);
        assertEquals(g.GameLevel, screen());
        // With the highest unlocked level still 0, this tap leaves the level screen showing.
        tap(234, 463);
        assertEquals(g.GameLevel, screen());
        tap(116, 175);
        assertEquals(g.GameStart, screen());
        assertEquals(0, g.mLevel);
        tap(180, 320);
        assertEquals(g.GamePlay, screen());
        menu();
        tap(180, 180);
        tap(320, 625);
        assertEquals(g.GameMenu, screen());
    }

    @Test
    public void test04Play() throws Exception {
        playLevel1();
        board(RED, new int[] {RED, GREEN}, new int[] {RED}, new int[0], new int[0],
                new int[0], new int[0], new int[0], new int[] {BLACK});
        // The red shot lands at [1][1] under the red at [1][0], touching the red at [0][0]; a
        // group of three neither clears nor scores.
        shoot(1);
        assertEquals(RED, g.mBall[1][1].color);
        assertEquals(RED, g.mBall[0][0].color);
        assertEquals(0, g.myscore);
        onPhone(() -> g.mNewBall.color = RED);
        // A fourth red clears columns 0 and 1, the green below [0][0] leaves the board, its
        // falling copy is still above mMaxY, and the expected score is written as four balls at
        // 100 plus 200; the black ball at [7][0], joined to nothing, stays.
        shoot(1);
        for (int j = 0; j < Constant.mColumn; j++) {
            assertEquals(0, g.mBall[0][j].color);
            assertEquals(0, g.mBall[1][j].color);
        }
        assertEquals(BLACK, g.mBall[7][0].color);
        assertEquals(4 * 100 + 200, g.myscore);
        assertTrue(g.mFallBall[0][1].y < g.mMaxY);
        assertEquals(g.GamePlay, screen());
    }

    @Test
    public void test05LevelCleared() throws Exception {
        playLevel1();
        board(RED, new int[] {RED, RED, RED});
        // Four reds empty the board; the stored best for level 1 becomes 400 and the unlocked
        // level 1.
        shoot(0);
        assertEquals(g.GameLevelComplete, screen());
        LiquidDB db = new LiquidDB();
        assertEquals(400, db.Read_Score(1));
        assertEquals(1, db.READ_LEVEL());
        assertEquals(1, g.clearLevel);
        tap(180, 320);
        assertEquals(g.GamePlay, screen());
        assertEquals(1, g.mLevel);
        // mLevel 9 is the tenth level, whose clear leads to Levelcomp10 and stores 10 as the
        // unlocked level.
        onPhone(() -> g.mLevel = 9);
        board(BLUE, new int[] {BLUE, BLUE, BLUE});
        shoot(0);
        assertEquals(g.Levelcomp10, screen());
        assertEquals(10, new LiquidDB().READ_LEVEL());
        tap(175, 595);
        assertEquals(g.GameMenu, screen());
    }

    @Test
    public void test06GameOver() throws Exception {
        // Nine cells in alternating colours, so a blue shot joins nothing and the column overflows
        // into game over.
        int[] tall = {RED, GREEN, RED, GREEN, RED, GREEN, RED, GREEN, RED};
        playLevel1();
        board(BLUE, new int[0], new int[0], new int[0], tall);
        shoot(3);
        assertEquals(g.GameOver, screen());
        tap(180, 396);
        assertEquals(g.GamePlay, screen());
        // After the retry tap the board is rebuilt, so the cell the overflowing shot filled is
        // empty again.
        assertEquals(0, g.mBall[3][9].color);
        board(BLUE, new int[0], new int[0], new int[0], tall);
        shoot(3);
        assertEquals(g.GameOver, screen());
        tap(335, 620);
        assertEquals(g.GameLevel, screen());
    }

    @Test
    public void test07HighScores() throws Exception {
        onPhone(() -> {
            g.mLevel = 2;
            g.myscore = 1234;
            // mLevel 2 is stored in the record of level 3; the later score 5 is lower and leaves
            // 1234 in place.
            g.DB_Update();
            g.myscore = 5;
            g.DB_Update();
        });
        assertEquals(1234, new LiquidDB().Read_Score(3));
        menu();
        tap(180, 263);
        assertEquals(g.GameHighScore, screen());
        final Image shot = Image.createImage(360, 640);
        onPhone(() -> g.paint(shot.getGraphics()));
        // a digit of the font strip is 16 wide: 1234 at level 3 reaches x 263, the 0 of level 4 x 215
        int[] pixels = new int[2];
        shot.getRGB(pixels, 0, 1, 250, 190, 1, 1);
        shot.getRGB(pixels, 1, 1, 250, 230, 1, 1);
        // The mask drops the alpha byte; level 3's row carries the font colour at x 250 and level
        // 4's row does not.
        assertEquals(0xFADC3C, pixels[0] & 0xFFFFFF);
        assertFalse(0xFADC3C == (pixels[1] & 0xFFFFFF));
        tap(175, 595);
        assertEquals(g.GameMenu, screen());
    }

    @Test
    public void test08HelpAndAbout() throws Exception {
        menu();
        tap(180, 392);
        assertEquals(g.GameHelp, screen());
        tap(175, 595);
        assertEquals(g.GameMenu, screen());
        tap(180, 347);
        assertEquals(g.GameAboutus, screen());
        key(-7);
        assertEquals(g.GameMenu, screen());
    }

    @Test
    public void test09Pause() throws Exception {
        playLevel1();
        // Called on the test thread; it sets threadstop at once, and the 100 ms sleep lets a frame
        // already under way finish before counting.
        midlet.pauseApp();
        assertTrue(g.threadstop);
        Thread.sleep(100);
        final int[] frames = new int[2];
        onPhone(() -> frames[0] = g.frameCount);
        Thread.sleep(300);
        onPhone(() -> frames[1] = g.frameCount);
        assertEquals(frames[0], frames[1]);
        tap(180, 625);
        // A tap on the paused game resumes the frame loop.
        waitFor(() -> g.frameCount > frames[1], 2000);
    }

    @Test
    public void test10StoreIsSeededOnce() throws Exception {
        onPhone(() -> {
            g.db.Updat_Level("3");
            g.db.Updat_Score(77, 5);
            // On an already seeded store DBCheck reads the unlocked level into clearLevel and
            // leaves scores untouched, so nothing is written back to 0.
            g.DBCheck();
        });
        assertEquals(3, g.clearLevel);
        assertEquals(77, new LiquidDB().Read_Score(5));
    }

    @Test
    public void test11ColumnOfATap() throws Exception {
        final int[] x = new int[6];
        onPhone(() -> {
            g.GameScreen = g.GameMenu;
            int[] taps = {-5, 44, 45, 100, 359};
            for (int k = 0; k < taps.length; k++) {
                g.mSend = 0;
                // mSend is cleared before each call because a ball in flight blocks a new throw,
                // as the sixth call shows by keeping x at 315.
                g.BallThrow(taps[k], 300);
                x[k] = g.mNewBall.x;
            }
            g.BallThrow(100, 300);
            x[5] = g.mNewBall.x;
            g.mSend = 0;
        });
        // -5 and 44 give 0, 45 gives 45, 100 gives 90, and 359 gives 315, the last column's left
        // edge.
        assertArrayEquals(new int[] {0, 0, 45, 90, 315, 315}, x);
    }

    @Test
    public void test12HitTests() {
        // Bounds are strict: a point on the rectangle's edge at 10 or 15 counts as outside.
        assertTrue(g.check_touch(11, 11, 10, 10, 5, 5));
        assertFalse(g.check_touch(10, 11, 10, 10, 5, 5));
        assertFalse(g.check_touch(11, 10, 10, 10, 5, 5));
        assertFalse(g.check_touch(15, 11, 10, 10, 5, 5));
        assertFalse(g.check_touch(11, 15, 10, 10, 5, 5));
        // Centres 4.9 apart against radii summing to 5 touch; centres (0,0) and (3,4) are exactly
        // 5 apart, and that does not count.
        assertTrue(g.CirCir(0, 0, 3, 4.9, 0, 2));
        assertFalse(g.CirCir(0, 0, 3, 3, 4, 2));
        assertTrue(g.Rect2RectIntersection(0, 0, 10, 10, 9, 9, 10, 10));
        // Rectangles that only share an edge do not intersect; an overlap of one unit does.
        assertFalse(g.Rect2RectIntersection(0, 0, 10, 10, 10, 0, 10, 10));
        assertFalse(g.Rect2RectIntersection(0, 0, 10, 10, 0, 10, 10, 10));
    }

    @Test
    public void test13Exit() throws Exception {
        menu();
        tap(180, 550);
        // After Exit the emulator's current MIDlet is no longer this one, so this test must run
        // last.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
