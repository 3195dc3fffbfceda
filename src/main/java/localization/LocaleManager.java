package localization;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.Nullable;

import channels.LocalizationChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Resolves the app's locales and passes them over the localization channel.
 */
public final class LocaleManager {

	public final Context context;
	public final LocalizationChannel channel;

	/**
	 * Parses a given {@code tag} string and creates locale from that.
	 *
	 * @return A locale generated from the given string representation
	 */
	public static Locale parseLocale(final String tag) {
		// Underscores are treated like hyphens, and the -1 limit keeps trailing empty parts.
		// Example: "zh_Hant_TW" gives language "zh", variant "Hant" and country "TW". "en-US"
		// gives "en" and "US". "en" leaves country and variant empty.
		final String[] messageArray = tag.replace('_', '-').split("-", -1);
		String languageCode = "";
		String languageVariant = "";
		String countryCode = "";

		languageCode = messageArray[0];

		int nextIndex = 1;
		// Check for optional variant code
		if (messageArray.length > 1 && messageArray[1].length() == 4) {
			languageVariant = messageArray[1];
			nextIndex = 2;
		}
		// Check for optional region code
		if (messageArray.length > nextIndex
				&& messageArray[nextIndex].length() >= 2
				&& messageArray[nextIndex].length() <= 3) {
			// Only a part of two or three characters counts as the country, so the empty part left
			// by "en-" is ignored.
			countryCode = messageArray[nextIndex];
		}

		return new Locale(languageCode, countryCode, languageVariant);
	}

	/**
	 * Creates a new LocaleManager with a given context and registers a string
	 * resource handler on the given channel.
	 */
	public LocaleManager(final Context context,
			final LocalizationChannel channel) {
		final LocaleManager instance = this;
		this.context = context;
		this.channel = channel;

		// The handler keeps this manager and reads its context on every request.
		this.channel.setLocalizationMessageHandler(new StringResourceProvider(instance));
	}

	/**
	 * Sends the locales of the given configuration over the channel.
	 */
	public void syncLocale(final Configuration newConfig) {
		final ArrayList<Locale> locales = new ArrayList<>();
		final LocaleList localeList = newConfig.getLocales();
		for (int i = 0; i < localeList.size(); i++) {
			locales.add(localeList.get(i));
		}
		// Each locale is sent as language, country, script and variant
		final ArrayList<String> localeData = new ArrayList<>();
		// The flat list holds four strings per locale, empty where a part is missing. Two locales
		// give eight entries, so the receiver must read it in groups of four.
		for (final Locale locale : locales) {
			localeData.add(locale.getLanguage());
			localeData.add(locale.getCountry());
			localeData.add(locale.getScript());
			localeData.add(locale.getVariant());
		}
		channel.channel.invokeMethod("setLocale", localeData);
	}

	/**
	 * Returns the most preferable locale of this app in given locale list.
	 *
	 * <p>
	 * Tries to resolve a match for app's locale by looking up {@code locales}. If
	 * there was no match, returns the first element in {@code locales}. Returns
	 * null if {@code locales} is null or empty.
	 */
	@Nullable
	public Locale resolveNativeLocale(@Nullable final List<Locale> locales) {
		if (locales == null || locales.isEmpty()) {
			return null;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Every app locale adds three ranges in order: full identifier, bare language, then
			// any tag of that language. Locale.lookup goes by priority, which with equal weights
			// is list order, so earlier app locales come first.
			final List<Locale.LanguageRange> ranges = new ArrayList<>();
			final LocaleList localeList = context.getResources().getConfiguration().getLocales();
			for (int i = 0; i < localeList.size(); i++) {
				final Locale locale = localeList.get(i);

				// Rebuild the identifier from language, script and country,
				// leaving out the empty parts.
				String localeIdentifier = locale.getLanguage();
				if (!locale.getScript().isEmpty()) {
					localeIdentifier += "-" + locale.getScript();
				}
				if (!locale.getCountry().isEmpty()) {
					localeIdentifier += "-" + locale.getCountry();
				}

				ranges.add(new Locale.LanguageRange(localeIdentifier));
				ranges.add(new Locale.LanguageRange(locale.getLanguage()));
				ranges.add(new Locale.LanguageRange(locale.getLanguage() + "-*"));
			}
			final Locale appLocale = Locale.lookup(ranges, locales);
			if (appLocale != null) {
				return appLocale;
			}
			// No range matched, so fall back to the first candidate, as on older versions.
			return locales.get(0);
		}

		final LocaleList localeList = context.getResources().getConfiguration().getLocales();

		// Loop over the app's configured locales
		for (int i = 0; i < localeList.size(); i++) {
			// All three passes run for one app locale before the next, so an earlier app locale
			// wins even with a weaker match.
			final Locale appLocale = localeList.get(i);

			// Loop over given languages
			for (final Locale languageLocale : locales) {
				if (appLocale.equals(languageLocale)) {
					return languageLocale;
				}
			}

			// Second pass: a candidate whose whole tag is the app locale's language. For example,
			// app "zh-TW" picks a plain "zh" before "zh-CN".
			for (final Locale scriptAppendedLanguageLocale : locales) {
				if (appLocale.getLanguage().equals(scriptAppendedLanguageLocale.toLanguageTag())) {
					return scriptAppendedLanguageLocale;
				}
			}

			for (final Locale languageLocale : locales) {
				if (appLocale.getLanguage().equals(languageLocale.getLanguage())) {
					return languageLocale;
				}
			}
		}

		return locales.get(0);
	}
}
