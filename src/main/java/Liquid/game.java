/*
 * Runs a falling-ball matching game on a full-screen MIDP canvas. A background thread repaints in
 * a loop, and each paint both draws the current screen and advances all motion one step.
 * GameScreen selects what paint draws and how keys and touches act. pointerPressed only sets
 * highlight flags, and pointerReleased clears them and performs the action. The board is a grid of
 * Ball cells, first index horizontal and second vertical. A shot attaches below the cell it hits,
 * a flood-fill counts matching neighbours, and groups of four or more are cleared, while LiquidDB
 * keeps per-level best scores and the unlocked level.
 */
package Liquid;

import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The Class handles the game logic
 */
public class game extends Canvas implements Runnable {

    /**
     * Owning MIDlet, used for platformRequest on the level screen and passed to the manager built
     * by the fifth menu entry.
     */
    MIDlet mid;

    int mStripCount = 5;
    int mSmallWidth;
    int mSmallHeight;
    /**
     * Frames per ball color. The loaders fill this many images per color, and ball and blast frame
     * indices are taken modulo it, so it must not exceed the 8 slots each Img_Ball row gets in
     * init or the 5 blast images.
     */
    int mAniCount = 5;
    Image mImg_BG, mImg_Button, mImg_Buttonselect, mImg_menu, mImg_newgame, mImg_newgamesel, mImg_timetakenselect, mImg_aboutusselect, mImg_helpselect, mImg_exit, mImg_exitselect, mImg_timetaken;
    /**
     * Img_Ball is indexed [color code minus one][animation frame], while mFallBall stores its
     * color already reduced by one.
     */
    Image Img_Ball[][], Img_Blasting[], Img_GameGB,
            Img_GameOver, Img_GameOversel,
            Img_LevelComplete, Img_LevelCompletesel,
            Img_touch2Play, Img_touch2Playsel,
            Img_Gun, Img_aboutus, img_help, Img_Score, Img_arrow, Img_mulBall, Img_bubble, Img_bubble1, mImg_Fontstrip, mImg_sound[], mImg_back[], img_manotech;
    Image img_backselect, img_front, img_hp, img_abt, img_highscore, img_back,smallbg;
    /**
     * While either flag is set, every paint shifts GunX by 10 pixels left or right.
     */
    boolean press_left, press_right;
    /**
     * mLevel is the zero-based level being played, 0 to 9. It selects the row and color counts in
     * the level tables and the score slot mLevel + 1 in the database.
     */
    int mLevel, current_score;
    /**
     * The max x.
     */
    int maxX = 320;
    /**
     * The max y.
     */
    int maxY = 480;
    /**
     * The backsel.
     */
    int backsel = 0;
    /**
     * The myscore.
     */
    int myscore;
    /**
     * The menu selection.
     */
    int menusel = 0;
    /**
     * The sound sel.
     */
    int soundSel = 0;
    /**
     * The sound button selection.
     */
    int soundbuttonsel = 0;
    //-----------------------------------------------------
    /**
     * The game mode.
     */
    int gameMode = 0;
    /**
     * The is run.
     */
    public boolean is_run = false;
    /**
     * The m rand.
     */
    public Random mRand = new Random();
    /**
     * The m maxx.
     */
    int mMaxX;
    /**
     * The m maxy.
     */
    int mMaxY;
    // --------------------------------------------------------
    private int mTime = 50;
    //---------------------------------------------------------
    int acc_x, acc_y, acc_z;
    
    /**
     * Current screen, one of the constants below; paint, keyPressed, pointerPressed and
     * pointerReleased all branch on it.
     */
    int GameScreen = 0;
    /**
     * The Game splash.
     */
    final int GameSplash = 0x0000;
    /**
     * The Game menu.
     */
    final int GameMenu = 0x0001;
    /**
     * The Game play.
     */
    final int GamePlay = 0x0002;
    /**
     * The Game over.
     */
    final int GameOver = 0x0003;
    /**
     * The Game level complete.
     */
    final int GameLevelComplete = 0x0004;
    /**
     * The Game start.
     */
    final int GameStart = 0x0005;
    /**
     * The Game high score.
     */
    final int GameHighScore = 0x0006;
    /**
     * The Game help.
     */
    final int GameHelp = 0x0007;
    /**
     * The Game aboutus.
     */
    final int GameAboutus = 0x0008;

    /**
     * Level-select grid of ten buttons. Levelcomp10 is the screen shown after the last level and
     * continues the numbering with 10.
     */
    final int GameLevel = 0x0009;

    final int Levelcomp10 = 10;
//---------------------------------------------------------
    int mSpeed = 0;

//--------------------------------------------------------------
    Ball mBall[][];
    /**
     * Per-cell score pop-up: x and y give where the number is drawn and vx holds the points shown.
     * gamepaint raises it 5 pixels per frame while y stays above 0.
     */
    Score mScore[][];
    /**
     * Per-cell falling ball, drawn and accelerated while its y is below mMaxY, so starting it at
     * (mMaxX, mMaxY) keeps it hidden.
     */
    Score mFallBall[][];
    /**
     * Ten background bubbles. vy is the upward speed per frame, and the parity of vx picks between
     * the two bubble images.
     */
    Score mBubble[];

    /**
     * Cells hold color codes 1 to 8, with 0 meaning empty, and a level uses codes 1 up to its
     * color count.
     */
    final int RED = 1;
    final int GREEN = 2;
    final int BLUE = 3;
    final int BLACK = 4;
    final int PINK = 5;
    final int GRAY = 6;
    final int ORANGE = 7;
    final int VIOLET = 8;

    /**
     * Cell size used for drawing and collision. mygamereset sets it to the ball image size minus
     * one, so the cell pitch rectWidth + 1 equals the image width.
     */
    int rectWidth = 25, rectHeight = 25;
    /**
     * 1 while a shot ball is travelling up, 0 while it sits loaded; BallThrow ignores input while
     * it is 1.
     */
    int mSend = 0;
    /**
     * mNewBall is the loaded or flying ball, and mNewBallOld holds the color queued to be loaded
     * next; resetNewBall moves the queued color into mNewBall.
     */
    Score mNewBall, mNewBallOld;
    /**
     * Palette of colors on the board, one entry per occupied cell, so a color appears as often as
     * it has balls. reset rebuilds it and resetNewBall draws the next shot color from it.
     */
    byte color[] = new byte[Constant.mColumn * Constant.mRow];
    byte colorCount;
    /**
     * counter is the neighbour count produced by recursive_ballcheck. mStartX is overwritten to 0
     * by mygamereset, and mStartY, the grid's top edge, keeps its default 0.
     */
    int counter, mStartX = 50, mStartY, frameCount = 0, counter2 = 0;
    int GunX;
    int arrowX;
    
    /**
     * startsel, gameoversel and stageclearsel are 1 while their control is pressed, which draws
     * its selected image; pointerReleased resets them.
     */
    int startsel = 0;
    
    int gameoversel = 0;
    
    int touchsel = 0;
    
    int stageclearsel = 0;

    public Player soundplay[];

    /**
     * 0 means sound on and 1 off; soundSel mirrors it for the menu icon.
     */
    private int sound;
    Image mTex_levellock[];
    /**
     * Highest unlocked level index, read back from the database; levels 0 through clearLevel can
     * be started.
     */
    int clearLevel = 10;
    /**
     * One-based index of the level button under a held touch, 0 for none; pointerReleased resets
     * it.
     */
    public int levelmenu;
    Image levelbg;
    Image circle,mTex_cong;
    /**
     * Database wrapper created by DBCheck, read for unlock progress and per-level scores.
     */
    LiquidDB db;
    Image mTex_level;
    /**
     * Frame counter for the blinking labels on the start and stage-clear screens; both screens
     * share and wrap it.
     */
    int count;
    Image mTex_stage[];
    Image moregame[];
    /**
     * Advanced once for each level button drawn; its parity picks which of the two more-games
     * images is drawn.
     */
    int countmore;
    /**
     * Holds the result of platformRequest from the level screen.
     */
    boolean mustExit;
    /**
     * Key-value settings handed to the manager created by the fifth menu entry, rebuilt each time
     * that entry is chosen.
     */
    static Hashtable configHashTable;

    /**
     * The Constructor.
     * 
     * @param midlet
     *            the midlet
     */
    public game(LiquidMidlet midlet) {
        // Full-screen mode is set before getWidth and getHeight are read below, so maxX and maxY
        // cover the whole display.
        setFullScreenMode(true);
        mid = midlet;
        // init must load the images first because mygamereset reads ball and gun image sizes.
        init();

        maxX = getWidth();
        maxY = getHeight();
        // DBCheck sets clearLevel before any screen uses it.
        DBCheck();
        // Restarts the timer that paint uses to time the splash screens.
        time.resetTime();

        // Builds the arrays and the first board from the screen size just read.
        mygamereset();
    }

    // -----------------------------------------------------

    /**
     * used to check the database
     */
    public void DBCheck() {
        db = new LiquidDB();
        // A zero result from READ_db is treated as a first run, which stores the initial records,
        // including a level record of "0", and writes the score table.
        if (db.READ_db() == 0) {
            db.INSERT_db("1");
            db.INSERT_LEVEL("0");
            db.writeScore();
        }
        // clearLevel bounds the level buttons: index i is playable when i <= clearLevel.
        clearLevel = db.READ_LEVEL();
    }

