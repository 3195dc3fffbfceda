/*
 * Sets an ImageView to the default avatar from AvatarUtils; each of modes 0, 1 and any other value
 * sets that same image. RoleLoadCallback posts it to the UI thread with modes 0, 1 and 2 for its
 * no-data, empty-list and failure outcomes.
 */
package xyz.zenvevik.feature.home;

import android.widget.ImageView;

import xyz.dortavo.utils.AvatarUtils;

public final class ImageResourceRunnable implements Runnable {
    public final int mode;
    public final ImageView imageView;

    public ImageResourceRunnable(ImageView imageView, int mode) {
        this.mode = mode;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // Every branch calls AvatarUtils.getDefaultAvatar(), so the mode value does not change the
        // image set.
        switch (mode) {
            case 0:
                {
                    int defaultAvatar = AvatarUtils.getDefaultAvatar();
                    imageView.setImageResource(defaultAvatar);
                    break;
                }
            case 1:
                {
                    int defaultAvatar = AvatarUtils.getDefaultAvatar();
                    imageView.setImageResource(defaultAvatar);
                    break;
                }
            default:
                {
                    int defaultAvatar = AvatarUtils.getDefaultAvatar();
                    imageView.setImageResource(defaultAvatar);
                    break;
                }
        }
    }
}
