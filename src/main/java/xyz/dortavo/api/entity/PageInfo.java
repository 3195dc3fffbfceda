package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Paging state of a list screen; not read from JSON.
 */
public class PageInfo
{
    @SerializedName("page")
    private int page;
    @SerializedName("page_size")
    private int pageSize;
    @SerializedName("has_more")
    private boolean hasMore;
    @SerializedName("loading")
    private boolean loading;

    public PageInfo()
    {
    }

    /**
     * The first page with the given page size, more pages expected.
     */
    public static PageInfo init(int pageSize)
    {
        PageInfo pageInfo = new PageInfo();
        pageInfo.page = 1;
        pageInfo.pageSize = pageSize;
        pageInfo.hasMore = true;
        return pageInfo;
    }

    /**
     * The first page with the default page size of 20, as a collection row starts its own paging.
     */
    public static PageInfo init()
    {
        return init(20);
    }

    public int getPage()
    {
        return page;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public boolean isHasMore()
    {
        return hasMore;
    }

    public void setHasMore(boolean hasMore)
    {
        this.hasMore = hasMore;
    }

    public boolean isLoading()
    {
        return loading;
    }

    public void setLoading(boolean loading)
    {
        this.loading = loading;
    }
}
