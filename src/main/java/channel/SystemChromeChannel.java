package channel;

import io.flutter.plugin.common.MethodChannel;

/**
 * The platform channel that tells the Dart side about system chrome changes
 * ("SystemChrome.systemUIChange" with a one-element list).
 */
public final class SystemChromeChannel {
    public final MethodChannel methodChannel;

    public SystemChromeChannel(MethodChannel methodChannel) {
        this.methodChannel = methodChannel;
    }
}
