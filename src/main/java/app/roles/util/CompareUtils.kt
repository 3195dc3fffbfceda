package app.roles.util

import app.listeners.CheckPlanCallback
import adservices.AdServicesExtensions
import android.adservices.topics.TopicsManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.layout.l_2
import androidx.compose.ui.layout.p_2
import androidx.privacysandbox.ads.adservices.java.topics.TopicsManagerFutures
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon
import androidx.privacysandbox.ads.adservices.topics.d_2
import androidx.privacysandbox.ads.adservices.topics.e_2
import blocks.StepBlock
import coil3.network.m_2
import coil3.network.o_2
import com.bumptech.glide.f_2
import com.bumptech.glide.h_2
import com.google.android.gms.ads.internal.util.client.zzr
import com.google.android.gms.internal.ads.tc_2
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import config.ClientConfig
import app.dialog.AppDialogs
import dynamite.DynamiteModule
import iterators.StepIterator
import app.live.FilterPredicate
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Objects
import java.util.function.Consumer
import kotlin.time.DurationUnit
import okio.BufferedSink
import okio.BufferedSource
import org.drive_hunter.R
import xyz.zenvevik.feature.subscription.SubscriptionActivity
import xyz.dortavo.api.entity.RoleEntity
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.JsonUtils
import xyz.dortavo.utils.PreferenceStore

abstract class CompareUtils
{
  abstract val config: ClientConfig

  abstract val minVersion: Int?

