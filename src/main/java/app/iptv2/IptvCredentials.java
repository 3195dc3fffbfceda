/*
 * Immutable holder pairing an IPTV authentication type with the username and password used with
 * it.
 */
package app.iptv2;

import xyz.dortavo.api.database.iptv.IptvAuthType;

public final class IptvCredentials {
	public final IptvAuthType authType;
	public final String username;
	public final String password;

	public IptvCredentials(IptvAuthType authType, String username, String password) {
		this.authType = authType;
		this.username = username;
		this.password = password;
	}
}
