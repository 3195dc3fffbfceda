/*
 * Interface that extends m_2 and declares nothing of its own.
 */
package app.nav;

import com.google.android.material.navigation.m_2;

public interface NavigationCallback extends m_2 {
}
