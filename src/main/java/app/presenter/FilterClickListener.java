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
        // Each filter opens the tag picker with its own launcher, request code, mapped list and
        // selected index; any other kind closes the screen.
        switch (this.kind) {
            case 0:
                folder.openSelectTag(folder.sourceLauncher, 1001, com.annimon.stream.Stream.of(folder.genres).map(new TagMapper(24)).toList(), folder.sortIndex);
                break;
            case 1:
                folder.openSelectTag(folder.orderLauncher, 1003, com.annimon.stream.Stream.of(folder.years).map(new TagMapper(23)).toList(), folder.yearIndex);
                break;
            case 2:
                folder.openSelectTag(folder.regionLauncher, 1005, com.annimon.stream.Stream.of(folder.regions).map(new TagMapper(23)).toList(), folder.regionIndex);
                break;
            case 3:
                folder.openSelectTag(folder.categoryLauncher, 1002, com.annimon.stream.Stream.of(folder.sortOptions).map(new TagMapper(25)).toList(), folder.genreIndex);
                break;
            case 4:
                folder.openSelectTag(folder.networkLauncher, 1004, com.annimon.stream.Stream.of(folder.networks).map(new TagMapper(22)).toList(), folder.networkIndex);
                break;
            case 5:
                folder.openSelectTag(folder.sortLauncher, 1006, com.annimon.stream.Stream.of(folder.languages).map(new TagMapper(23)).toList(), folder.languageIndex);
                break;
            default:
                folder.finish();
                break;
        }
    }
}