    /**
     * Sets the new level.
     */
    void setNewLevel() {
        // Restarts play on mLevel with a fresh random board, reusing the arrays mygamereset
        // created. It is called after a level is cleared and to retry after game over.
        GameScreen = GamePlay;
        gameMode = 0;
        myscore = 0; // score of game
        // row is the deepest filled vertical index and color the number of color codes. For
        // example, level 0 fills indices 0 to 2 with codes 1 to 4, and levels 8 and 9 both fill 0
        // to 7 with all 8 codes; any other mLevel keeps these defaults.
        int row = 3;
        int color = 4;
        switch (mLevel) {
            case 0: // easy
                row = 2;
                color = 4;
                break;
            case 1:
                row = 3;
                color = 5;
                break;
            case 2:
                row = 4;
                color = 5;
                break;
            case 3:
                row = 4;
                color = 6;
                break;
            case 4: // medium
                row = 5;
                color = 6;
                break;
            case 5:
                row = 5;
                color = 7;
                break;
            case 6:
                row = 6;
                color = 7;
                break;
            case 7: // hard
                row = 6;
                color = 8;
                break;
            case 8:
                row = 7;
                color = 8;
                break;
            case 9:
                row = 7;
                color = 8;
                break;
        }
        for (int i = 0; i < Constant.mRow; i++) {
            for (int j = 0; j < Constant.mColumn; j++) {
                // Pop-up and falling ball are reset through setScore with the same values their
                // constructors get in mygamereset, so leftovers from the previous board are not
                // drawn.
                mScore[i][j].setScore(0, 0);
                mFallBall[i][j].setScore(mMaxX, mMaxY);
                int n = abs(mRand.nextInt());
                // Cells deeper than row start empty, and the others get n % color + 1. With color
                // 5, a random value of 13 gives code 4.
                if (j > row) {
                    mBall[i][j].setBall(0);
                } else {
                    int col = (n % color);
                    mBall[i][j].setBall(col + 1);
                }
                // Random start frame from 0 to 99, so the balls do not animate in step.
                mBall[i][j].ballAni = abs(mRand.nextInt() % 100);
            }
        }
        // Rebuilds the palette from the new board before resetNewBall picks a shot color from it.
        reset();
        mNewBall.x = mMaxX / 2;
        resetNewBall();
    }

    /**
     * Sets the new level start.
     */
    void setNewLevelStart() {
        // Builds the board with the same table as setNewLevel but shows the start screen first and
        // puts the aiming arrow at x 150. It calls neither reset nor resetNewBall, so the palette
        // and the loaded ball keep their current values.
        GameScreen = GameStart;
        gameMode = 0;
        myscore = 0; // score of game
        arrowX = 150;
        int row = 3;
        int color = 4;
        switch (mLevel) {
            case 0: // easy
                row = 2;
                color = 4;
                break;
            case 1:
                row = 3;
                color = 5;
                break;
            case 2:
                row = 4;
                color = 5;
                break;
            case 3:
                row = 4;
                color = 6;
                break;
            case 4: // medium
                row = 5;
                color = 6;
                break;
            case 5:
                row = 5;
                color = 7;
                break;
            case 6:
                row = 6;
                color = 7;
                break;
            case 7: // hard
                row = 6;
                color = 8;
                break;
            case 8:
                row = 7;
                color = 8;
                break;
            case 9:
                row = 7;
                color = 8;
                break;
        }
        for (int i = 0; i < Constant.mRow; i++) {
            for (int j = 0; j < Constant.mColumn; j++) {
                mScore[i][j].setScore(0, 0);
                mFallBall[i][j].setScore(mMaxX, mMaxY);
                int n = abs(mRand.nextInt());
                if (j > row) {
                    mBall[i][j].setBall(0);
                } else {
                    int col = (n % color);
                    mBall[i][j].setBall(col + 1);
                }
                mBall[i][j].ballAni = abs(mRand.nextInt() % 100);
            }
        }

        mNewBall.x = mMaxX / 2;
    }

    /**
     * Inits the.
     */
    void init() {
        // Loads all images and both sound players from the JAR. The outer catch means one failed
        // image load skips every load after it, leaving those fields null.
        int i = 0;
        try {
            mImg_BG = Image.createImage("/gamebg.jpg");
            mImg_Fontstrip = Image.createImage("/fontstrip.png");

            // Each color row is replaced by an 8-slot array, of which only the first mAniCount
            // slots get images. Resource directory /k/ holds the frames for color code k + 1.
            Img_Ball = new Image[8][4];
            Img_Ball[0] = new Image[8];
            Img_Ball[1] = new Image[8];
            Img_Ball[2] = new Image[8];
            Img_Ball[3] = new Image[8];

            Img_Ball[4] = new Image[8];
            Img_Ball[5] = new Image[8];
            Img_Ball[6] = new Image[8];
            Img_Ball[7] = new Image[8];

            levelbg=Image.createImage("/lock_Screen.png");
            circle=Image.createImage("/circle.png");
            mTex_cong=Image.createImage("/congsalect.png");
            mTex_level=Image.createImage("/level1.png");
            mTex_stage=new Image[2];
            mTex_stage[0]=Image.createImage("/stage1.png");
            mTex_stage[1]=Image.createImage("/stage.png");

            // With mAniCount 5 this loads /0/ball00.png through /0/ball04.png.
            for (i = 0; i < mAniCount; i++) {
                Img_Ball[0][i] = Image.createImage("/0/ball0" + i + ".png");
            }

            for (i = 0; i < mAniCount; i++) {
                Img_Ball[1][i] = Image.createImage("/1/ball0" + i + ".png");
            }
            for (i = 0; i < mAniCount; i++) {
                Img_Ball[2][i] = Image.createImage("/2/ball0" + i + ".png");
            }

            for (i = 0; i < mAniCount; i++) {
                Img_Ball[3][i] = Image.createImage("/3/ball0" + i + ".png");
            }
            for (i = 0; i < mAniCount; i++) {
                Img_Ball[4][i] = Image.createImage("/4/ball0" + i + ".png");
            }
            for (i = 0; i < mAniCount; i++) {
                Img_Ball[5][i] = Image.createImage("/5/ball0" + i + ".png");
            }
            for (i = 0; i < mAniCount; i++) {
                Img_Ball[6][i] = Image.createImage("/6/ball0" + i + ".png");
            }
            for (i = 0; i < mAniCount; i++) {
                Img_Ball[7][i] = Image.createImage("/7/ball0" + i + ".png");
            }
            
            mTex_levellock=new Image[2];
            mTex_levellock[0] = Image.createImage("/levellock.png");
            mTex_levellock[1] = Image.createImage("/levelse.png");
            
            img_hp = Image.createImage("/help-5.jpg");
            img_abt = Image.createImage("/about-us-5.jpg");

            img_highscore = Image.createImage("/high_s.png");
            img_back = Image.createImage("/back_.png");

            img_backselect = Image.createImage("/back.png");

            img_front = Image.createImage("/front.jpg");

            Img_aboutus = Image.createImage("/about_.png");
            mImg_aboutusselect = Image.createImage("/about.png");
            img_help = Image.createImage("/help_.png");
            mImg_helpselect = Image.createImage("/help.png");

            // Five blast frames, indexed by the cell's animation counter modulo mAniCount.
            Img_Blasting = new Image[5];
            Img_Blasting[0] = Image.createImage("/blast00.png");
            Img_Blasting[1] = Image.createImage("/blast01.png");
            Img_Blasting[2] = Image.createImage("/blast02.png");
            Img_Blasting[3] = Image.createImage("/blast03.png");
            Img_Blasting[4] = Image.createImage("/blast04.png");

            mImg_Button = Image.createImage("/bigbaronselect.png");
            mImg_Buttonselect = Image.createImage("/bigbar.png");
            mImg_menu = Image.createImage("/menu.png");
            mImg_newgame = Image.createImage("/newgame.png");
            mImg_newgamesel = Image.createImage("/new_g.png");
            mImg_exit = Image.createImage("/exit.png");
            mImg_exitselect = Image.createImage("/exit_.png");
            mImg_timetaken = Image.createImage("/timetaken.png");
            mImg_timetakenselect = Image.createImage("/high_.png");

            Img_GameOver = Image.createImage("/gameover.png");
            Img_GameOversel = Image.createImage("/gameoverselect.png");
            Img_LevelComplete = Image.createImage("/next1.png");
            Img_LevelCompletesel = Image.createImage("/next.png");
            Img_touch2Play = Image.createImage("/touch.png");
            Img_touch2Playsel = Image.createImage("/touch1.png");
            Img_Gun = Image.createImage("/gun.png");
            Img_Score = Image.createImage("/score.png");
            Img_mulBall = Image.createImage("/downimg.png");
            Img_bubble = Image.createImage("/bubble.png");
            Img_bubble1 = Image.createImage("/bubble1.png");

            Img_arrow = Image.createImage("/ball01.png");
            img_manotech=Image.createImage("/mano.png");
            // Sound icons, by how gamepaint uses them: 0 on, 1 on while pressed, 2 off, 3 off
            // while pressed.
            mImg_sound = new Image[4];
            mImg_sound[0] = Image.createImage("/soundxon.png");
            mImg_sound[1] = Image.createImage("/soundsalect.png");
            mImg_sound[2] = Image.createImage("/soundxoff.png");
            mImg_sound[3] = Image.createImage("/soundoff.png");

            mImg_back = new Image[1];
            mImg_back[0] = Image.createImage("/back_arrow.png");

            moregame = new Image[2];
            moregame[0] = Image.createImage("/more1.png");
            moregame[1] = Image.createImage("/more2.png");
            
            smallbg=Image.createImage("/smallbg.PNG");

            // The sound players have their own try, so a failure here is only printed, the images
            // above stay loaded, and soundplay may hold nulls.
            try {
                soundplay = new Player[2];
                soundplay[0] = Manager.createPlayer(
                        getClass().getResourceAsStream("/g1.wav"),
                        "audio/x-wav");
                soundplay[1] = Manager.createPlayer(
                        getClass().getResourceAsStream("/g2.wav"),
                        "audio/x-wav");

            } catch (Exception e) {
                System.out.println("img soune   " + e);
            }

        } catch (Exception e) {
            System.out.println("img error_______________" + e);

        }
    }

