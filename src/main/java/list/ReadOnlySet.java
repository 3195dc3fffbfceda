/*
 * Marker interface joining Set, Collection and AuthCallback, adding no members.
 */
package list;

import java.util.Collection;
import java.util.Set;

import app.auth.callback.AuthCallback;

public interface ReadOnlySet extends Set, Collection, AuthCallback {
}
