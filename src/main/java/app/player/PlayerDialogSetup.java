/*
 * Fills a dialog's view binding once BindingDialogBuilder has created it, with the action number
 * deciding how both the data object and the binding are cast. Action 0 builds the subtitle
 * settings list opened from PlayerClickListener, action 1 wires key handling for a two-button
 * dialog, and any other action focuses the view the data's ViewProvider picks.
 */
package app.player;

import java.util.ArrayList;
import java.util.Locale;

import app.adapter.PlayerSettingAdapter;
import app.binding.KeyDialogBinding;
import app.binding.ListDialogBinding;
import vod.focus.DialogKeyListener;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.PlayerSettingEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class PlayerDialogSetup implements BindingDialogBuilder.DialogSetup
{
    public final int action;
    public final Object data;

    public PlayerDialogSetup(Object data, int action)
    {
        this.action = action;
        this.data = data;
    }

    @Override
    public void setup(ViewBinding binding, AlertDialog dialog)
    {
        switch (action)
        {
            case 0:
            {
                PlayerEventListener owner = (PlayerEventListener) data;
                ListDialogBinding listBinding = (ListDialogBinding) binding;
                // Items are spaced 10 dp apart, converted to pixels, and the list keeps the
                // selected item centred with no layout animation.
                int dp2px = UiUtils.dp2px(10.0F);
                SpacesItemHorDecoration decoration = new SpacesItemHorDecoration(dp2px, 0, 0);
                listBinding.recyclerView.addItemDecoration(decoration);
                TvRecyclerView recyclerView = listBinding.recyclerView;
                recyclerView.setSelectedItemAtCentered(true);
                recyclerView.setAnimation(null);
                ArrayList list = new ArrayList<>();
                // The delay row exists only while a subtitle is current, so the list starts with
                // item id 1 or id 2; a null delay counts as 0.
                if (owner.currentSubtitle != null)
                {
                    Double delay = owner.subtitleDelay;
                    double d;
                    if (delay == null)
                    {
                        d = 0.0;
                    }
                    else
                    {
                        d = delay;
                    }
                    // Formatting example: delay -0.3 gives sign "-" and text "- 0.3 s"; delay 0
                    // gives an empty sign, so the text is " 0.0 s" with a leading space.
                    String sign = d > 0.0 ? "+" : d == 0.0 ? "" : "-";
                    String delayText = String.format(Locale.US, "%s %s s", sign, Double.valueOf(Math.abs(d)));
                    String delayTitle = owner.activity.getString(R.string.subtitle_delay);
                    list.add(new PlayerSettingEntity(1, null, delayText, delayTitle));
                }
                // An unset size defaults to 50, shown as medium; 45 shows small and any other
                // value large.
                int size = PreferenceStore.getInstance().getInt("sp_subtitle_size", 50);
                ArrayList<String> sizeOptions = new ArrayList<>();
                sizeOptions.add(owner.activity.getString(R.string.small));
                sizeOptions.add(owner.activity.getString(R.string.medium));
                sizeOptions.add(owner.activity.getString(R.string.large));
                String sizeValue = size == 45 ? owner.activity.getString(R.string.small)
                        : size == 50 ? owner.activity.getString(R.string.medium) : owner.activity.getString(R.string.large);
                String sizeTitle = owner.activity.getString(R.string.subtitle_size);
                list.add(new PlayerSettingEntity(2, sizeOptions, sizeValue, sizeTitle));
                ArrayList<String> bgOptions = new ArrayList<>();
                bgOptions.add(owner.activity.getString(R.string.off));
                bgOptions.add(owner.activity.getString(R.string.on));
                String bgValue = PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", 0) == 1 ? owner.activity.getString(R.string.on)
                        : owner.activity.getString(R.string.off);
                String bgTitle = owner.activity.getString(R.string.subtitle_bg);
                list.add(new PlayerSettingEntity(3, bgOptions, bgValue, bgTitle));
                ArrayList<String> accelerationOptions = new ArrayList<>();
                accelerationOptions.add(owner.activity.getString(R.string.off));
                accelerationOptions.add(owner.activity.getString(R.string.on));
                // The fourth row's on or off value mirrors owner.subtitleOn, with 1 meaning on.
                String accelerationValue = owner.subtitleOn == 1 ? owner.activity.getString(R.string.on) : owner.activity.getString(R.string.off);
                String accelerationTitle = owner.activity.getString(R.string.hardware_acceleration);
                list.add(new PlayerSettingEntity(4, accelerationOptions, accelerationValue, accelerationTitle));
                PlayerSettingAdapter adapter = new PlayerSettingAdapter(list, owner.activity);
                recyclerView.setAdapter(adapter);
                // Focus is requested after layout via post, through RecyclerFocusTask action 0.
                recyclerView.post(new RecyclerFocusTask(listBinding, 0));
                // SettingItemListener receives the same list, adapter and dialog instances the
                // view shows.
                adapter.setOnItemListener(new SettingItemListener(owner, list, adapter, dialog));
                break;
            }
            case 1:
            {
                FragmentCallbacks callbacks = (FragmentCallbacks) data;
                KeyDialogBinding keyBinding = (KeyDialogBinding) binding;
                // Each button's key events go through its own DialogKeyListener, numbered 0 and 1,
                // sharing the callbacks and dialog.
                keyBinding.firstButton.setOnKeyListener(new DialogKeyListener(keyBinding, callbacks, dialog, 0));
                keyBinding.secondButton.setOnKeyListener(new DialogKeyListener(keyBinding, callbacks, dialog, 1));
                break;
            }
            default:
                ((BindingDialogBuilder.ViewProvider) data).get(binding).requestFocus();
                break;
        }
    }
}
