/*
 * Renders list rows of a single kind per adapter instance. The type given at construction picks
 * both the layout inflated in createBinding and the branch in onBindData that casts the bound item
 * and fills the views. Types 0 to 14 each pair a layout with a data kind, such as plain strings,
 * RoleEntity, MatchChannelEntity, LeagueEntity, MatchEntity, DashboardEntity, PlayerSettingEntity,
 * TagsEntity or NotificationEntity, and any other type falls back to a language text row. Most
 * branches attach a focus-change listener, and the static focus helpers restyle a row's views on
 * focus changes and report gains to onItemListener when one is set.
 */
package app.dispatch;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import app.player.PlayerUrlHelper;
import app.runnable.ClickHandler;
import app.sports.ActionClickListener;
import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.dortavo.api.entity.DashboardEntity;
import xyz.dortavo.api.entity.KidTopicEntity;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.MatchChannelEntity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.entity.NotificationEntity;
import xyz.dortavo.api.entity.PlayerSettingEntity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.AvatarUtils;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.coil.StreamImageLoader;
import xyz.dortavo.view.dialog.FocusChangeHandler;
import xyz.dortavo.view.list.SingleTypeAdapter;

import app.ui.binding.DashboardCardBinding;
import app.ui.binding.EpgTimelineItemBinding;
import app.ui.binding.ItemHistoryBinding;
import app.ui.binding.ItemKidTopicBinding;
import app.ui.binding.ItemLanguage2Binding;
import app.ui.binding.ItemLogBinding;
import app.ui.binding.ItemLoginEmailHistoryBinding;
import app.ui.binding.ItemNetworkBinding;
import app.ui.binding.ItemRoleBinding;
import app.ui.binding.ItemSelectMatchChannelBinding;
import app.ui.binding.ItemTagNewBinding;
import app.ui.binding.ItemLeagueSportsBinding;
import app.ui.binding.NotificationItemBinding;
import app.ui.binding.SportMatchesBinding;
import app.ui.binding.TvSettingItemBinding;

/**
 * Despite the name, one instance shows only one layout, because the type is fixed for the
 * adapter's lifetime rather than chosen per item. Every item in the list must therefore be of the
 * class that type's branch casts to, or binding fails with a ClassCastException.
 */
public final class MultiTypeAdapter extends SingleTypeAdapter {
    /**
     * Selects the layout in createBinding and the matching cast and fill logic in onBindData. The
     * two switches must stay in step case by case, so a new type needs a case in both.
     */
    public final int type;

    /**
     * The list and activity go to SingleTypeAdapter, which supplies the context and dataList
     * fields used below.
     */
    public MultiTypeAdapter(int type, android.app.Activity activity, List items) {
        super(items, activity);
        this.type = type;
    }

    /**
     * Every case passes false for attaching to the parent, leaving the list container to add the
     * view itself. Some cases take the inflater from the activity and others from the parent's
     * context, but all inflate into the same parent.
     */
    @Override public final ViewBinding createBinding(android.view.ViewGroup parent) {
        switch (type) {
            case 0:
                return ItemLoginEmailHistoryBinding.inflate(context.getLayoutInflater(), parent, false);
            case 1:
                return ItemRoleBinding.inflate(context.getLayoutInflater(), parent, false);
            case 2:
                return ItemSelectMatchChannelBinding.inflate(android.view.LayoutInflater.from(parent.getContext()), parent, false);
            case 3:
                return ItemLeagueSportsBinding.inflate(context.getLayoutInflater(), parent, false);
            case 4:
                return SportMatchesBinding.inflate(context.getLayoutInflater(), parent, false);
            case 5:
                return ItemTagNewBinding.inflate(android.view.LayoutInflater.from(context), parent, false);
            case 6:
                return DashboardCardBinding.inflate(android.view.LayoutInflater.from(context), parent, false);
            case 7:
                return ItemKidTopicBinding.inflate(android.view.LayoutInflater.from(context), parent, false);
            case 8:
                return TvSettingItemBinding.inflate(android.view.LayoutInflater.from(context), parent, false);
            case 9:
                return ItemNetworkBinding.inflate(android.view.LayoutInflater.from(context), parent, false);
            case 10:
                return EpgTimelineItemBinding.inflate(context.getLayoutInflater(), parent, false);
            case 11:
                return ItemHistoryBinding.inflate(android.view.LayoutInflater.from(context), parent, false);
            case 12:
                return ItemLogBinding.inflate(android.view.LayoutInflater.from(parent.getContext()), parent, false);
            case 13:
                return NotificationItemBinding.inflate(android.view.LayoutInflater.from(context), parent, false);
            case 14:
                return ItemHistoryBinding.inflate(android.view.LayoutInflater.from(context), parent, false);
            // Any type outside 0 to 14, including negative values, lands here, and onBindData's
            // default branch then expects a String item for this binding.
            default:
                return ItemLanguage2Binding.inflate(android.view.LayoutInflater.from(context), parent, false);
    }}

