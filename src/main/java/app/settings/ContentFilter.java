/*
 * Acts as a function, a predicate, a dialog layout inflater, a view provider or an insets
 * listener, with the integer code fixed by the constructor choosing the branch inside each method.
 * As a function, codes 0 and 1 turn a language config into its full name. Any other code turns a
 * list entry into a fresh copy with missing numbers set to zero. As a predicate, most codes keep a
 * video only when PreferenceStore does not report its id as hidden. Codes 8 and 9 filter a
 * collection's nested video list with a child ContentFilter of code 11 or 10, then reject the
 * collection if nothing is left. A code only makes sense for the interface it is passed as: test
 * given code 0 reaches its default branch and casts to VideoEntity.
 */
package app.settings;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import app.binding.ChannelChoiceDialogBinding;
import app.binding.DialogBinding;



import java.util.List;
import java.util.concurrent.ExecutorService;


import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.CustomLoading;
import xyz.dortavo.view.databinding.LayoutCustomUpdateDialogBinding;
import xyz.dortavo.view.databinding.LayoutDialogErrorTipBinding;
import xyz.dortavo.view.databinding.LayoutDialogNoSpaceBinding;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

// One class serving as several callbacks; the type chosen at construction selects the behaviour.
public final class ContentFilter implements OnApplyWindowInsetsListener, com.annimon.stream.function.Predicate, com.annimon.stream.function.Function, BindingDialogBuilder.BindingInflater, BindingDialogBuilder.ViewProvider {

    @Override
    public final Object apply(Object input) {
        // Codes 0 and 1 do the same thing; TrackSelectClickListener uses 0 for its subtitle list
        // and 1 for its audio list. Every other code expects a MyListEntity, and a different input
        // type throws ClassCastException.
        switch (this.type) {
            case 0:
                LanguageConfigEntity item = (LanguageConfigEntity) input;
                return item.getFullName();
            case 1:
                LanguageConfigEntity item2 = (LanguageConfigEntity) input;
                return item2.getFullName();
            default:
                MyListEntity item3 = (MyListEntity) input;
                Integer sourceType = item3.sourceType;
                Long updateTime = item3.updateTime;
                // Builds a new entity instead of changing the input, with null boxed fields
                // replaced. For example sourceType null becomes 0 and updateTime null becomes 0L,
                // while a sourceType of 3 is kept as 3; all other fields are carried over as they
                // are.
                MyListEntity entity = new MyListEntity(item3.videoId,
                        item3.videoPic,
                        item3.backdropPath,
                        item3.wideBackdropPath,
                        item3.voteAverage,
                        Integer.valueOf(sourceType == null ? 0 : sourceType.intValue()),
                        item3.title,
                        Long.valueOf(updateTime == null ? 0L : updateTime.longValue()),
                        item3.roleId);
                return entity;
        }
    }

    /**
     * Assumes the binding is the error-tip layout, which inflate gives for code 21; any other
     * binding class throws ClassCastException.
     */
    @Override
    public final View get(ViewBinding viewBinding) {
        return ((LayoutDialogErrorTipBinding) viewBinding).tvErrorTip;
    }

    @Override
    public final ViewBinding inflate(LayoutInflater layoutInflater) {
        // Codes 2 and 3 inflate without a parent and without attaching. Codes 20 and 21 use the
        // single-argument inflate. Every other code falls back to the update-dialog layout.
        switch (this.type) {
            case 2:
                return DialogBinding.inflate(layoutInflater, null, false);
            case 3:
                return ChannelChoiceDialogBinding.inflate(layoutInflater, null, false);
            case 20:
                return LayoutDialogNoSpaceBinding.inflate(layoutInflater);
            case 21:
                return LayoutDialogErrorTipBinding.inflate(layoutInflater);
            default:
                return LayoutCustomUpdateDialogBinding.inflate(layoutInflater);
        }
    }

