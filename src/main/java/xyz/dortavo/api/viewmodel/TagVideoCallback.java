/*
 * Turns a BaseEntity reply into a list of TagVideoEntity rows and hands it, through an
 * AtomicReference, to a thread waiting on a CountDownLatch. Kind 0 parses a video list and splits
 * it with two ContentFilters into up to two rows, with tag ids 2 and 3. Any other kind parses a
 * person list into at most one row, with tag id 5. Every path, including failure and a missing
 * payload, sets a non-null list and then counts the latch down once, so the waiter is always
 * released.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import callback.ResultCallback;
import app.settings.ContentFilter;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.PersonEntity;
import xyz.dortavo.api.entity.TagVideoEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.JsonUtils;

public final class TagVideoCallback implements ResultCallback {
    public final AtomicReference resultRef;
    public final CountDownLatch latch;
    public final int kind;

    public TagVideoCallback(AtomicReference resultRef, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.resultRef = resultRef;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (kind) {
            case 0:
                handleTagResult((BaseEntity) data);
                break;
            default:
                handleTagResult((BaseEntity) data);
                break;
        }
    }

    public final void handleTagResult(BaseEntity data) {
        switch (kind) {
            case 0:
                // A missing payload sets the empty list and returns early; the latch must still be
                // counted down here or the waiting thread would block.
                List<TagVideoEntity> tagVideoList = new ArrayList<>();
                if (data == null || data.getData() == null) {
                    resultRef.set(tagVideoList);
                    latch.countDown();
                    return;
                }
                JsonElement element = data.getData();
                java.lang.reflect.Type videoListType = new TypeToken<List<VideoEntity>>() {
                }.getType();
                List<VideoEntity> videoList = JsonUtils.gson.fromJson(element, videoListType);

                if (videoList != null && !videoList.isEmpty()) {
                    // Both filters run over the full videoList, so a video accepted by both
                    // appears in both rows. A row is added only if its filter keeps at least one
                    // video.
                    List<VideoEntity> firstVideoList = com.annimon.stream.Stream.of(videoList)
                            .filter(new ContentFilter(14))
                            .toList();
                    if (!firstVideoList.isEmpty()) {
                        TagVideoEntity firstTag = new TagVideoEntity();
                        firstTag.setTagId(2);
                        firstTag.setVideoList(firstVideoList);
                        tagVideoList.add(firstTag);
                    }

                    List<VideoEntity> secondVideoList = com.annimon.stream.Stream.of(videoList)
                            .filter(new ContentFilter(15))
                            .toList();
                    if (!secondVideoList.isEmpty()) {
                        TagVideoEntity secondTag = new TagVideoEntity();
                        secondTag.setTagId(3);
                        secondTag.setVideoList(secondVideoList);
                        tagVideoList.add(secondTag);
                    }
                }

                // The reference is set before countDown, so the value is visible to the thread
                // once await returns.
                resultRef.set(tagVideoList);
                latch.countDown();
                break;
            default:
                List<TagVideoEntity> personList = new ArrayList<>();
                if (data == null || data.getData() == null) {
                    resultRef.set(personList);
                    latch.countDown();
                    return;
                }
                JsonElement personElement = data.getData();
                java.lang.reflect.Type personListType = new TypeToken<List<PersonEntity>>() {
                }.getType();
                List<PersonEntity> personsList = JsonUtils.gson.fromJson(personElement, personListType);

                // Persons are not filtered, so a non-empty list always becomes exactly one row.
                if (personsList != null && !personsList.isEmpty()) {
                    TagVideoEntity personTag = new TagVideoEntity();
                    personTag.setTagId(5);
                    personTag.setPeopleList(personsList);
                    personList.add(personTag);
                }

                resultRef.set(personList);
                latch.countDown();
                break;
        }
    }

    @Override
    public final void onFailure(String message) {
        switch (kind) {
            case 0:
                // Failure yields an empty list rather than null, matching the missing-payload
                // case.
                resultRef.set(new ArrayList<>());
                latch.countDown();
                break;
            default:
                resultRef.set(new ArrayList<>());
                latch.countDown();
                break;
        }
    }
}
