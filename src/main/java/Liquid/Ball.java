package Liquid;

/**
 * One cell of the board.
 */
public class Ball {
    /**
     * The color: 0 an empty cell, 1..8 a colour.
     */
    int color;
    /**
     * The frame counter of the ball's idle animation.
     */
    int ballAni;
    /**
     * The frames left of the blast animation.
     */
    int animation;
    /**
     * Marks the cell while a group is walked.
     */
    boolean isChecked;

    public Ball(int color) {
        setBall(color);
    }

    /**
     * Puts a fresh ball of the color in this cell.
     */
    public void setBall(int color) {
        this.color = color;
        ballAni = 0;
        animation = 0;
        isChecked = false;
    }
}
