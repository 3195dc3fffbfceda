/*
 * Groups stateless Android helpers for device identity, UTC programme-guide timestamps, byte and
 * size formatting, directory sizes and file I/O, network and locale queries, and comma-separated
 * string sets kept in PreferenceStore. Most methods catch their own exceptions and return a
 * fallback such as "", "0", 0, null or the unchanged input. The only mutable state is lastRxBytes
 * and lastSampleTime, which getNetworkSpeedText reads and rewrites on every call, so it measures
 * speed between consecutive calls. Several helpers reach the app through
 * AppState.getInstance().context rather than a parameter, and some helpers call others, for
 * example getCacheSizeText → getDirectorySize → formatFileSize and createLocalizedContext →
 * getCurrentLocaleTag → mapLocaleTag.
 */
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

import androidx.documentfile.provider.DocumentFile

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

import kotlin.math.log10
import kotlin.math.pow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

import org.greenrobot.eventbus.EventBus
import notification.UnreadChangedEvent

import xyz.dortavo.utils.AppLogger
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.DateUtils

object AppUtils {
    // 网速计算的上次采样值
    var lastRxBytes = 0L
    /**
     * The value is in epoch milliseconds. Zero in either sample field means there is no previous
     * sample, so the next speed call only records a sample.
     */
    var lastSampleTime = 0L

    var appContext: Context? = null

    /**
     * 设备的唯一设备ID
     */
    @SuppressLint("newApi")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        // 1. 尝试获取 Android ID
        val androidId = try {
            // The lint suppression applies only to this local declaration, which reads the
            // "android_id" key from the Settings.System table.
            @SuppressLint("HardwareIds", "LocalSuppress")
            val id = Settings.System.getString(context.contentResolver, "android_id")
            // Only a value of exactly 16 characters is accepted. Null, shorter or longer values
            // fall through to the stored ID.
            if (id != null && id.length == 16) {
                id
            } else {
                null
            }
        } catch (e: Exception) {
            // Any failure while reading the setting is treated the same as an invalid ID.
            null
        }

