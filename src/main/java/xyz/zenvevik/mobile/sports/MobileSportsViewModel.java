/*
 * Holds the sports screens' state as LiveData and drives its loading, while the static accessors
 * at the end give the request callbacks its private lists and steps such as filterTypes and
 * preview. A generation counter is bumped by each load and by onCleared, so preview and
 * onRequestTimeout ignore results from superseded loads. filterTypes ranks the sport types, and
 * selectSport narrows allLeagues and allPreviews into leagues and previews for one sport.
 * Collection pages load separately through loadCollections. The channel dialog routes a press by
 * match state to a calendar entry, live loading or playback.
 */
package xyz.zenvevik.mobile.sports;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import client.ApiClient;

import app.ui.binding.MatchChannelsBinding;
import app.ui.binding.MobileMatchChannelItemBinding;

import favorites.LiveSettings;

import app.roles.util.CompareUtils;

import format.BracketFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.drive_hunter.R;

import xyz.zenvevik.feature.live.playback.PlaybackActivity;
import xyz.zenvevik.mobile.home.HomeRepository;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.MatchChannelEntity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.ParsingCallback;
import xyz.dortavo.api.viewmodel.BaseSportsViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

public class MobileSportsViewModel extends BaseSportsViewModel {
    /**
     * Sport type keys as ranked by filterTypes, most previewed matches first.
     */
    public final MutableLiveData<List<String>> types = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<List<LeagueEntity>> leagues = new MutableLiveData<>(new ArrayList<>());
    /**
     * Match groups for the selected sport; the LinkedHashMap keeps the group order of allPreviews.
     */
    public final MutableLiveData<Map<String, List<MatchEntity>>> previews = new MutableLiveData<>(new LinkedHashMap<>());
    public final MutableLiveData<List<VideoCollectionEntity>> collections = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> collectionsLoading = new MutableLiveData<>(true);
    /**
     * Whether loadCollections may fetch another page without a reset; starts true.
     */
    public final MutableLiveData<Boolean> hasMore = new MutableLiveData<>(true);
    public String sport = "";
    // Incremented on every load so that stale callbacks can be ignored.
    private int generation;
    /**
     * Last collection page loaded, set through setPage; 0 before any page has loaded.
     */
    private int page;
    /**
     * Blocks a second collection request while one is in flight; reset through
     * clearLoadingCollections.
     */
    private boolean loadingCollections;
    private boolean cleared;
    /**
     * Unfiltered data reached by the request callbacks through the accessors; selectSport derives
     * leagues and previews from it.
     */
    private final List<LeagueEntity> allLeagues = new ArrayList<>();
    private final Map<String, List<MatchEntity>> allPreviews = new LinkedHashMap<>();
    /**
     * First display name seen per sport type; rebuilt by filterTypes and read by display.
     */
    private final Map<String, String> displayNames = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null becomes empty and whitespace is trimmed, so types compare by content.
     */
    private String clean(String value) {
        return value == null ? "" : value.trim();
    }

    public void load() {
        // The new generation is captured and passed to the callback, so later steps can tell that
        // a newer load or onCleared has superseded this one.
        int current = ++generation;
        loading.setValue(true);
        RemoteApiHelper helper = RemoteApiHelper.getInstance();
        SportsDataCallback callback = new SportsDataCallback(this, current, 0);
        HashMap params = new HashMap();
        RemoteApiHelper.sendGet("sports/football/leagues", helper.buildHeaders(), params,
                new ParsingCallback(helper, "sports/football/leagues", params, callback, 2));
    }

    public void selectSport(String sport) {
        // Leagues are matched against the sport as given; if none match, all leagues are shown
        // rather than an empty list.
        this.sport = sport;
        List<LeagueEntity> selected = new ArrayList<>();
        for (LeagueEntity item : allLeagues) {
            if (clean(item.getSportType()).equals(this.sport)) selected.add(item);
        }
        leagues.setValue(selected.isEmpty() ? new ArrayList<>(allLeagues) : selected);
        Map<String, List<MatchEntity>> selectedPreviews = new LinkedHashMap<>();
        for (Map.Entry<String, List<MatchEntity>> entry : allPreviews.entrySet()) {
            List<MatchEntity> matches = new ArrayList<>();
            for (MatchEntity item : entry.getValue()) {
                // Match types resolve through type(), so a match without its own sport type is
                // classified by its league.
                if (type(item).equals(clean(this.sport))) matches.add(item);
            }
            // Groups left with no matches for this sport are dropped rather than shown empty.
            if (!matches.isEmpty()) selectedPreviews.put(entry.getKey(), matches);
        }
        previews.setValue(selectedPreviews);
    }

