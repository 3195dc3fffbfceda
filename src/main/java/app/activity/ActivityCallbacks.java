/*
 * Contract for handing an activity's result and its saved-state restore to another object; the
 * Intent and Bundle may be null.
 */
package app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ActivityCallbacks {
    boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void onRestoreInstanceState(@Nullable Bundle savedInstanceState);
}