    /**
     * Resets the game state and builds a new board.
     */
    public void mygamereset() {
        // Board colors come from the decimal digits of this time value, one digit consumed per
        // filled cell.
        long time = System.currentTimeMillis();
        int i = 0;
        // Copies the canvas size into mMaxX and mMaxY, which the rest of the drawing and hit tests
        // use.
        mMaxX = maxX;
        mMaxY = maxY;
        // Both balls start at the bottom centre, and resetNewBall later moves them onto the gun.
        mNewBall = new Score(mMaxX / 2, mMaxY);
        mNewBallOld = new Score(mMaxX / 2, mMaxY);

        // The first queued color is 1 to 3, taken from the time modulo 3.
        mNewBallOld.color = (int) ((time % 3) + 1);
        // When mLevel is below 1 the screen state returns to the splash value; paint still decides
        // the splash itself from splashSecond.
        if (mLevel < 1) {
            GameScreen = GameSplash;
        }

        // The grid uses the first color's first frame for every cell size.
        rectWidth = (Img_Ball[0][0].getWidth() - 1);
        rectHeight = (Img_Ball[0][0].getHeight() - 1);

        mStartX = 0;

        mBall = new Ball[Constant.mRow][Constant.mColumn];
        mScore = new Score[Constant.mRow][Constant.mColumn];
        mFallBall = new Score[Constant.mRow][Constant.mColumn];
        // Bubble i starts at x = (i + 1) * 20 and rises (i + 1) * 20 pixels per frame until
        // gamepaint respawns it. The parity of vx alternates the two images.
        mBubble = new Score[10];
        int p = 0;
        for (i = 0; i < 10; i++) {
            p = (i + 1);
            mBubble[i] = new Score(p * 20, mMaxX + (i * 10));
            mBubble[i].vy = p * 20;
            mBubble[i].vx = p % 2;
        }

        // Same row and color table as setNewLevel.
        int row = 3;
        int color = 4;
        switch (mLevel) {
            case 0: // easy
                row = 2;
                color = 4;
                break;
            case 1:
                row = 3;
                color = 5;
                break;
            case 2:
                row = 4;
                color = 5;
                break;
            case 3:
                row = 4;
                color = 6;
                break;
            case 4: // medium
                row = 5;
                color = 6;
                break;
            case 5:
                row = 5;
                color = 7;
                break;
            case 6:
                row = 6;
                color = 7;
                break;
            case 7: // hard
                row = 6;
                color = 8;
                break;
            case 8:
                row = 7;
                color = 8;
                break;
            case 9:
                row = 7;
                color = 8;
                break;
        }
        for (i = 0; i < Constant.mRow; i++) {
            mBall[i] = new Ball[Constant.mColumn];
            mScore[i] = new Score[Constant.mColumn];
            mFallBall[i] = new Score[Constant.mColumn];
            for (int j = 0; j < Constant.mColumn; j++) {
                mScore[i][j] = new Score(0, 0);
                mFallBall[i][j] = new Score(mMaxX, mMaxY);
                int n = abs(mRand.nextInt());
                if (j > row) {
                    mBall[i][j] = new Ball(0);
                } else {
                    // Here colors come from time digits rather than mRand. Each cell takes the
                    // last digit and drops it, and the time is re-read once it falls below 10.
                    // With a time ending in 5827 and color 4, the first cells get 7 % 4 + 1 = 4,
                    // then 2 % 4 + 1 = 3.
                    n = (int) (time % 10);
                    time = time / 10;
                    if (time < 10) {
                        time = System.currentTimeMillis();
                    }

                    int col = (n % color);
                    mBall[i][j] = new Ball(col + 1);
                }
                mBall[i][j].ballAni = abs(mRand.nextInt() % 100);
            }
        }
        // Builds the palette and clears the visited flags before the first shot is loaded.
        reset();
        myscore = 0;
        mNewBall.x = mMaxX / 2;
        resetNewBall();
    }

    /**
     * Abs.
     * 
     * @param n
     *            the n
     * 
     * @return the int
     */
    int abs(int n) {
        // Zero and negative values map as with Math.abs; used to turn Random output into indices.
        return (n > 0 ? n : -n);
    }

    /**
     * for showing score
     * 
     * @param no
     *            for number
     * @param x
     *            x axis
     * @param y
     *            y axis
     */
    void Draw_number(Graphics g, int no, int x, int y) {
        // Draws a non-negative integer from the digit strip, which holds glyphs 0 to 9 side by
        // side in equal widths. Each digit is cut out with createImage on its slice, so for a
        // 200-pixel strip the digit 7 is the 20-pixel slice starting at x 140. Digits are placed
        // left to right starting at x.
        String strs = "" + no;
        for (int i = 0; i < strs.length(); i++) {
            int k = (strs.charAt(i));
            Image digit = Image.createImage(mImg_Fontstrip,
                    ((k - '0') * mImg_Fontstrip.getWidth() / 10), 0,
                    mImg_Fontstrip.getWidth() / 10, mImg_Fontstrip.getHeight(),
                    0);
            g.drawImage(digit, x + i * digit.getWidth(), y, 0);
        }
    }
    
    /**
     * The splash second.
     */
    int splashSecond;
    /**
     * The threadstop.
     */
    public boolean threadstop = false;
    /**
     * The time.
     */
    TimerPuzzle time = new TimerPuzzle();

    /**
     * Shows the logo on white for splash seconds 0 to 4 and the front image for 5 to 7, then hands
     * every later frame to gamepaint.
     */
    protected void paint(Graphics g) {
       
        // splashSecond moves at most one step per paint toward the timer's elapsed seconds and
        // stops changing at 8, so it passes through 7 and never skips the menu switch below.
        if(splashSecond!=8)
        splashSecond = Math.min(time.elapsedSeconds(), splashSecond + 1);
         
        
        if (splashSecond >= 0 && splashSecond < 5) {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(img_manotech, (getWidth() / 2), (getHeight() / 2),
                    Graphics.HCENTER | Graphics.VCENTER);
        }
        if (splashSecond >= 5 && splashSecond < 8) {
              g.drawImage(img_front, (getWidth() / 2), (getHeight() / 2),
              Graphics.HCENTER | Graphics.VCENTER);
              // The screen switches to the menu during the front image, so the first gamepaint
              // already shows the menu.
              if(splashSecond==7)
              {
                  GameScreen=GameMenu;
              }
            
        } else if (splashSecond == 8) {
            
            gamepaint(g);
        }
        
    }
//----------------------------------------game Paint-----------------------------------

