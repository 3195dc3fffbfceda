/*
 * One class fills several builder and stream roles, and kind picks the behaviour for each call
 * site. apply maps an entity to a key, test filters live categories or video sources, get returns
 * a view from a binding, inflate creates a dialog binding, and onUserEarnedReward logs a reward. A
 * kind only makes sense for the method its caller uses. Any other method sends it to that method's
 * default branch, so kind 7 passed to apply casts its object to YearEntity.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;

import app.binding.CustomDialogInfoBinding;
import app.binding.IptvAuthDialogBinding;
import app.binding.LayoutDialogQuickTipBinding;
import app.binding.LayoutDialogSelectSeriesBinding;
import app.binding.SeasonDialogBinding;
import app.ui.binding.LayoutDialogSeriesDownloadBinding;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;


import category.CategoryManager;


import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.api.entity.TagVideoEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class DialogHelper implements BindingDialogBuilder.ViewProvider,BindingDialogBuilder.BindingInflater, com.annimon.stream.function.Predicate, com.annimon.stream.function.Function, OnUserEarnedRewardListener {
    // One instance per use site; kind selects the behaviour of each method
    public final int kind;

    public DialogHelper(int k) {
        this.kind = k;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind){
            case 10:
                TagVideoEntity tagVideoEntity = (TagVideoEntity) obj;
                return tagVideoEntity.getTagId();
            case 11:
                TagVideoEntity tagVideoEntity1 = (TagVideoEntity) obj;
                return tagVideoEntity1.getTagId();
            case 12:
                TagVideoEntity tagVideoEntity2 = (TagVideoEntity) obj;
                return tagVideoEntity2.getTagId();
            case 16:
                SeasonCollectionBeaEntity seasonCollectionBeaEntity = (SeasonCollectionBeaEntity) obj;
                return seasonCollectionBeaEntity.getSeasonNumber();
            case 17:
                SeasonCollectionBeaEntity seasonCollectionBeaEntity1 = (SeasonCollectionBeaEntity) obj;
                return seasonCollectionBeaEntity1.getSeasonNumber();
            case 18:
                SeasonCollectionBeaEntity seasonCollectionBeaEntity2 = (SeasonCollectionBeaEntity) obj;
                return seasonCollectionBeaEntity2.getSeasonNumber();
            case 19:
                CreditsEntity creditsEntity = (CreditsEntity) obj;
                return (creditsEntity).getName();
            case 20:
                CreditsEntity creditsEntity1 = (CreditsEntity) obj;
                return (creditsEntity1).getName();

            case 23:
                SeasonCollectionBeaEntity v = (SeasonCollectionBeaEntity) obj;
                return v.getSeasonNumber();
            case 24:
                VideoCategoryEntity.CommonCategoryEntity vC = (VideoCategoryEntity.CommonCategoryEntity) obj;
                return (vC.getLabel());
            case 25:
                VideoCategoryEntity.NetworkEntity vN = (VideoCategoryEntity.NetworkEntity) obj;
                return (vN.getLogo());
            case 26:
                VideoCategoryEntity.CommonCategoryEntity  categoryEntity= (VideoCategoryEntity.CommonCategoryEntity) obj;
                return (categoryEntity.getLabel());
            case 27:
                VideoCategoryEntity.CommonCategoryEntity v1= (VideoCategoryEntity.CommonCategoryEntity) obj;
                return (v1.getLabel());
            case 28:
                TagsEntity tagsEntity = (TagsEntity) obj;
                return (tagsEntity).getTitle();

                default:
                    // Any kind not listed, including 0 to 9, expects a YearEntity and throws
                    // ClassCastException for any other object.
                    return ((VideoCategoryEntity.YearEntity) obj).getValue();
        }
    }

    @Override
    public final View get(androidx.viewbinding.ViewBinding viewBinding) {
        // Kinds 0 and 1 return the cancel text of a quick-tip binding. Every other kind returns
        // the info description view. DialogTextSetup kind 2 and its default branch use that view
        // to attach a click or set text.
        switch (kind) {
            case 0:
                return ((LayoutDialogQuickTipBinding) viewBinding).cancelText;
            case 1:
                return ((LayoutDialogQuickTipBinding) viewBinding).cancelText;
            default:
                return ((CustomDialogInfoBinding) viewBinding).infoDes;
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        // The message is built as prefix, amount, comma and type. For example, amount 10 with type
        // coins gives "AdMob rewarded ad earned reward: 10, coins", which is passed to
        // ApkInstaller.logError.
        StringBuilder builder = new StringBuilder("AdMob rewarded ad earned reward: ");
        int amount;
        amount = reward.getAmount();
        builder.append(amount);
        builder.append(", ");
        builder.append(reward.getType());
        ApkInstaller.logError(builder.toString());
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflate(LayoutInflater layoutInflater) {
        // Kind 2 inflates the info dialog and kind 4 the IPTV auth dialog that IptvAuthSetup casts
        // to. Kind 13 inflates series download and 14 series selection; any other kind inflates
        // the season dialog. With a null parent and attachToRoot false, the root element's layout
        // parameters are not applied at inflation.
        switch (kind) {
            case 2:
                return CustomDialogInfoBinding.inflate(layoutInflater, null, false);
            case 4:
                return IptvAuthDialogBinding.inflate(layoutInflater, null, false);
            case 13:
                return LayoutDialogSeriesDownloadBinding.inflate(layoutInflater, null, false);
            case 14:
                return LayoutDialogSelectSeriesBinding.inflate(layoutInflater, null, false);

            default:
                return SeasonDialogBinding.inflate(layoutInflater, null, false);
        }
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            // Kinds 7 and 8 match category ids -1 and -2. The Integer id is unboxed, so a null id
            // throws NullPointerException.
            case 7:
                LiveCategoryEntity liveCategoryEntity = (LiveCategoryEntity) o;
                if (liveCategoryEntity.getCategoryId().intValue() == -1) {
                    return true;
                }
                return false;

            case 8:
                LiveCategoryEntity liveCategoryEntity1 = (LiveCategoryEntity) o;
                if (liveCategoryEntity1.getCategoryId().intValue() == -2) {
                    return true;
                }
                return false;

            case 9:
                LiveCategoryEntity liveCategoryEntity2 = (LiveCategoryEntity) o;
                // Kind 9 keeps only categories that CategoryManager does not report as hidden.
                return !CategoryManager.getInstance().isCategoryHidden(liveCategoryEntity2.getCategoryId());
            case 21:
                ContentVideoSource contentVideoSource1 = (ContentVideoSource) o;
                // Kind 21 and the default give the same result: true only when getIsDefault equals
                // 1. The comparison unboxes the Integer, so a null value throws
                // NullPointerException.
                Integer isDefault1 = contentVideoSource1.getIsDefault();
                int defaultValue1 = VodInfoActivity.DEFAULT_VALUE;
                if (isDefault1 == 1) {
                    return true;
                }
                return false;
            default:
                ContentVideoSource contentVideoSource = (ContentVideoSource) o;
                Integer isDefault = contentVideoSource.getIsDefault();
                int defaultValue = VodInfoActivity.DEFAULT_VALUE;
                if (isDefault == 1) {
                    return true;
                }
                return false;
        }
    }
}
