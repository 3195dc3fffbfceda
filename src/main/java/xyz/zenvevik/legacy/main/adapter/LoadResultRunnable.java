/*
 * Applies a failed or unusable video list page result on the UI thread. It hides the loading
 * footer, clears loading, and stores the row's PageInfo in owner.pageInfos under the collection
 * id. All four modes run the same steps, and only when position equals the owner's refreshCount.
 * page and hasMore are left untouched, so page keeps the value set before the request, and a later
 * focus or scroll can ask again.
 */
package xyz.zenvevik.legacy.main.adapter;

import app.video.VideoListAdapter;

import xyz.dortavo.api.entity.PageInfo;

public final class LoadResultRunnable implements Runnable {

    /**
     * Used only to reach the owning VideoCollectionAdapter.
     */
    public final PageLoadCallback callback;

    /**
     * Compared with the owner's refreshCount; any other value drops the result.
     */
    public final int position;

    public final VideoListAdapter adapter;

    public final PageInfo pageInfo;

    public final String collectionId;

    /**
     * Records which case led here: 0 for a failure, 1 for missing data, 2 for a missing list, 3
     * for a null parse. It does not change what run does.
     */
    public final int mode;

    public LoadResultRunnable(PageLoadCallback pageLoadCallback, int index, VideoListAdapter adapter,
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
                    this.adapter.setLoadingFooter(false);
                    this.pageInfo.setLoading(false);
                    this.callback.owner.pageInfos.put(this.collectionId, this.pageInfo);
                }
                return;
            case 1:
                if (this.position == this.callback.owner.refreshCount) {
                    this.adapter.setLoadingFooter(false);
                    this.pageInfo.setLoading(false);
                    this.callback.owner.pageInfos.put(this.collectionId, this.pageInfo);
                }
                return;
            case 2:
                if (this.position == this.callback.owner.refreshCount) {
                    this.adapter.setLoadingFooter(false);
                    this.pageInfo.setLoading(false);
                    this.callback.owner.pageInfos.put(this.collectionId, this.pageInfo);
                }
                return;
            default:
                if (this.position == this.callback.owner.refreshCount) {
                    this.adapter.setLoadingFooter(false);
                    this.pageInfo.setLoading(false);
                    this.callback.owner.pageInfos.put(this.collectionId, this.pageInfo);
                }
                return;
        }
    }

}