    /**
     * Casts holder and data to the classes that createBinding paired with the current type, so the
     * item class has to match the type. Listeners are created fresh on every bind with the current
     * position, which replaces whatever a recycled view carried from its previous item.
     */
    @Override public final void onBindData(ViewBinding holder, Object data, int position) {
        switch (type) {
            case 0: {
                ItemLoginEmailHistoryBinding binding = (ItemLoginEmailHistoryBinding) holder;
                String item = (String) data;
                binding.root.setText(item);
                break;
            }
            case 1: {
                ItemRoleBinding binding = (ItemRoleBinding) holder;
                RoleEntity roleEntity = (RoleEntity) data;
                binding.name.setText(roleEntity.getName());
                // The avatar id is mapped to a drawable resource by AvatarUtils, so the id is not
                // itself a resource.
                int avatarRes = AvatarUtils.getAvatarRes(roleEntity.getAvatarId());
                binding.roleIcon.setImageResource(avatarRes);
                binding.root.setOnFocusChangeListener(new FocusDispatcher(this, binding, position, 0));
                break;
            }
            case 2: {
                ItemSelectMatchChannelBinding binding = (ItemSelectMatchChannelBinding) holder;
                MatchChannelEntity item = (MatchChannelEntity) data;
                binding.tvItemText.setText(item.getName());
                // A null or empty icon hides the logo and centers the text. Clearing the loader
                // first stops a recycled view from still receiving or showing the previous item's
                // logo.
                if (item.getIcon() == null || item.getIcon().isEmpty()) {
                    StreamImageLoader.clear(binding.ivLogo);
                    binding.ivLogo.setVisibility(View.GONE);
                    binding.tvItemText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                } else {
                    binding.ivLogo.setVisibility(View.VISIBLE);
                    StreamImageLoader.load(binding.ivLogo, PlayerUrlHelper.resolveUrl(item.getIcon()));
                    binding.tvItemText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
                binding.getRoot().setOnFocusChangeListener(new FocusDispatcher(this, binding, position, 2));
                break;
            }
            case 3: {
                ItemLeagueSportsBinding binding = (ItemLeagueSportsBinding) holder;
                LeagueEntity item = (LeagueEntity) data;
                // A null entry stands for a row that has not loaded yet, so only the shimmer
                // placeholder is shown and no fields are read.
                if (item == null) {
                    binding.shimmerLeagueSports.setVisibility(View.VISIBLE);
                } else {
                    binding.shimmerLeagueSports.setVisibility(View.GONE);
                    binding.tvLeagueSports.setText(item.getName());
                    StreamImageLoader.load(binding.ivLeagueSports, PlayerUrlHelper.resolveUrl(item.getLogo()));
                }
                break;
            }
            case 4: {
                SportMatchesBinding binding = (SportMatchesBinding) holder;
                MatchEntity matchEntity = (MatchEntity) data;
                // A null match is treated as a loading placeholder: the team layout is hidden, the
                // shimmer is shown, and no focus listener is set for that row.
                if(matchEntity==null){
                    binding.layoutTeams.setVisibility(View.GONE);
                    binding.shimmerSportMatches.setVisibility(View.VISIBLE);
                }else{
                    binding.layoutTeams.setVisibility(View.VISIBLE);
                    binding.shimmerSportMatches.setVisibility(View.GONE);
                    // Load team logos
                    String team1LogoUrl = PlayerUrlHelper.resolveUrl(matchEntity.getTeam1Logo());
                    StreamImageLoader.load(binding.ivTeam1, team1LogoUrl);
                    
                    String team2LogoUrl = PlayerUrlHelper.resolveUrl(matchEntity.getTeam2Logo());
                    StreamImageLoader.load(binding.ivTeam2, team2LogoUrl);
                    
                    // Set match title
                    String matchTitle = matchEntity.getTeam1Name() + " vs. " + matchEntity.getTeam2Name();
                    binding.tvMatchTitle.setText(matchTitle);
                    
                    // Format and set match time
                    String formattedTime = DateUtils.convertDateFormat(matchEntity.getTime(),
                            "yyyy-MM-dd HH:mm:ss",
                            "EEE, MMM dd HH:mm a");
                    binding.tvMatchTime.setText(formattedTime);

                    binding.getRoot().setOnFocusChangeListener(new FocusDispatcher(this, position, binding, 5));
                }
                break;
            }
            case 5:{
                ItemTagNewBinding binding = (ItemTagNewBinding) holder;
                String item = (String) data;
                binding.tvTag.setText(item);
                break;
            }
            case 6:{
                DashboardCardBinding binding = (DashboardCardBinding) holder;
                DashboardEntity item = (DashboardEntity) data;

                // With six or more items, every card is forced to 260 by 150 dp. The values are
                // converted to pixels with the display density, so at density 2.0 this gives 520
                // by 300 px. Shorter lists keep the size from the layout file.
                if(dataList.size()>=6) {
                    ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
                    params.width  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260f, context.getResources().getDisplayMetrics());
                    params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, context.getResources().getDisplayMetrics());
                    binding.getRoot().setLayoutParams(params);
                }
                binding.itemTitle.setText(item.getTitle());
                binding.getRoot().setOnFocusChangeListener(new FocusDispatcher(this, position, binding, 14));
                break;
            }
            case 7:{
                ItemKidTopicBinding binding = (ItemKidTopicBinding) holder;
                KidTopicEntity item = (KidTopicEntity) data;
                binding.image.setImageResource(item.getResourceId());

                binding.root.setOnFocusChangeListener(new FocusDispatcher(this, position, binding, 15));
                break;
            }
            case 8:{
                TvSettingItemBinding binding = (TvSettingItemBinding) holder;
                PlayerSettingEntity entity = (PlayerSettingEntity) data;

                binding.tip.setText(entity.getTitle());
                // The value text starts from the entity's default value, and the arrows are drawn
                // in their unfocused colors until focusSettingItem repaints them.
                binding.value.setText(entity.getDefaultValue());

                // Resets the arrows to the unfocused look, so a recycled row that was focused
                // before does not keep tinted arrows.
                updateArrows(binding, false);

                binding.getRoot().setOnClickListener(new ActionClickListener(binding, 10));

                binding.getRoot().setOnFocusChangeListener(new FocusDispatcher(this, binding, position, 16));
                break;
            }
            case 9:{
                ItemNetworkBinding binding = (ItemNetworkBinding) holder;
                TagsEntity item = (TagsEntity) data;
                // The background, image visibility and title visibility are all set on every bind,
                // so a recycled view never keeps another state.
                binding.rootView.setBackgroundResource(R.drawable.selector_network);
                binding.itemImage.setVisibility(View.GONE);
                binding.itemTitle.setVisibility(View.VISIBLE);
                binding.itemTitle.setText(item.getTitle());
                binding.rootView.setOnClickListener(new ClickHandler(4, this, item));

                binding.rootView.setOnFocusChangeListener(new FocusDispatcher(this, position, binding, 19));
                break;
            }
            case 10: {
                EpgTimelineItemBinding binding = (EpgTimelineItemBinding) holder;
                String data1 = (String) data;
                // Expects an ISO-style local timestamp with a 'T' separator and no zone, and shows
                // only hours and minutes, so "2024-05-01T07:05:00" becomes "07:05".
                binding.tvEpgTime.setText(DateUtils.convertDateFormat(data1,"yyyy-MM-dd'T'HH:mm:ss","HH:mm"));
                // The connecting line is hidden only on the first row, so the timeline starts
                // without a leading segment.
                binding.viewLine.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
                break;
            }
            case 11:{
                ItemHistoryBinding binding = (ItemHistoryBinding) holder;
                String item = (String) data;
                binding.itemText.setText(item);
                // Types 11 and 14 share ItemHistoryBinding but differ in background and in focus
                // listener, so each one sets its background explicitly.
                binding.root.setBackgroundResource(R.drawable.selector_live_search_history);
                binding.root.setOnFocusChangeListener(new FocusDispatcher(this, position, binding, 27));
                break;
            }
            case 12:{
                ItemLogBinding binding = (ItemLogBinding) holder;
                binding.rootView.setText((String)data);
                break;
            }
            case 13:{
                NotificationItemBinding binding = (NotificationItemBinding) holder;

                NotificationEntity item = (NotificationEntity) data;

                // The card background depends on AppState's TV flag, giving TV and non-TV devices
                // different selectors.
                binding.getRoot().setBackgroundResource(AppState.getInstance().isTv()?R.drawable.selector_notification_card:R.drawable.selector_notification_card_pad);

                String title = item.getDisplayTitle();

                binding.title.setText(title);
                binding.content.setText(item.getDisplayContent());

                // timeStr starts as the raw updatedAt string and is shown unchanged when parsing
                // fails, because time then stays 0 and the relative formatting below is skipped.
                String timeStr = item.getUpdatedAt();
                long time = 0;
                // The pattern needs milliseconds, as in "2024-05-01T10:00:00.000", and the zone is
                // set to UTC so that the epoch value does not shift with the device zone. A new
                // formatter is built on each bind, since SimpleDateFormat keeps mutable state.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    Date date = df.parse(timeStr);
                    if (date != null) {
                        time = date.getTime();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A positive offset is the age of the notification in milliseconds. A negative one
                // means its timestamp is ahead of the device clock.
                long offset = System.currentTimeMillis() - time;
                // The time > 0 guard separates a parsed timestamp from the untouched default of 0.
                if (time > 0){
                    // A future timestamp is labelled "just now" rather than showing a negative
                    // age, which covers small clock differences.
                    if (offset < 0) {
                        timeStr = context.getString(xyz.dortavo.view.R.string.date_just_now);
                    }else if (offset < 60000L){
                        timeStr = context.getString(xyz.dortavo.view.R.string.date_just_now);
                    }else if (offset < 3600000L) {
                        // Integer division truncates, so an offset of 150000 ms gives 2 minutes.
                        // The singular string is used only when the value is exactly 1, and the
                        // same holds for hours and days.
                        int minutes = (int) (offset / 1000 / 60);
                        if(minutes==1){
                            timeStr = context.getString(xyz.dortavo.view.R.string.ago_pre) + "1 " + context.getString(xyz.dortavo.view.R.string.minute) + " " + context.getString(xyz.dortavo.view.R.string.ago_end);
                        }else {
                            timeStr = context.getString(xyz.dortavo.view.R.string.ago_pre) + minutes + " " + context.getString(xyz.dortavo.view.R.string.minutes) + " " + context.getString(xyz.dortavo.view.R.string.ago_end);
                        }
                    } else if (offset < 86400000L) {
                        // Reached for ages of at least one hour and under 86400000 ms (24 hours).
                        // For example, 7200000 ms gives 2 hours.
                        int hours = (int) (offset/1000/60/60);
                        if(hours==1){
                            timeStr = context.getString(xyz.dortavo.view.R.string.ago_pre) + "1 " + context.getString(xyz.dortavo.view.R.string.hour) + " " + context.getString(xyz.dortavo.view.R.string.ago_end);
                        }else {
                            timeStr = context.getString(xyz.dortavo.view.R.string.ago_pre) + hours + " " + context.getString(xyz.dortavo.view.R.string.hours) + " " + context.getString(xyz.dortavo.view.R.string.ago_end);
                        }
                    } else if (offset < 2592000000L) {
                        // The upper bound 2592000000 ms is 30 days, so this branch shows 1 to 29
                        // days. For example, 172800000 ms gives 2 days.
                        int days = (int) (offset/1000/60/60/24);
                        if(days==1){
                            timeStr = context.getString(xyz.dortavo.view.R.string.ago_pre) + "1 " + context.getString(xyz.dortavo.view.R.string.day) + " " + context.getString(xyz.dortavo.view.R.string.ago_end);
                        }else {
                            timeStr = context.getString(xyz.dortavo.view.R.string.ago_pre) + days + " " + context.getString(xyz.dortavo.view.R.string.days) + " " + context.getString(xyz.dortavo.view.R.string.ago_end);
                        }
                    } else {
                        // Notifications 30 days old or older show a plain date. This formatter
                        // uses the device's default zone, unlike the UTC parser above, so the date
                        // matches local time.
                        Date date = new Date(time);
                        DateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        f.setTimeZone(TimeZone.getDefault());
                        timeStr = f.format(date);
                    }
                }
                binding.time.setText(timeStr);
                binding.getRoot().setOnFocusChangeListener(new FocusDispatcher(this, binding, position, 28));
                break;
            }
            case 14:{
                ItemHistoryBinding binding = (ItemHistoryBinding) holder;
                binding.itemText.setText((String)data);
                // This variant uses FocusChangeHandler instead of FocusDispatcher.
                binding.root.setBackgroundResource(R.drawable.selector_button_333_12);
                binding.root.setOnFocusChangeListener(new FocusChangeHandler(this, position, binding));
                break;
            }
            default:{
                ItemLanguage2Binding binding = (ItemLanguage2Binding) holder;
                String item = (String) data;
                binding.textView.setText(item);
                break;
            }
        }
    }