    /**
     * Gamepaint.
     * 
     * @param g
     *            the g
     */
    protected void gamepaint(Graphics g) {
        // Draws the board layers and then the overlay chosen by GameScreen, moving every animated
        // object one step as it goes. Each call therefore advances the game, and the frame rate
        // sets its speed.
        g.drawImage(mImg_BG, 0, 0, 0);
        int i = 0;
        for (i = 0; i < 10; i++) {
            if (mBubble[i].vx % 2 == 0) {
                g.drawImage(Img_bubble, mBubble[i].x, mBubble[i].y, 0);
            } else {
                g.drawImage(Img_bubble1, mBubble[i].x, mBubble[i].y, 0);
            }
            // Each bubble rises by vy. Once past y -100 it respawns at the bottom with a random x
            // p, speed p % 10 and image p % 2.
            mBubble[i].y -= mBubble[i].vy;
            if (mBubble[i].y < -100) {
                int p = abs(mRand.nextInt() % mMaxX);
                mBubble[i].x = p;
                mBubble[i].y = mMaxY;
                mBubble[i].vy = p % 10;
                mBubble[i].vx = p % 2;

            }

        }

        // Ball and loaded-ball animations advance on every fourth frame.
        frameCount++;
        if (frameCount % 4 == 0)
            counter2++;

        for (i = 0; i < Constant.mRow; i++) {
            for (int j = 0; j < Constant.mColumn; j++) {

                // ballAni wraps from 101 to 0; only its value modulo mAniCount picks the frame.
                if (mBall[i][j].ballAni > 100)
                    mBall[i][j].ballAni = 0;
                if (frameCount % 4 == 0)
                    mBall[i][j].ballAni++;
                // An occupied cell draws its color frame at (i * pitch + mStartX, j * pitch +
                // mStartY). An empty cell with a running blast counter instead draws the blast
                // frame centred in the cell, counting down once per frame from 5.
                if (mBall[i][j].color > 0)
                    g
                            .drawImage(Img_Ball[mBall[i][j].color - 1][mBall[i][j].ballAni
                                    % mAniCount], i * (rectWidth + 1)
                                    + mStartX, j * (rectHeight + 1) + mStartY,
                                    0);
                else if (mBall[i][j].animation > 0) {
                    mBall[i][j].animation--;
                    g
                            .drawImage(Img_Blasting[mBall[i][j].animation
                                    % mAniCount],
                                    i
                                            * (rectWidth + 1)
                                            + mStartX
                                            + ((rectWidth - Img_Blasting[mBall[i][j].animation
                                                    % mAniCount].getWidth()) / 2),
                                    j
                                            * (rectHeight + 1)
                                            + mStartY
                                            + ((rectHeight - Img_Blasting[mBall[i][j].animation
                                                    % mAniCount].getHeight()) / 2),
                                    0);
                }
            }
        }
        for (i = 0; i < Constant.mRow; i++) {
            for (int j = 0; j < Constant.mColumn; j++) {
                // Pop-ups draw their points while y > 0 and rise 5 pixels per frame.
                if (mScore[i][j].y > 0) {
                    Draw_number(g, mScore[i][j].vx, mScore[i][j].x,
                            mScore[i][j].y);
                    mScore[i][j].y -= 5;
                }

                // Falling balls speed up by 3 each frame, so from rest they move 0, 3, 6, 9 pixels
                // and vanish once y reaches mMaxY. Their frame reuses the animation counter of the
                // grid cell they left.
                if (mFallBall[i][j].y < mMaxY) {
                    g.drawImage(Img_Ball[mFallBall[i][j].color][mBall[i][j].ballAni
                            % mAniCount], mFallBall[i][j].x, mFallBall[i][j].y, 0);
                    mFallBall[i][j].y += mFallBall[i][j].vy;

                    mFallBall[i][j].vy += 3;
                }
            }
        }
        // A shot in flight rises 20 pixels per frame unless threadstop is set, and reloads once it
        // reaches the top without hitting anything.
        if (mSend == 1) {
            if (!threadstop) {
                if (mNewBall.y > 0) {
                    mNewBall.vy = -20;
                    mNewBall.y += mNewBall.vy;
                } else
                    resetNewBall();
            }
            // Overlap with an occupied cell attaches the shot below that cell through AddNode(i,
            // j), but only in gameMode 0, since back actions set gameMode 1. break leaves only the
            // inner loop.
            for (i = 0; i < Constant.mRow; i++)
                for (int j = 0; j < Constant.mColumn; j++) {
                    if (mBall[i][j].color > 0) {
                        if (Rect2RectIntersection(i * (rectWidth + 1) + mStartX,
                                j * (rectHeight + 1) + mStartY, rectWidth,
                                rectHeight, mNewBall.x, mNewBall.y, rectWidth,
                                rectHeight)) {
                            if (gameMode == 0)
                                AddNode(i, j);
                            break;
                        }
                    }
                }

            // Once the shot is above the grid's top edge, any top-row slot it overlaps takes it at
            // vertical index 0 through AddNode(i, -1). This catches shots whose column has no
            // occupied cell to hit.
            if (mStartY > mNewBall.y) {
                for (i = 0; i < Constant.mRow; i++)
                    if (Rect2RectIntersection(i * (rectWidth + 1) + mStartX, 0
                            * (rectHeight + 1) + mStartY, rectWidth,
                            rectHeight, mNewBall.x, mNewBall.y, rectWidth,
                            rectHeight)) {
                        if (gameMode == 0)
                            AddNode(i, -1);
                        break;
                    }
            }
        }
        // The loaded ball draws at its own position, and its frame is vx % 4, with vx stepping
        // every fourth frame.
        if (mNewBall.color > 0)
            g.drawImage(Img_Ball[(mNewBall.color - 1) % 8][mNewBall.vx % 4],
                    mNewBall.x, mNewBall.y, 0);
        g.drawImage(Img_mulBall, 0, mMaxY - Img_mulBall.getHeight() - 20, 0);

        if ((frameCount % 4) == 0) {
            mNewBall.vx++;
            mNewBallOld.vx = mNewBall.vx;
        }
        // -------------------------------
        if (GameScreen == GamePlay) {
            // GamePlay overlay: the bottom strip, the aiming arrow, the loaded ball previewed 60
            // pixels above its position at arrowX, and the score.
            g.setColor(0X83, 0X8B, 0X8B);

            g.drawImage(
                    smallbg,
                    0,  mImg_BG.getHeight() - (Img_GameOver.getHeight()),
                    0);
                    
            g.drawImage(Img_arrow, arrowX - 8, mMaxY
                    - Img_Blasting[0].getHeight() - 25, 0);
            if (mSend == 0) {
                if (mNewBall.color > 0)
                    g.drawImage(Img_Ball[(mNewBall.color - 1) % 8][mNewBall.vx
                            % 4], arrowX, mNewBall.y - 60, 0);
            }

            g.drawImage(Img_Score, 0, mMaxY - Img_Score.getHeight() - 5, 0);
            Draw_number(g, myscore, Img_Score.getWidth() + 2, mMaxY
                    - Img_Score.getHeight() - 3);
            
        }
        // ----------------------------------------------------------------------------------------------------------------
        if (GameScreen == GameMenu) {
            // Menu layout: five button slots with their labels. These rectangles must stay
            // identical to the ones tested in pointerPressed and pointerReleased, which repeat the
            // same expressions.
            g.drawImage(mImg_BG, 0, 0, 0);
            g.drawImage(mImg_menu, (getWidth() / 3), mMaxY / 10, 0);
            
            g.drawImage(mImg_Button, (mMaxX / 9) + 3, mMaxY / 4, 0);

            g.drawImage(mImg_Button, (mMaxX / 9) + 3, (mMaxY / 3)
                    + Img_Score.getHeight() + 10, 0);

            g.drawImage(mImg_Button, (mMaxX / 9) + 3, (mMaxY / 2)
                    + mImg_exit.getHeight() - mImg_newgame.getHeight() + 7, 0);

            g.drawImage(mImg_Button, (mMaxX / 9) + 3, (mMaxY / 2)
                    + Img_Blasting[0].getHeight() + mImg_exit.getHeight()
                    - mImg_newgame.getHeight() + 7, 0);

            g.drawImage(mImg_Button, (mMaxX / 9) + 3, mMaxY
                    - Img_Gun.getHeight() - Img_Gun.getHeight() + 10, 0);

            g.drawImage(mImg_newgame, mMaxX / 2 - (mImg_newgame.getWidth() / 2),
                    (mMaxY / 5) + mImg_newgame.getHeight(), 0);
            g.drawImage(mImg_timetaken, (mMaxX / 4) + 5, (mMaxY / 3)
                    + Img_Score.getHeight() + 18, 0);

            g.drawImage(Img_aboutus, (mMaxX / 3) - 12, (mMaxY / 2)
                    + mImg_exit.getHeight() - 20, 0);

            g.drawImage(img_help, (mMaxX / 3) + 20, (mMaxY / 2)
                    + Img_Blasting[0].getHeight() + mImg_exit.getHeight() - 20,
                    0);

            g.drawImage(mImg_exit, (mMaxX / 2) - Img_bubble1.getWidth() - 5,
                    (mMaxY) - Img_Blasting[0].getHeight() - mImg_menu.getHeight()
                            - 10, 0);
            
            // The sound icon shows on or off from soundSel, and its pressed variant while
            // soundbuttonsel is 1.
            if(soundSel==0)
            {
                g.drawImage(mImg_sound[0],0,mMaxY-mImg_sound[0].getHeight(),0);
            }
            else
            {
               g.drawImage(mImg_sound[2],0,mMaxY-mImg_sound[0].getHeight(),0); 
            }
            switch (soundbuttonsel) {
            case 1:
                if(soundSel==0)
                {
                     g.drawImage(mImg_sound[1],0,mMaxY-mImg_sound[0].getHeight(),0);
                }
                else
                {
                    g.drawImage(mImg_sound[3],0,mMaxY-mImg_sound[0].getHeight(),0);  
                }
                break;
            }

            // menusel 1 to 5 redraws that slot and label in their selected images, and 0 draws no
            // highlight.
            switch (menusel) {
            case 1:
                g.drawImage(mImg_Buttonselect, (mMaxX / 9) + 3, mMaxY / 4, 0);
                g.drawImage(mImg_newgamesel, (mMaxX / 2)
                        - (mImg_newgame.getWidth() / 2),
                        (mMaxY / 5) + mImg_newgame.getHeight(), 0);
                break;
            case 2:
                g.drawImage(mImg_Buttonselect, (mMaxX / 9) + 3, (mMaxY / 3)
                        + Img_Score.getHeight() + 10, 0);

                g.drawImage(mImg_timetakenselect, (mMaxX / 4) + 5,
                        (mMaxY / 3) + Img_Score.getHeight() + 18, 0);
                break;
            case 3:
                g.drawImage(mImg_Buttonselect, (mMaxX / 9) + 3, (mMaxY / 2)
                        + mImg_exit.getHeight() - mImg_newgame.getHeight() + 7,
                        0);
                g.drawImage(mImg_aboutusselect, (mMaxX / 3) - 12,
                        (mMaxY / 2) + mImg_exit.getHeight() - 20, 0);
                break;
            case 4:
                g
                        .drawImage(mImg_Buttonselect, (mMaxX / 9) + 3, (mMaxY / 2)
                                + Img_Blasting[0].getHeight()
                                + mImg_exit.getHeight()
                                - mImg_newgame.getHeight() + 7, 0);
                g.drawImage(mImg_helpselect, (mMaxX / 3) + 20, (mMaxY / 2)
                        + Img_Blasting[0].getHeight() + mImg_exit.getHeight()
                        - 20, 0);
                break;
            case 5:
                g.drawImage(mImg_Buttonselect, (mMaxX / 9) + 3, mMaxY
                        - Img_Gun.getHeight() - Img_Gun.getHeight() + 10, 0);
                g.drawImage(mImg_exitselect, (mMaxX / 2)
                        - Img_bubble1.getWidth() - 5, (mMaxY)
                        - Img_Blasting[0].getHeight() - mImg_menu.getHeight()
                        - 10, 0);
                break;
            }

        }

        // About, help, high-score and final screens share the back button at ((mMaxX / 3) + 15,
        // mMaxY minus twice its height), highlighted while backsel is 1.
        if (GameScreen == GameAboutus) {
            g.drawImage(mImg_BG, 0, 0, 0);
            g.drawImage(img_abt, 0, 0, 0);
            g.drawImage(img_back,
                    (mMaxX / 3) + 15,
                    mMaxY - img_back.getHeight() - img_back.getHeight(), 0);
            switch (backsel) {
            case 1:
                g.drawImage(img_backselect, (mMaxX / 3) + 15, mMaxY
                        - img_back.getHeight() - img_back.getHeight(), 0);
                break;
            }
        }

        if (GameScreen == GameHelp) {
            g.drawImage(mImg_BG, 0, 0, 0);
            g.drawImage(img_hp, 0, 0, 0);
            g.drawImage(img_back,
                    (mMaxX / 3) + 15,
                    mMaxY - img_back.getHeight() - img_back.getHeight(), 0);
            switch (backsel) {
            case 1:
                g.drawImage(img_backselect, (mMaxX / 3) + 15, mMaxY
                        - img_back.getHeight() - img_back.getHeight(), 0);
                break;
            }
        }
        // ------------------------------------------------------------------------------------------------------
        
        
        if (GameScreen == GameOver) {
            // The game-over panel's bottom edge sits at two thirds of the screen height.
            g.drawImage(Img_GameOver, (mMaxX - Img_GameOver.getWidth()) / 2,
                    mMaxY * 2 / 3 - Img_GameOver.getHeight(), 0);
            
            switch (gameoversel) {
            case 1:
                g.drawImage(Img_GameOversel, (mMaxX - Img_GameOver.getWidth())
                        / 2, mMaxY * 2 / 3 - Img_GameOver.getHeight(), 0);
                break;

            }
            g.drawImage(
                    smallbg,
                    0,  mImg_BG.getHeight() - (Img_GameOver.getHeight()),
                    0);
        }
        
        // ------------------------------------------------------------------------------------------------------
        
        if (GameScreen == GameLevelComplete) {

            // Stage label blink: image 0 shows while count is below 30 and image 1 after that, and
            // count wraps at 40, giving a cycle of about 40 frames.
            if(count<30)
            {
                g.drawImage(mTex_stage[0],mMaxX/2-mTex_stage[0].getWidth()/2,mMaxY/3,0);
            }
            else
            {
                g.drawImage(mTex_stage[1],mMaxX/2-mTex_stage[0].getWidth()/2,mMaxY/3,0);
                if(count==40)
                    count=0;
            }
            count++;
            g.drawImage(Img_LevelComplete, (mMaxX - Img_LevelComplete.getWidth()) / 2, mMaxY/ 2
                    - Img_LevelComplete.getHeight() / 2, 0);
            switch (stageclearsel) {
            case 1:
                g.drawImage(Img_LevelCompletesel, (mMaxX - Img_LevelComplete.getWidth()) / 2,
                        mMaxY / 2 - Img_LevelComplete.getHeight() / 2, 0);
                break;

            }

            g.drawImage(
                    smallbg,
                    0,  mImg_BG.getHeight() - (Img_GameOver.getHeight()),
                    0);
            
        }
        // ------------------------------------------------------------------------------------------------------

        if (GameScreen == GameStart) {
            g.drawImage(Img_touch2Play, (mMaxX - Img_touch2Play.getWidth()) / 2,
                    (mMaxY - Img_touch2Play.getHeight()) / 2, 0);
           
             // The level label and number show while count is below 30 and hide for frames 30 and
             // 31, after which count wraps. mLevel + 1 is drawn, so players see levels from 1.
             if(count<30)
             {
                 g.drawImage(mTex_level,mMaxX/2-mTex_level.getWidth()/2-20,
                         mMaxY/2+ mTex_level.getHeight()+20,0);
                 Draw_number(g, mLevel+1,  mMaxX/2-mTex_level.getWidth()/2+mTex_level.getWidth(),
                         mMaxY/2+ mTex_level.getHeight()+20);
               
             }
             else if(count==32)
             {
              count=0;   
             }
             count++;
            switch (startsel) {
            case 1:
                g.drawImage(Img_touch2Playsel,
                        (mMaxX - Img_touch2Play.getWidth()) / 2,
                        (mMaxY - Img_touch2Play.getHeight()) / 2, 0);
                break;

            }

            g.setColor(0X83, 0X8B, 0X8B);
            g.drawImage(
                    smallbg,
                    0,  mImg_BG.getHeight() - (Img_GameOver.getHeight()),
                    0);
            
        }
        // --------------------------------------------------------------------------------------------------------------

        if (GameScreen == GameHighScore) {

            // Rows list level numbers 1 to 10, with the tenth shifted 7 more pixels left for its
            // extra digit, beside the stored best score for slots 1 to 10.
            g.drawImage(mImg_BG, 0, 0, 0);
          
            g.drawImage(mTex_level, mMaxX / 2 / 2 - mTex_level.getWidth() / 2,
                    50, 0);
            
            g.drawImage(Img_Score, (mMaxX / 2) + 20, 50, 0);
            
            for (int l = 0; l < 10; l++) {
               if(l<9)
                Draw_number(g, l + 1, mMaxX / 2 / 2 - 10, 100 + (l * 40));
               else
                   Draw_number(g, l + 1, mMaxX / 2 / 2 - 17, 100 + (l * 40));
            }
            for (int p = 0; p < 10; p++) {
                Draw_number(g, db.Read_Score(p + 1), (mMaxX / 2) + 20,
                        100 + (p * 40));

            }
            g.drawImage(img_back,
                    (mMaxX / 3) + 15,
                    mMaxY - img_back.getHeight() - img_back.getHeight(), 0);
            switch (backsel) {
            case 1:
                g.drawImage(img_backselect, (mMaxX / 3) + 15, mMaxY
                        - img_back.getHeight() - img_back.getHeight(), 0);
                break;
            }
        }

        // ------------------------------------------------------------------------
        if (GameScreen == GameLevel) {
            // Ten level buttons in two columns of five, with button i centred at (116 + (i % 2) *
            // 118, 175 + 72 * (i / 2)) using anchor 3, which is HCENTER | VCENTER. Level index 3
            // sits at (234, 247), and the pointer handlers test the same centres.
            g.drawImage(mImg_BG, 0, 0, 0);
            g.drawImage(levelbg, (getWidth()/2)-(levelbg.getWidth()/2), (getHeight()/2)-(levelbg.getHeight()/2), 0);
            for (i = 0; i < 10; i++) {
                // Buttons up to clearLevel draw unlocked with their number. The two-digit 10 uses
                // 105 instead of 118 as column spacing, starting 13 pixels further left.
                if (clearLevel >= i) {
                    g.drawImage(mTex_levellock[1], 116+(i%2)*118, 175 + (72 * (i/2)), 3);
                    
                    // While a button is held, levelmenu draws the circle on that button and
                    // redraws its number on top.
                    if(levelmenu!=0) 
                    {
                            g.drawImage(circle,116 +((levelmenu-1)%2)*118, 175+72*((levelmenu-1)/2),3);
                            if(levelmenu<=9)
                            {
                         Draw_number(g, levelmenu, 105+((levelmenu-1)%2)*118, 165 + (72 * ((levelmenu-1)/2)));
                            }
                            else
                            {
                         Draw_number(g, levelmenu, 105+((levelmenu-1)%2)*105, 165 + (72 * ((levelmenu-1)/2)));   
                            }
                    }
                    
                    if (i < 9) {
                        if ((i + 1) <= 9) {
                            Draw_number(g, (i + 1), 105+(i%2)*118, 165 + (72 * (i/2)));
                        }
                    }
                    else
                    {
                         Draw_number(g, (i + 1), 105 + (i%2)*105, 165 + (72 * (i / 2)));   
                    }
                } else {
                    g.drawImage(mTex_levellock[0], 116+(i%2)*118, 175 + (72 * (i/2)), 3);
                    if(levelmenu!=0 && levelmenu>i) 
                        g.drawImage(circle,116 +((levelmenu-1)%2)*118, 175+72*((levelmenu-1)/2),3);
                }
                // The back button and the more-games image are drawn inside the loop, once per
                // button.
                g.drawImage(img_back,(mMaxX)-img_back.getWidth(),
                        (mMaxY)-img_back.getHeight(), 0);
                
                g.drawImage(moregame[countmore%2], 5 , mMaxY-(moregame[0].getHeight()*2),0);
                
                countmore++;
                switch (backsel) {
                case 1:
                    g.drawImage(img_backselect, (mMaxX)
                            - img_back.getWidth(), (mMaxY)
                            - img_back.getHeight(), 0);
                    break;
                }
            }
        }
        
        // Shown after the tenth level is cleared. The image is centred with maxX and maxY, which
        // equal mMaxX and mMaxY after mygamereset.
        if(GameScreen==Levelcomp10)
        {
            g.drawImage(mImg_BG, 0, 0, 0);
            g.drawImage(mTex_cong,maxX/2-mTex_cong.getWidth()/2,maxY/2-mTex_cong.getHeight()/2, 0);
            
            g.drawImage(img_back,
                    (mMaxX / 3) + 15,
                    mMaxY - img_back.getHeight() - img_back.getHeight(), 0);
            switch (backsel) {
            case 1:
                g.drawImage(img_backselect, (mMaxX / 3) + 15, mMaxY
                        - img_back.getHeight() - img_back.getHeight(), 0);
                break;
            }
        }
        
        // --------------------------------------------------------------------------------------
        if (press_left)
            GunX -= 10;
        if (press_right)
            GunX += 10;

        // Screens with a live board show the round back arrow at the bottom right, and the pointer
        // handlers test the same rectangle.
        if (GameScreen == GamePlay || GameScreen == GameStart
                || GameScreen == GameLevelComplete || GameScreen==GameOver) {
            g.drawImage(mImg_back[0], maxX - mImg_back[0].getWidth(),
                    mMaxY - mImg_back[0].getHeight(), 0);
            switch (backsel) {
            case 1:
                g.drawImage(mImg_back[0], maxX - mImg_back[0].getWidth(),
                        mMaxY - mImg_back[0].getHeight(), 0);
                break;
            }
        }
        // --------------------------------------------------------------------------------------

    }

