/*
 * Keeps IPTV server ownership in SQLite, keyed by a JSON account-and-roles string, and adds
 * helpers for view styling, display scaling, multi-value maps, checked long arithmetic,
 * RecyclerView scroll metrics and a few Kotlin and coroutine lookups. Every database call goes
 * through getDatabase, which opens the repository's writable connection and runs ensureOwnerSchema
 * before returning it, so the owner and favorites tables exist before any query. The connection is
 * cached in database, so the schema work and the one-time server import run once per connection.
 * getAccountRoles builds the owner key; lookups match it as an exact string, while isOwnedByOthers
 * parses it to compare only the account part. The view helpers walk a view tree, and the other
 * members keep no state and do not depend on each other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package favorites

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistryOwner

import com.google.gson.JsonParser

import java.math.RoundingMode
import java.util.Objects

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

import com.google.crypto.tink.Mac

import mobileui.AppBarInsetsListener
import mobileui.MessageRunnable
import mobileui.ScaledResourcesContext

import org.drive_hunter.R

import app.iptv2.IptvPlaylistManager

import androidx.sqlite.db.SupportSQLiteDatabase

import systembars.SystemBarStyler

import xyz.dortavo.api.database.entity.ServerEntity
import xyz.dortavo.api.database.record.RecordRepository
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.JsonUtils
import xyz.dortavo.utils.PreferenceStore

abstract class LiveSettings : Mac {
    companion object {
        /**
         * The connection that ensureOwnerSchema last completed on. It is set only after the import
         * transaction has ended, so a failed call leaves it unchanged and the next call runs the
         * setup again.
         */
        @JvmField
        var database: SupportSQLiteDatabase? = null

        /**
         * Volatile, so a write from one thread is seen by reads on other threads. It starts as
         * true.
         */
        @Volatile
        @JvmField
        var ready = true

        // Creates the owner and favorites tables once per connection and copies the existing IPTV servers to the current account.
        @JvmStatic
        @Synchronized
        fun ensureOwnerSchema(connection: SupportSQLiteDatabase) {
            // This is a reference check. A different or reopened connection runs the statements
            // below again, and IF NOT EXISTS leaves existing tables and rows in place.
            // @Synchronized stops two threads from running the setup at the same time.
            if (database === connection && connection.isOpen) return
            // server_id is the primary key, so each server has at most one owner key.
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS mobile_iptv_owners " +
                    "(server_id INTEGER NOT NULL PRIMARY KEY, owner TEXT NOT NULL)"
            )
            // The index serves the owner lookups in getServerIdsForOwner and the owner<>? join in
            // isOwnedByOthers.
            connection.execSQL(
                "CREATE INDEX IF NOT EXISTS mobile_iptv_owner_index " +
                    "ON mobile_iptv_owners(owner)"
            )
            // Records one-time imports by name. name is the primary key, so each checkpoint is
            // stored only once.
            connection.execSQL("CREATE TABLE IF NOT EXISTS mobile_import_checkpoints (name TEXT NOT NULL PRIMARY KEY)")
            // The key (videoId, roleId) lets the same video be stored once for each role key.
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS mobile_favorites (videoId INTEGER NOT NULL, roleId TEXT NOT NULL, " +
                    "videoPic TEXT, backdropPath TEXT, wideBackdropPath TEXT, voteAverage TEXT, sourceType INTEGER, " +
                    "title TEXT, updateTime INTEGER, PRIMARY KEY(videoId, roleId))"
            )
            // The checkpoint check, the import and the checkpoint insert share one transaction.
            // Either both rows are written or neither, and an exception rolls back so the import
            // is tried again on the next call.
            connection.beginTransaction()
            try {
                // Once the checkpoint row exists, the bulk copy is skipped on every later
                // connection, so it runs once per database.
                connection.query("SELECT 1 FROM mobile_import_checkpoints WHERE name=?", arrayOf("mobile_iptv_owners_v1"))
                    .use { cursor ->
                        if (!cursor.moveToFirst()) {
                            // Gives every server_entity row of type 10 to the current owner key.
                            // INSERT OR IGNORE keeps the owner of any server that already has one.
                            connection.execSQL(
                                "INSERT OR IGNORE INTO mobile_iptv_owners(server_id,owner) " +
                                    "SELECT id,? FROM server_entity WHERE server_type=?",
                                arrayOf<Any?>(getAccountRoles(), 10)
                            )
                            connection.execSQL(
                                "INSERT INTO mobile_import_checkpoints(name) VALUES(?)",
                                arrayOf("mobile_iptv_owners_v1")
                            )
                        }
                    }
                // Marked successful only after both statements; without this, endTransaction rolls
                // the import back.
                connection.setTransactionSuccessful()
            } finally {
                connection.endTransaction()
            }
            // Cached only on success, so the early return above applies only to a connection that
            // finished the setup.
            database = connection
        }

        /**
         * Builds the owner key as the JSON array [account, selected roles]. The account comes from
         * sp_account, or from flutter.apiAccount when that is empty. For example, account a1 with
         * roles r gives ["a1","r"].
         */
        @JvmStatic
        fun getAccountRoles(): String {
            val sharedPreferences = PreferenceStore.getInstance()

            var account = sharedPreferences.getString("sp_account", "")
            if (account.isEmpty()) {
                account = sharedPreferences.getString("flutter.apiAccount", "")
            }

            // Element 0 must stay the account, because isOwnedByOthers reads that element to group
            // owners by account.
            return JsonUtils.toJson(
                arrayOf(
                    account,
                    sharedPreferences.getString("flutter.selectRoles", "")
                )
            )
        }

        /**
         * Every call asks the repository for the connection and then runs ensureOwnerSchema. After
         * the first setup, that call returns at once while the same connection stays open.
         */
        @JvmStatic
        fun getDatabase(): SupportSQLiteDatabase = getMobileWriteConnection().also(::ensureOwnerSchema)

        /**
         * initDatabase receives the application context from AppState, and the writable database
         * comes from the resulting open helper.
         */
        private fun getMobileWriteConnection(): SupportSQLiteDatabase {
            return RecordRepository.getInstance()
                .initDatabase(AppState.getInstance().context)
                .openHelper
                .writableDatabase
        }

        /**
         * Matches the owner string exactly, so the same account with a different role selection is
         * a different owner.
         */
        @JvmStatic
        fun getServerIdsForOwner(owner: String?): HashSet<Int?> {
            val ids = HashSet<Int?>()
            // use closes the cursor even when reading throws.
            getDatabase().query("SELECT server_id FROM mobile_iptv_owners WHERE owner=?", arrayOf(owner)).use { cursor ->
                while (cursor.moveToNext()) ids.add(cursor.getInt(0))
            }
            return ids
        }

        /**
         * Keeps only the playlist manager's servers whose id is owned, in the manager's order. Ids
         * with no matching server are dropped, and a null server list gives an empty result.
         */
        @JvmStatic
        fun getServersForOwner(owner: String?): ArrayList<ServerEntity> {
            val result = ArrayList<ServerEntity>()
            val owned = getServerIdsForOwner(owner)
            val servers = IptvPlaylistManager.getInstance().getServerList()

            if (servers != null) {
                for (server in servers) {
                    if (owned.contains(server.id)) {
                        result.add(server)
                    }
                }
            }

            return result
        }

        /**
         * Returns false when the server is null or not owned by this key. The owner row is deleted
         * only after the playlist manager reports a successful removal, so a failed removal leaves
         * ownership as it was.
         */
        @JvmStatic
        fun unassignServerOwner(server: ServerEntity?, owner: String?): Boolean {
            if (server == null || !getServerIdsForOwner(owner).contains(server.id)) return false
            if (!IptvPlaylistManager.getInstance().removeServer(server.id)) return false
            getDatabase().execSQL("DELETE FROM mobile_iptv_owners WHERE server_id=? AND owner=?", arrayOf<Any?>(server.id, owner))
            return true
        }

        // True when another owner of the same account already has a server with this name and root path.
        @JvmStatic
        fun isOwnedByOthers(serverName: String?, rootPath: String?, roles: String?): Boolean {
            // roles must be a JSON array whose first element is a string, otherwise parsing
            // throws. For example, ["a1","r"] gives accountId a1.
            val accountId = JsonParser.parseString(roles).getAsJsonArray().get(0).asString
            val rootIdentity = IptvPlaylistManager.normalizeUrl(rootPath)

            // Fetches servers held by any other owner key. The loop then keeps only keys with the
            // same account, so another role selection of this account counts and other accounts
            // never do.
            getDatabase()
                .query(
                    "SELECT s.server_name,s.root_path,o.owner " +
                        "FROM server_entity s JOIN mobile_iptv_owners o ON o.server_id=s.id " +
                        "WHERE o.owner<>?",
                    arrayOf(roles)
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        // Each stored owner key is parsed the same way, so a malformed stored key
                        // throws here.
                        if (accountId != JsonParser.parseString(cursor.getString(2)).getAsJsonArray().get(0).asString) {
                            continue
                        }
                        // Names must match exactly. Root paths are compared after normalizeUrl on
                        // both sides, so two spellings that normalize the same count as equal.
                        if (Objects.equals(serverName, cursor.getString(0)) &&
                            Objects.equals(
                                rootIdentity,
                                IptvPlaylistManager.normalizeUrl(cursor.getString(1))
                            )
                        ) {
                            return true
                        }
                    }
                }
            return false
        }

        /**
         * Posting to the main looper lets this be called from any thread; the message is shown
         * later, not before the call returns.
         */
        @JvmStatic
        fun showToastOnMain(context: Context?, message: String?) {
            Handler(Looper.getMainLooper()).post(MessageRunnable(context, 0, message))
        }

        /**
         * Reads the real metrics of the activity's display, or the system metrics when the context
         * chain has no activity. It reads the display, not the context's resources, so density set
         * by createScaledContext does not change the result. For example, 56 dp at density 2.75
         * gives 154 px.
         */
        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Int {
            val activity = findActivity(context)

            val metrics = DisplayMetrics()

            if (activity != null) {
                activity.windowManager.defaultDisplay.getRealMetrics(metrics)
            } else {
                metrics.setTo(Resources.getSystem().displayMetrics)
            }

            return Math.round(dp * metrics.density)
        }

        @JvmStatic
        fun applyTextSpacingRecursive(view: View) {
            // A view tagged mobile_app_bar or with id bottom_bar is skipped along with all of its
            // children.
            if ("mobile_app_bar" != view.tag && view.id != R.id.bottom_bar) {
                if (view is TextView) {
                    val view2 = view

                    // submit, confirm and btn_update get 0.1, and every other TextView gets 0.25.
                    val multiplier =
                        if (view2.id == R.id.submit ||
                            view2.id == R.id.confirm ||
                            view2.id == R.id.btn_update
                        ) 0.1f
                        else 0.25f

                    // letterSpacing is in ems. dpToPx(100)/100 gives the density to two decimals,
                    // and multiplying then dividing by the text size in pixels gives a fixed pixel
                    // gap. At density 3 with 42 px text: 3 × 0.25 / 42 ≈ 0.0179 em. max(1, size)
                    // avoids dividing by zero.
                    view2.letterSpacing =
                        dpToPx(view.context, 100.0f) / 100.0f * multiplier /
                            Math.max(1.0f, view2.textSize)
                }

                if (view is ViewGroup) {
                    val viewGroup = view
                    for (i in 0 until viewGroup.childCount) {
                        applyTextSpacingRecursive(viewGroup.getChildAt(i))
                    }
                }
            }
        }

        /**
         * Spacing is applied first. Then the window bars are styled, the tagged app bar and back
         * button are sized, and finally the insets listener is attached.
         */
        @JvmStatic
        fun applyAppBarInsets(view: View, statusBarVisible: Boolean) {
            applyTextSpacingRecursive(view)

            val activity = findActivity(view.context)

            if (activity != null) {
                // The translucent flag is cleared so the status and navigation bar colors set next
                // take effect.
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                activity.window.statusBarColor = Color.TRANSPARENT
                activity.window.navigationBarColor = Color.BLACK

                // applyApi29 runs only on API 29 and above; older versions keep only the colors
                // above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    SystemBarStyler.applyApi29(activity.window)
                }
            }

            // The tag is searched through the whole subtree, and nothing is sized when it is
            // missing.
            val appBar = view.findViewWithTag<View?>("mobile_app_bar")
            if (appBar != null) {
                appBar.layoutParams.height = dpToPx(view.context, 56.0f)

                val backButton = appBar.findViewById<View?>(R.id.btn_back)
                if (backButton != null) {
                    backButton.layoutParams.width = dpToPx(view.context, 56.0f)
                    backButton.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    backButton.setPaddingRelative(
                        dpToPx(view.context, 17.0f),
                        dpToPx(view.context, 13.0f),
                        dpToPx(view.context, 9.0f),
                        dpToPx(view.context, 13.0f)
                    )
                }
            }

            // The view's padding as it is at this call is passed to the listener together with
            // statusBarVisible.
            ViewCompat.setOnApplyWindowInsetsListener(
                view,
                AppBarInsetsListener(view.paddingLeft, view.paddingTop, statusBarVisible, view.paddingRight, view.paddingBottom)
            )
            // Asks for a new insets dispatch, so the listener runs even if insets were already
            // delivered.
            ViewCompat.requestApplyInsets(view)
        }

        /**
         * Unwraps ContextWrapper layers until it finds an Activity. It stops when a wrapper's base
         * is itself, to avoid an endless loop, and returns null for an application context or a
         * plain Context.
         */
        private fun findActivity(context: Context?): Activity? {
            var current = context
            while (current is ContextWrapper) {
                if (current is Activity) return current
                val base = current.baseContext
                if (base === current) break
                current = base
            }
            return null
        }

        // Returns a context whose resources use the given density and text scale.
        @JvmStatic
        fun createScaledContext(activity: Activity, density: Float, scaledDensity: Float): ScaledResourcesContext {
            // The copied metrics and configuration leave the activity's own resources unchanged.
            val resources = activity.resources
            val metrics = DisplayMetrics()
            metrics.setTo(resources.displayMetrics)
            metrics.density = density
            metrics.scaledDensity = scaledDensity
            // Rounds to a whole dpi of at least 1; for example, density 2.0 gives 320.
            metrics.densityDpi = Math.max(1, Math.round(density * 160.0f))
            val configuration = Configuration(resources.configuration)
            configuration.densityDpi = metrics.densityDpi
            // Chosen so that fontScale × densityDpi/160 equals scaledDensity. Density 2.0 with
            // scaledDensity 2.4 gives fontScale 1.2. The rounded dpi is used, so density 2.63
            // gives 421 dpi, and the font scale is divided by 2.63125.
            configuration.fontScale = scaledDensity / (configuration.densityDpi / 160.0f)
            val scaledResources = Resources(resources.assets, metrics, configuration)
            return ScaledResourcesContext(activity, scaledResources)
        }

        // Stores a value under a key, turning the entry into a set once a second distinct value is added.
        @JvmStatic
        fun addToMultiMap(map: MutableScatterMap<Any, Any>, key: Any, value: Any) {
            // An absent key stores the bare value, and an existing set gains the value. A
            // different object turns the entry into a set, and the same object leaves it
            // unchanged. The comparison is by reference, so two equal but distinct values become a
            // one-element set. Values must not themselves be MutableScatterSet, or they would be
            // taken for the multi-value form.
            map.compute(key) { _, existing ->
                if (existing == null) {
                    value
                } else if (existing is MutableScatterSet<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val set = existing as MutableScatterSet<Any>
                    set.add(value)
                    set
                } else if (existing !== value) {
                    val newSet = MutableScatterSet<Any>()
                    newSet.add(existing)
                    newSet.add(value)
                    newSet
                } else {
                    existing
                }
            }
        }

        @JvmStatic
        fun removeValueFromMap(map: MutableScatterMap<Any, Any>, key: Any, value: Any?): Boolean {
            // Returns false for an absent key. Sets drop the key once emptied; a single value is
            // compared with equals, unlike the reference check in addToMultiMap.
            val existing = map[key] ?: return false
            if (existing is MutableScatterSet<*>) {
                @Suppress("UNCHECKED_CAST")
                val set = existing as MutableScatterSet<Any?>
                val removed = set.remove(value)
                if (removed && set.isEmpty()) {
                    map.remove(key)
                }
                return removed
            }
            if (existing == value) {
                map.remove(key)
                return true
            }
            return false
        }

        // Removes the value everywhere; entries left empty or holding only that value are dropped.
        @JvmStatic
        fun removeValueFromAllSets(map: MutableScatterMap<Any, Any>, value: Any) {
            // Sets are changed in place and removed when left empty; single values are removed
            // only when they are the same object.
            map.removeIf { _, stored ->
                if (stored is MutableScatterSet<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val set = stored as MutableScatterSet<Any>
                    set.remove(value)
                    set.isEmpty()
                } else {
                    stored === value
                }
            }
        }

        /**
         * Typed Any to Any to match the multi-value helpers above.
         */
        @JvmStatic
        fun newScatterMap(): MutableScatterMap<Any, Any> = MutableScatterMap()

        @JvmStatic
        fun checkedAdd(a: Long, b: Long): Long {
            val result = a + b
            // Overflow is possible only when the operands share a sign and the result's sign
            // differs. For example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE: a xor b ≥ 0 and a
            // xor result < 0, so it throws.
            val noOverflow = (a xor b) < 0 || (a xor result) >= 0
            if (!noOverflow) {
                throw ArithmeticException("overflow: checkedAdd($a, $b)")
            }
            return result
        }

        // Multiplies and clamps to Long.MIN_VALUE or Long.MAX_VALUE on overflow.
        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            // The sum estimates how many bits the product needs. For a = b = 1000: 54 + 0 + 54 + 0
            // = 108, which is more than 65, so the product fits and is returned directly.
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) +
                java.lang.Long.numberOfLeadingZeros(a.inv()) +
                java.lang.Long.numberOfLeadingZeros(b) +
                java.lang.Long.numberOfLeadingZeros(b.inv())

            if (leadingZeros > 65) return a * b

            // Gives Long.MAX_VALUE when the signs agree. When they differ it adds 1 and wraps to
            // Long.MIN_VALUE.
            val extremeValue = ((a xor b) ushr 63) + Long.MAX_VALUE

            // A sum below 64 always overflows, and so does Long.MIN_VALUE times a negative number.
            if ((leadingZeros < 64) or ((b == Long.MIN_VALUE) and (a < 0L))) {
                return extremeValue
            }
            val result = a * b
            // For sums of 64 or 65 the product may or may not fit, so dividing it back by a
            // detects wraparound.
            if (a != 0L && result / a != b) {
                return extremeValue
            }
            return result
        }

        @JvmStatic
        fun divideRounded(left: Long, right: Long, mode: RoundingMode): Long {
            // right must not be zero, or the division throws. The quotient truncates toward zero.
            val quotient = left / right
            val remainder = left - right * quotient

            if (remainder == 0L) return quotient

            // Gives -1 when the signs of left and right differ, otherwise 1, so it moves away from
            // zero. For -7 / 2: the quotient is -3, the remainder -1 and the increment -1, so
            // FLOOR and UP give -4 and CEILING gives -3.
            val increment = ((left xor right) shr 63).toInt() or 1

            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (remainder != 0L) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    return quotient
                }
                RoundingMode.DOWN -> return quotient
                RoundingMode.UP -> return quotient + increment
                RoundingMode.CEILING -> return if (increment > 0) quotient + increment else quotient
                RoundingMode.FLOOR -> return if (increment < 0) quotient + increment else quotient

                RoundingMode.HALF_DOWN,
                RoundingMode.HALF_UP,
                RoundingMode.HALF_EVEN -> {
                    // comparison equals 2|r| - |d| without doubling r, which could overflow. It is
                    // positive past the halfway point and zero at an exact half.
                    val twiceRemainder = Math.abs(remainder)
                    val comparison = twiceRemainder - (Math.abs(right) - twiceRemainder)

                    return if (
                        if (comparison == 0L) {
                            mode == RoundingMode.HALF_UP ||
                                (mode == RoundingMode.HALF_EVEN && (1L and quotient) != 0L)
                        } else {
                            comparison > 0L
                        }
                    ) quotient + increment else quotient
                }

                else -> {
                    // RoundingMode has eight constants, and all of them are handled above.
                    throw AssertionError()
                }
            }
        }

        /**
         * layoutManager and state must be non-null, and helper must be non-null when smooth, or !!
         * throws. Without smooth, the range is the item count. With smooth, it is the average
         * visible item extent times the item count: 600 px over 5 items with 50 items gives 6000.
         */
        @JvmStatic
        fun computeScrollRange(
            state: RecyclerView.State?,
            helper: OrientationHelper?,
            first: View?,
            last: View?,
            layoutManager: RecyclerView.LayoutManager?,
            smooth: Boolean
        ): Int {
            if (layoutManager!!.childCount == 0 ||
                state!!.itemCount == 0 ||
                first == null ||
                last == null
            ) {
                return 0
            }
            if (!smooth) {
                return state.itemCount
            }

            val visibleSpan = (helper!!.getDecoratedEnd(last) -
                helper.getDecoratedStart(first)).toFloat()
            val visibleItems = (Math.abs(
                layoutManager.getPosition(first) -
                    layoutManager.getPosition(last)
            ) + 1).toFloat()

            return (visibleSpan / visibleItems * state.itemCount).toInt()
        }

        /**
         * Takes the same non-null requirements as computeScrollRange, and the result is measured
         * in the same units.
         */
        @JvmStatic
        fun computeScrollOffset(
            state: RecyclerView.State?,
            helper: OrientationHelper?,
            first: View?,
            last: View?,
            layoutManager: RecyclerView.LayoutManager?,
            smooth: Boolean,
            fromEnd: Boolean
        ): Int {
            if (layoutManager!!.childCount == 0 ||
                state!!.itemCount == 0 ||
                first == null ||
                last == null
            ) {
                return 0
            }

            val firstPosition = layoutManager.getPosition(first)
            val lastPosition = layoutManager.getPosition(last)

            val minPosition = minOf(firstPosition, lastPosition)
            val maxPosition = maxOf(firstPosition, lastPosition)

            // Counts items before the first visible one, or after the last one when fromEnd. With
            // items 10 to 14 visible out of 50, fromEnd gives 50 - 14 - 1 = 35.
            val positionFromStart = if (fromEnd) {
                Math.max(0, state.itemCount - maxPosition - 1)
            } else {
                Math.max(0, minPosition)
            }

            if (!smooth) return positionFromStart

            val visibleSpan = Math.abs(
                helper!!.getDecoratedEnd(last) -
                    helper.getDecoratedStart(first)
            ).toFloat()
            val visibleItems = (Math.abs(
                layoutManager.getPosition(first) -
                    layoutManager.getPosition(last)
            ) + 1).toFloat()

            // Position times average extent, plus how far the first view is scrolled past the
            // start padding. At position 10, 120 px per item, padding 0 and a decorated start of
            // -30, this gives 1200 + 30 = 1230.
            return Math.round(
                positionFromStart * (visibleSpan / visibleItems) +
                    (helper.startAfterPadding - helper.getDecoratedStart(first))
            )
        }

        /**
         * With smooth, the result is the visible pixel span capped at totalSpace. Without smooth,
         * it is the number of visible items, with first and last inclusive.
         */
        @JvmStatic
        fun getItemCountBetween(
            state: RecyclerView.State?,
            helper: OrientationHelper?,
            first: View?,
            last: View?,
            layoutManager: RecyclerView.LayoutManager?,
            smooth: Boolean
        ): Int {
            if (layoutManager!!.childCount == 0 ||
                state!!.itemCount == 0 ||
                first == null ||
                last == null
            ) {
                return 0
            }

            if (smooth) {
                val visibleSpan = helper!!.getDecoratedEnd(last) -
                    helper.getDecoratedStart(first)
                return Math.min(helper.totalSpace, visibleSpan)
            }

            return Math.abs(
                layoutManager.getPosition(first) -
                    layoutManager.getPosition(last)
            ) + 1
        }

        @JvmStatic
        fun getJavaClass(kClass: KClass<*>): Class<*> {
            // Works only for KClass implementations backed by a Java class; any other
            // implementation throws ClassCastException.
            return (kClass as ClassBasedDeclarationContainer).jClass
        }

        // Maps primitive classes to their boxed counterparts.
        @JvmStatic
        fun getJavaObjectType(kClass: KClass<*>): Class<*> {
            // For example, Int::class maps to primitive int, which is replaced with
            // java.lang.Integer. Types that are not primitive are returned unchanged.
            val type = (kClass as ClassBasedDeclarationContainer).jClass
            if (!type.isPrimitive) {
                return type
            }
            return when (type.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> type
            }
        }

        @JvmStatic
        fun getFcmPreferences(context: Context): SharedPreferences {
            // Falls back to the given context when it has no application context.
            var applicationContext: Context? = context.applicationContext
            if (applicationContext == null) {
                applicationContext = context
            }
            return applicationContext.getSharedPreferences(
                "com.google.firebase.messaging",
                Context.MODE_PRIVATE
            )
        }

        // Converts an unsigned 64-bit value to double.
        @JvmStatic
        fun longToUnitDouble(value: Long): Double {
            // The upper 53 bits, shifted unsigned, and the lower 11 bits are each exactly
            // representable, so only the final add rounds. For example, -1L becomes about
            // 1.8446744073709552E19.
            return (value ushr 11).toDouble() *
                2048 +
                (value and 2047L).toDouble()
        }

        // Bit 0: last row is (0, 0, 0, 1); bit 1: upper-left 3x3 is the identity.
        @JvmStatic
        fun getMatrixType(values: FloatArray?): Int {
            // A null array throws, and fewer than 16 values gives 0. Entries 3, 7 and 11 are never
            // checked, so a matrix that is identity apart from those entries still gives 3.
            val size = values!!.size
            var result = 0

            if (size >= 16) {
                val isIdentityMatrix =
                    values[0] == 1.0f &&
                        values[1] == 0.0f &&
                        values[2] == 0.0f &&
                        values[4] == 0.0f &&
                        values[5] == 1.0f &&
                        values[6] == 0.0f &&
                        values[8] == 0.0f &&
                        values[9] == 0.0f &&
                        values[10] == 1.0f

                val hasLastRow =
                    values[12] == 0.0f &&
                        values[13] == 0.0f &&
                        values[14] == 0.0f &&
                        values[15] == 1.0f

                if (hasLastRow) result = result or 1
                if (isIdentityMatrix) result = result or 2
            }

            return result
        }

        @JvmStatic
        fun setSavedStateRegistryOwner(view: View, owner: SavedStateRegistryOwner?) {
            // The tag uses the id that the view-tree owner lookup reads. Passing null clears it.
            view.setTag(
                androidx.savedstate.R.id.view_tree_saved_state_registry_owner,
                owner
            )
        }

        @JvmStatic
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            // The context holds only this element, so removing its own key leaves an empty
            // context. Any other key returns it unchanged.
            return if (element.key == key) EmptyCoroutineContext else element
        }

        @JvmStatic
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            // Returns the element only when its key equals the requested key.
            return if (element.key != key) null else element
        }

        // Alternates the characters of both strings; the first may be one character longer.
        @JvmStatic
        fun interleave(first: String, second: String): String {
            // For example, "abc" and "de" give "adbec". Equal lengths alternate fully, and a first
            // string that is shorter, or longer by more than one, throws.
            val diff = first.length - second.length
            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(first.length + second.length)
            for (i in 0 until first.length) {
                builder.append(first[i])
                if (second.length > i) {
                    builder.append(second[i])
                }
            }
            return builder.toString()
        }
    }
}
