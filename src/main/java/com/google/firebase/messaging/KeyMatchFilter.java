package com.google.firebase.messaging;

import java.util.Objects;

import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.download.DownloadFile;

/**
 * The app's filter that keeps the items matching one key; kind picks which value of an item is compared.
 */
public final class KeyMatchFilter implements com.annimon.stream.function.Predicate {
    public final Object key;
    public final int kind;

    public KeyMatchFilter(Object key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        switch (this.kind) {
            case 7:
                // The subtitle track with this title.
                return Objects.equals(((SubtitlePlayEntity) value).getTitle(), this.key);
            case 10:
                // The download task of this URL.
                return Objects.equals(((DownloadFile) value).getDownloadUrl(), this.key);
            default:
                // Kinds 11 and 12: the collection whose id the request carries.
                return String.valueOf(((VideoCollectionEntity) value).getId()).equals(this.key);
        }
    }
}
