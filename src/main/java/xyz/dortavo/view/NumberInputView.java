/*
 * A keypad of ten digit buttons and a delete icon that builds a digit string in inputBuilder.
 * After each change it reports the whole string to the listener. Clicks and hardware key presses
 * on any keypad button both lead to appendDigit or the delete step, and key presses also move
 * focus to the matching button. setInputString replaces the buffer without notifying the listener.
 */
package xyz.dortavo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import xyz.dortavo.view.databinding.ViewNumberInputBinding;

public class NumberInputView extends ConstraintLayout {

    public static final int DEFAULT_VALUE = 0;

    public ViewNumberInputBinding binding;

    public OnNumberInputListener listener;

    /**
     * Holds the digits typed so far; every edit path here changes it, and all of them except
     * setInputString then pass its contents to the listener.
     */
    public final StringBuilder inputBuilder = new StringBuilder();

    public NumberInputView(Context context) {
        super(context);
        initViews();
    }

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void appendDigit(String digit) {
        // The check runs before the append, so up to seven single digits fit: at length 6 one more
        // is added, and at length 7 or more the digit is dropped without notifying the listener.
        if (inputBuilder.length() > 6) {
            return;
        }
        inputBuilder.append(digit);
        if (listener != null) {
            listener.onInput(inputBuilder.toString());
        }
    }

    /**
     * The listener is notified with an empty string even when the buffer was already empty.
     */
    public void clearInput() {
        inputBuilder.setLength(0);
        if (listener != null) {
            listener.onInput(inputBuilder.toString());
        }
    }

    public final void initViews() {
        // Inflating with this view as root attaches the layout to it, which is why bind(this) can
        // then find the buttons among its children.
        View.inflate(getContext(), R.layout.view_number_input, this);
        binding = ViewNumberInputBinding.bind(this);
        if (ViewRuntime.isTablet()) {
            UiUtils.setUnFocusable(binding.btn0, binding.btn1, binding.btn2, binding.btn3,
                    binding.btn4, binding.btn5, binding.btn6, binding.btn7, binding.btn8,
                    binding.btn9, binding.ivDel);
        }
        binding.btn0.setOnClickListener(v -> appendDigit("0"));
        binding.btn1.setOnClickListener(v -> appendDigit("1"));
        binding.btn2.setOnClickListener(v -> appendDigit("2"));
        binding.btn3.setOnClickListener(v -> appendDigit("3"));
        binding.btn4.setOnClickListener(v -> appendDigit("4"));
        binding.btn5.setOnClickListener(v -> appendDigit("5"));
        binding.btn6.setOnClickListener(v -> appendDigit("6"));
        binding.btn7.setOnClickListener(v -> appendDigit("7"));
        binding.btn8.setOnClickListener(v -> appendDigit("8"));
        binding.btn9.setOnClickListener(v -> appendDigit("9"));
        binding.ivDel.setOnClickListener(v -> {
            // Deleting from an empty buffer changes nothing but still notifies the listener.
            if (inputBuilder.length() > 0) {
                inputBuilder.deleteCharAt(inputBuilder.length() - 1);
            }
            if (listener != null) {
                listener.onInput(inputBuilder.toString());
            }
        });

        // Hardware key input
        binding.btn0.setOnKeyListener((v, keyCode, event) -> {
            handleKey(keyCode, event);
            return false;
        });
        binding.btn1.setOnKeyListener((v, keyCode, event) -> {
            handleKey(keyCode, event);
            return false;
        });
        binding.btn2.setOnKeyListener((v, keyCode, event) -> {
            handleKey(keyCode, event);
            return false;
        });
        binding.btn3.setOnKeyListener((v, keyCode, event) -> {
            handleKey(keyCode, event);
            return false;
        });
        binding.btn4.setOnKeyListener((v, keyCode, event) -> {
            handleKey(keyCode, event);
            return false;
        });
        binding.btn5.setOnKeyListener((v, keyCode, event) -> {
            handleKey(keyCode, event);
            return false;
        });
        binding.btn6.setOnKeyListener((v, keyCode, event) -> {
            handleKey(keyCode, event);
            return false;
        });
        binding.btn7.setOnKeyListener((v, keyCode, event) -> {
            handleKey(keyCode, event);
            return false;
        });
        binding.btn8.setOnKeyListener((v, keyCode, event) -> {
            handleKey(keyCode, event);
            return false;
        });
        binding.btn9.setOnKeyListener((v, keyCode, event) -> {
            handleKey(keyCode, event);
            return false;
        });
        binding.ivDel.setOnKeyListener((v, keyCode, event) -> {
            handleKey(keyCode, event);
            return false;
        });
    }

    /**
     * Acts only on ACTION_DOWN, so one press and release adds one digit, while a held key adds one
     * digit for each repeated ACTION_DOWN. Keys other than 0-9 and DEL are ignored. Moving focus
     * to the matching button means the next key event arrives through that button's listener.
     */
    public final void handleKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_1 && event.getAction() == KeyEvent.ACTION_DOWN) {
            appendDigit("1");
            binding.btn1.requestFocus();
        }
        if (keyCode == KeyEvent.KEYCODE_2 && event.getAction() == KeyEvent.ACTION_DOWN) {
            appendDigit("2");
            binding.btn2.requestFocus();
        }
        if (keyCode == KeyEvent.KEYCODE_3 && event.getAction() == KeyEvent.ACTION_DOWN) {
            appendDigit("3");
            binding.btn3.requestFocus();
        }
        if (keyCode == KeyEvent.KEYCODE_4 && event.getAction() == KeyEvent.ACTION_DOWN) {
            appendDigit("4");
            binding.btn4.requestFocus();
        }
        if (keyCode == KeyEvent.KEYCODE_5 && event.getAction() == KeyEvent.ACTION_DOWN) {
            appendDigit("5");
            binding.btn5.requestFocus();
        }
        if (keyCode == KeyEvent.KEYCODE_6 && event.getAction() == KeyEvent.ACTION_DOWN) {
            appendDigit("6");
            binding.btn6.requestFocus();
        }
        if (keyCode == KeyEvent.KEYCODE_7 && event.getAction() == KeyEvent.ACTION_DOWN) {
            appendDigit("7");
            binding.btn7.requestFocus();
        }
        if (keyCode == KeyEvent.KEYCODE_8 && event.getAction() == KeyEvent.ACTION_DOWN) {
            appendDigit("8");
            binding.btn8.requestFocus();
        }
        if (keyCode == KeyEvent.KEYCODE_9 && event.getAction() == KeyEvent.ACTION_DOWN) {
            appendDigit("9");
            binding.btn9.requestFocus();
        }
        if (keyCode == KeyEvent.KEYCODE_0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            appendDigit("0");
            binding.btn0.requestFocus();
        }
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (inputBuilder.length() > 0) {
                inputBuilder.deleteCharAt(inputBuilder.length() - 1);
            }
            if (listener != null) {
                listener.onInput(inputBuilder.toString());
            }
            binding.ivDel.requestFocus();
        }
    }

    /**
     * Focusing a keypad button lets hardware key presses reach handleKey.
     */
    public void requestFocusInput() {
        binding.btn1.requestFocus();
    }

    /**
     * There is no length check and no listener call, so a longer string is kept whole, and
     * appendDigit then refuses digits until deletes bring it down to 6 or fewer characters.
     */
    public void setInputString(String numStr) {
        inputBuilder.setLength(0);
        inputBuilder.append(numStr);
    }

    public void setOnNumberInputListener(OnNumberInputListener listener) {
        this.listener = listener;
    }
}
