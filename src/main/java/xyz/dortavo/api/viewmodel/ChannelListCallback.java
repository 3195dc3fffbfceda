/*
 * Wraps a channel list into one TagVideoEntity with tag id 4 and hands the result, through an
 * AtomicReference, to a thread waiting on a CountDownLatch.
 */
package xyz.dortavo.api.viewmodel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import xyz.dortavo.api.entity.TagVideoEntity;
import xyz.dortavo.api.live.ListResultListener;

public final class ChannelListCallback implements ListResultListener {
    public final AtomicReference resultRef;
    public final CountDownLatch latch;

    public ChannelListCallback(AtomicReference resultRef, CountDownLatch latch) {
        this.resultRef = resultRef;
        this.latch = latch;
    }

    @Override
    public final void onChannelsReady(List channelList) {
        List<TagVideoEntity> channelTagList = new ArrayList<>();
        // A null or empty channel list yields an empty tag list, never null.
        if (channelList != null && !channelList.isEmpty()) {
            TagVideoEntity channelTag = new TagVideoEntity();
            channelTag.setTagId(4);
            channelTag.setChannelList(channelList);
            channelTagList.add(channelTag);
        }

        // The reference is set before countDown, so the waiting thread sees the list once await
        // returns.
        resultRef.set(channelTagList);
        latch.countDown();
    }
}
