package live;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.zenvevik.mobile.home.HomeCallbackWrapper;
import xyz.zenvevik.mobile.home.HomeDataConsumer;

/**
 * Network source of one home collection page (page size 3), as MobileHomeViewModel requests it
 * when no cache is used.
 */
public final class CollectionPageSource implements HomeDataConsumer {
    public final int type;
    public final int page;

    public CollectionPageSource(int type, int page) {
        this.type = type;
        this.page = page;
    }

    @Override
    public void accept(HomeCallbackWrapper wrapper) {
        RemoteApiHelper.getInstance().getCollectionList(type, page, 3, wrapper);
    }
}
