/*
 * Walks the compiled classes under target/classes, loads every class whose file name ends in
 * Binding, and calls the static inflate of each ViewBinding found there with a themed inflater.
 * Failures are collected rather than thrown, so one run reports every layout that cannot inflate.
 * The test also fails when nothing was inflated at all, which catches a wrong classes path or an
 * empty build.
 */
package app.binding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Every binding in the build inflates its layout through its own inflate and finds every view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BuiltBindingsTest {
    @Test
    public void everyBuiltBindingInflatesItsLayout() throws Exception {
        // what MyApplication.initViewRuntime does at the app's start; the project's views read it
        xyz.dortavo.view.ViewRuntime.init(RuntimeEnvironment.getApplication());
        // The MaterialComponents theme is needed for layouts that use Material widgets, which
        // refuse to inflate under a theme that does not derive from it.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        // The path is relative to the working directory, so the test only finds classes when it
        // runs from the module root after compilation.
        Path classes = new File("target/classes").toPath();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith("Binding.class"))::iterator) {
                // For example, app/binding/RecommendBinding.class under the root becomes
                // app.binding.RecommendBinding; the replace assumes '/' as the path separator.
                String name = classes.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
                Class<?> cls = Class.forName(name);
                if (!ViewBinding.class.isAssignableFrom(cls)) continue;
                Method inflate;
                Object[] args;
                try {
                    inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    // A null parent with attachToParent false inflates the layout on its own.
                    args = new Object[] {inflater, null, false};
                } catch (NoSuchMethodException e) {
                    try { // a <merge> layout inflates into its parent
                        inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                        // This form needs a real parent, so a new FrameLayout on the same context
                        // is passed.
                        args = new Object[] {inflater, new FrameLayout(inflater.getContext())};
                    } catch (NoSuchMethodException e2) {
                        // A class with neither inflate signature cannot be driven here and is
                        // skipped, not counted as a failure.
                        continue;
                    }
                }
                // The method is invoked with a null receiver below, so an instance method would
                // throw; such classes are skipped.
                if (!Modifier.isStatic(inflate.getModifiers())) continue;
                try {
                    ViewBinding binding = (ViewBinding) inflate.invoke(null, args);
                    assertNotNull(binding.getRoot());
                    inflated++;
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    while (cause.getCause() != null && cause.getCause() != cause) cause = cause.getCause();
                    // Each entry names the binding, the message of the direct cause, and the root
                    // cause, which usually points at the failing view.
                    failures.add(name + ": " + e.getCause().getMessage() + " <- " + cause);
                }
            }
        }
        assertTrue("no binding found", inflated > 0);
        // The joined failures form the assertion message, so a failing run lists every broken
        // binding at once.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
