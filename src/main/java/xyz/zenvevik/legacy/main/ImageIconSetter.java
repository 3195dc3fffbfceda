/*
 * Runnable that puts the image from AvatarUtils.getDefaultAvatar into an ImageView; mode 0, mode 1
 * and every other value set that same image.
 */
package xyz.zenvevik.legacy.main;

import android.widget.ImageView;

import xyz.dortavo.utils.AvatarUtils;

public final class ImageIconSetter implements Runnable {
    public final ImageView imageView;
    public final int mode;

    public ImageIconSetter(ImageView imageView0, int mode0) {
        this.mode = mode0;
        this.imageView = imageView0;
    }

    @Override
    public final void run() {
        int m = mode;
        // It changes a view, so it has to run on the UI thread, which RoleFetchCallback arranges
        // with runOnUiThread.
        ImageView i = imageView;
        switch (m) {
            case 0:
                i.setImageResource(AvatarUtils.getDefaultAvatar());
                return;
            case 1:
                i.setImageResource(AvatarUtils.getDefaultAvatar());
                return;
            default:
                i.setImageResource(AvatarUtils.getDefaultAvatar());
                return;
        }
    }
}
