/*
 * Looks up Android string resources by name for requests from the localization channel, optionally
 * in a locale other than the app's current one. LocaleManager builds it with itself and registers
 * it as the channel's message handler. The manager's context supplies the resources and the
 * package name.
 */
package localization;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import channels.LocalizationMessageHandler;

import java.util.Locale;

public final class StringResourceProvider implements LocalizationMessageHandler {

	/**
	 * Only the manager's context is used, for the configuration, the package name and the
	 * resources.
	 */
	public final LocaleManager manager;

	public StringResourceProvider(final LocaleManager manager) {
		this.manager = manager;
	}

	@Override
	public String getStringResource(@NonNull final String key, @Nullable final String localeTag) {
		// Get a context with locale configuration if necessary
		Context contextForLocale = manager.context;
		// A null tag keeps the manager's own context, so the current configuration's locale
		// applies.
		if (localeTag != null) {
			// parseLocale maps "zh-Hant-TW" to language zh, variant Hant and country TW, and maps
			// "pt_BR" to pt with country BR.
			final Locale locale = LocaleManager.parseLocale(localeTag);
			// Copies the current configuration, so only the locale differs and the app's own
			// configuration is left unchanged.
			final Configuration overrideConf = new Configuration(
					manager.context.getResources().getConfiguration());
			overrideConf.setLocale(locale);
			// The derived context resolves resources in the requested locale without affecting
			// other contexts.
			contextForLocale = manager.context.createConfigurationContext(overrideConf);
		}

		// Get related string resource
		final String stringResName = key;
		final String packageName = manager.context.getPackageName();
		// Resources are looked up by name under the string type in the app's own package.
		final int resId = contextForLocale.getResources().getIdentifier(
				stringResName, "string", packageName);
		// getIdentifier returns 0 when no such name exists, which yields null instead of an
		// exception.
		return resId != 0 ? contextForLocale.getResources().getString(resId) : null;
	}

}
