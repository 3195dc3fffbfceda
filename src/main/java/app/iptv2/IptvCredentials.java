package app.iptv2;

import xyz.dortavo.api.database.iptv.IptvManager$IptvAuth$Type;

/**
 * Immutable holder for an auth type with its username and password.
 */
public final class IptvCredentials {
	public final IptvManager$IptvAuth$Type authType;
	public final String username;
	public final String password;

	public IptvCredentials(IptvManager$IptvAuth$Type authType, String username, String password) {
		this.authType = authType;
		this.username = username;
		this.password = password;
	}
}