    /**
     * Returning CONSUMED stops the insets from being passed on to this view's children.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Handler mainHandler = CustomLoading.handler;
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final boolean test(Object input) {
        // Codes not listed here, including those meant for apply or inflate, fall to the default
        // branch and are cast to VideoEntity.
        switch (this.type) {
            case 5:
                MyListEntity item = (MyListEntity) input;
                return !PreferenceStore.isHidden((item).getVideoId());
            case 6:
                LiveChannelEntity channel = (LiveChannelEntity) input;
                // Rejects a null channel, a channel with a null id, or one whose premium flag is
                // exactly 2; any other flag value is kept.
                return channel != null && (channel).getId() != null && (channel).getIsPremium() != 2;
            case 7:
                VideoInfoEntity video = (VideoInfoEntity) input;
                PreferenceStore configHolder = PreferenceStore.getInstance();
                return !configHolder.isHidden((video).getId());
            case 8:
                VideoCollectionEntity entity = (VideoCollectionEntity) input;
                List<VideoEntity> list = (entity).getVideoList();
                // This predicate has a side effect: it writes the filtered list back onto the
                // collection before it decides. A null or empty list passes unchanged. For
                // example, three videos that are all hidden become an empty list and the
                // collection is rejected; with one of three visible, the list shrinks to one and
                // the collection is kept.
                if (list != null && !list.isEmpty()) {
                    List<VideoEntity> filteredList = com.annimon.stream.Stream.of(list).filter(new ContentFilter(11)).toList();
                    (entity).setVideoList(filteredList);
                    if (filteredList.isEmpty()) {
                        return false;
                    }
                    return true;
                }
                return true;
            case 9:
                VideoCollectionEntity entity2 = (VideoCollectionEntity) input;
                List<VideoEntity> list2 = (entity2).getVideoList();
                // Same as code 8, but with child code 10; codes 10 and 11 apply the same hidden-id
                // check.
                if (list2 == null || list2.isEmpty()) {
                    return true;
                }
                List<VideoEntity> filteredList = com.annimon.stream.Stream.of(list2).filter(new ContentFilter(10)).toList();
                (entity2).setVideoList(filteredList);
                if (filteredList.isEmpty()) {
                    return false;
                }
                return true;
            case 10:
                VideoEntity video2 = (VideoEntity) input;
                return !PreferenceStore.getInstance().isHidden((video2).getVideoId());
            case 11:
                VideoEntity video3 = (VideoEntity) input;
                return !PreferenceStore.getInstance().isHidden((video3).getVideoId());
            case 12:
                VideoEntity video4 = (VideoEntity) input;
                return !PreferenceStore.getInstance().isHidden((video4).getVideoId());
            case 13:
                VideoEntity video5 = (VideoEntity) input;
                return !PreferenceStore.getInstance().isHidden((video5).getVideoId());
            case 14:
                VideoEntity video6 = (VideoEntity) input;
                // Keeps only source type 2 videos that are not hidden; any other source type is
                // rejected whatever its id.
                if ((video6).getSourceType() == 2) {
                    return !PreferenceStore.getInstance().isHidden((video6).getVideoId());
                }
                return false;
            case 15:
                VideoEntity video7 = (VideoEntity) input;
                // Like code 14, but for source type 3.
                if ((video7).getSourceType() == 3) {
                    return !PreferenceStore.getInstance().isHidden((video7).getVideoId());
                }
                return false;
            case 16:
                VideoEntity video8 = (VideoEntity) input;
                return !PreferenceStore.getInstance().isHidden((video8).getVideoId());
            case 17:
                VideoEntity video9 = (VideoEntity) input;
                return !PreferenceStore.getInstance().isHidden((video9).getVideoId());
            default:
                VideoEntity video10 = (VideoEntity) input;
                return !PreferenceStore.getInstance().isHidden((video10).getVideoId());
        }
    }

    /**
     * The code is final, so one instance always takes the same branches.
     */
    public ContentFilter(int type) {
        this.type = type;
    }

    public final int type;
}
