package channels;

import io.flutter.plugin.common.MethodChannel;

/**
 * The "flutter/localization" channel: the app sends its locales with "setLocale", and the other
 * side asks for strings with "Localization.getStringResource" (arguments "key" and "locale").
 */
public final class LocalizationChannel {
    public final MethodChannel channel;
    public LocalizationMessageHandler localizationMessageHandler;

    public LocalizationChannel(MethodChannel channel) {
        this.channel = channel;
        channel.setMethodCallHandler((call, result) -> {
            LocalizationMessageHandler handler = localizationMessageHandler;
            // Without a handler every request is answered as not implemented.
            if (handler == null || !"Localization.getStringResource".equals(call.method)) {
                result.notImplemented();
                return;
            }
            result.success(handler.getStringResource(call.argument("key"), call.argument("locale")));
        });
    }

    public void setLocalizationMessageHandler(LocalizationMessageHandler handler) {
        this.localizationMessageHandler = handler;
    }
}
