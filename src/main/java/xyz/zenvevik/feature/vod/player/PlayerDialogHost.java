/*
 * Builds and shows a full-screen subtitle picker with two lists: the caller's subtitle languages,
 * and online search results for the chosen language. A pick in selectSubtitle resets the shared
 * search state, bumps requestId and posts a delayed task. searchSubtitles fetches one page through
 * RemoteApiHelper, with a callback that carries the request id and page. refreshList rebuilds the
 * online list from the collected results, and setLoading swaps that list for a skeleton while a
 * search runs. Most UI methods first check isActive, so nothing touches a hidden dialog or an
 * activity that is going away.
 */
package xyz.zenvevik.feature.vod.player;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.MultiPayloadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.drive_hunter.R;

import app.live.DismissHandler;
import app.sports.ActionClickListener;
import app.sports.ActionRunnable;
import app.ui.binding.LayoutDialogTvSubtitleBinding;
import updatedialog.CancelClickListener;
import androidx.appcompat.app.AlertDialog;
import xyz.dortavo.api.entity.SubtitleSearchResult;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.OnDialogSelectListener;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class PlayerDialogHost {

	public final Activity activity;
	public final LayoutDialogTvSubtitleBinding binding;
	public final AlertDialog dialog;
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Adapter of the online results list; the language list's adapter is held only by its view.
	 */
	public final SubtitleAdapter adapter;
	public final androidx.compose.ui.node.ScreenCallback insetsHelper;
	public final boolean touchMode;
	public final BooleanSupplier isAliveSupplier;

	/**
	 * Copy of the caller's subtitle names, at the same positions as the rows of the language list.
	 */
	public final List items;
	/**
	 * Indexes of items that qualify for online search even when their name has no "(AI)" tag.
	 */
	public final List matchedIndexes;
	public final int defaultIndex;
	public final long entityId;
	public final OnDialogSelectListener listener;
	public final boolean aiEnabled;

	public final int sourceId;
	public final int sourceType;
	public final Integer season;
	public final Integer episode;
	public final String fileName;

	/**
	 * Online results collected across pages for the current language; cleared whenever the
	 * language selection changes or stops being searchable.
	 */
	public final ArrayList subtitles = new ArrayList<>();

	/**
	 * True only while this host has a progress dialog up, so dismissProgress dismisses at most
	 * once.
	 */
	public boolean progressShown;
	/**
	 * Row to select in the language list, clamped into range by the constructor.
	 */
	public int selectedPosition;
	/**
	 * Index of the item whose language is being searched; -1 when no searchable item is chosen.
	 */
	public int selectedIndex = -1;
	/**
	 * Counter bumped on each language change or reset; searches and delayed tasks are created with
	 * the value current at that moment, so older ones hold a smaller number.
	 */
	public int requestId;
	public String selectedLanguage;
	public boolean loading;
	/**
	 * Delayed task posted by selectSubtitle; removed from the handler and cleared before a new one
	 * is posted, or when the pick is not searchable.
	 */
	public MultiPayloadTask timeoutTask;
	public int pageIndex;
	/**
	 * Search page number, starting at 1 and reset to 1 on every language change.
	 */
	public int page = 1;
	/**
	 * Set once a search is sent, so further calls to searchSubtitles send nothing until
	 * selectSubtitle clears it.
	 */
	public boolean searchRequested;
	/**
	 * Compared with requestId by scrollToTop; -1 matches no request, because requestId starts at 0
	 * and only increments.
	 */
	public int lastRequestedIndex = -1;

	public PlayerDialogHost(Activity activity,
	                          ArrayList items,
	                          int defaultIndex,
	                          ArrayList matchedIndexes,
	                          long entityId,
	                          boolean aiEnabled,
	                          int sourceId,
	                          int sourceType,
	                          Integer season,
	                          Integer episode,
	                          String fileName,
	                          OnDialogSelectListener listener,
	                          androidx.compose.ui.node.ScreenCallback insetsHelper,
	                          boolean touchMode,
	                          BooleanSupplier isAliveSupplier) {
		this.activity = activity;
		this.items = new ArrayList<>(items);
		this.matchedIndexes = new ArrayList<>(matchedIndexes);
		this.defaultIndex = defaultIndex;
		this.entityId = entityId;
		this.aiEnabled = aiEnabled;
		this.sourceId = sourceId;
		this.sourceType = sourceType;
		this.season = season;
		this.episode = episode;
		this.fileName = fileName;
		this.listener = listener;
		this.insetsHelper = insetsHelper;
		this.touchMode = touchMode;
		this.isAliveSupplier = isAliveSupplier;
		// Clamps the first row: with 5 items, a defaultIndex of 9 becomes 4 and -2 becomes 0; an
		// empty list gives 0.
		this.selectedPosition = this.items.isEmpty() ? 0 : Math.max(0, Math.min(defaultIndex, this.items.size() - 1));

		binding = LayoutDialogTvSubtitleBinding.inflate(LayoutInflater.from(activity), null, false);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.TvSubtitleFullscreenDialog).setView(binding.getRoot());
		builder.setCancelable(true);
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);

		// Language rows use the item names with any "(AI)" tag removed, and carry their position
		// in items.
		ArrayList tracks = new ArrayList<>();
		for (int i = 0; i < this.items.size(); i++) {
			String raw = ((String)this.items.get(i)).replace("(AI)", "").trim();
			tracks.add(new SubtitleTrack(raw, i, false));
		}

		// The language adapter gets the raw defaultIndex, not the clamped selectedPosition.
		SubtitleAdapter languageAdapter = new SubtitleAdapter(this, tracks, defaultIndex, true);

		// The online list starts empty, with nothing selected, until a search fills it.
		List emptyList = Collections.emptyList();
		SubtitleAdapter onlineAdapter = new SubtitleAdapter(this, emptyList, -1, false);
		this.adapter = onlineAdapter;
		binding.subtitleLanguages.setAdapter(languageAdapter);
		binding.onlineSubtitles.setAdapter(onlineAdapter);
		binding.subtitleLanguages.setSelectedItemAtCentered(true);
		binding.onlineSubtitles.setSelectedItemAtCentered(true);
		binding.subtitleLanguages.setAnimation(null);
		binding.onlineSubtitles.setAnimation(null);

		// In touch mode neither list nor the close button takes focus, and the close button is
		// shown and enlarged; otherwise it is hidden.
		if (touchMode) {
			binding.subtitleLanguages.setFocusable(false);
			binding.subtitleLanguages.setFocusableInTouchMode(false);
			binding.onlineSubtitles.setFocusable(false);
			binding.onlineSubtitles.setFocusableInTouchMode(false);
		}

		if (AppState.getInstance().enabled) {
			binding.dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44.0f);
			binding.languageHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);
			binding.subtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);
		}

		int closeVisibility;
		if (!touchMode) {
			AppState.getInstance();
			closeVisibility = View.GONE;
		} else {
			closeVisibility = View.VISIBLE;
		}
		binding.closeButton.setVisibility(closeVisibility);
		if (touchMode) {
			binding.closeButton.setFocusable(false);
			binding.closeButton.setFocusableInTouchMode(false);
		}

		if (touchMode ) {
			// The close button is 80 dp square, or 88 dp when the AppState flag is on, and the
			// title bar height is set to the same size.
			int closeSize = UiUtils.dp2px((float)(AppState.getInstance().enabled ? 88 : 80));
			ViewGroup.LayoutParams closeParams = binding.closeButton.getLayoutParams();
			closeParams.width = closeSize;
			closeParams.height = closeSize;
			binding.closeButton.setLayoutParams(closeParams);
			int pad = UiUtils.dp2px(14.0f);
			binding.closeButton.setPadding(pad, pad, pad, pad);
			ViewGroup.LayoutParams titleParams = binding.titleBar.getLayoutParams();
			titleParams.height = closeSize;
			binding.titleBar.setLayoutParams(titleParams);
		} else {
			AppState.getInstance();
		}

		binding.closeButton.setOnClickListener(new ActionClickListener(this, 27));
		languageAdapter.listener = new SubtitleListListener(this, 0);
		onlineAdapter.listener = new SubtitleListListener(this, 1);
		dialog.setOnCancelListener(new CancelClickListener(this, 7));
		dialog.setOnDismissListener(new DismissHandler(this, 1));
		// The dialog is shown only if the activity is neither finishing nor destroyed and the
		// supplier still reports alive; otherwise it is built but never shown, and isActive stays
		// false.
		if (!activity.isFinishing() && !activity.isDestroyed() && isAliveSupplier.getAsBoolean()) {
			dialog.show();

			// Window changes run after show(): full-screen layout, a transparent background, no
			// dimming or blur, and hidden system bars that reappear briefly on a swipe.
			Window window = dialog.getWindow();
			if (window != null) {
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				window.getDecorView().setPadding(0, 0, 0, 0);
				window.setGravity(Gravity.FILL);
				androidx.core.view.WindowInsetsControllerCompat controller = new androidx.core.view.WindowInsetsControllerCompat(window, window.getDecorView());
				controller.hide(519);
				controller.setSystemBarsBehavior(androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
				WindowManager.LayoutParams layoutParams = window.getAttributes();
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.dimAmount = 0.0f;
				window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
				window.setAttributes(layoutParams);
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				// Posted to the list so it runs on a later pass of the main loop, after this
				// constructor returns.
				binding.subtitleLanguages.post(new ScrollFocusTask(this, 0));
			}
		}
	}

	/**
	 * Requests one page of online results for selectedLanguage. If a search was already sent, no
	 * language is chosen or sourceId is not positive, it only clears loading, and only for page 1.
	 * The skeleton appears only for a first page with no results yet, so later pages load without
	 * hiding the list. The callback gets the requestId and page current at the call.
	 */
	public final void searchSubtitles(int page) {
		if (!isActive()) {
			return;
		}
		if (searchRequested || selectedLanguage == null || sourceId <= 0) {
			if (page == 1) {
				setLoading(false);
			}
			return;
		}
		searchRequested = true;
		if (page == 1 && subtitles.isEmpty()) {
			setLoading(true);
		}
		int currentRequest = requestId;
		RemoteApiHelper.getInstance().getSubtitles(sourceId, sourceType, season, episode, selectedLanguage, page,
			new SubtitleSearchCallback(currentRequest, page, 0, this));
	}

	/**
	 * While loading, the online list is disabled, blocks focus to its rows and turns invisible
	 * (keeping its space), and the skeleton shows. If the list held focus, scrollToSelected(0)
	 * first moves selection on the language list. When loading ends, the list reappears only if
	 * the subtitle header is visible.
	 */
	public final void setLoading(boolean isLoading) {
		loading = isLoading;
		LayoutDialogTvSubtitleBinding binding = this.binding;
		binding.onlineSubtitles.setEnabled(!isLoading);
		TvRecyclerView list = binding.onlineSubtitles;
		list.setDescendantFocusability(isLoading ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_AFTER_DESCENDANTS);
		if (isLoading && list.hasFocus()) {
			scrollToSelected(0);
		}
		binding.searchSkeleton.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		if (isLoading) {
			list.setVisibility(View.INVISIBLE);
		} else if (binding.subtitleHeader.getVisibility() == View.VISIBLE) {
			list.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * True only while the dialog is showing, the activity is neither finishing nor destroyed, and
	 * the supplier reports alive.
	 */
	public final boolean isActive() {
		if (!dialog.isShowing()) {
			return false;
		}
		Activity activity = this.activity;
		return !activity.isFinishing() && !activity.isDestroyed() && isAliveSupplier.getAsBoolean();
	}

	/**
	 * Rebuilds the online rows from a copy of the results. With aiEnabled, an extra blank entry
	 * follows the results when there are any, then an AI-translated entry carrying selectedIndex;
	 * 3 results give 5 rows, with the AI entry at index 4.
	 */
	public final void refreshList() {
		ArrayList list = new ArrayList<>(subtitles);
		if (aiEnabled) {
			if (!subtitles.isEmpty()) {
				list.add(new SubtitleTrack("", "", -1, false, true, false, 0L, null, null, null));
			}
			list.add(new SubtitleTrack(activity.getString(R.string.ai_translated_subtitles), selectedIndex, true));
		}

		// Preselects the first row whose id equals a positive entityId. Without such an id, it
		// preselects the last row (the AI entry) when the selected item is the default one;
		// otherwise it selects nothing (-1).
		int selected = -1;
		long targetId = this.entityId;
		if (targetId > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (((SubtitleTrack)list.get(i)).id == targetId) {
					selected = i;
					break;
				}
			}
		} else if (aiEnabled && selectedIndex == defaultIndex) {
			selected = list.size() - 1;
		}
		adapter.setItems(selected, list);
	}

	/**
	 * Builds a result label from the name, " | ", the source label and an optional rating.
	 */
	public final String buildLabel(SubtitleSearchResult.Attributes attributes, SubtitleSearchResult.File file, boolean isLanding) {
		String name = file.getFileName();
		if (name == null) {
			name = "";
		}
		name = name.trim();
		// Drops a trailing .srt in any letter case, so "Movie.Name.SRT" becomes "Movie.Name".
		if (name.toLowerCase(Locale.ROOT).endsWith(".srt")) {
			name = name.substring(0, name.length() - 4);
		}
		// With no usable name, falls back to fileName and then to the localized subtitles string;
		// when season and episode are both set, the formatter combines it with a suffix such as "
		// S01E05" for season 1, episode 5.
		if (name.isEmpty()) {
			String base = fileName;
			if (base == null) {
				base = "";
			}
			base = base.trim();
			if (base.isEmpty()) {
				base = activity.getString(R.string.nf_subtitles);
			}
			name = base;
			Integer season = this.season;
			Integer episode = this.episode;
			if (season != null && episode != null) {
				name = format.BracketFormatter.builderOf(base)
					.append(String.format(Locale.US, " S%02dE%02d", season, episode))
					.toString();
			}
		}
		// With isLanding, 40 Latin letters keep the first 35 plus "...", while 18 Han characters
		// reach 36 columns on the 18th and keep the first 17; stepping by code point never splits
		// a surrogate pair.
		if (isLanding) {
			// Cut off after 35 display columns; CJK and full-width characters count as two.
			int visualLength = 0;
			for (int i = 0; i < name.length(); i += Character.charCount(name.codePointAt(i))) {
				int codePoint = name.codePointAt(i);
				Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
				if (script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HANGUL
						|| script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA
						|| (codePoint >= 0xFF01 && codePoint <= 0xFF60)
						|| (codePoint >= 0xFFE0 && codePoint <= 0xFFE6)) {
					visualLength += 2;
				} else {
					visualLength++;
				}
				if (visualLength > 35) {
					name = name.substring(0, i) + "...";
					break;
				}
			}
		}
		StringBuilder sb = new StringBuilder(name);
		sb.append(" | ").append(file.getSourceLabel());
		Double rating = attributes.getRatings();
		// A rating is shown only when positive, with one decimal: 6.84 becomes "  ★6.8".
		if (rating != null && rating > 0) {
			sb.append("  \u2605").append(String.format(Locale.US, "%.1f", rating));
		}
		return sb.toString();
	}

	/**
	 * Selects selectedPosition in the language list, then posts a follow-up carrying index: with
	 * no delay for 0, otherwise after 16 ms. Does nothing when inactive or when items is empty.
	 */
	public final void scrollToSelected(int index) {
		if (!isActive() || items.isEmpty()) {
			return;
		}
		LayoutDialogTvSubtitleBinding binding = this.binding;
		int targetIndex = selectedPosition;
		binding.subtitleLanguages.setSelection(targetIndex);
		long delay = (index == 0) ? 0L : 16L;
		binding.subtitleLanguages.postDelayed(new ActionRunnable(index, 17, this), delay);
	}

	/**
	 * Selects the first online row and posts a focus task only when not loading, the dialog is
	 * active, lastRequestedIndex equals the current requestId, and the online list is visible and
	 * has rows.
	 */
	public static void scrollToTop(PlayerDialogHost host) {
		if (host.loading || !host.isActive() || host.lastRequestedIndex != host.requestId) {
			return;
		}
		LayoutDialogTvSubtitleBinding binding = host.binding;
		if (binding.onlineSubtitles.getVisibility() == View.VISIBLE) {
			if (host.adapter.items.size() == 0) {
				return;
			}
			TvRecyclerView list = binding.onlineSubtitles;
			list.setSelection(0);
			list.post(new ScrollFocusTask(host, 1));
		}
	}

	public final void dismissProgress() {
		if (!progressShown) {
			return;
		}
		progressShown = false;
		UiUtils.dismissProgressDialog(activity);
	}

	/**
	 * True when text equals a candidate, or starts with one followed by a space or hyphen: "en-gb"
	 * matches "en", but "enx" does not; text must not be null.
	 */
	public static boolean matchesLanguage(String text, String... languages) {
		for (String language : languages) {
			if (text.equals(language) || text.startsWith(language + " ") || text.startsWith(language + "-")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Handles a pick in the language list; an out-of-range index or an inactive dialog is ignored.
	 */
	public static void selectSubtitle(PlayerDialogHost host, int index) {
		if (!host.isActive() || index < 0 || index >= host.items.size()) {
			return;
		}
		String item = (String)host.items.get(index);
		// Language code of the track name, used for the online subtitle search.
		String language;
		if (item != null) {
			// Strips "(AI)" and "(CC)", lowercases and turns underscores into hyphens, so "PT_BR
			// (CC)" becomes "pt-br" and maps to "pt"; unlisted languages give null.
			String normalized = item.replace("(AI)", "").replace("(CC)", "").trim().toLowerCase(Locale.ROOT)
					.replace('_', '-');
			if (matchesLanguage(normalized, "en", "eng", "english")) {
				language = "en";
			} else if (matchesLanguage(normalized, "es", "spa", "espa\u00f1ol", "spanish")) {
				language = "es";
			} else if (matchesLanguage(normalized, "pt", "por", "portugu\u00eas", "portuguese")) {
				language = "pt";
			} else if (matchesLanguage(normalized, "fr", "fra", "fre", "fran\u00e7ais", "french")) {
				language = "fr";
			} else if (matchesLanguage(normalized, "ar", "ara", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629",
					"\u0628\u0627\u0644\u0639\u0631\u0628\u064a\u0629", "arabic")) {
				language = "ar";
			} else if (matchesLanguage(normalized, "tr", "tur", "t\u00fcrk\u00e7e", "turkish")) {
				language = "tr";
			} else if (matchesLanguage(normalized, "de", "deu", "ger", "deutsch", "german")) {
				language = "de";
			} else if (matchesLanguage(normalized, "it", "ita", "italiano", "italian")) {
				language = "it";
			} else {
				language = null;
			}
		} else {
			language = null;
		}
		// A pick counts for online search only if its language is recognised and the index is in
		// matchedIndexes or the name is tagged "(AI)".
		boolean isAI = false;
		if (language != null) {
			isAI = host.matchedIndexes.contains(index);
			if (!isAI && item != null && item.contains("(AI)")) {
				isAI = true;
			}
		}

		// The header follows isAI; the list stays INVISIBLE instead of shown while a search is
		// loading.
		int headerVisibility = isAI ? View.VISIBLE : View.GONE;
		boolean listLoading = isAI && host.loading;
		int listVisibility = listLoading ? View.INVISIBLE : headerVisibility;

		LayoutDialogTvSubtitleBinding binding = host.binding;
		// Animates over 180 ms only when the online list's visibility will actually change.
		if (binding.onlineSubtitles.getVisibility() != listVisibility) {
			AutoTransition transition = new AutoTransition();
			transition.setDuration(180L);
			TransitionManager.beginDelayedTransition(binding.root, transition);
		}

		binding.subtitleHeader.setVisibility(headerVisibility);
		binding.onlineSubtitles.setVisibility(listVisibility);

		// Non-searchable pick: cancels the delayed task, bumps requestId, clears the language,
		// paging and results, ends loading and empties the online list.
		if (!isAI) {
			if (host.timeoutTask != null) {
				host.handler.removeCallbacks(host.timeoutTask);
				host.timeoutTask = null;
			}
			host.requestId++;
			host.selectedLanguage = null;
			host.selectedIndex = -1;
			host.pageIndex = 0;
			host.page = 1;
			host.searchRequested = false;
			host.subtitles.clear();
			host.setLoading(false);
			List emptyList = Collections.emptyList();
			host.adapter.setItems(-1, emptyList);
		} else if (!language.equals(host.selectedLanguage)) {
			host.requestId++;
			host.selectedLanguage = language;
			host.selectedIndex = index;
			host.pageIndex = 0;
			host.page = 1;
			host.searchRequested = false;
			host.subtitles.clear();
			if (host.timeoutTask != null) {
				host.handler.removeCallbacks(host.timeoutTask);
				host.timeoutTask = null;
			}
			host.setLoading(true);
			int currentRequest = host.requestId;
			String lang = host.selectedLanguage;
			host.timeoutTask = new MultiPayloadTask(host, currentRequest, lang, 22);
			host.handler.postDelayed(host.timeoutTask, 350L);
			host.refreshList();
		} else if (host.selectedIndex != index) {
			host.selectedIndex = index;
			host.refreshList();
		}
	}
}