    /**
     * Rebuilds the color palette from the occupied cells in grid order and clears every visited
     * flag. recursive_ballcheck needs cleared flags, and resetNewBall picks from the palette. A
     * board with two code-1 balls and one code-3 ball yields palette [1, 1, 3] and colorCount 3.
     */
    private void reset() {
        // Zeroes every slot so no stale color lingers past colorCount.
        for (int i = 0; i < Constant.mColumn * Constant.mRow; i++) {
            color[i] = 0;
        }
        colorCount = 0;

        for (int i = 0; i < Constant.mRow; i++)
            for (int j = 0; j < Constant.mColumn; j++) {
                if (mBall[i][j].color > 0) {
                    color[colorCount] = (byte) mBall[i][j].color;
                    colorCount++;
                }
                mBall[i][j].isChecked = false;
            }
    }

    /**
     * Puts the shot into (r, c + 1), the cell just below the one it hit, or into vertical index 0
     * when c is -1. It then counts that cell's same-color group and clears the group when it is
     * large enough. The target cell is overwritten whatever it held.
     */
    void AddNode(int r, int c) {
        mBall[r][c + 1].color = mNewBall.color;
        // The first pass only counts. counter ends at group size minus one, because each matching
        // cell is reached by exactly one recursive call, so counter > 2 needs the shot plus three
        // connected matches. A shot joining two matching balls gives counter 2 and stays on the
        // board.
        counter = 0;
        recursive_ballcheck(r, c + 1, mBall[r][c + 1].color, false);
        // Visited flags must be cleared between passes, or the deleting pass would stop at its
        // first cell.
        reset();
        if (counter > 2) {
            // Player 0 sounds on a clear and player 1 on a plain attach, only while sound is on;
            // media errors are ignored.
            if (sound == 0) {
                try {
                    playSound(0);
                } catch (Exception e) {
                }

            }

            // The second pass walks the same group with shouldDel true, scoring and clearing it.
            recursive_ballcheck(r, c + 1, mBall[r][c + 1].color, true);
            reset();
        } else {
            if (sound == 0) {
                try {
                    playSound(1);
                } catch (Exception e) {
                }

            }
        }
        // Loads the next ball, which also checks for game over or level complete.
        resetNewBall();
    }

