/*
 * Finishes a video-row page request that failed or gave no usable list, on the UI thread. If the
 * generation captured at send time still equals the owner's loadGeneration, it hides the footer,
 * clears loading, steps the page back by one and stores the PageInfo under the collection id.
 * Unlike ChannelPageLoadRunnable, it leaves hasMore as it is.
 */
package xyz.zenvevik.feature.home.adapter;

import adapter.VideoAdapter;

import xyz.dortavo.api.entity.PageInfo;

public final class PageLoadRunnable implements Runnable {
    public final int type;
    public final PageLoadCallback callback;
    /**
     * The owner's loadGeneration as read when the request was sent.
     */
    public final int generation;
    public final VideoAdapter videoAdapter;
    public final PageInfo info;
    public final String collectionId;

    public PageLoadRunnable(PageLoadCallback callback, int generation, VideoAdapter videoAdapterTmp, PageInfo pageInfoTmp, String label, int type) {
        this.type = type;
        this.callback = callback;
        this.generation = generation;
        this.videoAdapter = videoAdapterTmp;
        this.info = pageInfoTmp;
        this.collectionId = label;
    }

    @Override
    public void run() {
        // 所有 type 的处理方式相同
        HomeCollectionAdapter adapter = callback.owner;
        int gen = adapter.loadGeneration;

        // 只有当回调的generation和当前的loadGeneration一致时，才执行，否则直接忽略
        if (generation == gen) {
            videoAdapter.setFooterVisible(false);
            PageInfo pageInfo = info;
            // The page number drops back, so the next focus on the last item requests the same
            // page again.
            pageInfo.setLoading(false);
            pageInfo.setPage(pageInfo.getPage() - 1);
            // Stores the same PageInfo object the request was started with, replacing whatever
            // entry the map holds for this id.
            adapter.pageInfoMap.put(this.collectionId, pageInfo);
        }
    }
}
