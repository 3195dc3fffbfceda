/*
 * Applies a failed or empty live channel page result to the row's ChannelAdapter and PageInfo on
 * the UI thread. It then writes that PageInfo back into owner.pageInfos under the collection id.
 * Every branch acts only when position equals the owner's refreshCount; otherwise the result is
 * dropped and nothing changes.
 */
package xyz.zenvevik.legacy.main.adapter;

import app.livetv.ChannelAdapter;

import xyz.dortavo.api.entity.PageInfo;

/**
 * Runs on the UI thread after a live channel page load fails. Modes 0 to 2, used by
 * handleResponse, undo the page increment and set hasMore false, so the row stops loading. The
 * default mode, which onFailure uses with 3, only clears loading.
 */
public final class LoadErrorRunnable implements Runnable {

    /**
     * Used only to reach the owning VideoCollectionAdapter.
     */
    public final PageLoadCallback callback;

    /**
     * Compared with the owner's refreshCount before anything is changed.
     */
    public final int position;

    public final ChannelAdapter adapter;

    public final PageInfo pageInfo;

    public final String collectionId;

    /**
     * The value 3 from onFailure and any other value outside 0 to 2 take the default branch.
     */
    public final int mode;

    public LoadErrorRunnable(PageLoadCallback pageLoadCallback, int index, ChannelAdapter adapter,
            PageInfo pageInfo, String collectionId, int flag) {
        this.callback = pageLoadCallback;
        this.position = index;
        this.adapter = adapter;
        this.pageInfo = pageInfo;
        this.collectionId = collectionId;
        this.mode = flag;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                if (this.position == this.callback.owner.refreshCount) {
                    this.adapter.setFooterShown(false);
                    this.pageInfo.setLoading(false);
                    this.pageInfo.setHasMore(false);
                    // This takes back the increment made before the request. For example, page 3
                    // was requested and returned nothing, so page goes back to 2.
                    this.pageInfo.setPage(this.pageInfo.getPage() - 1);
                    // Storing the object makes a PageInfo built by PageInfo.init() the row's
                    // tracked entry from here on.
                    this.callback.owner.pageInfos.put(this.collectionId, this.pageInfo);
                }
                return;
            case 1:
                if (this.position == this.callback.owner.refreshCount) {
                    this.adapter.setFooterShown(false);
                    this.pageInfo.setLoading(false);
                    this.pageInfo.setHasMore(false);
                    this.pageInfo.setPage(this.pageInfo.getPage() - 1);
                    this.callback.owner.pageInfos.put(this.collectionId, this.pageInfo);
                }
                return;
            case 2:
                if (this.position == this.callback.owner.refreshCount) {
                    this.adapter.setFooterShown(false);
                    this.pageInfo.setLoading(false);
                    this.pageInfo.setHasMore(false);
                    this.pageInfo.setPage(this.pageInfo.getPage() - 1);
                    this.callback.owner.pageInfos.put(this.collectionId, this.pageInfo);
                }
                return;
            default:
                // hasMore and page are left as they were, so a later focus or scroll can request
                // again.
                if (this.position == this.callback.owner.refreshCount) {
                    this.adapter.setFooterShown(false);
                    this.pageInfo.setLoading(false);
                    this.callback.owner.pageInfos.put(this.collectionId, this.pageInfo);
                }
                return;
        }
    }

}