    /**
     * Recursive_ballcheck.
     * 
     * @param r
     *            the r
     * @param c
     *            the c
     * @param Color
     *            the color
     * @param shouldDel
     *            the should del
     * 
     * @return true, if successful
     */
    boolean recursive_ballcheck(int r, int c, int Color, boolean shouldDel) {
        // An already-visited cell ends the call. Together with the isChecked tests before each
        // call, this makes the flood-fill visit each cell at most once.
        if (mBall[r][c].isChecked)
            return true;
        mBall[r][c].isChecked = true;
        // The deleting pass clears this cell and every ball below it in the same vertical slot.
        // Balls of the group color blast and score 100, while others become falling balls that
        // score 200 with no blast. A group cell at index 2 with a different-colored ball at 3
        // below it adds 100 + 200 = 300.
        if (shouldDel) {
            for (int j = c; j < Constant.mColumn; j++) {
                if (mBall[r][j].color > 0) {
                    mBall[r][j].animation = 5;
                    mScore[r][j].x = r * (rectWidth + 1) + mStartX;
                    mScore[r][j].y = j * (rectHeight + 1) + mStartY;

                    if (mBall[r][j].color != Color) // Add falling ball
                    {
                        mFallBall[r][j].x = r * (rectWidth + 1) + mStartX;
                        mFallBall[r][j].y = j * (rectHeight + 1) + mStartY;
                        // The falling ball stores the image row directly, color code minus one,
                        // clamped at 0.
                        mFallBall[r][j].color = mBall[r][j].color - 1;
                        mFallBall[r][j].vy = 0;
                        if (mFallBall[r][j].color < 0)
                            mFallBall[r][j].color = 0;
                        mBall[r][j].animation = 0;
                        mScore[r][j].vx = 200;
                    } else
                        mScore[r][j].vx = 100;
                    // Cleared cells get code 0, so in this pass the downward neighbour test below
                    // never matches; those cells were already swept.
                    mBall[r][j].color = 0;
                    myscore += mScore[r][j].vx; // death and score goes here
                }
            }
        }
        // Four-way walk over neighbours of the same color. Each recursive call adds one to
        // counter, which AddNode reads after the counting pass. Recursion depth can grow with the
        // group size.
        if (r > 0 && mBall[r - 1][c].color == Color
                && !mBall[r - 1][c].isChecked) {
            recursive_ballcheck(r - 1, c, Color, shouldDel);
            counter++;
        }
        if (r < Constant.mRow - 1 && mBall[r + 1][c].color == Color
                && !mBall[r + 1][c].isChecked) {
            recursive_ballcheck(r + 1, c, Color, shouldDel);
            counter++;
        }
        if (c > 0 && mBall[r][c - 1].color == Color
                && !mBall[r][c - 1].isChecked) {
            recursive_ballcheck(r, c - 1, Color, shouldDel);
            counter++;
        }
        if (c < Constant.mColumn - 1 && mBall[r][c + 1].color == Color
                && !mBall[r][c + 1].isChecked) {
            recursive_ballcheck(r, c + 1, Color, shouldDel);
            counter++;
        }
        return true;
    }

    /**
     * Reset new ball.
     */
    private void resetNewBall() {
        // Returns the ball to the gun. x centres a ball image within the gun image, which is
        // itself centred horizontally, and y centres it vertically within the gun at the screen
        // bottom.
        mNewBall.vy = mNewBall.vx = 0;
        mNewBall.x = mNewBallOld.x = ((mMaxX - Img_Gun.getWidth()) / 2)
                + ((Img_Gun.getWidth() - Img_Ball[0][0].getWidth()) / 2);
        mNewBall.y = mNewBallOld.y = (mMaxY - Img_Gun.getHeight())
                + ((Img_Gun.getHeight() - Img_Ball[0][0].getHeight()) / 2);
        // Marks the ball as loaded so BallThrow accepts the next shot.
        mSend = 0;
        mNewBall.color = 1;
        // The queued color becomes current and a new one is queued from the palette, so colors are
        // chosen in proportion to how many balls of each remain. On an empty board the current
        // color stays 1 and the queue is untouched.
        if (colorCount > 0) {
            // get_rand gives 0 to 499, so with colorCount 3 a value of 250 picks index 250 % 3 =
            // 1.
            int n = abs(get_rand()) % (colorCount);
            mNewBall.color = mNewBallOld.color;
            mNewBallOld.color = color[n];
        }

        // Game becomes 0 for an empty board and 1 if any ball exists. It becomes 2 as soon as a
        // ball is found at the deepest vertical index, which ends the scan.
        byte Game = 0;
        for (int i = 0; i < Constant.mRow && Game != 2; i++) {
            for (int j = 0; j < Constant.mColumn && Game != 2; j++) {
                if (mBall[i][j].color > 0) {
                    Game = 1;
                    if (j == Constant.mColumn - 1)
                        Game = 2;
                }
            }
        }
        
        // A ball at the deepest index means game over even if others remain. An empty board
        // completes the level, with level index 9 leading to the final screen, and only completion
        // writes to the database.
        if (Game == 2)
            GameScreen = GameOver;
        else if (Game == 0) {
            if (mLevel ==9) {
                GameScreen = Levelcomp10;
            } else {
                GameScreen = GameLevelComplete;
            }
            DB_Update();
        }
    }

    /**
     * DB_ Update.
     */
    public void DB_Update() {
        // Stores myscore under this level's slot mLevel + 1 only when it beats the stored value.
        if (db.Read_Score(mLevel + 1) < myscore) {
            db.Updat_Score(myscore, mLevel + 1);
        }
        // Clearing the highest unlocked level unlocks the next: at clearLevel 2, finishing level 2
        // stores "3". Replaying an earlier level leaves progress alone.
        if (mLevel >= clearLevel) {
            db.Updat_Level("" + (mLevel + 1));
        }
        // Reads the stored value back so clearLevel matches the database.
        clearLevel = db.READ_LEVEL();

    }

