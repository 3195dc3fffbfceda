/*
 * Shows up to six one-character cells, separated by a start margin taken from the space attribute
 * in dp. setInputString puts one character, or an asterisk, into each cell and calls onDone when
 * given exactly six characters. getInputString joins the non-empty cells back into a string.
 */
package xyz.dortavo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import xyz.dortavo.view.databinding.ViewPasswordBinding;

public class PasswordView extends FrameLayout {

    public ViewPasswordBinding binding;

    /**
     * Gap between cells in dp, 30 unless the space attribute sets it; it is read only in
     * setupViews, so changing it afterwards leaves existing margins unchanged.
     */
    public int space = 30;

    public OnPasswordInputListener listener;

    public PasswordView(Context context) {
        super(context);
        setupViews();
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute is read before setupViews because the margins are computed there.
        TypedArray ta =  context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordView, 0, 0);
        space = ta.getInt(R.styleable.PasswordView_space, 30);
        ta.recycle();
        setupViews();
    }

    public final void setupViews() {
        binding = ViewPasswordBinding.inflate(LayoutInflater.from(getContext()), this, false);
        this.addView(binding.getRoot());

        // Create an array of TextViews
        TextView[] textViews = {binding.tvPwd1, binding.tvPwd2, binding.tvPwd3, binding.tvPwd4, binding.tvPwd5, binding.tvPwd6};

        // Loop through the array and set the start margin for TextViews from the second to the sixth
        for (int i = 1; i < textViews.length; i++) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textViews[i].getLayoutParams();
            params.setMarginStart(UiUtils.dp2px(space));
            textViews[i].setLayoutParams(params);
        }
    }

    public void clearInput() {
        binding.tvPwd1.setText("");
        binding.tvPwd2.setText("");
        binding.tvPwd3.setText("");
        binding.tvPwd4.setText("");
        binding.tvPwd5.setText("");
        binding.tvPwd6.setText("");
    }

    /**
     * Empty cells are skipped, and after setInputString(s, true) this returns asterisks rather
     * than the characters.
     */
    public String getInputString() {
        StringBuilder builder = new StringBuilder();
        if (!binding.tvPwd1.getText().toString().isEmpty()) {
            builder.append(binding.tvPwd1.getText().toString());
        }
        if (!binding.tvPwd2.getText().toString().isEmpty()) {
            builder.append(binding.tvPwd2.getText().toString());
        }
        if (!binding.tvPwd3.getText().toString().isEmpty()) {
            builder.append(binding.tvPwd3.getText().toString());
        }
        if (!binding.tvPwd4.getText().toString().isEmpty()) {
            builder.append(binding.tvPwd4.getText().toString());
        }
        if (!binding.tvPwd5.getText().toString().isEmpty()) {
            builder.append(binding.tvPwd5.getText().toString());
        }
        if (!binding.tvPwd6.getText().toString().isEmpty()) {
            builder.append(binding.tvPwd6.getText().toString());
        }
        return builder.toString();
    }

    public void setInputString(String input) {
        setInputString(input, false);
    }

    public void setInputString(String input, boolean isPassword) {
        // Each cell shows the character at its index, or "*" in password mode, and is blank when
        // the input is shorter; for example "123" fills cells 1 to 3 and clears 4 to 6.
        binding.tvPwd1.setText(input.isEmpty() ? "" : isPassword ? "*" : input.substring(0, 1));
        binding.tvPwd2.setText(input.length() < 2 ? "" : isPassword ? "*" : input.substring(1, 2));
        binding.tvPwd3.setText(input.length() < 3 ? "" : isPassword ? "*" : input.substring(2, 3));
        binding.tvPwd4.setText(input.length() < 4 ? "" : isPassword ? "*" : input.substring(3, 4));
        binding.tvPwd5.setText(input.length() < 5 ? "" : isPassword ? "*" : input.substring(4, 5));
        binding.tvPwd6.setText(input.length() < 6 ? "" : isPassword ? "*" : input.substring(5, 6));

        // The listener gets the real input even in password mode, and fires only at length 6
        // exactly, so a seven-character string fills every cell but never calls onDone.
        if (input.length() == 6 && listener != null) {
            listener.onDone(input);
        }
    }

    public void setOnPasswordInputListener(OnPasswordInputListener listener) {
        this.listener = listener;
    }
}
