package Liquid;

/**
 * Counts the time since its last reset; the splash screens run on it.
 */
public class TimerPuzzle {
    long startTime = System.currentTimeMillis();

    public void resetTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * @return the whole seconds since the reset
     */
    public int elapsedSeconds() {
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }
}
