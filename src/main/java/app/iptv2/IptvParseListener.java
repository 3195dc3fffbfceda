/*
 * Receives progress, completion and failure of an IPTV playlist parse; unless overridden, an
 * authentication request becomes a generic failure.
 */
package app.iptv2;

import xyz.dortavo.api.database.entity.ServerEntity;

public abstract interface IptvParseListener {
	public abstract void onParseProgress(String name, int progress);

	public abstract void onParseCompleted(ServerEntity serverEntity, int count);

	public abstract void onParseFailed(String message);

	public default void onAuthRequired(Integer serverId, String name, String url) {
		onParseFailed("Authentication required.");
	}
}
