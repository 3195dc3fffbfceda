/*
 * Stand-in for the Flutter embedding's platform plugin (not served by Maven Central): chromeChannel
 * is its system chrome channel.
 */
package io.flutter.plugin.platform;

import channel.SystemChromeChannel;

public class PlatformPlugin {
    public final SystemChromeChannel chromeChannel;

    public PlatformPlugin(SystemChromeChannel chromeChannel) {
        this.chromeChannel = chromeChannel;
    }
}
