package Liquid;

/**
 * A point that moves: a floating score, a falling ball, a bubble or the shot ball.
 */
public class Score {
    int x, y;
    int vx, vy;
    int color;

    public Score(int x, int y) {
        setScore(x, y);
    }

    public void setScore(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