        // 2. 如果 Android ID 无效，则使用本地保存的 UUID
        return androidId ?: getOrCreateDeviceId(context)
    }

    /**
     * 生成或获取一个稳定的设备标识符。
     * 如果已有，则读取；没有则生成一个基于 UUID 的 16 位字符串并保存。
     */
    @JvmStatic
    fun getOrCreateDeviceId(context: Context): String {
        // The ID lives in the private "device_id" preferences file under key "uuid", so it stays
        // the same until the app data is cleared.
        val prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)
        // 检查是否已经有保存的 ID
        var deviceId = prefs.getString("uuid", null)
        // A new ID is generated only once. A random UUID has 32 hex digits once its four hyphens
        // are removed, and the first 16 are kept, which matches the length of an accepted Android
        // ID. apply() saves the value in the background.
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
    @JvmStatic
    fun isNowBetween(t1: String?, t2: String?): Boolean {
        // Only t1 is checked here. A null or empty t2 goes on to parse, which throws, so the catch
        // returns false.
        if (t1 == null || t1.isEmpty()) return false
        return try {
            // A new formatter is built on each call because SimpleDateFormat instances are not
            // meant to be shared across threads. parse(String) reads from the start of the text
            // and ignores anything after the seconds, such as a trailing "Z".
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val startDate = sdf.parse(t1)
            val endDate = sdf.parse(t2)
            // A Date is an instant, so the comparison below does not depend on a time zone. Both
            // bounds are inclusive, so a time equal to the start or the end counts as inside.
            val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
            if (startDate == null || endDate == null) return false
            // 判断时间是否在范围内
            !now.before(startDate) && !now.after(endDate)
        } catch (e: Exception) {
            // The error is logged through the AppUtils in xyz.dortavo.utils, not through this
            // object.
            xyz.dortavo.utils.AppUtils.logMessage(e.message)
            // 解析失败返回false
            false
        }
    }

    @JvmStatic
    fun formatCompactBytes(rawValue: Long): String {
        // Zero and negative values produce "0".
        if (rawValue <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val value = rawValue.toDouble()
        // The base-1024 exponent is truncated. For 1536: log10(1536)/log10(1024) ≈ 3.186/3.010 ≈
        // 1.06, which gives 1, so the result is 1536/1024 = "1.5 KB".
        val digitGroups = (log10(value) / log10(1024.0)).toInt()
        // Values from 1 to 1023 give an exponent of 0 and so return "0" rather than a byte count.
        // For that reason "B" in units is never reached.
        if (digitGroups <= 0) return "0"
        // The pattern "#,##0.#" keeps at most one decimal and groups thousands using the default
        // locale's symbols.
        return DecimalFormat("#,##0.#").format(value / 1024.0.pow(digitGroups.toDouble())) +
               " ${units[digitGroups]}"
    }

    /**
     * 获取文件夹大小
     * @param dir 文件夹
     * @return 文件夹大小
     */
    @JvmStatic
    fun getDirectorySize(dir: File?): Long {
        var size: Long = 0
        // A missing path or a plain file gives 0. listFiles() returns null when the directory
        // cannot be read, and such directories add nothing.
        if (dir != null && dir.exists() && dir.isDirectory) {
            // Subdirectories are summed recursively, so the total covers every nested regular
            // file.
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
    @JvmStatic
    fun getDurationMinutes(start: String?, end: String?): Int {
        // Missing or empty bounds give 0 without any parsing.
        if (start == null || end == null || start.isEmpty() || end.isEmpty()) return 0
        return try {
            // No time zone is set, so both strings are read in the device's default zone. Integer
            // division truncates: 89 seconds gives 1 minute, and an end before the start gives a
            // negative value.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val startMs = sdf.parse(start).time
            val endMs = sdf.parse(end).time
            ((endMs - startMs) / 60000).toInt()
        } catch (e: Exception) {
            // A null or failed parse lands here and also returns 0.
            common.ErrorLogger.logError(e, StringBuilder("getDurationMinutes: "))
            0
        }
    }

    /**
     * 格式化 EPG 时间字符串，例如：输入 2023-01-01T12:00:00（UTC），输出本地时间 12:00
     * @param time EPG 时间字符串
     * @return 格式化后的时间字符串
     */
    @JvmStatic
    fun formatEpgClock(time: String?): String {
        // Null or empty input returns "".
        if (time.isNullOrEmpty()) return ""
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // The text is parsed as UTC, and the second formatter uses the default zone. For
            // example, 12:00 UTC shows as "20:00" on a device at UTC+8.
            val date = sdf.parse(time) ?: return time
            val format = SimpleDateFormat("HH:mm", Locale.getDefault())
            format.format(date)
        } catch (e: Exception) {
            // On failure the original string is returned unchanged.
            common.ErrorLogger.logError(e, StringBuilder("formatSimpleEpgTime: "))
            time
        }
    }

    /**
     * 格式化 EPG 日期时间字符串，将 UTC 的 yyyy-MM-dd'T'HH:mm:ss 转换为本地时间的同一格式
     * @param time 时间
     * @return 格式化后的时间字符串
     */
    @JvmStatic
    fun formatEpgDateTime(time: String?): String {
        if (time.isNullOrEmpty()) return ""
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // The same pattern is used for input and output, so only the zone changes. An evening
            // UTC time can move the date part to the next day locally.
            val date = sdf.parse(time) ?: return time
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            format.format(date)
        } catch (e: Exception) {
            common.ErrorLogger.logError(e, StringBuilder("formatSimpleEpgTime: "))
            time
        }
    }

    /**
     * 获取网络速度文本
     * @return 网络速度文本
     */
    @JvmStatic
    fun getNetworkSpeedText(): String {

        // --- 1. 读取下载流量 ---

        // 获取当前应用的信息
        var appInfo: ApplicationInfo? = null
        try {
            // This uses the global AppState context. If the package lookup fails, appInfo stays
            // null.
            appInfo = AppState.getInstance().context.packageManager.getApplicationInfo(
                AppState.getInstance().context.packageName,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val currentTotalBytes = if (appInfo != null) {
            // The app's own UID counter is used only as a support check. When the check passes,
            // the value used is the device-wide total from getTotalRxBytes, which counts every
            // app. When the counter is UNSUPPORTED, 0 is used.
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

        // Wall-clock time is used, so a clock change can make the elapsed time zero or negative.
        val now = System.currentTimeMillis()

        // --- 2. 网速计算公式 ---

        var speedStr = ""

        // 首次采样时没有上次记录，不计算网速
        if (lastRxBytes > 0 && lastSampleTime > 0) {
            // 下载流量差值 / (当前时间 - 上次记录时间) * 1000 毫秒
            val deltaBytes = currentTotalBytes - lastRxBytes
            val deltaTime = now - lastSampleTime
            // This returns before step 3, so the stored sample is kept for the next call.
            if (deltaTime <= 0) return ""

            // 网速单位转换 (Bytes/sec -> B/s, KB/s, MB/s)
            val netSpeedBytesPerSec = (deltaBytes * 1000 / deltaTime)
            // For 3,072,000 bytes over 2000 ms: 3,072,000 × 1000 / 2000 = 1,536,000 B/s, exponent
            // 2, 1,536,000/1,048,576 ≈ 1.46, shown as "1.5 MB/s". A rate below 1024 B/s, or a
            // negative rate, shows "0/s".
            speedStr = "${formatCompactBytes(netSpeedBytesPerSec)}/s"
        }

        // --- 3. 记录本次流量和时间 ---
        lastRxBytes = currentTotalBytes
        // A reading of 0 is stored as lastRxBytes, which keeps the next call in its first-sample
        // path.
        lastSampleTime = now

        // The first call, and any call after a zero reading, returns "".
        return speedStr
    }

    /**
     * True when the active network declares the internet capability, the same test SplashActivity
     * makes before it shows the network error dialog.
     */
    @JvmStatic
    fun isAppConnected(context: Context): Boolean {
        // A missing manager, no active network or no capabilities each give false. The check only
        // looks at whether the capability is declared, not whether the network has been validated.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * 获取 WiFi (wlan0) 的 MAC 地址
     */
    @JvmStatic
    fun getWlanMacAddress(): String {
        try {
            // The interface enumeration is copied into a list so it can be looped over with for.
            val interfaces = java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                // 查找 wlan0 接口
                if (intf.name.equals("wlan0", ignoreCase = true)) {
                    // A null hardware address ends the search with "" and does not look at other
                    // interfaces.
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
                    // Six bytes give 17 characters: lowercase hex pairs separated by colons.
                    return buf.toString().lowercase()
                }
            }
        } catch (ex: Exception) {
            return ""
        }
        // If no interface is named wlan0, the result is "".
        return ""
    }

    /**
     * 文件大小格式化
     * @param size 文件大小
     * @return 格式化后的文件大小
     */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        // Thresholds are in powers of 1024: 1023 gives "1023B", 1536 gives "1.50KB". Locale.US
        // keeps the decimal point as '.'.
        return when {
            size < 1024 -> "${size}B"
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
    @JvmStatic
    fun formatMemorySize(sizeInMB: Int): String {
        return when {
            // Input is already in megabytes: 512 gives "512 MB", 2048 gives "2.00 GB".
            sizeInMB < 1024 -> "$sizeInMB MB"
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
    @JvmStatic
    fun copyAssetToFile(context: Context, assetsFilePath: String, localFilePath: String) {
        // An existing destination file is overwritten. Both streams are closed by use even when
        // copying fails.
        try {
            // 打开 assets 中的文件
            context.assets.open(assetsFilePath).use { inputStream ->
                // 创建本地文件输出流
                FileOutputStream(localFilePath).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // 读取 assets 中的文件并写入本地文件
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        // Bytes are copied in 1 KB chunks until read returns -1.
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    File(localFilePath)
                }
            }
        } catch (e: java.io.IOException) {
            // Only I/O errors are caught, and they are logged and not rethrown, including a
            // missing destination folder.
            xyz.dortavo.utils.AppUtils.logMessage("assetsToFile error: ${e.message}")
        }
    }

    /**
     * 获取缓存大小文本
     * @return 缓存大小文本, 如：1.23MB
     */
    @JvmStatic
    fun getCacheSizeText(): String {
        // Any failure while measuring the cache directory is logged and reported as "0B".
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

    @JvmStatic
    fun deleteRecursively(file: File) {
        // Children are deleted before their directory, because File.delete removes only empty
        // directories. Failures are ignored.
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteRecursively(it) }
        }
        file.delete()
    }

    /**
     * 读取 txt 文件内容
     * @param file 文件对象
     * @return 文件内容
     */
    @JvmStatic
    fun readFileText(file: File?): String {
        // Null or missing files give "".
        if (file == null || !file.exists()) return ""
        return try {
            // Reading line by line turns "\r\n" into "\n" and drops a trailing line break, so
            // "a\r\nb\n" becomes "a\nb".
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
    @JvmStatic
    fun writeTextToFile(file: File, content: String) {
        try {
            // The parent directory must already exist. Otherwise createNewFile throws, and the
            // catch below handles it.
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    xyz.dortavo.utils.AppUtils.logMessage("Failed to create file: ${file.absolutePath}")
                    return
                }
            }
            // FileWriter replaces the existing content rather than appending, and it uses the
            // platform default charset.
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
        // The system tag is mapped to a value such as "pt-BR" and is also the default when no
        // language preference is stored.
        val systemTag = getCurrentLocaleTag(baseContext)
        val storedLanguage = PreferenceStore.getInstance().getString("sp_language", systemTag)
        // Only the first two characters are kept, so "pt-BR" becomes "pt" and the region is
        // dropped.
        val languageCode =
            if (!storedLanguage.isNullOrEmpty() && storedLanguage.length >= 2) storedLanguage.substring(
                0,
                2
            ) else systemTag.substring(0, 2)

        // Any Throwable while building the configuration returns the base context unchanged.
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
    @JvmStatic
    fun getCalendarForDate(date: String?): Calendar {
        // The calendar starts at the current time in the default zone. If parsing fails, it keeps
        // today's date.
        val calendar = Calendar.getInstance()
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dateObj = dateFormat.parse(date)
            if (dateObj != null) {
              calendar.time = dateObj
            }
        } catch (e: Exception) {
            common.ErrorLogger.logError(e, StringBuilder("getCalendarForDate: "))
        }
        // 清除时分秒
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        // The time fields are reset so the calendar points to midnight at the start of the day.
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
    @JvmStatic
    fun getEndOfDayString(currentDate: String?): String {
        // Parsing failures inherited from getCalendarForDate make this the end of today.
        val calendar = getCalendarForDate(currentDate)
        // 设置时分秒为一天的结束
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        // The output uses the same text pattern that the UTC parsers in this object accept.
        return DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", calendar.time)
    }


    /**
     * 获取日期对应的日历；如果是今天，则取当前时间并按半小时取整
     * @param currentDate 日期
     * @return 日历
     */
    @JvmStatic
    fun getCalendarRoundedToHalfHour(currentDate: String?): Calendar {
        // A date other than today gives that day's midnight. Today gives the current time rounded
        // down to :00 or :30, for example 10:47 becomes 10:30 and 10:12 becomes 10:00.
        var calendar = getCalendarForDate(currentDate)
        // 判断传入的日期是否为当前日期
        if (DateUtils.isToday(currentDate)) {
            // 如果是当前日期，设置为当前时间，并且精确到半小时
            calendar = Calendar.getInstance()
            val minute = calendar.get(Calendar.MINUTE)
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
    @JvmStatic
    fun copyUriToTempFile(context: Context, uri: Uri): String? {
        return try {
            val documentFile = DocumentFile.fromSingleUri(context, uri)
            // A null stream from the resolver returns null.
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            val tempDir = File(context.cacheDir, "temp")
            if (!tempDir.exists()) {
                // Only one directory level is created, under cacheDir.
                tempDir.mkdir()
            }
            var fileName = "temp"
            if (documentFile != null) {
                // A document without a display name makes requireNonNull throw, and the catch
                // returns null.
                fileName = Objects.requireNonNull(documentFile.name)!!
                // 只保留文件名部分，防止路径穿越
                fileName = File(fileName).name
            }
            // A later copy with the same name overwrites the earlier temp file.
            val tempFile = File(tempDir, fileName)
            val outputStream = FileOutputStream(tempFile)
            val buf = ByteArray(1024)
            var len: Int
            while (inputStream.read(buf).also { len = it } != -1) {
                outputStream.write(buf, 0, len)
            }
            inputStream.close()
            outputStream.close()
            // The absolute path of the copy is returned.
            tempFile.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取本地 IP 地址
     */
    @JvmStatic
    fun getLocalIpAddress(): String? {
        try {
            val wifiManager =
                AppState.getInstance().context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The IPv4 value from connectionInfo is an Int with its first address byte in the low
            // 8 bits, so the bytes are taken from the low end upward.
            val ipAddress =
                wifiManager.connectionInfo.ipAddress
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
            // Only UnknownHostException is caught here, and it gives "N/A".
            return "N/A"
        }
    }

    @JvmStatic
    fun loadStringSet(key: String): LinkedHashSet<String> {
        // The set is stored as a single comma-joined string. A missing or blank value gives an
        // empty set.
        val raw = PreferenceStore.getInstance().getString(key, "")
        val out = LinkedHashSet<String>()
        if (raw.isNullOrBlank()) return out
        // Items are trimmed, empty items are dropped, and duplicates keep their first position, so
        // " a, b,,a " becomes [a, b].
        raw.split(",").forEach { item ->
            val t = item.trim()
            if (t.isNotEmpty()) out.add(t)
        }
        return out
    }

    @JvmStatic
    fun saveStringSet(key: String, values: LinkedHashSet<String>) {
        // Values are joined with bare commas, so a value that contains a comma comes back from
        // loadStringSet as separate items.
        val sb = StringBuilder()
        values.forEach { v ->
            if (sb.isNotEmpty()) sb.append(',')
            sb.append(v)
        }
        PreferenceStore.getInstance().putString(key, sb.toString())
    }

    @JvmStatic
    fun parseIntSet(strings: LinkedHashSet<String>): LinkedHashSet<Int> {
        val out = LinkedHashSet<Int>()
        // Entries that are not integers are skipped without any error, so {"3", "x", "7"} becomes
        // {3, 7}.
        strings.forEach { s ->
            try {
                out.add(s.toInt())
            } catch (_: NumberFormatException) {
            }
        }
        return out
    }

    @JvmStatic
    fun setUnreadNotification(unread: Boolean) {
        // The flag is stored before the event is posted. The event is created with no arguments,
        // so subscribers get the state from the store.
        PreferenceStore.getInstance().putBoolean("sp_notification_unread", unread)
        EventBus.getDefault().post(UnreadChangedEvent())
    }

    /**
     * 获取 MD5
     * @param str 要加密的字符串
     * @return MD5 字符串
     */
    @JvmStatic
    fun md5Hex(str: String): String? {
        return try {
            // The string is encoded as UTF-8, and each byte becomes two lowercase hex digits,
            // giving 32 characters.
            val digest = MessageDigest.getInstance("MD5")
            digest.digest(str.toByteArray())
                .joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            // null is returned only when the MD5 algorithm is unavailable.
            null
        }
    }

    /**
     * 获取语言代码
     * @param context
     * @return
     */
    @JvmStatic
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
                // The first locale of the context's configuration is used as the fallback.
                locale = if (!config.locales.isEmpty) {
                    config.locales.get(0)
                } else {
                    config.locale
                }
            }
        }
        // A null context falls back to the JVM default locale.
        return mapLocaleTag(locale ?: Locale.getDefault())
    }

    /**
     * 映射语言代码
     * @param locale
     * @return
     */
    @JvmStatic
    fun mapLocaleTag(locale: Locale): String {
        // 映射 API 语言代码
        val lang = locale.language
        // Each language code is checked by substring in this order. Any other language, such as
        // "de", maps to "en-US", and Arabic is the only result without a region.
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
     * 把 Executor 转换为协程调度器
     */
    @JvmStatic
    fun asDispatcher(executor: Executor): CoroutineDispatcher {
        // Coroutines using this dispatcher run their tasks on the executor's threads.
        return executor.asCoroutineDispatcher()
    }
}