    private void filterTypes() {
        Map<String, Integer> leagueCounts = new LinkedHashMap<>();
        Map<String, Integer> previewCounts = new LinkedHashMap<>();
        displayNames.clear();
        for (LeagueEntity item : allLeagues) {
            String type = clean(item.getSportType());
            // Leagues without a sport type are not counted and cannot become a selectable type.
            if (type.isEmpty()) continue;
            leagueCounts.put(type, leagueCounts.getOrDefault(type, 0) + 1);
            // putIfAbsent keeps the first league's name for each type; a null name falls back to
            // the type key.
            displayNames.putIfAbsent(type, item.getDisplayName() == null ? type : item.getDisplayName());
        }
        for (List<MatchEntity> matches : allPreviews.values()) {
            for (MatchEntity match : matches) {
                String type = type(match);
                // Matches whose type resolves to empty are counted under the empty key, but only
                // types that come from leagues enter the list.
                previewCounts.put(type, previewCounts.getOrDefault(type, 0) + 1);
            }
        }
        List<String> list = new ArrayList<>(leagueCounts.keySet());
        list.sort((one, two) -> Integer.compare(leagueCounts.get(two), leagueCounts.get(one)));
        // List.sort is stable, so this second sort orders by preview count and keeps the
        // league-count order among ties. For example, a (5 leagues, 2 previews), b (1, 2) and c
        // (3, 0) come out as a, b, c.
        list.sort((one, two) -> Integer.compare(previewCounts.getOrDefault(two, 0), previewCounts.getOrDefault(one, 0)));
        types.setValue(list);
        // A sport that is no longer present falls back to the top-ranked type, or to empty when
        // there are no types; selectSport then republishes both lists.
        if (!list.contains(sport)) sport = list.isEmpty() ? "" : list.get(0);
        selectSport(sport);
    }

    private String type(MatchEntity match) {
        String value = clean(match.getSportType());
        if (!value.isEmpty()) return value;
        // Falls back to the league with the same id; Objects.equals tolerates a null id on either
        // side.
        for (LeagueEntity league : allLeagues) {
            if (Objects.equals(league.getId(), match.getLeagueId())) return clean(league.getSportType());
        }
        return "";
    }

    private void preview(int current) {
        // Drops the request if the model was cleared or a newer load began after this generation
        // was issued.
        if (cleared || current != generation) return;
        RemoteApiHelper.getInstance().getFootballMatches(null, false, new SportsDataCallback(this, current, 1));
    }

    public void loadCollections(boolean reset) {
        // Skips while a request is running. Without reset it also stops once hasMore is not true;
        // a reset ignores hasMore.
        if (loadingCollections || (!reset && !Boolean.TRUE.equals(hasMore.getValue()))) return;
        loadingCollections = true;
        collectionsLoading.setValue(true);
        // A reset restarts at page 1; otherwise the next page follows, so page 3 gives 4. The
        // third argument is true only when appending after a page has loaded.
        int next = reset ? 1 : page + 1;
        HomeRepository.loadCollectionPage(11, next, !reset && page > 0, new CollectionsCallback(this, reset, next));
    }

    @Override
    public void onCleared() {
        // Setting cleared and bumping generation make the checks in outstanding callbacks fail;
        // work already posted to the handler is removed too.
        cleared = true;
        generation++;
        handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }

    @Override
    public int getLeagueIcon(int leagueId) {
        return 0;
    }

    @Override
    public void clickMatchItem(Activity activity, MatchEntity match) {
        // Matches without a state are ignored, so the base handling only receives matches with a
        // known state.
        if (match != null && match.getState() != null) super.clickMatchItem(activity, match);
    }

    public String display(String sport) {
        return displayNames.getOrDefault(sport, sport);
    }

