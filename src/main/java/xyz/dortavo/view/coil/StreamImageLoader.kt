package xyz.dortavo.view.coil

import android.content.Context
import android.os.Build
import android.widget.ImageView

import androidx.compose.runtime.t1_2
import androidx.compose.runtime.v1

import coil3.c_2
import coil3.d_2
import coil3.disk.a_2
import coil3.l_2
import coil3.network.j_2
import coil3.o_2
import coil3.p_2
import coil3.request.CachePolicy
import coil3.request.e_2
import coil3.s_2
import coil3.t_2
import coil3.target.ImageViewTarget
import coil3.v_2

import java.io.File
import java.security.KeyStore

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Dispatcher
import okhttp3.internal.tls.OkHostnameVerifier

import okio.Path.Companion.toOkioPath

import app.subtitle.util.AppUtils

import xyz.dortavo.utils.glide.UnsafeOkHttpGlideModule

object StreamImageLoader {

    @Volatile
    @JvmField
    var imageLoader: t_2? = null

    @JvmStatic
    fun get(context: Context): p_2 {
        // The volatile field is read once into a local, so once a loader exists the common path
        // never takes the lock.
        val cached = imageLoader
        if (cached != null) return cached
        synchronized(StreamImageLoader::class.java) {
            val instance = imageLoader
            // Checked again under the lock so that two threads racing past the first check still
            // build only one loader.
            if (instance != null) return instance
            // The loader is kept for the process lifetime, so it holds the application context
            // rather than an Activity.
            val created = createImageLoader(context.applicationContext)
            imageLoader = created
            return created
        }
    }

    @JvmStatic
    fun load(view: ImageView, url: String?) {
        // Trims like java.lang.String.trim(): every character up to U+0020
        if (url == null || url.trim { it <= ' ' }.isEmpty()) {
            // Clearing covers blank URLs too, so a reused view does not keep its previous image.
            clear(view)
            return
        }
        // Before layout the view reports 0, so the layout params are used instead; those may be
        // negative constants such as MATCH_PARENT (-1) or WRAP_CONTENT (-2).
        var width = view.width
        var height = view.height
        if (view.layoutParams != null) {
            if (width <= 0) width = view.layoutParams.width
            if (height <= 0) height = view.layoutParams.height
        }
        val normalizedUrl = StreamImagePolicy.normalizeUrl(url.trim { it <= ' ' }, width, height)
        // The key comes from the normalized URL, not the raw one.
        val diskKey = StreamImagePolicy.diskCacheKey(normalizedUrl)
        val request = coil3.request.d_2(view.context).apply {
            c = normalizedUrl
            d = ImageViewTarget(view)
            f = diskKey
            h = diskKey
            i = CachePolicy.ENABLED
            j = CachePolicy.ENABLED
            k = CachePolicy.ENABLED
            b().a.put(coil3.request.k_2.f, false)
            b().a.put(coil3.request.k_2.g, true)
        }.a()
        get(view.context).b(request)
    }

    @JvmStatic
    fun clear(view: ImageView) {
        AppUtils.getRequestManager(view).dispose()
        view.setImageDrawable(null)
    }

    /**
     * Builds the shared loader: a 60 MiB disk cache in the app cache directory, an OkHttp
     * client limited to 5 requests per host, and a decoder chosen by SDK level.
     */
    @JvmStatic
    fun createImageLoader(context: Context): t_2 {
        val diskCacheBuilder = a_2().apply {
            a_4 = File(context.cacheDir, "image_manager_disk_cache_coil").toOkioPath()
            c = 0.0
            // 60 × 1024 × 1024 = 62,914,560 bytes.
            f = 60L * 1024L * 1024L
        }
        val dispatcher = Dispatcher().apply {
            maxRequestsPerHost = 5
        }
        // The same platform trust manager goes into the SSLContext and into OkHttp, which requires
        // the one that matches the socket factory.
        val trustManager = platformTrustManager()
        val sslContext = SSLContext.getInstance("TLS").apply {
            init(null, arrayOf(trustManager), null)
        }
        // This replaces the base client's socket factory, hostname verifier and dispatcher and
        // keeps its other settings.
        val okHttpClient = UnsafeOkHttpGlideModule.getOkHttpClient().newBuilder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .hostnameVerifier(OkHostnameVerifier)
            .dispatcher(dispatcher)
            .build()
        val firstComponents = ArrayList<Any>()
        val secondComponents = ArrayList<Any>()
        val thirdComponents = ArrayList<Any>()
        val networkComponents = ArrayList<Any>()
        val gifComponents = ArrayList<Any>()
        val networkFactory = j_2(t1_2(okHttpClient, 13))
        networkComponents.add(v1(2, networkFactory, v_2::class))
        // The two branches differ only in the argument passed to the gif component.
        if (Build.VERSION.SDK_INT >= 28) {
            gifComponents.add(c_2(coil3.gif.a_2(0), 0))
        } else {
            gifComponents.add(c_2(coil3.gif.a_2(1), 0))
        }
        val builder = d_2().apply {
            a = context.applicationContext
            b = e_2.o
            c = null
            d = null
            e = coil3.j_2()
        }
        val diskCache = diskCacheBuilder.a()
        // The disk cache is built eagerly and wrapped in an already-initialized Lazy.
        builder.c = lazyOf(diskCache)
        builder.d = coil3.e_2(
            coil3.util.g_2.h(firstComponents),
            coil3.util.g_2.h(secondComponents),
            coil3.util.g_2.h(thirdComponents),
            coil3.util.g_2.h(networkComponents),
            coil3.util.g_2.h(gifComponents)
        )
        val extrasBuilder = builder.e as coil3.j_2
        val extras = l_2(coil3.util.g_2.i(extrasBuilder.a))
        val defaults = builder.b as e_2
        // The defaults are copied field by field, and only the last one is replaced with the
        // extras.
        val requestDefaults = e_2(
            defaults.a,
            defaults.b,
            defaults.c,
            defaults.d,
            defaults.e,
            defaults.f,
            defaults.g,
            defaults.h,
            defaults.i,
            defaults.j,
            defaults.k,
            defaults.l,
            defaults.m,
            extras
        )
        val lazyDefault = lazy(o_2(0))
        val lazyFromBuilder = lazy(t1_2(builder, 9))
        val diskCacheLazy = (builder.c as Lazy<*>?) ?: lazy(o_2(1))
        var components = builder.d as coil3.e_2?
        if (components == null) {
            val empty = emptyList<Any>()
            components = coil3.e_2(empty, empty, empty, empty, empty)
        }
        val options = s_2(builder.a as Context, requestDefaults, lazyDefault, lazyFromBuilder, diskCacheLazy, components)
        return t_2(options)
    }

    /**
     * init(null) loads the system default key store; first() throws if no X509TrustManager is
     * returned.
     */
    private fun platformTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}
