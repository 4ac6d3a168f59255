/*
 * Holds no state, and both its constructor and render method do nothing.
 */
package game.raiden.ui.gameover;

/**
 * 倒计时
 */
public class Countdown {

    public Countdown() {
    }

    public void render() {
    }
}
