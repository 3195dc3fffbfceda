/*
 * Binds cast and crew credits into cards and opens a person's page when a card is clicked.
 * onBindData loads the profile image, name and role, attaches a focus listener, and installs a
 * ClickHandler of kind 0, whose onClick calls openPerson with this adapter and the credit.
 * applyCardFocus holds the focused and unfocused card styles.
 */
package app.runnable;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import org.drive_hunter.R;

import app.dispatch.FocusDispatcher;
import app.player.PlayerUrlHelper;
import app.ui.binding.ItemCastCrewBinding;
import xyz.zenvevik.feature.vod.info.PersonActivity;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class CreditsAdapter extends SingleTypeAdapter {

    public CreditsAdapter(List<?> arrayList, Activity activity) {
        super(arrayList, activity);
    }

    public static void openPerson(CreditsAdapter adapter, CreditsEntity item) {
        adapter.getClass();
        // The credit is passed as the Parcelable extra person to PersonActivity, which is started
        // from the adapter's context.
        Bundle args = new Bundle();
        args.putParcelable("person", item);
        PersonActivity.start(adapter.context, args);
    }

    // Highlights and scales a credits card when it gains focus
    public static void applyCardFocus(CreditsAdapter adapter, ItemCastCrewBinding binding, int position, boolean hasFocus) {
        // When focused, the item listener receives the image view rather than the card root. The
        // card then gets a white rounded background and is scaled to 1.07.
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(binding.rivCc, position);
            }

            binding.rivCc.setBackgroundResource(R.drawable.shape_radius_white_4_12);
            AppUtils.postFloatUpdate(1.07f, binding.root);
        } else {
            // Losing focus makes the image background transparent and posts a refresh of the card
            // root.
            adapter.getClass();
            binding.rivCc.setBackgroundColor(adapter.context.getColor(R.color.transparent));
            AppUtils.postRefresh(binding.root);
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        return ItemCastCrewBinding.inflate(inflater, parent, false);
    }

    @Override
    public final void onBindData(androidx.viewbinding.ViewBinding viewBinding, Object obj, int position) {
        ItemCastCrewBinding binding = (ItemCastCrewBinding) viewBinding;
        CreditsEntity item = (CreditsEntity) obj;

        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

        // The image is 200 by 250 with radius 12, center-cropped, and falls back to the default
        // head drawable.
        CustomImageView.Request imgRequest = CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(item.getProfilePath())).radius(12).size(200, 250).scaleType(scaleType).placeholder(R.drawable.tv_default_head);

        binding.rivCc.load(imgRequest);
        String actualName = item.getName();
        binding.tvCcName.setText(actualName);
        // The character is preferred; a null or empty character falls back to the job. For
        // example, an empty character with job Director shows Director.
        String characterOrJob = (item.getCharacter() == null || item.getCharacter().isEmpty()) ? item.getJob() : item.getCharacter();
        binding.tvCcCharacter.setText(characterOrJob);


        FocusDispatcher cardFocusListener = new FocusDispatcher(this, binding, position, 13);
        binding.root.setOnFocusChangeListener(cardFocusListener);

        // Clicks go through ClickHandler kind 0, which calls openPerson with this adapter and
        // item.
        binding.root.setOnClickListener(new ClickHandler(0, this, item));
    }
}
