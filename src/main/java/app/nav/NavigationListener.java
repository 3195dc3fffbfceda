/*
 * Interface that extends l_2 and declares nothing of its own.
 */
package app.nav;

import com.google.android.material.navigation.l_2;

public interface NavigationListener extends l_2 {
}
