package torlavia.game.raiden;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
