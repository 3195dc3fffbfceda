/*
 * Loads remote images into ImageViews through one Coil ImageLoader that is shared by the process
 * and created by get on first use. load normalizes the trimmed URL with StreamImagePolicy for the
 * view's size, uses one derived key for both caches, and enqueues the request. clear cancels any
 * pending request and leaves the view without an image.
 */
package xyz.dortavo.view.coil

import android.content.Context
import android.os.Build
import android.widget.ImageView

import coil3.ImageLoader
import coil3.dispose
import coil3.disk.DiskCache
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.allowRgb565
import coil3.target.ImageViewTarget

import java.io.File
import java.security.KeyStore

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Dispatcher
import okhttp3.internal.tls.OkHostnameVerifier

import okio.Path.Companion.toOkioPath

import xyz.dortavo.utils.glide.UnsafeOkHttpGlideModule

object StreamImageLoader {

    @Volatile
    @JvmField
    var imageLoader: ImageLoader? = null

    @JvmStatic
    fun get(context: Context): ImageLoader {
        // The volatile read skips the lock once a loader exists. The second read under the lock
        // stops two threads that both saw null from each building a loader.
        val cached = imageLoader
        if (cached != null) return cached
        synchronized(StreamImageLoader::class.java) {
            val instance = imageLoader
            if (instance != null) return instance
            val created = createImageLoader(context.applicationContext)
            imageLoader = created
            return created
        }
    }

    @JvmStatic
    fun load(view: ImageView, url: String?) {
        // Trims like java.lang.String.trim(): every character up to U+0020
        if (url == null || url.trim { it <= ' ' }.isEmpty()) {
            // Null, empty or whitespace-only URLs clear the view instead of loading.
            clear(view)
            return
        }
        var width = view.width
        var height = view.height
        // Before layout, width and height are 0, so the layout params are used instead. These may
        // be MATCH_PARENT (-1) or WRAP_CONTENT (-2) and are passed on as they are.
        if (view.layoutParams != null) {
            if (width <= 0) width = view.layoutParams.width
            if (height <= 0) height = view.layoutParams.height
        }
        val normalizedUrl = StreamImagePolicy.normalizeUrl(url.trim { it <= ' ' }, width, height)
        // One key serves both caches, so a hit depends only on diskCacheKey's result for the
        // normalized URL.
        val diskKey = StreamImagePolicy.diskCacheKey(normalizedUrl)
        // Hardware bitmaps are disallowed, and RGB_565 may be used to save memory.
        val request = ImageRequest.Builder(view.context)
            .data(normalizedUrl)
            .target(ImageViewTarget(view))
            .memoryCacheKey(diskKey)
            .diskCacheKey(diskKey)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .allowHardware(false)
            .allowRgb565(true)
            .build()
        get(view.context).enqueue(request)
    }

    @JvmStatic
    fun clear(view: ImageView) {
        // Disposing first cancels any in-flight request, so it cannot later set an image over the
        // cleared view.
        view.dispose()
        view.setImageDrawable(null)
    }

    /**
     * Builds the shared loader: a 60 MiB disk cache in the app cache directory, an OkHttp
     * client limited to 5 requests per host, and a decoder chosen by SDK level.
     */
    @JvmStatic
    fun createImageLoader(context: Context): ImageLoader {
        val dispatcher = Dispatcher().apply {
            maxRequestsPerHost = 5
        }
        val trustManager = platformTrustManager()
        val sslContext = SSLContext.getInstance("TLS").apply {
            init(null, arrayOf(trustManager), null)
        }
        // The client's socket factory, hostname verifier and dispatcher are replaced, so TLS
        // checks use the platform trust manager and the limit of 5 requests per host applies.
        val okHttpClient = UnsafeOkHttpGlideModule.getOkHttpClient().newBuilder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .hostnameVerifier(OkHostnameVerifier)
            .dispatcher(dispatcher)
            .build()
        return ImageLoader.Builder(context.applicationContext)
            .diskCache {
                DiskCache.Builder()
                    .directory(File(context.cacheDir, "image_manager_disk_cache_coil").toOkioPath())
                    .maxSizeBytes(60L * 1024L * 1024L)
                    .build()
            }
            .components {
                add(OkHttpNetworkFetcherFactory(callFactory = { okHttpClient }))
                // Animated images decode through ImageDecoder from API 28 and through the GIF
                // decoder below it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(AnimatedImageDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }

    private fun platformTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the default factory offers no X509TrustManager.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}
