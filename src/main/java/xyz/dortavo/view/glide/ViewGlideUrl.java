/*
 * Glide URL whose cache key, for local images, drops the scheme and everything from the first "&",
 * so one local path maps to one cache entry.
 */
package xyz.dortavo.view.glide;

import com.bumptech.glide.load.model.GlideUrl;

public class ViewGlideUrl extends GlideUrl {
    public final String url;

    public ViewGlideUrl(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        // 本地图片进行URL裁剪, 去掉协议头及 & 之后的参数
        if(url.contains("&type=local")) {
            if(url.contains("://") && url.split("://").length > 1) {
                int len = url.split("://").length;
                return url.split("://")[len - 1].split("&")[0];
            }
        }
        return this.url;
    }

}