    /**
     * Tag rows turn their title main_text when focused and white when not. Restyling happens even
     * when no onItemListener is set, since the listener call is optional.
     */
    public static void focusTagText(MultiTypeAdapter adapter, int position, ItemNetworkBinding binding, View view, boolean hasFocus) {
        if (hasFocus) {
            if (adapter.onItemListener != null) {
                adapter.onItemListener.onItemFocus(view, position);
            }

            binding.itemTitle.setTextColor(adapter.context.getColor(R.color.main_text));
        } else {
            binding.itemTitle.setTextColor(adapter.context.getColor(R.color.white));
        }
    }

    /**
     * Each visual change made on focus gain is undone on loss: the title's selected state, the
     * team background, and a call to AppUtils.postFloatUpdate with 1.07 that is matched by
     * postRefresh. Removing one half would leave a row styled as focused after focus moves away.
     */
    public static void focusMatchCard(MultiTypeAdapter adapter, int position, SportMatchesBinding binding, View view, boolean hasFocus) {
        if (hasFocus) {
            if(adapter.onItemListener!=null) adapter.onItemListener.onItemFocus(view, position);
            binding.tvMatchTitle.setSelected(true);
            binding.layoutTeams.setBackgroundResource(R.drawable.shape_radius_white_4_24);
            AppUtils.postFloatUpdate(1.07f, binding.getRoot());
        } else {
            binding.tvMatchTitle.setSelected(false);
            binding.layoutTeams.setBackgroundResource(R.color.transparent);
            AppUtils.postRefresh(binding.getRoot());
        }
    }

