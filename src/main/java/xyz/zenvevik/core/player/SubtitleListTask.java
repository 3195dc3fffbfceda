/*
 * Delivers one half of a subtitle list to a SubtitleManager for one load generation. Mode 0 turns
 * fetched SubtitleEntity items into SubtitlePlayEntity rows in externalList. Any other mode copies
 * entries straight into onlineList. Each mode first discards that list's previous contents, and
 * does nothing if isCurrentLoad rejects the index.
 */
package xyz.zenvevik.core.player;

import java.util.ArrayList;
import java.util.List;

import format.BracketFormatter;

import xyz.dortavo.api.entity.InnerSubtitleEntity;
import xyz.dortavo.api.entity.SubtitleEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.LanguageManager;

public final class SubtitleListTask implements Runnable {
    public final int mode;
    public final int index;
    public final SubtitleManager owner;
    public final ArrayList entries;

    public SubtitleListTask(SubtitleManager subtitleManager, int index, ArrayList arrayList, int mode) {
        this.mode = mode;
        this.owner = subtitleManager;
        this.index = index;
        this.entries = arrayList;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SubtitleManager subtitleManager = this.owner;
                if (subtitleManager.isCurrentLoad(this.index)) {
                    subtitleManager.externalList.clear();
                    if (!this.entries.isEmpty()) {
                        for (SubtitleEntity subtitleEntity : (List<SubtitleEntity>) this.entries) {
                            String name = subtitleEntity.getName();
                            try {
                                // The display name starts as the raw file name. If the language
                                // lookup throws, the raw name is kept. If the lookup returns null
                                // or an empty string, the entry is dropped.
                                name = LanguageManager.getInstance().getLanguageFromFilename(subtitleEntity.getName());
                            } catch (Exception e) {
                                AppUtils.logErrorMessage("get subtitle name error: " + e);
                            }
                            if (name != null && !name.isEmpty()) {
                                boolean isAi = Boolean.TRUE.equals(subtitleEntity.getAi());
                                // Any "(AI)" already in the name is removed. It is added back
                                // through BracketFormatter only for AI entries with a non-blank
                                // turbo URL. For example, "English (AI)" without a turbo URL
                                // becomes "English".
                                String title = name.replace("(AI)", "").trim();
                                if (isAi && subtitleEntity.getTurboUrl() != null && !subtitleEntity.getTurboUrl().trim().isEmpty()) {
                                    title = BracketFormatter.append(title, "(AI)");
                                }
                                // The stored position is indexOf in the source list, so entries
                                // that are equal to each other all get the index of the first one.
                                SubtitlePlayEntity subtitlePlayEntity = new SubtitlePlayEntity(title, this.entries.indexOf(subtitleEntity), new InnerSubtitleEntity(subtitleEntity.getName(), subtitleEntity.getTurboUrl(), subtitleEntity.getType()));
                                subtitlePlayEntity.setAi(isAi);
                                SubtitleManager.addIfAbsent(subtitleManager.externalList, subtitlePlayEntity);
                            }
                        }
                    }
                    // Marks this half ready before rebuilding; the other mode sets onlineLoaded, so
                    // each result triggers its own rebuild.
                    subtitleManager.externalLoaded = true;
                    subtitleManager.refreshList();
                    return;
                }
                return;
            default:
                int loadIndex = this.index;
                SubtitleManager subtitleManager2 = this.owner;
                if (subtitleManager2.isCurrentLoad(loadIndex)) {
                    subtitleManager2.onlineList.clear();
                    subtitleManager2.onlineList.addAll(this.entries);
                    subtitleManager2.onlineLoaded = true;
                    subtitleManager2.refreshList();
                    return;
                }
                return;
        }
    }
}
