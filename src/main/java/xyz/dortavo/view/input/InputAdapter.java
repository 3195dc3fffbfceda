/*
 * Feeds a grid of text keys into a RecyclerView. Each item inflates lib_input_item and shows one
 * string from characters in its btn_input view, with an optional background and text colour
 * resource. Clicks and key presses go to one OnItemListener together with the item's position. The
 * list is held as a raw List and cast on read, so it must hold only strings.
 */
package xyz.dortavo.view.input;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.view.R;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.ViewRuntime;

public class InputAdapter extends RecyclerView.Adapter {

    public interface OnItemListener {
        void onItemClick(View view, int position);

        /**
         * @see View.OnKeyListener#onKey(View, int, KeyEvent)
         */
        boolean onItemKey(View view, int keyCode, KeyEvent event, int position);
    }

    public final Context context;
    public List characters;
    /**
     * Zero means unset: onBindViewHolder then leaves the view's existing background and text
     * colour in place.
     */
    public @ColorRes int itemTextColorResId = 0;
    public @DrawableRes int keyBackgroundResId = 0;
    public OnItemListener itemListener;

    public InputAdapter(Context context) {
        this.context = context;
        characters = new ArrayList<String>();
    }

    /**
     * Forwards without a null check, so itemListener must be non-null. onBindViewHolder attaches
     * the item listeners only in that case.
     */
    public static boolean dispatchItemKey(InputAdapter adapter, int position, View view, int keyCode, KeyEvent event) {
        return adapter.itemListener.onItemKey(view, keyCode, event, position);
    }

    public static void dispatchItemClick(InputAdapter adapter, int position, View view) {
        adapter.itemListener.onItemClick(view, position);
    }

    public String getItem(int position) {
        return (String) characters.get(position);
    }

    @Override
    public int getItemCount() {
        return characters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TextView keyView = viewHolder.itemView.findViewById(R.id.btn_input);
        keyView.setText((CharSequence) characters.get(position));
        // 设置按键背景
        if(keyBackgroundResId != 0) {
            viewHolder.itemView.setBackgroundResource(keyBackgroundResId);
        }
        // 设置按键文字颜色
        if(itemTextColorResId != 0) {
            // A ColorStateList lets state-dependent colours, such as focused or pressed, apply; a
            // null result leaves the colour unchanged.
            ColorStateList checkableTextColor = ContextCompat.getColorStateList(context, itemTextColorResId);
            if(checkableTextColor != null) {
                keyView.setTextColor(checkableTextColor);
            }
        }

        if(ViewRuntime.isTablet()) {
            // 平板端, 禁用获取焦点
            UiUtils.setUnFocusable(viewHolder.itemView);
        }
        // The position given to this bind is fixed into both listeners, so they report it until
        // the item is bound again.
        if(itemListener != null) {
            viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
            viewHolder.itemView.setOnKeyListener(new ItemKeyListener(this, position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The layout is
        // inflated without attaching, so RecyclerView can add it itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.lib_input_item, parent, false)) {
        };
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list without notifying the adapter, so a caller must call a notify method
     * afterwards on an attached adapter.
     */
    public void setCharacters(List<String> characters) {
        this.characters = characters;
    }

    public void setItemTextColorResId(@ColorRes int itemTextColorResId) {
        this.itemTextColorResId = itemTextColorResId;
    }

    public void setKeyBackgroundResId(@DrawableRes int keyBackgroundResId) {
        this.keyBackgroundResId = keyBackgroundResId;
    }

}
