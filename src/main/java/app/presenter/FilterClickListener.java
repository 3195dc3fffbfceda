/*
 * Handles clicks on the VOD library's filter buttons: kinds 0 to 5 each open a tag selection, and
 * any other kind closes the activity. Each filter branch maps its stored tag list through a
 * TagMapper into a list. It then calls openSelectTag on the activity with a launcher, a request
 * code and the current index field.
 */
package app.presenter;

import android.view.View;

import tags.TagMapper;
import xyz.zenvevik.feature.vod.library.VodLibraryActivity;

public final class FilterClickListener implements View.OnClickListener {
    public final int kind;
    public final VodLibraryActivity activity;

    public FilterClickListener(VodLibraryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VodLibraryActivity folder = this.activity;
        switch (this.kind) {
            // Each case pairs its own launcher, a request code from 1001 to 1006, a tag list and
            // an index field, so changing one filter means keeping all four of its values
            // together.
            case 0:
                folder.openSelectTag(folder.genreLauncher, 1001, (java.util.ArrayList) com.annimon.stream.Stream.of(folder.genreTags).map(new TagMapper(24)).toList(), folder.genreIndex);
                break;
            case 1:
                folder.openSelectTag(folder.yearLauncher, 1003, (java.util.ArrayList) com.annimon.stream.Stream.of(folder.yearTags).map(new TagMapper(21)).toList(), folder.yearIndex);
                break;
            case 2:
                folder.openSelectTag(folder.regionLauncher, 1005, (java.util.ArrayList) com.annimon.stream.Stream.of(folder.regionTags).map(new TagMapper(23)).toList(), folder.regionIndex);
                break;
            case 3:
                folder.openSelectTag(folder.categoryLauncher, 1002, (java.util.ArrayList) com.annimon.stream.Stream.of(folder.sortTags).map(new TagMapper(25)).toList(), folder.sortIndex);
                break;
            case 4:
                folder.openSelectTag(folder.networkLauncher, 1004, (java.util.ArrayList) com.annimon.stream.Stream.of(folder.networkTags).map(new TagMapper(22)).toList(), folder.networkIndex);
                break;
            case 5:
                folder.openSelectTag(folder.sortLauncher, 1006, (java.util.ArrayList) com.annimon.stream.Stream.of(folder.categoryTags).map(new TagMapper(23)).toList(), folder.categoryIndex);
                break;
            default:
                folder.finish();
                break;
        }
    }
}
