/*
 * Adapter that shows people from search credits as rows, each with the name highlighted against
 * the current query, the character as the description and a rounded profile picture. The credits
 * list is kept by reference, so the caller owns it and must notify the adapter after changing it.
 * The query is read only while binding, so rows already on screen keep their old highlight until
 * they are rebound.
 */
package xyz.zenvevik.mobile.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.binding.ItemMobileSearchPersonBinding;
import app.runnable.ClickHandler;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.SearchHighlight;
import xyz.dortavo.view.UiUtils;

public final class CreditsAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList credits;
    public String query = "";

    public CreditsAdapter(Activity activity, ArrayList credits) {
        this.activity = activity;
        this.credits = credits;
    }

    @Override
    public int getItemCount() {
        return credits.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreditsViewHolder(ItemMobileSearchPersonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CreditsViewHolder h = (CreditsViewHolder) holder;
        // The cast requires every element to be a CreditsEntity; any other type throws
        // ClassCastException while binding.
        CreditsEntity item = (CreditsEntity) credits.get(position);
        h.binding.name.setText(SearchHighlight.text(item.getName(), query));
        // A null character is shown as an empty string, so a recycled row never keeps the previous
        // person's text.
        h.binding.description.setText(item.getCharacter() != null ? item.getCharacter() : "");
        // The profile path goes through imageUrl and is loaded at 150 by 150 dp, with 12 dp
        // corners and center crop.
        CustomImageView.Request request = CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(item.getProfilePath())).size(UiUtils.dp2px(150.0f), UiUtils.dp2px(150.0f))
                .radius(UiUtils.dp2px(12.0f)).scaleType(ImageView.ScaleType.CENTER_CROP);
        h.binding.image.load(request);
        // The listener is replaced on every bind, so a recycled holder always reports the item it
        // currently shows.
        h.itemView.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(28, this, item), 3));
    }
}
