package app.live;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import xyz.zenvevik.mobile.live.MobileLiveViewModel;

/**
 * Main-thread half of the phone live model's saved-groups build: hands the built groups, the local
 * server ids and the saved channels to MobileLiveViewModel.applySavedGroups, which drops them if
 * the generation or the account key has moved on meanwhile.
 */
public final class ApplySavedGroupsTask implements Runnable {
    public final MobileLiveViewModel model;
    public final int generation;
    public final String key;
    public final Set<Integer> ids;
    public final List resultList;
    public final List groups;

    public ApplySavedGroupsTask(MobileLiveViewModel model, int generation, String key, Set<Integer> ids, List resultList, List groups) {
        this.model = model;
        this.generation = generation;
        this.key = key;
        this.ids = ids;
        this.resultList = resultList;
        this.groups = groups;
    }

    @Override
    public final void run() {
        MobileLiveViewModel.runApplySavedGroups(model, generation, key, new HashSet<>(ids), new ArrayList<>(resultList), new ArrayList<>(groups));
    }
}
