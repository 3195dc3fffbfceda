/*
 * Finishes a channel-row page request that failed or returned no usable list, running on the UI
 * thread. It acts only if the generation captured at send time still equals the owner's
 * loadGeneration; after reset() raises that value, it does nothing. When it acts, it hides the
 * channel list footer, clears the loading flag, steps the page number back by one and stores the
 * PageInfo under the collection id. Every type except 0 also sets hasMore to false, which marks
 * the collection as having no further pages.
 */
package xyz.zenvevik.feature.home.adapter;

import live.ui.ChannelAdapter;

import xyz.dortavo.api.entity.PageInfo;

public final class ChannelPageLoadRunnable implements Runnable {
    /**
     * Outcome code set by PageLoadCallback: 0 for a failed request, 1 for a missing data object, 2
     * for a missing "list" member, 3 for an empty parsed list.
     */
    public final int type;
    public final PageLoadCallback callback;
    /**
     * The owner's loadGeneration as read when the request was sent; run() compares it with the
     * current value.
     */
    public final int generation;
    public final ChannelAdapter channelAdapter;
    public final PageInfo info;
    public final String collectionId;

    public ChannelPageLoadRunnable(PageLoadCallback callback, int generation, ChannelAdapter videoAdapterTmp, PageInfo pageInfoTmp, String label, int type) {
        this.type = type;
        this.callback = callback;
        this.generation = generation;
        this.channelAdapter = videoAdapterTmp;
        this.info = pageInfoTmp;
        this.collectionId = label;
    }

    @Override
    public void run() {
        HomeCollectionAdapter owner = callback.owner;
        switch (type) {
            // Type 3, and any value not listed, lands here and behaves exactly like types 1 and 2,
            // even though this branch is written first.
            default -> {
                int gen = owner.loadGeneration;
                if (generation == gen) {
                    channelAdapter.setFooterVisible(false);
                    info.setLoading(false);
                    info.setHasMore(false);
                    // Steps the page back by one, so 3 becomes 2 and the stored page is the last
                    // one that actually loaded.
                    info.setPage(info.getPage() - 1);
                    owner.pageInfoMap.put(collectionId, info);
                }
            }

            case 1 -> {
                int gen = owner.loadGeneration;
                if (generation == gen) {
                    channelAdapter.setFooterVisible(false);
                    info.setLoading(false);
                    info.setHasMore(false);
                    info.setPage(info.getPage() - 1);
                    owner.pageInfoMap.put(collectionId, info);
                }
            }

            case 2 -> {
                int gen = owner.loadGeneration;
                if (generation == gen) {
                    channelAdapter.setFooterVisible(false);
                    info.setLoading(false);
                    info.setHasMore(false);
                    info.setPage(info.getPage() - 1);
                    owner.pageInfoMap.put(collectionId, info);
                }
            }

            // Type 0 is a request failure: loading is cleared and the page number drops back but
            // hasMore stays, so the same page can be requested again.
            case 0 -> {
                // 只有当回调的generation和当前的loadGeneration一致时，才执行，否则直接忽略
                int gen = owner.loadGeneration;
                if (generation == gen) {
                    channelAdapter.setFooterVisible(false);
                    PageInfo pageInfo = info;
                    pageInfo.setLoading(false);
                    pageInfo.setPage(pageInfo.getPage() - 1);
                    owner.pageInfoMap.put(collectionId, pageInfo);
                }
            }
        }
    }
}
