package coil3.network;

import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import xyz.dortavo.utils.AvatarUtils;
import xyz.dortavo.view.R;

/**
 * The app's shared view and image helpers.
 */
public final class ViewHelpers {

    /** Logged-out variants of the avatars 1..14, in avatar order. */
    private static final int[] AVATARS_LOGGED_OUT = {
            R.mipmap.avatar_no_1, R.mipmap.avatar_no_2, R.mipmap.avatar_no_3, R.mipmap.avatar_no_4,
            R.mipmap.avatar_no_5, R.mipmap.avatar_no_6, R.mipmap.avatar_no_7, R.mipmap.avatar_no_8,
            R.mipmap.avatar_no_9, R.mipmap.avatar_no_10, R.mipmap.avatar_no_11, R.mipmap.avatar_no_12,
            R.mipmap.avatar_no_13, R.mipmap.avatar_no_14};

    /** Plays the click sound of the clicked view. */
    public static void playClickSound(View view) {
        view.playSoundEffect(SoundEffectConstants.CLICK);
    }

    /** Loads an image bundled in the assets into the view. */
    public static void loadAsset(ImageView view, String assetName) {
        Glide.with(view).load("file:///android_asset/" + assetName).into(view);
    }

    /**
     * Shows the avatar with this id (1..14; any other id shows avatar 1), in its logged-out variant
     * when loggedOut is set.
     */
    public static void showAvatar(ImageView view, int avatarId, boolean loggedOut) {
        if (loggedOut) {
            view.setImageResource(AVATARS_LOGGED_OUT[avatarId >= 2 && avatarId <= 14 ? avatarId - 1 : 0]);
        } else {
            view.setImageResource(AvatarUtils.getAvatarRes(avatarId));
        }
    }

    /** Jenkins one-at-a-time hash of the text, e.g. to derive a stable colour from a name. */
    public static int oneAtATimeHash(String text) {
        int hash = 0;
        for (int i = 0; i < text.length(); i++) {
            hash += text.charAt(i);
            hash += hash << 10;
            hash ^= hash >>> 6;
        }
        hash += hash << 3;
        hash ^= hash >>> 11;
        hash += hash << 15;
        return hash;
    }

    /** A path such as "/abc.jpg" gets the image host's w500 base; full URLs are returned as given. */
    public static String imageUrl(String path) {
        return path != null && path.startsWith("/") ? "https://image.tmdb.org/t/p/w500" + path : path;
    }
}
