/*
 * Stand-in for io.flutter.plugins.urllauncher.WebViewActivity of the Flutter url_launcher plug-in
 * (not served by Maven Central). This project only finishes a running one, so it is a plain
 * Activity.
 */
package io.flutter.plugins.urllauncher;

import android.app.Activity;

/** The activity that would show a web page opened from the Dart side. */
public class WebViewActivity extends Activity {
}
