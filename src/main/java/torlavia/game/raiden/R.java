package torlavia.game.raiden;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int push_icon=0x7f020001;
    }
    public static final class id {
        public static final int imageView=0x7f050000;
        public static final int textView=0x7f050001;
    }
    public static final class layout {
        public static final int airpush_notify=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