    /**
     * The title's selected state follows hasFocus directly, and only a gain of focus is reported
     * to onItemListener.
     */
    public static void focusNotificationCard(MultiTypeAdapter adapter, NotificationItemBinding binding, int position, View view, boolean hasFocus) {
        binding.title.setSelected(hasFocus);
        if (hasFocus) {
            if(adapter.onItemListener!=null) adapter.onItemListener.onItemFocus(view, position);
        }
    }

    /**
     * Focus puts the rounded white shape behind the image and passes 1.07 to postFloatUpdate. Loss
     * sets a transparent color and calls postRefresh, so the two branches stay paired.
     */
    public static void focusKidTopic(MultiTypeAdapter adapter, int position, ItemKidTopicBinding binding, View view, boolean hasFocus) {
        if (hasFocus) {
            if(adapter.onItemListener!=null) adapter.onItemListener.onItemFocus(view, position);
            binding.image.setBackgroundResource(R.drawable.shape_radius_white_4_24);
            AppUtils.postFloatUpdate(1.07f, binding.root);
        } else {
            binding.image.setBackgroundColor(adapter.context.getColor(R.color.transparent));
            AppUtils.postRefresh(binding.root);
        }
    }

    /**
     * Text is main_text when focused and black_9 otherwise. The helper below applies the same
     * colors and listener call.
     */
    public static void focusLabel(MultiTypeAdapter adapter, int position, ItemHistoryBinding binding, View view, boolean hasFocus) {
        if (hasFocus) {
            if (adapter.onItemListener != null) {
                adapter.onItemListener.onItemFocus(view, position);
            }
            binding.itemText.setTextColor(adapter.context.getColor(R.color.main_text));
        } else {
            binding.itemText.setTextColor(adapter.context.getColor(R.color.black_9));
        }
    }

