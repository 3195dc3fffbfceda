/*
 * Receives import progress, the saved server with its channel count, and errors. By default,
 * authentication requests are reported as a generic error.
 */
package iptv;

import xyz.dortavo.api.database.entity.ServerEntity;

public interface IptvListener {
  void onChannelsLoaded(ServerEntity server, int count);

  void onProgress(int count, String message);

  void onError(String errorMessage);

  default void onAuthRequired(String serverName, Integer serverId, String url) {
    onError("Authentication required.");
  }
}