    /**
     * Ball throw.
     * 
     * @param x
     *            the x
     * @param y
     *            the y
     */
    void BallThrow(int x, int y) {
        // Snaps the given x to the left edge of a vertical slot and marks the ball in flight; the
        // ball keeps its current y. With a 45-pixel pitch and mStartX 0, x 100 first satisfies x <
        // i * 45 at i 3, so the ball goes to slot 2 at x 90. An x beyond the last slot uses the
        // last one.
        if (mSend == 1)
            return;

        for (int i = 0; i < Constant.mRow; i++) {
            mSend = 1;

            if (x < mStartX) {
                mNewBall.x = mStartX;
                break;
            }

            if (x < (i * (rectWidth + 1)) + mStartX) {
                mNewBall.x = ((i - 1) * (rectWidth + 1) + mStartX);
                break;
            }

            if (i == Constant.mRow - 1) {
                mNewBall.x = ((i) * (rectWidth + 1) + mStartX);
            }
        }
    }

// --------------------------------------------(key press and touches)----------------------------------------------
    /**
     * Key pressed.
     * 
     * @param keyCode
     *            the key code
     */
    public void keyPressed(int keyCode) {
        // getGameAction maps device keys to UP, DOWN, FIRE and so on. Raw key code -7 and KEY_STAR
        // are tested against keyCode separately.
        final int key = getGameAction(keyCode);
        switch (GameScreen) {
        case GameMenu:
            switch (key) {
            // Menu selection wraps from 1 to 5 and back in both directions.
            case Canvas.UP:
                if (menusel == 1) {
                    menusel = 5;
                } else
                    menusel--;
                break;
            case Canvas.DOWN:
                if (menusel == 5) {
                    menusel = 1;
                } else
                    menusel++;
                break;
            // FIRE acts on menusel: 1 opens the start screen, 2 high scores, 3 about and 4 help.
            // Entry 5 builds the config table, calls showAtEnd on a new manager and returns at
            // once.
            case Canvas.FIRE:
                if (menusel == 1) {
                    gameMode = 0; // the game normal
                    GameScreen = GameStart;
                }

                if (menusel == 2) {
                    GameScreen = GameHighScore;
                }

                if (menusel == 3) {
                    GameScreen = GameAboutus;
                }

                if (menusel == 4) {
                    GameScreen = GameHelp;
                }
                
                if (menusel == 5) 
                {
                    configHashTable = new Hashtable();
                    configHashTable.put("showAt", "both");
                    configHashTable.put("appId", "YOUR_APP_ID");
                    configHashTable.put("adTitle", "Bluefin Studio");
                    configHashTable.put("viewMandatory", "true");
                    new VservManager(mid, configHashTable).showAtEnd();
                    return;
                }
                break;
            }
            // KEY_STAR toggles the sound flag and the menu icon together.
            if (keyCode == Canvas.KEY_STAR) {
                if (soundSel == 0) {
                    soundSel = 1;
                    sound = 1;
                } else {
                    soundSel = 0;
                    sound = 0;
                }
            }
            break;

        case GamePlay:
            switch (key) {
            // The arrow moves one ball width per press and is checked against the bounds before
            // the move.
            case Canvas.LEFT:
                if (arrowX > 0)
                    arrowX -= Img_Ball[0][0].getWidth();
                break;
            case Canvas.RIGHT:
                if (arrowX < getWidth() - 52)
                    arrowX += Img_Ball[0][0].getWidth();
                break;
            case Canvas.FIRE:
                BallThrow(arrowX, getHeight() - 50);
                break;
            }
            // Key -7 abandons the level. gameMode 1 blocks AddNode, and mygamereset rebuilds
            // everything before the menu returns.
            if (keyCode == -7) {
                arrowX = 0;
                gameMode = 1;
                mygamereset(); // resetting logic
                GameScreen = GameMenu;
                menusel = 1;
            }
            break;

        case GameStart:
            switch (key) {
            case Canvas.FIRE:
                GameScreen = GamePlay;
                break;
            }
            if (keyCode == -7) {
                GameScreen = GameMenu;
                menusel = 1;
            }
            break;

        // FIRE advances the level, capped at index 9, and starts it directly.
        case GameLevelComplete:
            switch (key) {
            case Canvas.FIRE:
                GameScreen = GamePlay;
                if (mLevel < 9)
                    mLevel++;// level inc
                setNewLevel();
                break;
            }
            if (keyCode == -7) {
                arrowX = 0;
                gameMode = 1;
                mygamereset(); // resetting logic
                GameScreen = GameMenu;
                menusel = 1;
            }
            break;
        // FIRE retries the same level with a new board.
        case GameOver:
                 switch (key) {
                 case Canvas.FIRE:
                        setNewLevel();
                     break;
                 }
               if (keyCode == -7) {
                    arrowX = 0;
                    gameMode = 1;
                    mygamereset(); // resetting logic
                    GameScreen = GameMenu;
                    menusel = 1;
                }
                break;
        case GameHighScore:
            switch (key) {
            case Canvas.FIRE:
                GameScreen = GameMenu;
                menusel = 1;
                break;
            }
            if (keyCode == -7) {
                GameScreen = GameMenu;
                menusel = 1;
            }
            // --------------------------
            break;
        // ----------------------------- 
        case GameHelp:
            switch (key) {
            case Canvas.FIRE:
                GameScreen = GameMenu;
                menusel = 1;
                break;
            }
            if (keyCode == -7) {
                GameScreen = GameMenu;
                menusel = 1;
            }

            break;
        case GameAboutus:
            switch (key) {
            case Canvas.FIRE:
                GameScreen = GameMenu;
                menusel = 1;
                break;
            }

            if (keyCode == -7) {
                GameScreen = GameMenu;
                menusel = 1;
            }
            break;
        }
    }
 
//------------------------------------
    public void pointerPressed(int x, int y) {
        // Any touch inside the canvas clears threadstop, so the run loop resumes repainting.
        if (check_touch(x, y, 0, 0, getWidth(), getHeight())) {
            if (threadstop) {
                threadstop = false;
            }
        }
        
        // A press only records which control is under the finger so it can be highlighted. The
        // matching case in pointerReleased performs the action if the release is still inside that
        // control.
        switch (GameScreen) {
        case GameMenu:
            if (check_touch(x, y, (mMaxX / 9) + 3, mMaxY / 4, 
                    mImg_Button.getWidth(), mImg_Button.getHeight())) {
                menusel = 1;
                gameMode=0;
            }
            if (check_touch(x, y, (mMaxX / 9) + 3,
                    (mMaxY / 3) + Img_Score.getHeight() + 10, 
                    mImg_Button.getWidth(), mImg_Button.getHeight())) {
                menusel = 2;
            }
            if (check_touch(x, y, (mMaxX / 9) + 3, (mMaxY / 2)
                    + mImg_exit.getHeight() - mImg_newgame.getHeight() + 7,
                    mImg_Button.getWidth(), mImg_Button.getHeight())) {
                menusel = 3;
            }
            if (check_touch(x, y, (mMaxX / 9)
                    + 3,(mMaxY / 2) + Img_Blasting[0].getHeight()
                            + mImg_exit.getHeight()
                            - mImg_newgame.getHeight() + 7, 
                            mImg_Button.getWidth(), mImg_Button.getHeight())) {
                menusel = 4;
            }
            if (check_touch(x, y,(mMaxX / 9) + 3,
                    mMaxY - Img_Gun.getHeight()
                            - Img_Gun.getHeight() + 10, 
                            mImg_Button.getWidth(), mImg_Button.getHeight())) {
                menusel = 5;
            }
            // A press on the sound icon only highlights it; the toggle happens on release.
            if(check_touch(x, y, 0, mMaxY-mImg_sound[0].getHeight(), mImg_sound[0].getWidth(), mImg_sound[0].getHeight()))
                            {
                                soundbuttonsel=1;
                            }
            break;
        case GamePlay:
                   if(check_touch(x,y,maxX-mImg_back[0].getWidth(),mMaxY-mImg_back[0].getHeight(),mImg_back[0].getWidth(),mImg_back[0].getHeight()))
                   {
                       backsel=1;
                   }
                break;
        case GameOver:  
            if (check_touch(x, y,(mMaxX - Img_GameOver.getWidth()) / 2, 
                    mMaxY * 2 / 3 - Img_GameOver.getHeight(),
                    Img_GameOver.getWidth(), Img_GameOver.getHeight())) {
                gameoversel = 1;
            }
            
            if(check_touch(x,y,maxX-mImg_back[0].getWidth(),mMaxY-mImg_back[0].getHeight(),mImg_back[0].getWidth(),mImg_back[0].getHeight())){
                backsel=1;
                
            }
            break;
            case GameLevelComplete:
                if (check_touch(x, y,(mMaxX - Img_LevelComplete.getWidth()) / 2,
                        mMaxY / 2 - Img_LevelComplete.getHeight() / 2,
                        Img_LevelComplete.getWidth(), Img_LevelComplete.getHeight())) {
                    stageclearsel = 1;
                }
            
            if(check_touch(x,y,maxX-mImg_back[0].getWidth(),mMaxY-mImg_back[0].getHeight(),mImg_back[0].getWidth(),mImg_back[0].getHeight())){
                backsel=1;
              }  
            break;
        case GameStart:
            if(check_touch(x,y,(mMaxX-Img_touch2Play.getWidth())/2,(mMaxY-Img_touch2Play.getHeight())/2,Img_touch2Play.getWidth(),Img_touch2Play.getHeight())){
             startsel=1;
            }
            
            if(check_touch(x,y,maxX-mImg_back[0].getWidth(),mMaxY-mImg_back[0].getHeight(),mImg_back[0].getWidth(),mImg_back[0].getHeight())){
                backsel=1;
            }
            break;
            case GameHighScore:
            if(check_touch(x,y,(mMaxX / 3) + 15,
                     mMaxY - img_back.getHeight() - img_back.getHeight(),img_back.getWidth(),img_back.getHeight())){
                backsel=1;
              }
            break;
        case GameHelp:
            if (check_touch(x, y, (mMaxX / 3) + 15, mMaxY 
                    - img_back.getHeight()- img_back.getHeight(),
                    img_back.getWidth(),
                    img_back.getHeight())) 
            {
                backsel = 1;
            }
            break;
        case GameAboutus:
            if (check_touch(x, y, (mMaxX / 3) + 15, mMaxY 
                    - img_back.getHeight() - img_back.getHeight(),
                    img_back.getWidth(),
                    img_back.getHeight())) 
            {
                backsel = 1;
            }
            break;
        // A level button counts as hit when the touch, taken as a circle of radius 2, overlaps the
        // button circle, whose radius is half the lock image width.
        case GameLevel:
            for(int i=0;i<10;i++)
            {
                if(CirCir(116+(i%2)*118, 175 + (72 * (i / 2)), mTex_levellock[0].getWidth()/2, x, y, 2.0))
                {
                    levelmenu=i+1;
                }
            }
            if(check_touch(x,y,(mMaxX)-img_back.getWidth(), (mMaxY)-img_back.getHeight(),img_back.getWidth(), img_back.getHeight())){
                backsel=1;
            } 
            // The more-games image calls platformRequest with a store page. Its result goes to
            // mustExit, and any exception is ignored.
            if(check_touch(x,y,5,mMaxY-(moregame[0].getHeight()*2),moregame[0].getWidth(),moregame[0].getHeight())){
               
                try{
                mustExit=mid.platformRequest("http://store.example/publisher/Bluefin%20Studio/");
                }catch(Exception e)
                {}
            } 
            break;
        case Levelcomp10:
            if(check_touch(x,y,(mMaxX / 3) + 15,
                    mMaxY - img_back.getHeight() - img_back.getHeight(),img_back.getWidth(), img_back.getHeight()))
            {
                backsel=1;
            }
            break;
        }
    }
// ------------------------------------------pointerReleased----------------------------------------------
    public void pointerReleased(int x, int y) {

        // Every release clears all highlight flags first, so a press that drifts off its control
        // just loses its highlight.
        backsel = 0;
        startsel = 0;
        gameoversel = 0;
        stageclearsel = 0;
        levelmenu=0;
        soundbuttonsel=0;
        
        
        switch (GameScreen) {
        case GameMenu:
            // Releasing on the first slot opens level select rather than starting play. The other
            // slots open high scores, about or help, run the manager call, or toggle sound.
            menusel = 0;
            if (check_touch(x, y, (mMaxX / 9) + 3, mMaxY / 4, 
                    mImg_Button.getWidth(), mImg_Button.getHeight())) {
                menusel = 0;
               
               GameScreen=GameLevel; 
               
            }

            if (check_touch(x, y, (mMaxX / 9) + 3,(mMaxY / 3) 
                    + Img_Score.getHeight() + 10, 
                    mImg_Button.getWidth(),mImg_Button.getHeight())) {
                menusel = 0;
                GameScreen = GameHighScore;
            }

            if (check_touch(x, y, (mMaxX / 9) + 3, (mMaxY / 2)
                    + mImg_exit.getHeight() 
                            - mImg_newgame.getHeight() + 7, 
                            mImg_Button.getWidth(),
                    mImg_Button.getHeight())) {
                menusel = 0;
                GameScreen = GameAboutus;
            }

            if (check_touch(x, y, (mMaxX / 9) + 3, (mMaxY / 2)
                    + Img_Blasting[0].getHeight()
                    + mImg_exit.getHeight() - mImg_newgame.getHeight() + 7,
                    mImg_Button.getWidth(), mImg_Button.getHeight())) {
                menusel = 0;
                GameScreen = GameHelp;
            }
            if (check_touch(x, y,(mMaxX / 9) + 3,
                    mMaxY - Img_Gun.getHeight()
                    - Img_Gun.getHeight() + 10,
                    mImg_Button.getWidth(), mImg_Button.getHeight())) 
            {
                   menusel = 0;
                    
                   configHashTable = new Hashtable();
                   configHashTable.put("showAt", "both");
                   configHashTable.put("appId", "YOUR_APP_ID");
                   configHashTable.put("adTitle", "Bluefin Studio");
                   configHashTable.put("viewMandatory", "true");
                   new VservManager(mid, configHashTable).showAtEnd();
                   return;
            }
            if(check_touch(x, y, 0, mMaxY-mImg_sound[0].getHeight(), mImg_sound[0].getWidth(), mImg_sound[0].getHeight()))
            {
                soundbuttonsel=0;
                if(soundSel==0)
                {
                    soundSel=1;
                    sound=1;
                }
                else
                {
                    soundSel=0;
                    sound=0;
                }
                
            }
            break;
            case GameOver:
            // Releasing on the game-over panel replays the same level with score 0. The back arrow
            // goes to level select and leaves mLevel unchanged.
            if(check_touch(x,y,(mMaxX-Img_GameOver.getWidth())/2,mMaxY*2/3-Img_GameOver.getHeight(),Img_GameOver.getWidth(),Img_GameOver.getHeight())){
                gameoversel=0;
                setNewLevel();
                myscore=0;
                
            }
        
            if(check_touch(x,y,maxX-mImg_back[0].getWidth(),mMaxY-mImg_back[0].getHeight(),mImg_back[0].getWidth(),mImg_back[0].getHeight())){
              backsel=0;
              arrowX=0;
              gameMode=1;
              myscore=0;
              
              GameScreen=GameLevel;
               
            }
            break;
            case GamePlay:
            
            // The back arrow during play returns to level select and resets mLevel to 0.
            if(check_touch(x,y,maxX-mImg_back[0].getWidth(),mMaxY-mImg_back[0].getHeight(),mImg_back[0].getWidth(),mImg_back[0].getHeight())){
              backsel=0;
              arrowX=0;
              System.out.println("back");
              mLevel=0;
              gameMode=1;
              GameScreen=GameLevel;
            }
            // Touches above the bottom strip aim and shoot. arrowX snaps to 45-pixel bands, so x
            // 100 gives 90, while BallThrow snaps the shot itself to the grid pitch.
            if(check_touch(x, y, 0, 0, mImg_BG.getWidth(), mImg_BG.getHeight()-img_back.getHeight()-2))
            {
              if(x>=0&&x<=44)
              {
                  arrowX=0;
              }
              if(x>=45&&x<=89)
              {
                  arrowX=45;
              }
              if(x>=90&&x<=134)
              {
                  arrowX=90;
              }
              if(x>=135&&x<=179)
              {
                  arrowX=135;
              }
              if(x>=180&&x<=224)
              {
                  arrowX=180;
              }
              if(x>=225&&x<=269)
              {
                  arrowX=225;
              }
              if(x>=270&&x<=314)
              {
                  arrowX=270;
              }
              if(x>=315&&x<=359)
              {
                  arrowX=315;
              }
              
             BallThrow(x, y);
            }
            break;

            case GameLevelComplete:
          // Next on the stage-clear panel shows the final screen at level index 9. Otherwise it
          // advances mLevel and builds the next board.
          if (check_touch(x, y,(mMaxX - Img_LevelComplete.getWidth()) / 2,
                         mMaxY / 2 - Img_LevelComplete.getHeight() / 2, 
                         Img_LevelComplete.getWidth(), Img_LevelComplete.getHeight())) {
                       stageclearsel = 0;
                       GameScreen = GamePlay;
                     if(mLevel==9){
                         GameScreen=Levelcomp10;
                         }
                         else
                         {
                          mLevel++;// level inc
                          setNewLevel();
                       }
                     }
          if(check_touch(x,y,maxX-mImg_back[0].getWidth(),mMaxY-mImg_back[0].getHeight(),mImg_back[0].getWidth(),mImg_back[0].getHeight())){
              backsel=0;
              arrowX=0;
              gameMode=1;
              GameScreen=GameLevel;
          }
            break;
            case GameStart:
              // Releasing on the touch-to-play panel starts play on the board already built by
              // setNewLevelStart.
              if(check_touch(x,y,(mMaxX-Img_touch2Play.getWidth())/2,(mMaxY-Img_touch2Play.getHeight())/2,Img_touch2Play.getWidth(),Img_touch2Play.getHeight())){
                  startsel=0;
                  GameScreen=GamePlay;
              }
           
              if(check_touch(x,y,maxX-mImg_back[0].getWidth(),mMaxY-mImg_back[0].getHeight(),mImg_back[0].getWidth(),mImg_back[0].getHeight())){
                  backsel=0;
                  GameScreen=GameLevel;
              }
            break;
            case GameHighScore:
            
                if(check_touch(x,y,(mMaxX / 3) + 15,
                         mMaxY - img_back.getHeight() - img_back.getHeight(),img_back.getWidth(),img_back.getHeight())){
                    backsel=0;
                    GameScreen=GameMenu;
                    
                }
            
             break;
            case GameHelp:
            
                if(check_touch(x,y,(mMaxX / 3) + 15,
                         mMaxY - img_back.getHeight() - img_back.getHeight(),img_back.getWidth(),img_back.getHeight())){
                    backsel=0;
                    GameScreen=GameMenu;
                }
            break;
            case GameAboutus:
            
                if(check_touch(x,y,(mMaxX / 3) + 15,
                         mMaxY - img_back.getHeight() - img_back.getHeight(),img_back.getWidth(),img_back.getHeight()))
                {
                  backsel=0;
                  GameScreen=GameMenu;
              }
            
                break;
                // A released level button assigns its index to mLevel before the unlock test. It
                // starts the level through setNewLevelStart only when the index is within
                // clearLevel.
                case GameLevel:
                    for(int i=0;i<10;i++){
                    if(CirCir((116+(i%2)*118), 175 + (72 * (i / 2)), mTex_levellock[0].getWidth()/2, x, y, 2.0))
                    {
                    mLevel=i;
                 if(mLevel<=clearLevel)
                    setNewLevelStart();
                    }
                }
                    if(check_touch(x,y,(mMaxX)-img_back.getWidth(), (mMaxY)-img_back.getHeight(),img_back.getWidth(), img_back.getHeight())){
                        backsel=0;
                        GameScreen=GameMenu;
                    } 
                break;
                case Levelcomp10:
                    if(check_touch(x,y,(mMaxX / 3) + 15,
                            mMaxY - img_back.getHeight() - img_back.getHeight(), img_back.getWidth(), img_back.getHeight())){
                        backsel = 1;
                        GameScreen=GameMenu;
                    }
                    break;
        }
    }

