/*
 * Stand-in for the Flutter embedding class io.flutter.embedding.android.FlutterActivity (not
 * served by Maven Central): a plain Activity that makes its FlutterEngine in onCreate, lets the
 * subclass configure it (register plug-ins and channels), shows an empty FlutterView in place of
 * the Dart UI, and destroys the engine with the activity.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/** An activity that hosts a FlutterEngine. */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        setContentView(new FlutterView(this));
    }

    /** Called once the engine exists; subclasses add their plug-ins and channels here. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public RenderMode getRenderMode() {
        return RenderMode.surface;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
    }
}