  companion object
  {
    // Largest byte array size read from a stream (Int.MAX_VALUE - 8).
    private const val MAX_BUFFERED_SIZE = 2147483639

    @JvmStatic
    fun saveJsonList(list: ArrayList<JsonObject>, k: String)
    {
      val jsonStrings = ArrayList<String>()
      list.forEach {
        jsonStrings.add(it.toString())
      }
      PreferenceStore.getInstance().putList(k, jsonStrings)
    }

    @JvmStatic
    fun saveRoles(roles: ArrayList<RoleEntity>)
    {
      val store = PreferenceStore.getInstance()
      // Copies the existing roles to the backup key only when no backup exists yet, so the first
      // backup is never overwritten.
      if (store.prefs != null && store.prefs!!.contains("flutter.roles") && (store.prefs == null || !store.prefs!!.contains("mobile.backup.roles_v1")))
      {
        val existingRolesJson: String = store.getString("flutter.roles", "")
        store.putString("mobile.backup.roles_v1", existingRolesJson)
      }

      val roleJsonList = ArrayList<String>()
      for (role: RoleEntity in roles)
      {
        roleJsonList.add(JsonUtils.toJson(role))
      }
      PreferenceStore.getInstance().putList("flutter.roles", roleJsonList)
      // Records which account the saved roles belong to.
      PreferenceStore.getInstance().putString("mobile.roles_account", PreferenceStore.getInstance().getString("sp_account", ""))
    }

    @JvmStatic
    fun showSubscriptionLimitDialog(activity: Activity?)
    {
      if (activity == null || activity.isFinishing || activity.isDestroyed)
      {
        return
      }

      val onGoSubscription: Runnable = Runnable
      {
        openSubscription(activity)
      }

      if (activity.isFinishing || activity.isDestroyed)
      {
        return
      }
      // When AppState is enabled the subscription screen opens directly without the dialog.
      if (AppState.getInstance().enabled)
      {
        onGoSubscription.run()
      }
      else
      {
        AppDialogs.showConfirmDialog(activity, activity, activity.getString(R.string.subscription_limited_content_tip),
                activity.getString(R.string.subscription_go),
                activity.getString(R.string.subscription_not_now),
                true,
                onGoSubscription);
      }
    }

    @JvmStatic
    fun getStringOrEmpty(obj: JsonObject, key: String): String
    {
      // A missing key and a JSON null both give "". Values that are not primitives can still throw
      // from asString.
      return if (!obj.has(key) || obj[key].isJsonNull) "" else obj[key].asString
    }

    /**
     * Reads the whole stream into a byte array.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readStreamToBytes(input: tc_2): ByteArray
    {
      // Create an Array Dequeue of bytearrays. Each byte array will be of different size(Data
      // chunks as read from the stream) and arranged as they appear, from first to last
      val bytes: ArrayDeque<ByteArray> = ArrayDeque<ByteArray>(20)

      // hold on to the total size of the bytearray. We need this to create the final array
      var totalLength = 0
      // size for the next chunk
      var bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))

      // keep on reading till we have read the full stream or until we hit limit.
      while (totalLength < MAX_BUFFERED_SIZE)
      {
        // Chunks start at 128 bytes and grow fourfold below 4096, then double: 128, 512, 2048,
        // 8192, 16384 and so on. Each chunk is cut so the total never passes MAX_BUFFERED_SIZE.
        val pivotBufferSize: Int = Math.min(bufferSize, MAX_BUFFERED_SIZE - totalLength)
        val buffer = ByteArray(pivotBufferSize)
        // hold on to the byte array to the queue
        bytes.add(buffer)

        var bufferLength = 0
        while (bufferLength < buffer.size)
        {
          // read the data
          val read: Int = input.read(buffer, bufferLength, buffer.size - bufferLength)
          // The chunk just added may be only partly filled here, so concatChunks is given the real
          // byte count and not the sum of chunk sizes.
          if (read == -1)
          {
            // end of the stream
            return concatChunks(bytes, totalLength)
          }
          bufferLength += read
          totalLength += read
        }
        // grow the next chunk, saturating at the Int range.
        val grownSize: Long = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
        bufferSize = if (grownSize > Int.MAX_VALUE) Int.MAX_VALUE else if (grownSize < Int.MIN_VALUE) Int.MIN_VALUE else grownSize.toInt()
      }

      // we have hit the limit but we can verify if we have reached the end of the input stream
      if (input.read() == -1)
      {
        // we have reached the end of the stream. Return the content.
        return concatChunks(bytes, MAX_BUFFERED_SIZE)
      }
      // Looks like the stream is still left and we will have to stop reading. This is really large.
      throw OutOfMemoryError("input is too large to fit in a byte array")
    }

    @JvmStatic
    fun updateSelectedRole(updateFunction: Consumer<RoleEntity>)
    {
      val store = PreferenceStore.getInstance()
      val selectedRole = getSelectedRole() ?: return
      updateFunction.accept(selectedRole)
      // The updated role is stored before the list is parsed, so it stays stored even if parsing
      // fails. A parse failure returns early and skips the watcher.
      store.putObject(selectedRole, "flutter.role_entity")
      val roleList = ArrayList<RoleEntity>()
      try
      {
        val rolesJson = store.getString("flutter.roles", "[]")
        val parsed = f_2.v(rolesJson)
        if (parsed.isJsonArray)
        {
          for (item in parsed.asJsonArray)
          {
            val role = JsonUtils.gson.fromJson(f_2.v(item.toString()), RoleEntity::class.java)
            val updatedRole = if (role != null)
            {
              val isSelected = selectedRole.id == role.id
              (if (isSelected) selectedRole else role)
            }
            else null

            updatedRole?.let(roleList::add)
          }
        }
      }
      catch (e: RuntimeException)
      {
        return
      }

      // An empty result does not overwrite the stored list.
      if (roleList.isNotEmpty())
      {
        saveRoles(roleList)
      }

      RemoteApiHelper.getInstance().addWatcher(selectedRole, CheckPlanCallback(0))
    }

    @JvmStatic
    fun writeBundle(parcel: Parcel?, fieldId: Int, bundle: Bundle?)
    {
      // A null value writes nothing, not even a header, so the field is left out. A non-null value
      // with a null parcel throws.
      if (bundle != null)
      {
        val headerEnd: Int = beginHeader(fieldId, parcel)
        parcel!!.writeBundle(bundle)
        finishHeader(headerEnd, parcel)
      }
    }

    @JvmStatic
    fun writeByteArray(parcel: Parcel?, fieldId: Int, bytes: ByteArray?)
    {
      if (bytes != null)
      {
        val headerEnd: Int = beginHeader(fieldId, parcel)
        parcel!!.writeByteArray(bytes)
        finishHeader(headerEnd, parcel)
      }
    }

    @JvmStatic
    fun writeBinder(
            parcel: Parcel?, fieldId: Int, binder: IBinder?
                   )
    {
      if (binder != null)
      {
        val headerEnd: Int = beginHeader(fieldId, parcel)
        parcel!!.writeStrongBinder(binder)
        finishHeader(headerEnd, parcel)
      }
    }

    @JvmStatic
    fun writeParcelable(
            parcel: Parcel?, fieldId: Int, parcelable: Parcelable?, flags: Int
                       )
    {
      if (parcelable != null)
      {
        val headerEnd: Int = beginHeader(fieldId, parcel)
        parcelable.writeToParcel(parcel!!, flags)
        finishHeader(headerEnd, parcel)
      }
    }

    @JvmStatic
    fun writeString(parcel: Parcel?, fieldId: Int, value: String?)
    {
      if (value != null)
      {
        val headerEnd: Int = beginHeader(fieldId, parcel)
        parcel!!.writeString(value)
        finishHeader(headerEnd, parcel)
      }
    }

    @JvmStatic
    fun writeStringArray(parcel: Parcel?, fieldId: Int, values: Array<String?>?)
    {
      if (values != null)
      {
        val headerEnd: Int = beginHeader(fieldId, parcel)
        parcel!!.writeStringArray(values)
        finishHeader(headerEnd, parcel)
      }
    }

    @JvmStatic
    fun writeStringList(parcel: Parcel?, values: List<String>?, fieldId: Int)
    {
      // The arguments come in a different order from the other writers: the list comes before the
      // field id.
      if (values == null) return
      val headerEnd: Int = beginHeader(fieldId, parcel)
      parcel!!.writeStringList(values)
      finishHeader(headerEnd, parcel)
    }

    /**
     * Writes the cache entry to a BufferedSink.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeCacheEntry(entry: o_2, cacheWriter: BufferedSink)
    {
      cacheWriter.writeDecimalLong(entry.a.toLong()).writeByte(10)
      cacheWriter.writeDecimalLong(entry.b).writeByte(10)
      cacheWriter.writeDecimalLong(entry.c).writeByte(10)

      val varyHeaders = entry.d.a.entries
      // This count is the total number of header lines, one per value, and not the number of
      // distinct keys. readCacheEntry reads exactly this many lines back.
      cacheWriter.writeDecimalLong(varyHeaders.sumOf
      {
        it.value
          .size
      }
              .toLong()).writeByte(10)
      for (entryPair in varyHeaders)
      {
        for (value in entryPair.value)
        {
          // Each value is written on its own line, so a key must not contain ':' and neither keys
          // nor values may contain a newline, or the entry will not read back the same way.
          cacheWriter
            .writeUtf8(entryPair.key)
            .writeUtf8(":")
            .writeUtf8(value)
            .writeByte(10)
        }
      }
    }

    @JvmStatic
    fun writeParcelableArray(parcel: Parcel, fieldId: Int, arr: Array<Parcelable?>?, flags: Int)
    {
      if (arr == null) return
      val headerEnd: Int = beginHeader(fieldId, parcel)
      val length: Int = arr.size
      parcel.writeInt(length)
      for (i in 0..<length)
      {
        val parcelable: Parcelable? = arr[i]
        if (parcelable == null)
        {
          parcel.writeInt(0)
        }
        else
        {
          // The 1 reserves a slot that is then overwritten with the element's byte length, while a
          // null element is written as 0.
          val dataPosition = parcel.dataPosition()
          parcel.writeInt(1)
          val dataPosition2 = parcel.dataPosition()
          parcelable.writeToParcel(parcel, flags)
          val dataPosition3 = parcel.dataPosition()
          parcel.setDataPosition(dataPosition)
          parcel.writeInt(dataPosition3 - dataPosition2)
          parcel.setDataPosition(dataPosition3)
        }
      }
      finishHeader(headerEnd, parcel)
    }

    @JvmStatic
    fun writeParcelableList(
            parcel: Parcel?, list: List<Parcelable?>?, fieldId: Int
                           )
    {
      if (list == null) return
      val headerEnd: Int = beginHeader(fieldId, parcel)
      val size = list.size
      parcel!!.writeInt(size)
      for (i in 0..<size)
      {
        val parcelable = list[i]
        if (parcelable == null)
        {
          parcel.writeInt(0)
        }
        else
        {
          val dataPosition = parcel.dataPosition()
          parcel.writeInt(1)
          val dataPosition2 = parcel.dataPosition()
          parcelable.writeToParcel(parcel, 0)
          val dataPosition3 = parcel.dataPosition()
          parcel.setDataPosition(dataPosition)
          parcel.writeInt(dataPosition3 - dataPosition2)
          parcel.setDataPosition(dataPosition3)
        }
      }
      finishHeader(headerEnd, parcel)
    }

    /** Puts the xor of the next `len` bytes of `x` and `y` into `xored`.  */
    @JvmStatic
    fun xorBuffers(xored: ByteBuffer, x: ByteBuffer, y: ByteBuffer, len: Int)
    {
      // All checks run before any write, so a failure leaves the buffers untouched. On success all
      // three positions move forward by len.
      if (len < 0
              || x.remaining() < len
              || y.remaining() < len
              || xored.remaining() < len)
      {
        throw IllegalArgumentException(
                "That combination of buffers, offsets and length to xor result in"
                        + " out-of-bond accesses.")
      }
      for (i in 0..<len)
      {
        xored.put((x.get().toInt() xor y.get().toInt()).toByte())
      }
    }

    /**
     * Takes the xor on a subarray of some bytes.
     *
     * @param x array of bytes to xor.
     * @param offset offset in `x`, where the xor starts.
     * @param y second array of bytes to xor.
     * @param len number of bytes to xor. This should be at most the length of `y` and at
     * most the length of `x` - `offset`
     * @return a new array with the result
     */
    @JvmStatic
    fun xorBytesAt(x: ByteArray, offset: Int, y: ByteArray, len: Int): ByteArray
    {
      // Written as a subtraction so that offset + len cannot overflow.
      if (len < 0
              || x.size - len < offset
              || y.size - len < 0)
      {
        throw IllegalArgumentException(
                "That combination of buffers, offsets and length to xor result in"
                        + " out-of-bond accesses.")
      }
      val xored = ByteArray(len)
      for (i in 0..<len)
      {
        xored[i] = (x[i + offset].toInt() xor y[i].toInt()).toByte()
      }
      return xored
    }

    /** xor two arrays of bytes. The lengths of the two arrays should be the same  */
    @JvmStatic
    fun xorBytes(x: ByteArray, y: ByteArray): ByteArray
    {
      if (x.size != y.size)
      {
        throw IllegalArgumentException("The lengths of x and y should match.")
      }
      return xorBytesAt(x, /*offset= */0, y, x.size)
    }

    @JvmStatic
    fun writeShortPair(parcel: Parcel?, fieldId: Int, size: Int)
    {
      // The size goes in the upper 16 bits and fieldId in the lower 16, so both must fit in 16
      // bits.
      parcel!!.writeInt(fieldId or (size shl 16))
    }

    /** Writes a field header with a placeholder size and returns the position after it.  */
    @JvmStatic
    fun beginHeader(fieldId: Int, parcel: Parcel?): Int
    {
      // Setting the upper 16 bits of the header to all ones marks that the real size follows as a
      // separate int. The 0 written next is a placeholder that finishHeader overwrites.
      parcel!!.writeInt(fieldId or -0x10000)
      parcel.writeInt(0)
      return parcel.dataPosition()
    }

    @JvmStatic
    @Throws(zzr::class)
    fun createAdsDynamiteLoader(context: Context): DynamiteModule
    {
      return try
      {
        DynamiteModule.load(
                context, DynamiteModule.b,
                "com.google.android.gms.ads.dynamite")
      }
      catch (e: Exception)
      {
        // Any failure while loading the module is rethrown as zzr.
        throw zzr(e)
      }
    }

    /** Writes the field size into the header that [beginHeader] started.  */
    @JvmStatic
    fun finishHeader(headerEnd: Int, parcel: Parcel?)
    {
      val end = parcel!!.dataPosition()
      // Goes back over the 4-byte placeholder and writes the body length. For example, headerEnd 8
      // and end 20 store 12, and then the position returns to the end.
      parcel.setDataPosition(headerEnd  - 4)
      parcel.writeInt(end - headerEnd)
      parcel.setDataPosition(end)
    }

    /**
     * Returns the largest (or, when [isWidth] is false, the smallest) value over [items],
     * or [emptyMax] when none was found.
     */
    @JvmStatic
    fun maxIntrinsicSize(
            scope: l_2,
            isWidth: Boolean,
            items: Array<p_2>,
            emptyMax: Float
                        ): Float
    {
      var max = Float.NaN
      for (m in items)
      {
        val v = scope.c(m)
        // With isWidth true this keeps values above max, so the result is the largest. With false
        // it keeps values that are not above max, so the result is the smallest. NaN is used as a
        // "no value yet" marker.
        if (max.isNaN() || isWidth == v > max)
        {
          max = v
        }
      }
      return if (!max.isNaN()) max else emptyMax
    }

    @JvmStatic
    fun addSearchTerm(k: String, term: String)
    {
      val history: ArrayList<JsonObject> = loadSearchHistory(k)
      // Entries matching the term are removed first, so the term appears once, at the front, as
      // the newest entry.
      history.removeIf(FilterPredicate(term, 1))

      val obj = JsonObject()
      obj.addProperty("searchTerm", term)
      obj.addProperty("roleId", PreferenceStore.getInstance()
              .getString("flutter.selectRoles", ""))
      obj.addProperty("updatedAt", System.currentTimeMillis())
      history.add(0, obj)

      saveJsonList(history, k)
    }

    @JvmStatic
    fun loadSearchHistory(k: String): ArrayList<JsonObject>
    {
      val history = ArrayList<JsonObject>()

      try
      {
        val array = f_2.v(
                PreferenceStore.getInstance().getString(k, "[]"))
                .asJsonArray
        // A parse failure stops the load and keeps what was read so far. Entries that are not
        // objects are skipped.
        for (item in array)
        {
          val obj: JsonElement = f_2.v(item.toString())
          if (obj.isJsonObject)
          {
            history.add(obj.asJsonObject)
          }
        }
      }
      catch (e: RuntimeException)
      {
      }

      return history
    }

    @JvmStatic
    fun clampFloat(n: Float, min: Float, max: Float): Float
    {
      return if (n < min) min else if (n > max) max else n
    }

    @JvmStatic
    fun clampInt(n: Int, min: Int, max: Int): Int
    {
      return if (n < min) min else if (n > max) max else n
    }

    @JvmStatic
    fun concatChunks(pieces: ArrayDeque<ByteArray>, totalLength: Int): ByteArray
    {
      if (pieces.isEmpty())
      {
        return ByteArray(0)
      }

      // Optimize for 1 piece.
      val first = pieces.remove()
      if (first.size == totalLength)
      {
        return first
      }

      var remaining = totalLength - first.size
      // copyOf pads the first chunk out to the full length, and the later chunks are copied in
      // after it. The last chunk may be only partly used, so at most the remaining byte count is
      // taken from it.
      val result = first.copyOf(totalLength)

      while (remaining > 0)
      {
        // remove the next chunk and copy it to the output array.
        pieces.remove().also { piece ->
          val bytesToCopy: Int = Math.min(remaining, piece.size)
          System.arraycopy(piece, 0, result, totalLength - remaining, bytesToCopy)

          // update indexes
          remaining -= bytesToCopy
        }
      }
      return result
    }

    /**
     * n choose k
     */
    @JvmStatic
    fun binomial(n: Int, k: Int): Int
    {
      // Uses the smaller of k and n-k as the divisor count, so the loop multiplies by the fewest
      // terms. For example binomial(5, 2) multiplies 5 and 4 and divides by 1 and 2, giving 10.
      var small = n - k
      var large = k

      if (small > large)
      {
        val tmp: Int = small
        small = large
        large = tmp
      }

      var top = n
      var fact = 1
      var i = 1
      while (top > large)
      {
        fact *= top
        // Dividing inside the loop keeps the value small and stays exact, because any run of i
        // consecutive integers is divisible by i!. The result is an Int and wraps once the true
        // value passes Int.MAX_VALUE.
        if (i <= small) fact /= i++
        top--
      }
      while (i <= small) fact /= i++
      return fact
    }

    @JvmStatic
    fun <T : Comparable<T>?> compareNullable(left: T?, right: T?): Int
    {
      // null sorts before any value, and two nulls are equal.
      return if (left == null)
      {
        if (right == null) 0 else -1
      }
      else
      {
        if (right == null) 1 else left.compareTo(right)
      }
    }

    /**
     * Concatenates the byte arrays in the order they appear.
     */
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun concatByteArrays(vararg arrays: ByteArray): ByteArray
    {
      var length = 0
      for (element in arrays)
      {
        // The check is written as a subtraction so the running sum cannot overflow before it is
        // tested.
        if (length > Int.MAX_VALUE - element.size)
        {
          throw GeneralSecurityException("exceeded size limit")
        }
        length += element.size
      }

      val result = ByteArray(length)
      var pos = 0
      for (element in arrays)
      {
        System.arraycopy((element), 0, result, pos, element.size)
        pos += element.size
      }
      return result
    }

    @JvmStatic
    fun convertDuration(
            value: Long,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit
                       ): Long
            = targetUnit.toTimeUnit()
            .convert(value, sourceUnit.toTimeUnit())

    @JvmStatic
    fun getSelectedRole(): RoleEntity?
    {
      val store = PreferenceStore.getInstance()
      val selectedRoleId = store.getString("flutter.selectRoles", "")
      val selectedRole = store.getObject(RoleEntity::class.java, "flutter.role_entity")
      try
      {
        val rolesArray = f_2.v(
                store.getString("flutter.roles", "[]"))
                .asJsonArray
        for (element in rolesArray)
        {
          val roleJson = f_2.v(element.toString())
          val role = JsonUtils.gson.fromJson(roleJson, RoleEntity::class.java)
          // A match in the role list wins and refreshes the cached entity. The cached entity is
          // only returned when its id still matches the selected id.
          if (role != null && selectedRoleId == role.id)
          {
            store.putObject(role, "flutter.role_entity")
            return role
          }
        }
      }
      catch (e: RuntimeException)
      {
      }
      return if (selectedRole != null && selectedRoleId == selectedRole.id) selectedRole else null
    }

    @JvmStatic
    fun createTopicsManager(context: Context): TopicsManagerFutures.Api33Ext4JavaImpl?
    {
      var impl: TopicsManagerFutures.Api33Ext4JavaImpl? = null
      // The AdServices version is only read on SDK 30 and above, and lower SDKs count as 0.
      // Version 4 and versions 5 and up take different wrappers, and anything lower returns null.
      val manager: TopicsManagerImplCommon? = if ((if (Build.VERSION.SDK_INT >= 30) AdServicesExtensions.getAdServicesVersion() else 0) >= 5)
      {
        e_2(context.getSystemService<TopicsManager>(TopicsManager::class.java))
      }
      else if ((if (Build.VERSION.SDK_INT >= 30) AdServicesExtensions.getAdServicesVersion() else 0) == 4)
      {
        d_2(context.getSystemService<TopicsManager>(TopicsManager::class.java))
      }
      else
      {
        null
      }

      if (manager != null)
      {
        impl = TopicsManagerFutures.Api33Ext4JavaImpl(manager)
      }
      return impl
    }

    /**
     * Ranks the given element widths among all width combinations with the same total,
     * limited by the maximum width and, optionally, excluding combinations without a narrow element.
     */
    @JvmStatic
    fun countPermutations(numClients: IntArray, minDeficiency: Int, probeFair: Boolean): Int
    {
      var permutations = 0
      for (n in numClients)
      {
        permutations += n
      }

      val size = numClients.size
      var clientPermutations = 0
      var seenLastClientClass = 0
      var j = 0
      // Each pass ranks element j against every smaller value k it could have held, with the later
      // elements sharing what is left of the total. The last element is never visited because the
      // total fixes it. For example, [2,1] with probeFair false and minDeficiency 4 returns 1:
      // only [1,2] comes before it among pairs summing to 3.
      while (j < size - 1)
      {
        val clientClass = 1 shl j
        seenLastClientClass = seenLastClientClass or clientClass
        var k = 1
        while (k < numClients[j])
        {
          val remaining = permutations - k
          val slots = size - j
          // Counts the ways to split the remaining total over the later slots with each slot at
          // least 1; the next two steps subtract the splits that break the limits.
          var deficiency = binomial(remaining - 1, slots - 2)
          // The flag is cleared after each k step, so for most elements this exclusion only
          // applies from k = 2 on.
          if (probeFair && seenLastClientClass == 0 && remaining - (slots - 1) >= slots - 1)
          {
            deficiency -= binomial(remaining - slots, slots - 2)
          }
          if (slots - 1 > 1)
          {
            var permutationsWithMinimalGap = 0
            var c = remaining - (slots - 2)
            while (c > minDeficiency)
            {
              permutationsWithMinimalGap += binomial(remaining - c - 1, slots - 3)
              c--
            }
            // Each of the later slots could be the one exceeding minDeficiency, so the count of
            // bad splits is multiplied by that number of slots.
            deficiency -= (size - 1 - j) * permutationsWithMinimalGap
          }
          else if (remaining > minDeficiency)
          {
            deficiency--
          }
          clientPermutations += deficiency
          k++
          seenLastClientClass = seenLastClientClass and clientClass.inv()
        }
        // After the loop k equals numClients[j] when that is at least 1, so this leaves the total
        // still to be shared by the later elements.
        permutations -= k
        j++
      }

      return clientPermutations
    }

    /**
     * Gets the resource ID of an icon object.
     *
     * @return The resource ID, or `0` if it could not be read.
     */
    @JvmStatic
    fun Any.getResourceId(): Int
    {
      // Below API 28 the value is read through a getter found by reflection. Any failure to read
      // it gives 0.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
      {
        return (this as android.graphics.drawable.Icon).resId
      }
      try
      {
        return this.javaClass.getMethod("getResId").invoke(this) as Int
      }
      catch (e: IllegalAccessException)
      {
        return 0
      }
      catch (e: InvocationTargetException)
      {
        return 0
      }
      catch (e: NoSuchMethodException)
      {
        return 0
      }
    }

    /**
     * Gets the resource package of an icon object.
     *
     * @return The resource package, or `null` if it could not be read.
     */
    @JvmStatic
    fun Any.getResourcePackageName(): String?
    {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
      {
        return (this as android.graphics.drawable.Icon).resPackage
      }
      try
      {
        return this.javaClass
          .getMethod("getResPackage").invoke(this) as String
      }
      catch (e: IllegalAccessException)
      {
        return null
      }
      catch (e: InvocationTargetException)
      {
        return null
      }
      catch (e: NoSuchMethodException)
      {
        return null
      }
    }

    @JvmStatic
    fun doubleToMantissaBits(input: Double): Long
    {
      if (!isNormalDouble(input))
      {
        throw IllegalArgumentException("not a normal value")
      }
      val exponent = Math.getExponent(input)
      val bits: Long = java.lang.Double.doubleToRawLongBits(input) and 0x000FFFFFFFFFFFFFL
      // Subnormal values have no implicit leading bit.
      return if (exponent == -1023) bits shl 1 else bits or 0x0010000000000000L
    }

    @JvmStatic
    fun Any.getResourceType(): Int
    {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
      {
        return (this as android.graphics.drawable.Icon).type
      }
      try
      {
        return this.javaClass.getMethod("getType").invoke(this) as Int
      }
      catch (e: IllegalAccessException)
      {
        // The string result is discarded, and every failure falls through to -1.
        Objects.toString(this)
      }
      catch (e: InvocationTargetException)
      {
        Objects.toString(this)
      }
      catch (e: NoSuchMethodException)
      {
        Objects.toString(this)
      }
      // Unknown resource type.
      return -1
    }

    @JvmStatic
    fun Any.getResourceUri(): Uri?
    {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
      {
        return (this as android.graphics.drawable.Icon).uri
      }
      try
      {
        return this.javaClass.getMethod("getUri").invoke(this) as Uri
      }
      catch (e: IllegalAccessException)
      {
        return null
      }
      catch (e: InvocationTargetException)
      {
        return null
      }
      catch (e: NoSuchMethodException)
      {
        return null
      }
    }

    /**
     * Returns whether the value is finite (neither infinite nor NaN).
     */
    @JvmStatic
    fun isNormalDouble(d: Double): Boolean
    {
      // Math.getExponent returns 1024 only for NaN and infinities, so zero and subnormals also
      // count as finite here.
      val exponent = Math.getExponent(d)
      return exponent <= 1023
    }

    /**
     * Creates an iterator and stores in it the step built from [block].
     */
    @JvmStatic
    fun createStepIterator(block: StepBlock): StepIterator
    {
      val iterator = StepIterator()
      iterator.nextStep = h_2.i(iterator, iterator, block)
      return iterator
    }

    @JvmStatic
    fun getSelectedSearchTerms(k: String): ArrayList<String>
    {
      val terms = ArrayList<String>()

      for (obj in loadSearchHistory(k))
      {
        // Only terms saved under the currently selected role are returned, newest first.
        if (PreferenceStore.getInstance().getString("flutter.selectRoles", "")
                == getStringOrEmpty(obj, "roleId"))
        {
          terms.add(getStringOrEmpty(obj, "searchTerm"))
        }
      }
      return terms
    }

    @JvmStatic
    fun openSubscription(activity: Activity?)
    {
      if (activity == null || activity.isFinishing || activity.isDestroyed)
      {
        return
      }
      val intent = Intent(activity, SubscriptionActivity::class.java)
      activity.startActivity(intent)
    }

    /**
     * Reads the cache entry from a BufferedSource.
     */
    @JvmStatic
    fun readCacheEntry(cacheReader: BufferedSource): o_2
    {
      // readUtf8LineStrict throws when no newline is found, and a bad number throws
      // NumberFormatException, so a truncated entry never yields partial data.
      val code = cacheReader.readUtf8LineStrict().toInt()
      val requestMillis = cacheReader.readUtf8LineStrict().toLong()
      val responseMillis = cacheReader.readUtf8LineStrict().toLong()
      val headers = LinkedHashMap<String, MutableList<String>>()

      val headersLength = cacheReader.readUtf8LineStrict().toInt()
      for (i in 0 until headersLength)
      {
        val line = cacheReader.readUtf8LineStrict()
        // The split is made at the first colon, so a value may contain colons. A line without a
        // colon fails the whole entry.
        val colonIndex = line.indexOf(':')
        if (colonIndex == -1)
        {
          throw IllegalArgumentException("Unexpected header: $line")
        }

        val key = line.substring(0, colonIndex).trim()
        val value = line.substring(colonIndex + 1)
        // Keys are trimmed and lowercased, but values are kept as written. Repeated keys add to
        // one list.
        headers.getOrPut(key.lowercase()) { ArrayList() }.add(value)
      }

      return o_2(code, requestMillis, responseMillis, m_2(kotlin.collections.a_2.c0(headers)), null, null)
    }

    @JvmStatic
    fun saveSelectedRole(entity: RoleEntity)
    {
      val id = entity.id
      // A null or empty id leaves all stored selection state unchanged.
      if (!id.isNullOrEmpty())
      {
        val store = PreferenceStore.getInstance()
        store.putString("flutter.selectRoles", id)
        store.putObject(entity, "flutter.role_entity")
        store.putString("mobile.role_selected_at", System.currentTimeMillis()
                .toString())
      }
    }
  }
}
