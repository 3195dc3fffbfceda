package app.util2

import android.annotation.SuppressLint
import android.app.LocaleManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.TrafficStats
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

import androidx.core.view.t1_2
import androidx.documentfile.provider.DocumentFile

import com.google.android.gms.internal.pal.b1_2

import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.locks.LockSupport

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.e_2
import kotlin.math.log10
import kotlin.math.pow
import kotlin.time.DurationUnit

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.d0_2
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.g1_2
import kotlinx.coroutines.h1_2
import kotlinx.coroutines.i1_2
import kotlinx.coroutines.internal.r_2
import kotlinx.coroutines.internal.s_2
import kotlinx.coroutines.internal.v_2
import kotlinx.coroutines.k0_2
import kotlinx.coroutines.n1_2
import kotlinx.coroutines.o_2
import kotlinx.coroutines.q0_2
import kotlinx.coroutines.q1_2
import kotlinx.coroutines.q_2
import kotlinx.coroutines.r1_2
import kotlinx.coroutines.s0_2
import kotlinx.coroutines.t0_2
import kotlinx.coroutines.t_2
import kotlinx.coroutines.u_2
import kotlinx.coroutines.v0_2
import kotlinx.coroutines.x_2
import kotlinx.coroutines.y0_2
import kotlinx.coroutines.y_2

import common.UnitValue
import durations.DurationMath
import org.greenrobot.eventbus.EventBus
import holder.StateHolder
import intrinsics.CoroutineIntrinsics
import notification.UnreadChangedEvent
import ranges.IntInterval
import ranges.LongInterval
import ranges.SteppedInterval
import reflect.ClassHandle
import transform.ValueMapper

import xyz.dortavo.utils.AppLogger
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.ConfigHolder
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.DateUtils

object AppUtils {
    // 网速计算的上次采样值
    var lastRxBytes = 0L
    var lastSampleTime = 0L

    var cachedState: StateHolder? = null
    val emptyState = StateHolder(null, null, null)

    var appContext: Context? = null

    /**
     * 设备的唯一设备ID
     */
    @SuppressLint("newApi")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        // 1. 尝试获取 Android ID
        val androidId = try {
            @SuppressLint("HardwareIds", "LocalSuppress")
            val id = Settings.System.getString(context.contentResolver, "android_id")
            // Only a 16-character Android ID is accepted. Anything else, or an exception, falls
            // back to the stored UUID.
            if (id != null && id.length == 16) {
                id
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }

        // 2. 如果 Android ID 无效，则使用本地保存的 UUID
        return androidId ?: getOrCreateDeviceId(context)
    }