    public static void focusSecondaryLabel(MultiTypeAdapter adapter, int position, ItemHistoryBinding binding, View view, boolean hasFocus) {
        if (hasFocus) {
            if(adapter.onItemListener!=null) adapter.onItemListener.onItemFocus(view, position);
            binding.itemText.setTextColor(adapter.context.getColor(R.color.main_text));
        } else {
            binding.itemText.setTextColor(adapter.context.getColor(R.color.black_9));
        }
    }

    /**
     * Opens the video library for the chosen tag; 2 and -1 are passed on to
     * VodLibraryActivity.startActivity as they are.
     */
    public static void openTagLibrary(MultiTypeAdapter adapter, TagsEntity tagEntity) {
        VodLibraryActivity.startActivity(adapter.context, 2, tagEntity.getId(), -1);
    }

    /**
     * The root view is reported as the focused view, and the text's selected state tracks focus
     * for both gain and loss.
     */
    public static void focusChannelItem(MultiTypeAdapter adapter, ItemSelectMatchChannelBinding binding, int position, boolean hasFocus) {
        if (hasFocus) {
            if(adapter.onItemListener!=null) adapter.onItemListener.onItemFocus(binding.getRoot(), position);
            binding.tvItemText.setSelected(true);
        }else{
            binding.tvItemText.setSelected(false);
        }
    }

