/*
 * Builds a D-pad keyboard entirely in code: a preview field that cannot take focus, a row of three
 * equally weighted keys, and a six-column grid fed by InputAdapter. Grid clicks append the clicked
 * character to the preview, and every change to the preview, whether typed or set, reaches
 * OnInputListener.onInput through a text watcher. Key presses on grid items at the grid's left and
 * right edges go to the same listener. The other keys get listener objects built with this view
 * and a kind number.
 */
package xyz.dortavo.view.input;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * On-screen keyboard for D-pad search: a text preview, a row of space / delete / search keys and
 * a grid of letters and digits. Typed text goes to the OnInputListener, and so do the left and
 * right keys at the keyboard's edges.
 */
public class InputView extends LinearLayout {
    public static final int DEFAULT_MODE = 0;
    /**
     * 36 keys in 6 columns make 6 full rows: letters take rows one to four and the start of row
     * five, and digits take the end of row five and row six.
     */
    private static final String KEYS = "abcdefghijklmnopqrstuvwxyz1234567890";
    private static final int COLUMNS = 6;

    /** The views of the keyboard. */
    public static final class Binding {
        public final EditText inputPreview;
        public final TextView btnSpace;
        public final TextView btnDelete;
        public final TextView btnSearch;
        public final RecyclerView inputGrid;

        Binding(EditText inputPreview, TextView btnSpace, TextView btnDelete, TextView btnSearch, RecyclerView inputGrid) {
            this.inputPreview = inputPreview;
            this.btnSpace = btnSpace;
            this.btnDelete = btnDelete;
            this.btnSearch = btnSearch;
            this.inputGrid = inputGrid;
        }
    }

    public final Binding binding;
    public final InputAdapter adapter;
    public OnInputListener inputListener;
    /**
     * Default key colours, black when focused and white otherwise, until callers change these
     * fields.
     */
    public int focusedColor = Color.BLACK;
    public int normalColor = Color.WHITE;
    public final Drawable deleteIcon;
    public final Drawable searchIcon;
    public final Drawable spaceIcon = null;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_input_delete);
        searchIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_search);

        EditText preview = new EditText(context);
        preview.setSingleLine(true);
        // The preview cannot take focus, so text reaches it only through the keys and
        // setInputText.
        preview.setFocusable(false);
        preview.setFocusableInTouchMode(false);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout keyRow = new LinearLayout(context);
        keyRow.setOrientation(HORIZONTAL);
        // Delete and search start with empty text; updateKeyStyle at the end of the constructor
        // gives them their icons.
        TextView space = newKey(context, keyRow, "\u2423");
        TextView delete = newKey(context, keyRow, "");
        TextView search = newKey(context, keyRow, "");
        addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RecyclerView grid = new RecyclerView(context);
        // The column count here must match COLUMNS, which the edge checks below divide by.
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        binding = new Binding(preview, space, delete, search, grid);

        adapter = new InputAdapter(context);
        List<String> characters = new ArrayList<>();
        // Each character becomes a one-letter item in KEYS order, so an item's position is its
        // index in KEYS.
        for (char key : KEYS.toCharArray()) {
            characters.add(String.valueOf(key));
        }
        adapter.setCharacters(characters);
        adapter.itemListener = new InputAdapter.OnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // append adds the character at the end of the preview, which fires the text
                // watcher and so onInput.
                binding.inputPreview.append(adapter.getItem(position));
            }

            @Override
            public boolean onItemKey(View view, int keyCode, KeyEvent event, int position) {
                // Only key-down events are handled; key-up events, and all events while no
                // listener is set, return false and get default handling.
                if (event.getAction() != KeyEvent.ACTION_DOWN || inputListener == null) {
                    return false;
                }
                // Only the keys of the outer columns hand the left and right keys on.
                if (isLeftKey(keyCode) && position % COLUMNS == 0) {
                    // Column 0, e.g. position 12 ('m'): the result of onKeyLeft is not used, and
                    // the press always counts as handled.
                    inputListener.onKeyLeft(view);
                    return true;
                }
                if (isRightKey(keyCode) && position % COLUMNS == COLUMNS - 1) {
                    // Last column, e.g. position 17 ('r'): the result of onKeyRight decides
                    // whether the press is consumed.
                    return inputListener.onKeyRight(view);
                }
                return false;
            }
        };
        grid.setAdapter(adapter);

        preview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputListener != null) {
                    inputListener.onInput(s.toString());
                }
            }
        });
        preview.setOnClickListener(new InputViewClickListener(this, 4));
        preview.setOnFocusChangeListener(new InputViewFocusListener(this, 0));
        preview.setOnKeyListener(new InputViewKeyListener(this, 0));
        search.setOnClickListener(new InputViewClickListener(this, 0));
        space.setOnClickListener(new InputViewClickListener(this, 1));
        delete.setOnClickListener(new InputViewClickListener(this, 2));
        delete.setOnFocusChangeListener(new InputViewFocusListener(this, 1));
        search.setOnFocusChangeListener(new InputViewFocusListener(this, 2));
        space.setOnFocusChangeListener(new InputViewFocusListener(this, 3));
        space.setOnKeyListener(new InputViewKeyListener(this, 1));
        search.setOnKeyListener(new InputViewKeyListener(this, 2));
        // spaceIcon is null, so the space key is coloured through its text only.
        updateKeyStyle(space, spaceIcon, normalColor);
        updateKeyStyle(delete, deleteIcon, normalColor);
        updateKeyStyle(search, searchIcon, normalColor);
    }

    private static TextView newKey(Context context, LinearLayout row, String text) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setFocusable(true);
        key.setClickable(true);
        // Width 0 with weight 1 splits the row into three equal keys.
        row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return key;
    }

    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }

    /** Focuses the first key of the grid once it is laid out. */
    public void focus() {
        post(new InputViewPostRunnable(this, 0));
    }

    public void setInputText(String text) {
        binding.inputPreview.setText(text);
        // setText has already fired onInput with the new text; this puts the cursor after the last
        // character.
        binding.inputPreview.setSelection(binding.inputPreview.getText().length());
    }

    public boolean isLeftKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
    }

    public boolean isRightKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    /** Colours a key's text and icon: focusedColor while it has focus, normalColor otherwise. */
    public void updateKeyStyle(TextView key, @Nullable Drawable icon, int color) {
        key.setTextColor(color);
        if (icon != null) {
            // setTint changes the drawable object itself, so every call with the same icon
            // recolours what the key shows.
            icon.setTint(color);
            key.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }
}