    /**
     * 生成或获取一个稳定的设备标识符。
     * 如果已有，则读取；没有则生成一个基于 UUID 的 16 位字符串并保存。
     */
    fun getOrCreateDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)
        // 检查是否已经有保存的 ID
        var deviceId = prefs.getString("uuid", null)
        // The ID is generated once and then reused. It is 16 lowercase hex characters from a
        // random UUID, and apply() writes it asynchronously.
        if (deviceId == null) {
            // 生成一个新的 UUID
            val uuid = UUID.randomUUID().toString()
            // 移除连字符
            val cleanUuid = uuid.replace("-", "")
            // 取前 16 个字符
            deviceId = cleanUuid.substring(0, 16)
            // 保存
            prefs.edit().putString("uuid", deviceId).apply()
        }
        return deviceId
    }

    /**
     * 判断当前时间是否在两个日期之间
     * @param t1 第一个日期
     * @param t2 第二个日期
     * @return
     */
    fun isNowBetween(t1: String?, t2: String?): Boolean {
        // Both ends are inclusive and parsed as UTC. A null t2 makes parse throw, which is caught
        // and returns false.
        if (t1 == null || t1.isEmpty()) return false
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val startDate = sdf.parse(t1)
            val endDate = sdf.parse(t2)
            val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
            if (startDate == null || endDate == null) return false
            // 判断时间是否在范围内
            !now.before(startDate) && !now.after(endDate)
        } catch (e: Exception) {
            xyz.dortavo.utils.AppUtils.logMessage(e.message)
            // 解析失败返回false
            false
        }
    }

    fun formatCompactBytes(rawValue: Long): String {
        if (rawValue <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val value = rawValue.toDouble()
        // This is the base-1024 exponent. For example, 1536 gives 1 and shows "1.5 KB". Any value
        // under 1024 gives 0 and returns "0".
        val digitGroups = (log10(value) / log10(1024.0)).toInt()
        if (digitGroups <= 0) return "0"
        return DecimalFormat("#,##0.#").format(value / 1024.0.pow(digitGroups.toDouble())) +
               " ${units[digitGroups]}"
    }

    /**
     * 获取文件夹大小
     * @param dir 文件夹
     * @return 文件夹大小
     */
    fun getDirectorySize(dir: File?): Long {
        var size: Long = 0
        if (dir != null && dir.exists() && dir.isDirectory) {
            // listFiles returns null for unreadable directories, which are then counted as 0.
            dir.listFiles()?.forEach { file ->
                if (file.isFile) size += file.length()
                else if (file.isDirectory) size += getDirectorySize(file)
            }
        }
        return size
    }

    /**
     * 计算持续时间（分钟）
     * @param start 开始时间
     * @param end 结束时间
     * @return 持续时间（分钟）
     */
    fun getDurationMinutes(start: String?, end: String?): Int {
        if (start == null || end == null || start.isEmpty() || end.isEmpty()) return 0
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            // The difference is truncated toward zero. For example, 10:00:00 to 11:30:59 gives 90.
            val startMs = sdf.parse(start).time
            val endMs = sdf.parse(end).time
            ((endMs - startMs) / 60000).toInt()
        } catch (e: Exception) {
            okio.a_2.j(e, StringBuilder("getDurationMinutes: "))
            0
        }
    }

    /**
     * 格式化 EPG 时间字符串，例如：输入 2023-01-01T12:00:00（UTC），输出本地时间 12:00
     * @param time EPG 时间字符串
     * @return 格式化后的时间字符串
     */
    fun formatEpgClock(time: String?): String {
        if (time.isNullOrEmpty()) return ""
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // The input is parsed as UTC and formatted in the device's default zone. For example,
            // 12:00:00 UTC shows "20:00" on a UTC+8 device. Unparsable input is returned
            // unchanged.
            val date = sdf.parse(time) ?: return time
            val format = SimpleDateFormat("HH:mm", Locale.getDefault())
            format.format(date)
        } catch (e: Exception) {
            okio.a_2.j(e, StringBuilder("formatSimpleEpgTime: "))
            time
        }
    }

    /**
     * 格式化 EPG 日期时间字符串，将 UTC 的 yyyy-MM-dd'T'HH:mm:ss 转换为本地时间的同一格式
     * @param time 时间
     * @return 格式化后的时间字符串
     */
    fun formatEpgDateTime(time: String?): String {
        if (time.isNullOrEmpty()) return ""
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // Only the time zone changes; the pattern is the same, so 12:00:00 UTC becomes
            // 20:00:00 on a UTC+8 device.
            val date = sdf.parse(time) ?: return time
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            format.format(date)
        } catch (e: Exception) {
            okio.a_2.j(e, StringBuilder("formatSimpleEpgTime: "))
            time
        }
    }

    /**
     * 获取网络速度文本
     * @return 网络速度文本
     */
    fun getNetworkSpeedText(): String {

        // --- 1. 读取下载流量 ---

        // 获取当前应用的信息
        var appInfo: ApplicationInfo? = null
        try {
            appInfo = AppState.getInstance().context.packageManager.getApplicationInfo(
                AppState.getInstance().context.packageName,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val currentTotalBytes = if (appInfo != null) {
            // When per-UID stats report UNSUPPORTED, 0 is stored. lastRxBytes then stays 0, and no
            // speed is ever computed.
            if (TrafficStats.getUidRxBytes(appInfo.uid) == TrafficStats.UNSUPPORTED.toLong()) {
                // 当前应用不支持流量统计时记为 0
                0L
            } else {
                // 设备总下载流量
                TrafficStats.getTotalRxBytes()
            }
        } else {
            // 获取不到 AppInfo 时同样使用设备总下载流量
            TrafficStats.getTotalRxBytes()
        }

        val now = System.currentTimeMillis()

        // --- 2. 网速计算公式 ---

        var speedStr = ""

        // 首次采样时没有上次记录，不计算网速
        if (lastRxBytes > 0 && lastSampleTime > 0) {
            // 下载流量差值 / (当前时间 - 上次记录时间) * 1000 毫秒
            val deltaBytes = currentTotalBytes - lastRxBytes
            val deltaTime = now - lastSampleTime
            // A clock that has not advanced returns "" without updating the stored sample.
            if (deltaTime <= 0) return ""

            // 网速单位转换 (Bytes/sec -> B/s, KB/s, MB/s)
            val netSpeedBytesPerSec = (deltaBytes * 1000 / deltaTime)
            speedStr = "${formatCompactBytes(netSpeedBytesPerSec)}/s"
        }

        // --- 3. 记录本次流量和时间 ---
        lastRxBytes = currentTotalBytes
        lastSampleTime = now

        return speedStr
    }

    /**
     * True when the active network declares the internet capability, the same test SplashActivity
     * makes before it shows the network error dialog.
     */
    fun isAppConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * 获取 WiFi (wlan0) 的 MAC 地址
     */
    fun getWlanMacAddress(): String {
        try {
            val interfaces = java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                // 查找 wlan0 接口
                if (intf.name.equals("wlan0", ignoreCase = true)) {
                    val mac = intf.hardwareAddress ?: return ""
                    val buf = StringBuilder()
                    for (b in mac) {
                        // 格式化为十六进制
                        buf.append(String.format("%02X:", b))
                    }
                    if (buf.isNotEmpty()) {
                        // 移除最后一个冒号
                        buf.deleteCharAt(buf.length - 1)
                    }
                    // The result is colon-separated lowercase hex, such as "aa:bb:cc:dd:ee:ff". It
                    // is "" when wlan0 is absent or has no hardware address.
                    return buf.toString().lowercase()
                }
            }
        } catch (ex: Exception) {
            return ""
        }
        return ""
    }

    /**
     * 文件大小格式化
     * @param size 文件大小
     * @return 格式化后的文件大小
     */
    fun formatFileSize(size: Long): String {
        return when {
            size < 1024 -> "${size}B"
            // Locale.US keeps the dot as the decimal separator. For example, 1536 gives "1.50KB".
            size < 1024 * 1024 -> String.format(Locale.US, "%.2fKB", size / 1024.0)
            size < 1024 * 1024 * 1024 -> String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0)
            else -> String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024.0 / 1024.0)
        }
    }

    /**
     * 内存大小格式化
     * @param sizeInMB 内存大小
     * @return 格式化后的内存大小
     */
    fun formatMemorySize(sizeInMB: Int): String {
        return when {
            sizeInMB < 1024 -> "$sizeInMB MB"
            // The input is already in MB, so 2048 gives "2.00 GB".
            sizeInMB < 1024 * 1024 -> String.format(Locale.US, "%.2f GB", sizeInMB / 1024.0)
            else -> String.format(Locale.US, "%.2f TB", sizeInMB / 1024.0 / 1024.0)
        }
    }

    /**
     * 资源文件复制到本地文件
     * @param context 应用上下文
     * @param assetsFilePath 资源文件路径
     * @param localFilePath 本地文件路径
     */
    fun copyAssetToFile(context: Context, assetsFilePath: String, localFilePath: String) {
        try {
            // 打开 assets 中的文件
            context.assets.open(assetsFilePath).use { inputStream ->
                // 创建本地文件输出流
                FileOutputStream(localFilePath).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // 读取 assets 中的文件并写入本地文件
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    File(localFilePath)
                }
            }
        } catch (e: java.io.IOException) {
            xyz.dortavo.utils.AppUtils.logMessage("assetsToFile error: ${e.message}")
        }
    }

    /**
     * 获取缓存大小文本
     * @return 缓存大小文本, 如：1.23MB
     */
    fun getCacheSizeText(): String {
        return try {
            formatFileSize(
                getDirectorySize(
                    AppState.getInstance().context.cacheDir
                )
            )
        } catch (e: Exception) {
            AppLogger.getInstance().logError("StorageUtils", "getCacheSize error: ${e.message}")
            "0B"
        }
    }

    fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            // Children are deleted first because File.delete fails on a non-empty directory.
            // Failures are ignored.
            file.listFiles()?.forEach { deleteRecursively(it) }
        }
        file.delete()
    }

    /**
     * 读取 txt 文件内容
     * @param file 文件对象
     * @return 文件内容
     */
    fun readFileText(file: File?): String {
        if (file == null || !file.exists()) return ""
        return try {
            // Lines are joined with '\n', so CRLF line endings become LF and a trailing newline is
            // dropped.
            file.bufferedReader(StandardCharsets.UTF_8).use { reader ->
                val text = StringBuilder(minOf(file.length(), Int.MAX_VALUE.toLong()).toInt())
                var isFirstLine = true
                reader.forEachLine { line ->
                    if (!isFirstLine) {
                        text.append('\n')
                    }
                    text.append(line)
                    isFirstLine = false
                }

                text.toString()
            }
        } catch (e: java.io.IOException) {
            xyz.dortavo.utils.AppUtils.logMessage("readFile error: ${e.message}")
            ""
        }
    }

    /**
     * 写入内容到文件
     * @param file 文件对象
     * @param content 内容
     */
    fun writeTextToFile(file: File, content: String) {
        try {
            if (!file.exists()) {
                // createNewFile throws IOException when the parent directory is missing; that is
                // caught below.
                if (!file.createNewFile()) {
                    xyz.dortavo.utils.AppUtils.logMessage("Failed to create file: ${file.absolutePath}")
                    return
                }
            }
            // FileWriter replaces existing content and uses the platform default charset.
            val writer = FileWriter(file)
            writer.write(content)
            writer.flush()
            writer.close()
        } catch (e: java.io.IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 创建本地化上下文
     * @param baseContext 基础上下文
     * @return
     */
    @JvmStatic
    fun createLocalizedContext(baseContext: Context): Context {
        val systemTag = getCurrentLocaleTag(baseContext)
        val storedLanguage = PreferenceStore.getInstance().getString("sp_language", systemTag)
        // Only the first two characters are used, so "pt-BR" becomes "pt" and the region is
        // dropped.
        val languageCode =
            if (!storedLanguage.isNullOrEmpty() && storedLanguage.length >= 2) storedLanguage.substring(
                0,
                2
            ) else systemTag.substring(0, 2)

        return try {
            val configuration =
                Configuration(baseContext.resources.configuration) // 基于当前配置创建新的 Configuration 对象
            val locale = Locale(languageCode) // 使用当前语言代码创建 Locale 对象
            configuration.setLocale(locale) // 设置新的语言环境
            baseContext.createConfigurationContext(configuration)
        } catch (e: Throwable) {
            baseContext
        }

    }

    /**
     * 获取日历日期
     * @param date 日期
     * @return 日历日期
     */
    fun getCalendarForDate(date: String?): Calendar {
        val calendar = Calendar.getInstance()
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // A null or unparsable date throws, which is caught here. The calendar then stays at
            // now, and the lines below truncate it to today's midnight.
            val dateObj = dateFormat.parse(date)
            if (dateObj != null) {
              calendar.time = dateObj
            }
        } catch (e: Exception) {
            okio.a_2.j(e, StringBuilder("getCalendarForDate: "))
        }
        // 清除时分秒
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    /**
     * 获取指定日期当天结束时间的字符串
     * @param currentDate 日期
     * @return 当天结束时间的字符串
     */
    fun getEndOfDayString(currentDate: String?): String {
        val calendar = getCalendarForDate(currentDate)
        // 设置时分秒为一天的结束
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", calendar.time)
    }


    /**
     * 获取日期对应的日历；如果是今天，则取当前时间并按半小时取整
     * @param currentDate 日期
     * @return 日历
     */
    fun getCalendarRoundedToHalfHour(currentDate: String?): Calendar {
        var calendar = getCalendarForDate(currentDate)
        // 判断传入的日期是否为当前日期
        if (DateUtils.isToday(currentDate)) {
            // 如果是当前日期，设置为当前时间，并且精确到半小时
            calendar = Calendar.getInstance()
            val minute = calendar.get(Calendar.MINUTE)
            // Minutes are rounded down, so 14:47 becomes 14:30. A date that is not today keeps
            // midnight.
            val roundedMinute = if (minute < 30) 0 else 30  // 精确到半小时
            calendar.set(Calendar.MINUTE, roundedMinute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }
        return calendar
    }


    /**
     * uri 复制到临时目录，返回文件路径
     */
    @SuppressLint("Range")
    fun copyUriToTempFile(context: Context, uri: Uri): String? {
        return try {
            val documentFile = DocumentFile.fromSingleUri(context, uri)
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            val tempDir = File(context.cacheDir, "temp")
            if (!tempDir.exists()) {
                tempDir.mkdir()
            }
            var fileName = "temp"
            if (documentFile != null) {
                // A null display name throws here, which makes the method return null.
                fileName = Objects.requireNonNull(documentFile.name)
                // 只保留文件名部分，防止路径穿越
                fileName = File(fileName).name
            }
            // A file with the same name in the temp directory is overwritten.
            val tempFile = File(tempDir, fileName)
            val outputStream = FileOutputStream(tempFile)
            val buf = ByteArray(1024)
            var len: Int
            while (inputStream.read(buf).also { len = it } != -1) {
                outputStream.write(buf, 0, len)
            }
            inputStream.close()
            outputStream.close()
            tempFile.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取本地 IP 地址
     */
    fun getLocalIpAddress(): String? {
        try {
            val wifiManager =
                AppState.getInstance().context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
            val ipAddress =
                wifiManager.connectionInfo.ipAddress
            // The int stores the address low byte first, so 0x0101A8C0 gives 192.168.1.1.
            return InetAddress.getByAddress(
                byteArrayOf(
                    (ipAddress and 0xff).toByte(),
                    (ipAddress shr 8 and 0xff).toByte(),
                    (ipAddress shr 16 and 0xff).toByte(),
                    (ipAddress shr 24 and 0xff).toByte()
                )
            ).hostAddress
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            return "N/A"
        }
    }

    fun loadStringSet(key: String): LinkedHashSet<String> {
        val raw = PreferenceStore.getInstance().getString(key, "")
        val out = LinkedHashSet<String>()
        if (raw.isNullOrBlank()) return out
        // Values are split on commas and trimmed, and empty items are skipped. A stored value must
        // not contain a comma.
        raw.split(",").forEach { item ->
            val t = item.trim()
            if (t.isNotEmpty()) out.add(t)
        }
        return out
    }

    fun saveStringSet(key: String, values: LinkedHashSet<String>) {
        val sb = StringBuilder()
        // Iteration order is kept on save and restored in load order by LinkedHashSet.
        values.forEach { v ->
            if (sb.isNotEmpty()) sb.append(',')
            sb.append(v)
        }
        PreferenceStore.getInstance().putString(key, sb.toString())
    }

    fun parseIntSet(strings: LinkedHashSet<String>): LinkedHashSet<Int> {
        val out = LinkedHashSet<Int>()
        strings.forEach { s ->
            try {
                // Non-numeric entries are dropped silently. "01" and "1" both parse to 1 and
                // collapse into one entry.
                out.add(s.toInt())
            } catch (_: NumberFormatException) {
            }
        }
        return out
    }

    fun setUnreadNotification(unread: Boolean) {
        // The preference is written before the event is posted, so listeners read the new value.
        PreferenceStore.getInstance().putBoolean("sp_notification_unread", unread)
        EventBus.getDefault().post(UnreadChangedEvent())
    }

    /**
     * 获取 MD5
     * @param str 要加密的字符串
     * @return MD5 字符串
     */
    fun md5Hex(str: String): String? {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray uses UTF-8, and the result is 32 lowercase hex characters.
            digest.digest(str.toByteArray())
                .joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取语言代码
     * @param context
     * @return
     */
    fun getCurrentLocaleTag(context: Context?): String {
        var locale: Locale? = null
        if (context != null) {
            // 1. 优先获取系统语言 (API 33+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val localeManager = context.getSystemService(LocaleManager::class.java)
                if (localeManager != null) {
                    val locales = localeManager.systemLocales
                    if (!locales.isEmpty) {
                        locale = locales.get(0)
                    }
                }
            }

            // 2. 否则使用 Configuration 中的语言
            if (locale == null) {
                val config = context.resources.configuration
                locale = if (!config.locales.isEmpty) {
                    config.locales.get(0)
                } else {
                    config.locale
                }
            }
        }
        return mapLocaleTag(locale ?: Locale.getDefault())
    }

    /**
     * 映射语言代码
     * @param locale
     * @return
     */
    fun mapLocaleTag(locale: Locale): String {
        // 映射 API 语言代码
        val lang = locale.language
        // Matching uses contains, not equality, and the first match wins. Unlisted languages map
        // to "en-US".
        return when {
            lang.contains("en") -> "en-US" // 英语
            lang.contains("pt") -> "pt-BR" // 葡萄牙语
            lang.contains("es") -> "es-ES" // 西班牙语
            lang.contains("ar") -> "ar" // 阿拉伯语
            lang.contains("fr") -> "fr-FR" // 法语

            else -> "en-US" // 默认英语
        }
    }

    /**
     * 用数组创建迭代器
     */
    fun arrayIterator(array: Array<Any?>): t1_2 = t1_2(array)

    /**
     * 在作用域上以默认方式异步启动协程
     */
    fun startAsync(
        scope: kotlinx.coroutines.internal.e_2,
        block: Function2<Any?, Any?, Any?>
    ): c0_2 {
        val newContext = y_2.g(scope, EmptyCoroutineContext)
        val future = c0_2(newContext, true)
        future.a0(CoroutineStart.DEFAULT, future, block)
        return future
    }

    /**
     * 以可取消的方式启动协程，启动失败时把异常交给 completion
     */
    fun runWithContinuation(
        block: Function2<Any?, Any?, Any?>,
        receiver: kotlinx.coroutines.a_2,
        completion: Continuation<Any?>
    ) {
        try {
            kotlinx.coroutines.internal.a_2.d(
                CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(receiver, completion, block)),
                UnitValue.INSTANCE, null
            )
        } catch (e: Throwable) {
            // The completion sees the failure, and the exception is still rethrown to the caller.
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }

    /**
     * 启动协程；mask 的第 1 位表示使用空上下文，第 2 位表示使用默认启动方式
     */
    fun launchCoroutine(
        scope: x_2,
        element: kotlin.coroutines.a_2?,
        block: Function2<Any?, Any?, Any?>,
        mask: Int
    ): n1_2 {
        var context: CoroutineContext? = element
        // Bit 1 replaces element with the empty context, and bit 2 selects CoroutineStart.DEFAULT.
        if ((mask and 1) != 0) {
            context = EmptyCoroutineContext
        }
        val start: CoroutineStart? = if ((mask and 2) != 0) CoroutineStart.DEFAULT else null
        val newContext = y_2.g(scope, context)
        // Only a LAZY start builds an h1_2; every other start builds an n1_2.
        val coroutine: n1_2 = if (start!! == CoroutineStart.LAZY) {
            h1_2(newContext, block)
        } else {
            n1_2(newContext, true)
        }
        coroutine.a0(start, coroutine, block)
        return coroutine
    }

    /**
     * 在空上下文中阻塞执行协程
     */
    fun runBlockingDefault(block: Function2<Any?, Any?, Any?>): Any? {
        return runBlockingWithContext(EmptyCoroutineContext, block)
    }

    /**
     * 阻塞当前线程直到协程执行完成，返回协程结果
     */
    fun runBlockingWithContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? {
        val currentThread = Thread.currentThread()
        val state: q0_2?
        val contextInterceptor = context[ContinuationInterceptor]
        val combineContext: CoroutineContext
        // Without an interceptor in the context, a new q1_2.a() value is created and added to the
        // context. Otherwise the one already held in q1_2.a for this thread is reused.
        if (contextInterceptor == null) {
            // 上下文中没有调度器时，使用当前线程的事件循环
            val created = q1_2.a()
            state = created
            combineContext = y_2.g(t0_2.a, context + created)
        } else {
            // 已有调度器时，取当前线程已存在的事件循环
            state = q1_2.a.get() as q0_2?
            combineContext = y_2.g(t0_2.a, context)
        }
        val coroutine =
            kotlinx.coroutines.c_2(combineContext, currentThread, state)
        coroutine.a0(CoroutineStart.DEFAULT, coroutine, block)
        val eventLoop = coroutine.e
        eventLoop?.Q(false)
        try {
            while (true) {
                // An interrupt cancels the coroutine with the same InterruptedException that is
                // then thrown, so both the caller and the coroutine see it.
                if (Thread.interrupted()) {
                    val e = InterruptedException()
                    coroutine.q(e)
                    throw e
                }
                val parkNanos = eventLoop?.R()
                    ?: Long.MAX_VALUE
                // The loop parks until the coroutine state is no longer a v0_2. When R() gives no
                // value, the park waits Long.MAX_VALUE ns.
                if (coroutine.G() !is v0_2) break
                LockSupport.parkNanos(coroutine, parkNanos)
            }
        } finally {
            // Runs in finally so it pairs with the Q(false) call above even after an interrupt.
            eventLoop?.O(false)
        }
        val result = y_2.l(coroutine.G())
        if (result is q_2) {
            throw result.a
        }
        return result
    }

    /**
     * 切换到合并后的上下文执行 block
     */
    fun withContextSafely(
        continuation: Continuation<Any?>,
        context: CoroutineContext,
        block: Function2<Any?, Any?, Any?>
    ): Any? {
        val oldContext: CoroutineContext = continuation.context
        // 合并 context
        val newContext: CoroutineContext = y_2.f(oldContext, context)
        // 如果 Job 已经不活跃则抛出取消异常
        val job = newContext[u_2.b] as y0_2?
        if (job != null && !job.isActive) {
            throw (job as g1_2).y()
        }
        val result: Any?
        if (newContext === oldContext) {
            // 上下文没有变化，直接在当前协程中执行
            val coroutine = r_2(continuation, newContext)
            result = e_2.B(coroutine, coroutine, block)
        } else {
            if (newContext[ContinuationInterceptor] != oldContext[ContinuationInterceptor]) {
                // 调度器不同，需要重新分发
                val coroutine = e0_2(continuation, newContext)
                runWithContinuation(block, coroutine, coroutine)
                val updater = e0_2.e
                // Reads the decision field and tries to move it from 0 to 1. If that wins, this
                // returns COROUTINE_SUSPENDED. If the field is already 2, the finished state is
                // returned or its q_2 rethrown. Any other value throws.
                do {
                    val decision = updater.get(coroutine)
                    if (decision != 0) {
                        if (decision != 2) {
                            throw IllegalStateException("Already suspended")
                        }
                        val state = y_2.l(coroutine.G())
                        if (state is q_2) {
                            throw state.a
                        }
                        return state
                    }
                } while (!updater.compareAndSet(coroutine, 0, 1))
                return COROUTINE_SUSPENDED
            }
            // 调度器相同，不分发直接执行，并切换线程上下文
            val coroutine = kotlinx.coroutines.t1_2(continuation, newContext)
            val threadContext = coroutine.c
            // The previous thread-context value must be restored in finally, even when the block
            // throws.
            val oldValue = v_2.c(threadContext, null)
            try {
                result = e_2.B(coroutine, coroutine, block)
            } finally {
                v_2.a(threadContext, oldValue)
            }
        }
        return result
    }

    /**
     * 在超时时间内执行 block，timeout 为编码后的时长值
     */
    fun withTimeoutSafely(
        timeout: Long,
        block: Function2<Any?, Any?, Any?>,
        continuation: Continuation<Any?>
    ): Any? {
        // A positive timeout first gets 999999 ns added so the millisecond conversion below rounds
        // up. For example, 1.5 ms becomes 2 ms, and 1 ns becomes 1 ms, so a tiny positive timeout
        // does not fire at once. Zero or negative skips this and times out immediately.
        var duration = timeout
        val timeMillis: Long
        if (duration > 0L) {
            // 加上 999999 纳秒，使换算成毫秒时向上取整
            val nanosUnit = DurationUnit.NANOSECONDS
            val roundUp = toDuration(999999L, nanosUnit)
            if (DurationMath.isInfinite(duration)) {
                if (DurationMath.isInfinite(roundUp) && (roundUp xor duration) < 0L) {
                    throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                }
            } else if (DurationMath.isInfinite(roundUp)) {
                duration = roundUp
            } else {
                // The low bit marks the encoding: 0 means nanoseconds shifted left once (see
                // toDuration), and 1 means milliseconds (see durationOfMillis). Only values with
                // the same flag are added directly, on their halves.
                val unitFlag = duration.toInt() and 1
                if (unitFlag == (roundUp.toInt() and 1)) {
                    val sum = (duration shr 1) + (roundUp shr 1)
                    if (unitFlag == 0) {
                        // If the nanosecond sum leaves this interval, it is re-encoded as
                        // milliseconds, so a long timeout never overflows the nanosecond form.
                        if (LongInterval(-4611686018426999999L, 4611686018426999999L).contains(sum)) {
                            duration = sum shl 1
                        } else {
                            duration = durationOfMillis(sum / 1000000)
                        }
                    } else if (LongInterval(-4611686018426L, 4611686018426L).contains(sum)) {
                        duration = (sum * 1000000) shl 1
                    } else {
                        duration = durationOfMillis(coerceMillis(sum))
                    }
                } else if (unitFlag == 1) {
                    duration = DurationMath.addMixedRanges(duration shr 1, roundUp shr 1)
                } else {
                    duration = DurationMath.addMixedRanges(roundUp shr 1, duration shr 1)
                }
            }
            // 换算成毫秒
            val unitFlag = duration.toInt() and 1
            // A millisecond-encoded value only needs the flag bit shifted off. The infinite
            // markers map to Long.MAX_VALUE or Long.MIN_VALUE, and nanoseconds are converted with
            // truncation.
            if (unitFlag == 1 && !DurationMath.isInfinite(duration)) {
                timeMillis = duration shr 1
            } else {
                val millisUnit = DurationUnit.MILLISECONDS
                if (duration == DurationMath.INFINITE) {
                    timeMillis = Long.MAX_VALUE
                } else if (duration == DurationMath.NEG_INFINITE) {
                    timeMillis = Long.MIN_VALUE
                } else {
                    val value = duration shr 1
                    val sourceUnit = if (unitFlag != 0) millisUnit else nanosUnit
                    timeMillis = millisUnit.a().convert(value, sourceUnit.a())
                }
            }
        } else {
            timeMillis = 0L
        }
        // Non-positive millis cannot be scheduled, so this throws before any coroutine is created.
        if (timeMillis <= 0L) throw TimeoutCancellationException("Timed out immediately", null)
        val coroutine = r1_2(timeMillis, continuation)
        val interceptor = coroutine.d.context[ContinuationInterceptor]
        val delay = interceptor as? d0_2
        // The delay source is the interceptor when it is a d0_2, and a0_2.a otherwise. The
        // returned handle is passed to L so it is tied to this coroutine.
        val handle = (delay ?: a0_2.a).k(coroutine.e, coroutine, coroutine.c)
        coroutine.L(false, true, k0_2(handle, 0))
        return e_2.C(coroutine, coroutine, block)
    }

    /**
     * 取出分段，值为关闭标记时抛出异常
     */
    fun getSegment(value: Any?): s_2 {
        // The marker is compared by identity, not equality.
        if (value === kotlinx.coroutines.internal.a_2.b) {
            throw IllegalStateException("Does not contain segment")
        }
        return value as s_2
    }

    /**
     * 是否为关闭标记
     */
    fun isClosed(value: Any?): Boolean {
        return value === kotlinx.coroutines.internal.a_2.b
    }

    /**
     * 把协程状态转换为结果，异常完成时返回失败结果
     */
    fun stateToResult(state: Any?): Any? {
        // A q_2 state becomes a failure result built from its a field; any other state is returned
        // unchanged.
        return if (state is q_2) kotlin.a_2.b(state.a) else state
    }

    /**
     * 按步长生成区间，步长必须为正数
     */
    fun stepBy(range: IntInterval, step: Int): SteppedInterval {
        if (step <= 0) {
            throw IllegalArgumentException("Step must be positive, was: $step.")
        }
        // The step takes the sign of the original range's step, so a descending range stays
        // descending.
        val newStep = if (range.step <= 0) -step else step
        return SteppedInterval(range.first, range.last, newStep)
    }

    /**
     * 把数值按单位转换为编码后的时长值
     */
    fun toDuration(value: Long, unit: DurationUnit): Long {
        val nanosUnit = DurationUnit.NANOSECONDS
        // The limit is expressed in the caller's unit, so the range check works for any unit
        // without overflowing. Values inside it are stored as nanoseconds shifted left; larger
        // ones fall back to clamped milliseconds.
        val maxInUnit = e_2.h(4611686018426999999L, nanosUnit, unit)
        if (LongInterval(-maxInUnit, maxInUnit).contains(value)) {
            return e_2.h(value, unit, nanosUnit) shl 1
        }
        val millisUnit = DurationUnit.MILLISECONDS
        return durationOfMillis(coerceMillis(millisUnit.a().convert(value, unit.a())))
    }

    /**
     * 生成 [from, to) 区间
     */
    fun rangeUntil(from: Int, to: Int): IntInterval {
        // Returns EMPTY here because to - 1 would overflow. Otherwise the range is inclusive, so
        // rangeUntil(0, 3) gives 0..2.
        if (to <= Int.MIN_VALUE) {
            return IntInterval.EMPTY
        }
        return IntInterval(from, to - 1, 1)
    }

    /**
     * 创建一个没有父任务的 Job
     */
    fun createJob(): o_2 {
        // K(null) is called before returning, so the job has no parent.
        val job = o_2(true)
        job.K(null)
        return job
    }

    /**
     * 把元素追加到 StringBuilder，有转换器时先转换
     */
    @Throws(IOException::class)
    fun appendElement(builder: StringBuilder, element: Any?, transform: ValueMapper?) {
        // A transform result must be a CharSequence or null, or the cast throws. A Char is
        // appended as a character, not as its numeric code.
        if (transform != null) {
            builder.append(transform.invoke(element) as CharSequence?)
        } else if (element == null || element is CharSequence) {
            builder.append(element as CharSequence?)
        } else if (element is Char) {
            builder.append(element)
        } else {
            builder.append(element.toString())
        }
    }

    /**
     * 检查值是否属于指定类型，否则抛出 ClassCastException
     */
    fun castValue(type: ClassHandle, value: Any?) {
        val reference = type as kotlin.jvm.internal.b_2
        // Throws ClassCastException naming reference.b() when d(value) rejects the value.
        if (!reference.d(value)) {
            throw ClassCastException("Value cannot be cast to " + reference.b())
        }
    }

    /**
     * 检查并行度必须为正数
     */
    fun checkParallelism(parallelism: Int) {
        // Zero is rejected as well as negatives.
        if (parallelism < 1) {
            val message = b1_2.j("Expected positive parallelism level, but got ", parallelism)
            throw IllegalArgumentException(message)
        }
    }

    /**
     * 把毫秒数限制在可表示的范围内
     */
    fun coerceMillis(millis: Long): Long {
        // Clamping keeps the later shift left in durationOfMillis from overflowing a Long.
        if (millis < -4611686018427387903L) {
            return -4611686018427387903L
        }
        if (millis > 4611686018427387903L) {
            return 4611686018427387903L
        }
        return millis
    }

    /**
     * 把毫秒数编码为时长值
     */
    fun durationOfMillis(millis: Long): Long {
        // Encodes as millis*2+1; the set low bit marks milliseconds. For example, 5 ms encodes to
        // 11.
        return (millis shl 1) + 1L
    }

    /**
     * 把 Executor 转换为协程调度器
     */
    fun asDispatcher(executor: Executor): t_2 {
        // An executor that is a g0_2 with a non-null dispatcher gives that dispatcher back. Any
        // other executor is wrapped in a new s0_2.
        val dispatcherExecutor = executor as? kotlinx.coroutines.g0_2
        if (dispatcherExecutor != null) {
            val dispatcher = dispatcherExecutor.a
            if (dispatcher != null) {
                return dispatcher
            }
        }
        return s0_2(executor)
    }

    /**
     * 以默认参数合并 Flow 的上下文、容量和溢出策略；mask 的各位表示对应参数使用默认值
     */
    fun fuseFlow(
        flow: kotlinx.coroutines.flow.internal.h_2,
        context: i1_2?,
        capacity: Int,
        overflow: BufferOverflow?,
        mask: Int
    ): kotlinx.coroutines.flow.f_2 {
        // Bit 1 uses the empty context, bit 2 uses capacity -3, and bit 4 uses SUSPEND. Clear bits
        // keep the caller's value.
        return flow.b(
            if ((mask and 1) != 0) EmptyCoroutineContext else context,
            if ((mask and 2) != 0) -3 else capacity,
            if ((mask and 4) != 0) BufferOverflow.SUSPEND else overflow
        )
    }
}