    /**
     * Unlike the other helpers, this reports the role icon rather than the row root as the focused
     * view. It also uses a larger factor of 1.2 for postFloatUpdate, undone by postRefresh on
     * loss.
     */
    public static void focusRoleItem(MultiTypeAdapter adapter, ItemRoleBinding binding, int position, boolean hasFocus) {
        if (hasFocus) {
            if(adapter.onItemListener!=null) adapter.onItemListener.onItemFocus(binding.roleIcon, position);
            binding.roleIcon.setBackgroundResource(R.drawable.shape_radius_white_4_circle);
            AppUtils.postFloatUpdate(1.2f, binding.root);
        }else{
            binding.roleIcon.setBackgroundResource(R.color.transparent);
            AppUtils.postRefresh(binding.root);
        }
    }

    /**
     * The unfocused colors differ by field, black_9 for the label and white for the value, and
     * both become main_text on focus. The arrows follow the same state through updateArrows.
     */
    public static void focusSettingItem(MultiTypeAdapter adapter, TvSettingItemBinding binding, int position, View view, boolean hasFocus) {
        if (hasFocus) {
            binding.tip.setTextColor(adapter.context.getColor(R.color.main_text));
            binding.value.setTextColor(adapter.context.getColor(R.color.main_text));
            updateArrows(binding, true);
            if(adapter.onItemListener!=null) adapter.onItemListener.onItemFocus(view, position);
        } else {
            binding.tip.setTextColor(adapter.context.getColor(R.color.black_9));
            binding.value.setTextColor(adapter.context.getColor(R.color.white));
            updateArrows(binding, false);
        }
    }

    /**
     * Focused arrows are tinted main_text. Unfocused ones use the two-argument setSvgPicture,
     * which applies no tint color here. onBindData also calls this with false when a row is bound.
     */
    public static void updateArrows(TvSettingItemBinding binding, boolean hasFocus) {
        if(hasFocus) {
            UiUtils.setSvgPicture(binding.triangleUp, R.drawable.player_arrow_up, R.color.main_text);
            UiUtils.setSvgPicture(binding.triangleDown, R.drawable.player_arrow_down, R.color.main_text);
        }else{
            UiUtils.setSvgPicture(binding.triangleUp, R.drawable.player_arrow_up);
            UiUtils.setSvgPicture(binding.triangleDown, R.drawable.player_arrow_down);
        }
    }

    /**
     * Dashboard cards turn their title main_text and pass 1.1 to postFloatUpdate on focus, then
     * revert to white and call postRefresh on loss.
     */
    public static void focusDashboardCard(MultiTypeAdapter adapter, int position, DashboardCardBinding binding, View view, boolean hasFocus) {
        if (hasFocus) {
            if(adapter.onItemListener!=null) adapter.onItemListener.onItemFocus(view, position);
            binding.itemTitle.setTextColor(adapter.context.getColor(R.color.main_text));
            AppUtils.postFloatUpdate(1.1f, binding.getRoot());
        } else {
            binding.itemTitle.setTextColor(adapter.context.getColor(R.color.white));
            AppUtils.postRefresh(binding.getRoot());
        }
    }
}
