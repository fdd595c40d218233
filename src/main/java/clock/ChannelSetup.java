package clock;

/**
 * The notification channel of the floating clock; prepare() names it before the channel and its
 * notifications are made.
 */
public final class ChannelSetup {

    public static String channelId;

    public static void prepare() {
        channelId = "topmost_clock";
    }
}
