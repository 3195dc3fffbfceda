package com.google.firebase.messaging;

import java.util.Objects;

import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.download.DownloadFile;

/**
 * The app's one-capture filter (not Firebase); kind picks what an item is matched against.
 */
public final class n_2 implements com.annimon.stream.function.Predicate {
    public final Object a;
    public final int b;

    public n_2(Object a, int kind) {
        this.a = a;
        this.b = kind;
    }

    @Override
    public final boolean test(Object value) {
        switch (this.b) {
            case 7:
                // The subtitle track with this title.
                return Objects.equals(((SubtitlePlayEntity) value).getTitle(), this.a);
            case 10:
                // The download task of this URL.
                return Objects.equals(((DownloadFile) value).getDownloadUrl(), this.a);
            default:
                // Kinds 11 and 12: the collection whose id the request carries.
                return String.valueOf(((VideoCollectionEntity) value).getId()).equals(this.a);
        }
    }
}