    @Override
    public void showChoiceChannelDialog(Activity activity, List<MatchChannelEntity> channels) {
        Dialog dialog = new Dialog(activity);
        MatchChannelsBinding binding = MatchChannelsBinding.inflate(LayoutInflater.from(activity), null, false);
        int padding = LiveSettings.dpToPx(activity, 16);
        // Row height is the larger of dp2px(60) plus 16dp of padding and 48dp.
        int itemHeight = Math.max(UiUtils.dp2px(60) + padding, LiveSettings.dpToPx(activity, 48));
        // The list grows with the channel count but is capped at 60% of the window height: 5 rows
        // of 76px give 380px, cut to 360px in a 600px window.
        binding.scroll.getLayoutParams().height = Math.min(channels.size() * itemHeight, Math.round(activity.getWindow().getDecorView().getHeight() * 0.6f));
        binding.divider.getLayoutParams().height = LiveSettings.dpToPx(activity, 1);
        // States above 2 count as replays: rows use the replay layout and load no icon.
        boolean replay = selectedMatch != null && selectedMatch.getState() != null && selectedMatch.getState() > 2;
        for (int i = 0; i < channels.size(); i++) {
            MatchChannelEntity channel = channels.get(i);
            MobileMatchChannelItemBinding item = MobileMatchChannelItemBinding.bind(LayoutInflater.from(activity).inflate(replay ? R.layout.item_mobile_match_replay : R.layout.item_mobile_match_channel, binding.items, false));
            View root = item.root;
            root.getLayoutParams().height = itemHeight;
            root.setPadding(LiveSettings.dpToPx(activity, 12), 0, LiveSettings.dpToPx(activity, 12), 0);
            String name = channel.getName();
            item.label.setText(name);
            if (!replay) {
                CustomImageView.Request request = CustomImageView.Request
                        .image(coil3.network.ViewHelpers.imageUrl(channel.getIcon()))
                        .showDefaultImage(false)
                        .size(UiUtils.dp2px(60), UiUtils.dp2px(60))
                        .radius(UiUtils.dp2px(12))
                        .scaleType(ImageView.ScaleType.CENTER_CROP);
                item.image.load(request);
            }
            binding.items.addView(root);
            root.setOnClickListener(new app.listeners.HapticClickListener(v -> onChannelClick(dialog, activity, channel, v), 3));
            // Dividers go only between rows, not after the last one.
            if (i + 1 < channels.size()) {
                binding.items.addView(LayoutInflater.from(activity).inflate(R.layout.item_mobile_match_channel_divider, binding.items, false));
            }
        }
        LiveSettings.applyTextSpacingRecursive(binding.root);
        dialog.setContentView(binding.root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Width is the window width minus 80dp, capped at the larger of dp2px(340) and 280dp;
        // height wraps the content.
        dialog.getWindow().setLayout(Math.min(activity.getWindow().getDecorView().getWidth() - LiveSettings.dpToPx(activity, 80), Math.max(UiUtils.dp2px(340), LiveSettings.dpToPx(activity, 280))), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void onChannelClick(Dialog dialog, Activity activity, MatchChannelEntity channel, View view) {
        dialog.dismiss();
        handlePressMatch(activity, channel.getId());
    }

    @Override
    public void showNoVideoSource(Activity activity) {
        LiveSettings.showToastOnMain(activity, activity.getString(R.string.nf_channel_not_found));
    }

    @Override
    public void handlePressMatch(Activity activity, int channelId) {
        if (selectedMatch == null) return;
        // State 1 offers a calendar entry for kickoff, state 2 loads the live channel in the
        // background, and any other state needs a login and then a premium check before playback.
        if (selectedMatch.getState() == 1) {
            Date kickoff = parse(selectedMatch.getTime());
            // A start time that cannot be parsed is reported as no video source.
            if (kickoff == null) {
                showNoVideoSource(activity);
                return;
            }
            String channelName = "";
            if (selectedMatch.getChannelList() != null) {
                for (MatchEntity.ChannelListEntity item : selectedMatch.getChannelList()) {
                    // The last entry in the list with this channel id supplies the name; the name
                    // stays empty if none matches.
                    if (item.getChannelId() == channelId) channelName = item.getChannelName();
                }
            }
            // Builds an insert intent for the calendar provider; the event ends two hours after
            // kickoff, 2 * 60 * 60 * 1000 = 7,200,000 ms.
            Intent event = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, title(selectedMatch))
                    .putExtra(CalendarContract.Events.DESCRIPTION, activity.getString(R.string.nf_calendar_channel_label) + ": " + channelId + " - " + channelName)
                    .putExtra("beginTime", kickoff.getTime())
                    .putExtra("endTime", kickoff.getTime() + 2 * 60 * 60 * 1000L);
            // If no app handles the insert intent, a toast is shown instead of the activity
            // failing to start.
            try {
                activity.startActivity(event);
            } catch (ActivityNotFoundException ignored) {
                LiveSettings.showToastOnMain(activity, activity.getString(R.string.nf_unable_to_open_calendar));
            }
        } else if (selectedMatch.getState() == 2) {
            ApiClient.getInstance().loadInBackground(new LiveChannelCallback(this, channelId, activity));
        } else if (com.bumptech.glide.MobileNavHelpers.requireLogin(activity)) {
            // Playback needs a check result whose isPremium equals 1; a missing result or any
            // other value shows the subscription limit dialog.
            if (AppState.getInstance().getCheckResult() != null && Integer.valueOf(1).equals(AppState.getInstance().getCheckResult().getIsPremium())) {
                activity.startActivity(new Intent(activity, PlaybackActivity.class).putExtra("matchBean", selectedMatch).putExtra("id", channelId));
            } else {
                CompareUtils.showSubscriptionLimitDialog(activity);
            }
        }
    }

    public static Date parse(String value) {
        if (value == null) return null;
        // Formats are tried in order and the first that parses wins, and values without an offset
        // are read as UTC. A value with 'T' but no milliseconds fails the first format and matches
        // the second.
        String[] formats = new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String format : formats) {
            try {
                SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
                parser.setTimeZone(TimeZone.getTimeZone("UTC"));
                return parser.parse(value);
            } catch (Exception ignored) {
            }
        }
        // Null input, or input that no format parses, yields null.
        return null;
    }

    public static String time(String value, String pattern) {
        Date date = parse(value);
        // Underscores become hyphens because Locale.forLanguageTag expects BCP 47 tags; an
        // unparseable value formats to an empty string.
        Locale locale = Locale.forLanguageTag(AppState.getInstance().getLanguageTag().replace('_', '-'));
        return date == null ? "" : new SimpleDateFormat(pattern, locale).format(date);
    }

    public static String title(MatchEntity match) {
        String one = match.getTeam1Name() == null ? "" : match.getTeam1Name().trim();
        String two = match.getTeam2Name() == null ? "" : match.getTeam2Name().trim();
        // Both names are joined around ' vs. ' by BracketFormatter. A single name is used alone,
        // and with neither, the league name or 'Sports Match' is returned.
        if (!one.isEmpty() && !two.isEmpty()) return BracketFormatter.join(one, " vs. ", two);
        if (!one.isEmpty()) return one;
        if (!two.isEmpty()) return two;
        return match.getLeagueName() == null ? "Sports Match" : match.getLeagueName();
    }

    // Accessors used by the request callbacks.
    public static List getAllLeagues(MobileSportsViewModel model) {
        return model.allLeagues;
    }

    public static Map getAllPreviews(MobileSportsViewModel model) {
        return model.allPreviews;
    }

    /**
     * A failed league load ends loading, unless the model is cleared or a newer load started.
     */
    public static void onRequestTimeout(MobileSportsViewModel model, int generation) {
        if (!model.cleared && generation == model.generation) {
            model.loading.setValue(false);
        }
    }

    public static boolean isCleared(MobileSportsViewModel model) {
        return model.cleared;
    }

    public static int getGeneration(MobileSportsViewModel model) {
        return model.generation;
    }

    public static Handler getHandler(MobileSportsViewModel model) {
        return model.handler;
    }

    public static void clearLoadingCollections(MobileSportsViewModel model) {
        model.loadingCollections = false;
    }

    public static void setPage(MobileSportsViewModel model, int page) {
        model.page = page;
    }

    public static void callFilterTypes(MobileSportsViewModel model) {
        model.filterTypes();
    }

    public static void callPreview(MobileSportsViewModel model, int current) {
        model.preview(current);
    }
}
