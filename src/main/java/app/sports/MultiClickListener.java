/*
 * Serves as a single click listener for several adapters and screens, picking the action by the
 * mode fixed at construction. The target object is cast to the owner type that mode expects, and
 * the position is fixed when the listener is created. Mode 0 forwards to the MatchAdapter's
 * itemListener, mode 1 to a RecordAdapter handler, and mode 2 updates the avatar selection on the
 * profiles screen. Modes 4 and 5 report the position through an adapter callback, and mode 9
 * starts AdultLibraryActivity for position 0. Mode 11 and every unlisted mode, 3 included, switch
 * a pager page.
 */
package app.sports;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.binding.ActivityMobileRoleBinding;
import app.ui.binding.LiveSearchActivityBinding;
import app.ui.binding.MobileSearchBinding;
import callback.IndexCallback;
import app.detail.adapter.EpisodesAdapter;
import app.detail.adapter.SelectableTextAdapter;
import ui.fragment.AdultListListener;
import app.ui.home.RecordAdapter;
import app.profile.ProfileSwitchCallback;
import xyz.zenvevik.feature.home.adapter.HomeCollectionAdapter;
import xyz.zenvevik.feature.home.adult.AdultLibraryActivity;
import xyz.zenvevik.mobile.auth.MobileProfilesActivity;
import xyz.zenvevik.mobile.search.MobileLiveSearchActivity;
import xyz.zenvevik.mobile.search.MobileSearchActivity;

/**
 * 可点击 View 监听器实现类
 */
public final class MultiClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;
    public final int position;

    public MultiClickListener(int position, int mode, Object object) {
        this.mode = mode;
        this.target = object;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int position = this.position;
        switch(mode) {
            case 0: // 比赛条目
                MatchItemListener itemListener = ((MatchAdapter) target).itemListener;
                if(null != itemListener) {
                    itemListener.onItemClick(v, position);
                }
                break;

            case 1:
                RecordAdapter.onItemClick((RecordAdapter) target, position, v); // 此分发由 RecordAdapter 处理
                break;

            case 2:
                androidx.recyclerview.widget.PhoneScreenAdapter adapter = (androidx.recyclerview.widget.PhoneScreenAdapter) target;
                // The tapped adapter is refreshed even when its host is null. With a host, the
                // chosen position is stored on the profiles activity and the avatar preview is
                // updated. The profiles list is then refreshed and the chooser closed.
                adapter.notifyDataSetChanged();
                ProfileSwitchCallback profileCallback = (ProfileSwitchCallback) adapter.host;
                if(null != profileCallback) {
                    MobileProfilesActivity profilesActivity = profileCallback.activity;
                    profilesActivity.selectedPosition = position;
                    coil3.network.ViewHelpers.showAvatar(((ActivityMobileRoleBinding) profilesActivity.binding).ivEditAvatar, position, false);
                    profilesActivity.profilesAdapter.notifyDataSetChanged();
                    profilesActivity.closeAvatarChooser();
                }
                break;

            case 4:
                IndexCallback textCb = ((SelectableTextAdapter) target).callback;
                if(null != textCb) {
                    textCb.onResult(position);
                }
                break;

            case 5:
                IndexCallback epCb = ((EpisodesAdapter) target).callback;
                if(null != epCb) {
                    epCb.onResult(position);
                }
                break;

            case 9: // 第一项打开成人片库
                AdultListListener fragmentRef = ((HomeCollectionAdapter) target).videoDecoration;
                if(null != fragmentRef) {
                    Fragment fragment = fragmentRef.fragment;
                    // Only the first item acts; a click at any other position does nothing.
                    if(position == 0) {
                        fragment.startActivity(new Intent(fragment.requireActivity(), AdultLibraryActivity.class));
                    }
                }
                break;

            case 11: // TAB
                ((LiveSearchActivityBinding) ((MobileLiveSearchActivity)target).binding).pager.setCurrentItem(position, false);
                break;

            // Catches every mode not listed above, so the target must then be a
            // MobileSearchActivity.
            default: // TAB
                ((MobileSearchBinding) ((MobileSearchActivity)target).binding).pages.setCurrentItem(position, false);
        }
    }

}
