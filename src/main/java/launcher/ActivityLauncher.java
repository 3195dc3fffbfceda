package launcher;

import androidx.fragment.app.FragmentActivity;

/** Something that opens its screen from a given activity (ActionTask kind 10 runs it). */
public interface ActivityLauncher {
    void launch(FragmentActivity activity);
}
