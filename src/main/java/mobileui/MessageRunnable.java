package mobileui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import app.ui.binding.LayoutMobileToastBinding;

/**
 * Posted to the main looper; kind 0 shows the message in the phone's toast layout.
 */
public final class MessageRunnable implements Runnable {
    public final Context context;
    public final int kind;
    public final String message;

    public MessageRunnable(Context context, int kind, String message) {
        this.context = context;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
        // A null context or message shows nothing.
        if (context == null || message == null) {
            return;
        }
        LayoutMobileToastBinding binding = LayoutMobileToastBinding.inflate(LayoutInflater.from(context), null, false);
        binding.toastText.setText(message);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(binding.rootView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