    /**
     * Two circles overlap when the distance between their centres is below the sum of their radii;
     * exact contact returns false. Centres 3 and 4 apart are at distance 5, which overlaps for
     * radii 3 and 2.5 but not for 3 and 2.
     */
    boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2,
            double r2) {
        float bVectMag = (float) Math.sqrt((cx1 - cx2) * (cx1 - cx2) + (cy1 - cy2)
                * (cy1 - cy2));
        if (bVectMag < (r1 + r2)) {
            return true;
        }
        return false;
    }

    /**
     * Draw rectangle.
     * 
     * @param g
     *            the g
     * @param x
     *            the x
     * @param y
     *            the y
     * @param dx
     *            the dx
     * @param dy
     *            the dy
     */
    public void DrawRectangle(Graphics g, int x, int y, int dx, int dy) {
        g.fillRect(x, y, x + dx, y + dy);
    }

    /**
     * Rect2 rect intersection.
     * 
     * @param x1
     *            the x1
     * @param y1
     *            the y1
     * @param dx1
     *            the dx1
     * @param dy1
     *            the dy1
     * @param x2
     *            the x2
     * @param y2
     *            the y2
     * @param dx2
     *            the dx2
     * @param dy2
     *            the dy2
     * 
     * @return true, if successful
     */
    boolean Rect2RectIntersection(int x1, int y1, int dx1, int dy1, int x2,
            int y2, int dx2, int dy2) {
        // Boxes are given as corner plus size. Strict comparisons mean boxes that only share an
        // edge, such as x 0 to 25 and x 25 to 50, do not intersect.
        if ((x1 + dx1 > x2) && (y1 + dy1 > y2) && (x2 + dx2 > x1)
                && (y2 + dy2 > y1)) {
            return true;
        }
        return false;
    }

    /**
     * Check_touch.
     * 
     * @param x1
     *            the x1
     * @param y1
     *            the y1
     * @param x
     *            the x
     * @param y
     *            the y
     * @param dx
     *            the dx
     * @param dy
     *            the dy
     * 
     * @return true, if successful
     */
    public boolean check_touch(int x1, int y1, int x, int y, int dx, int dy) {

        // Bounds are strict, so points on the rectangle's border count as outside: for x 10 and
        // width 20, only x 11 to 29 hit.
        if (x1 > x && x1 < (x + dx)) {
            if (y1 > y && y1 < (y + dy)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Intersect circle rect.
     * 
     * @param centerX
     *            the center x
     * @param centerY
     *            the center y
     * @param radius
     *            the radius
     * @param RectX
     *            the rect x
     * @param RectY
     *            the rect y
     * @param RectDX
     *            the rect dx
     * @param RectDY
     *            the rect dy
     * 
     * @return true, if successful
     */
    boolean intersectCircleRect(int centerX, int centerY, int radius,
            int RectX, int RectY, int RectDX, int RectDY) {
        // Tests the circle's bounding square against the rectangle by comparing centre offsets on
        // each axis, so a point beyond a rectangle corner can still count. A 10 by 10 rectangle at
        // the origin with radius 2 accepts centres within 7 of (5, 5) on each axis.
        if (abs(centerX - (RectX + RectDX / 2)) <= RectDX / 2 + radius
                && abs(centerY - (RectY + RectDY / 2)) <= RectDY / 2 + radius)
            return true;
        return false;
    }

    /**
     * Gets a random number in the range 0 to 499.
     * 
     * @return the int
     */
    private int get_rand() {
        // Maps the low 16 random bits, 0 to 65535, onto 0 to 499 by multiplying by 500 and
        // dropping 16 bits. 65535 * 500 >> 16 is 499, and the product stays within int range.
        Random r = new Random();       
	return ((r.nextInt() & 0xffff) * 500) >> 16;
    }

    /**
     * Play sound.
     * 
     * @param i
     *            the i
     * 
     * @throws MediaException
     *             the media exception
     */
    public void playSound(int i) throws MediaException {
        // Sound 0 starts the chosen player, and sound 1 stops both players instead of playing.
        if (sound == 0) {
            soundplay[i].start();
        }

        if (sound == 1) {
            soundplay[0].stop();
            soundplay[1].stop();
        }

    }

    
    /**
     * Thread body: it requests a repaint on every pass while threadstop is false and keeps looping
     * without repainting while it is true. All movement happens inside paint, so game speed
     * follows how often repaints are served.
     */
    public void run() {
        while (true) {
            try {
                if(!threadstop)
                {
                  Thread.sleep(0);
                  repaint();  
                }
            } catch (Exception e) {
            }
        }
    }

    
}
