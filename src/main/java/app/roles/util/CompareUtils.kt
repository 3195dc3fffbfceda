/*
 * Static helpers that keep the user's roles, the selected role and per-key search history as JSON
 * strings in PreferenceStore, gate the subscription screen behind a confirm dialog, write
 * size-prefixed fields into an Android Parcel, and do small byte and integer arithmetic. The role
 * helpers share three keys: "flutter.roles" holds the list, "flutter.selectRoles" holds the
 * selected id and "flutter.role_entity" caches the selected object. getSelectedRole reads these
 * keys and may refresh the cache, and updateSelectedRole writes changes back through saveRoles.
 * Every Parcel writer brackets its payload with beginHeader and then finishHeader, so the size
 * slot is filled only after the payload is known.
 */
package app.roles.util

import app.listeners.CheckPlanCallback
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.bumptech.glide.ConfigAndNotificationState
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.dialog.AppDialogs
import callback.ActionCallback
import app.live.FilterPredicate
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Objects
import java.util.function.Consumer
import org.drive_hunter.R
import xyz.zenvevik.feature.subscription.SubscriptionActivity
import xyz.dortavo.api.entity.RoleEntity
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.JsonUtils
import xyz.dortavo.utils.PreferenceStore

abstract class CompareUtils
{
  companion object
  {
    // Stores each object as its JSON text, in list order, under key k; loadSearchHistory reads
    // that shape back.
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
      // Copies the current roles list to the backup key only when the list exists and no backup
      // has been written yet, so later saves never overwrite the first backup.
      if (store.preferences != null && store.preferences!!.contains("flutter.roles") && (store.preferences == null || !store.preferences!!.contains("mobile.backup.roles_v1")))
      {
        val existingRolesJson: String = store.getString("flutter.roles", "")
        store.putString("mobile.backup.roles_v1", existingRolesJson)
      }

      val roleJsonList = ArrayList<String>()
      for (role: RoleEntity in roles)
      {
        roleJsonList.add(JsonUtils.toJson(role))
      }
      // Replaces the whole stored list; an empty input stores an empty list.
      PreferenceStore.getInstance().putList("flutter.roles", roleJsonList)
      // Tags the saved list with the current "sp_account" value, or "" when that is unset.
      PreferenceStore.getInstance().putString("mobile.roles_account", PreferenceStore.getInstance().getString("sp_account", ""))
    }

    @JvmStatic
    fun showSubscriptionLimitDialog(activity: Activity?)
    {
      if (activity == null || activity.isFinishing || activity.isDestroyed)
      {
        return
      }

      val onGoSubscription: ActionCallback = ActionCallback {
        openSubscription(activity)
      }

      if (activity.isFinishing || activity.isDestroyed)
      {
        return
      }
      // With AppState enabled the dialog is skipped and the subscription screen opens at once;
      // otherwise the same callback runs only if the user confirms.
      if (AppState.getInstance().enabled)
      {
        onGoSubscription.onConfirmClick()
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
      // Missing keys and JSON nulls both yield "", so callers can compare the result without null
      // checks.
      return if (!obj.has(key) || obj[key].isJsonNull) "" else obj[key].asString
    }

    @JvmStatic
    fun updateSelectedRole(updateFunction: Consumer<RoleEntity>)
    {
      val store = PreferenceStore.getInstance()
      // Does nothing when no role is selected or the selection cannot be resolved.
      val selectedRole = getSelectedRole() ?: return
      // The consumer mutates the role in place, and the cached entity is saved before the list is
      // rewritten, so the cache changes even if the list step below fails.
      updateFunction.accept(selectedRole)
      store.putObject(selectedRole, "flutter.role_entity")
      val roleList = ArrayList<RoleEntity>()
      try
      {
        val rolesJson = store.getString("flutter.roles", "[]")
        val parsed = ConfigAndNotificationState.parseJson(rolesJson)
        if (parsed.isJsonArray)
        {
          for (item in parsed.asJsonArray)
          {
            // Each element is parsed again from its own JSON text before Gson maps it to a
            // RoleEntity; elements that map to null are dropped.
            val role = JsonUtils.gson.fromJson(ConfigAndNotificationState.parseJson(item.toString()), RoleEntity::class.java)
            val updatedRole = if (role != null)
            {
              // The entry with the selected id is swapped for the updated object, so the list and
              // the cache hold the same values.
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
        // On a parse error the method returns here; the cache written above keeps the change, but
        // the list is not saved and no watcher is added.
        return
      }

      // A stored value that is empty or not an array leaves the saved list untouched.
      if (roleList.isNotEmpty())
      {
        saveRoles(roleList)
      }

      RemoteApiHelper.getInstance().addWatcher(selectedRole, CheckPlanCallback(0))
    }

    @JvmStatic
    fun writeBundle(parcel: Parcel?, fieldId: Int, bundle: Bundle?)
    {
      // A null bundle writes nothing, not even a header, so the field is simply absent; with a
      // non-null value the parcel must be non-null or `!!` throws.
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
        // Same header bracketing as writeBundle, around a strong binder reference.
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
        // The parcelable serialises itself in between the two header calls, so its byte length
        // becomes the field size.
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
      // Unlike the other writers, this one takes the field id last.
      if (values == null) return
      val headerEnd: Int = beginHeader(fieldId, parcel)
      parcel!!.writeStringList(values)
      finishHeader(headerEnd, parcel)
    }

    @JvmStatic
    fun writeParcelableArray(parcel: Parcel, fieldId: Int, arr: Array<Parcelable?>?, flags: Int)
    {
      if (arr == null) return
      val headerEnd: Int = beginHeader(fieldId, parcel)
      val length: Int = arr.size
      // Layout: the element count, then for each element either 0 for null or an int slot followed
      // by the element's bytes.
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
          val dataPosition = parcel.dataPosition()
          // The 1 only reserves the slot; it is overwritten below with the element's byte length.
          parcel.writeInt(1)
          val dataPosition2 = parcel.dataPosition()
          parcelable.writeToParcel(parcel, flags)
          val dataPosition3 = parcel.dataPosition()
          parcel.setDataPosition(dataPosition)
          // The slot receives the element's size; for example, an element that wrote 12 bytes
          // leaves 12 here.
          parcel.writeInt(dataPosition3 - dataPosition2)
          // Moves back to the end of the element so the next one is appended after it.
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
          // Always serialises with flags 0, whereas the array variant passes the caller's flags.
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
      // Every check runs before any byte is read, so a bad length throws without moving any
      // buffer; on success, all three buffers advance by len.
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
      // `x.size - len < offset` tests offset + len > x.size without forming a sum that could
      // overflow; for example, size 10, offset 4 and len 7 give 3 < 4 and throw.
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

    // Packs the id into the low 16 bits and the size into the high 16; fieldId 3 with size 8 gives
    // 0x00080003.
    @JvmStatic
    fun writeShortPair(parcel: Parcel?, fieldId: Int, size: Int)
    {
      parcel!!.writeInt(fieldId or (size shl 16))
    }

    /** Writes a field header with a placeholder size and returns the position after it.  */
    @JvmStatic
    fun beginHeader(fieldId: Int, parcel: Parcel?): Int
    {
      // Setting the high 16 bits to 0xFFFF (fieldId 2 becomes 0xFFFF0002) marks that the real size
      // follows in the next int, which starts as 0.
      parcel!!.writeInt(fieldId or -0x10000)
      parcel.writeInt(0)
      // The returned position is just past the size slot, which is where the payload begins.
      return parcel.dataPosition()
    }

    /** Writes the field size into the header that [beginHeader] started.  */
    @JvmStatic
    fun finishHeader(headerEnd: Int, parcel: Parcel?)
    {
      val end = parcel!!.dataPosition()
      // The size slot sits 4 bytes before headerEnd; with headerEnd 8 and end 28, the value 20 is
      // written at position 4, and then the position returns to 28.
      parcel.setDataPosition(headerEnd  - 4)
      parcel.writeInt(end - headerEnd)
      parcel.setDataPosition(end)
    }

    @JvmStatic
    fun addSearchTerm(k: String, term: String)
    {
      val history: ArrayList<JsonObject> = loadSearchHistory(k)
      // Entries that FilterPredicate(term, 1) accepts are removed before the new entry is added,
      // so a matching entry does not remain alongside the new one.
      history.removeIf(FilterPredicate(term, 1))

      val obj = JsonObject()
      obj.addProperty("searchTerm", term)
      obj.addProperty("roleId", PreferenceStore.getInstance()
              .getString("flutter.selectRoles", ""))
      obj.addProperty("updatedAt", System.currentTimeMillis())
      // The newest entry goes first and records the selected role id and the current time in
      // milliseconds; this code puts no cap on the list length.
      history.add(0, obj)

      saveJsonList(history, k)
    }

    @JvmStatic
    fun loadSearchHistory(k: String): ArrayList<JsonObject>
    {
      val history = ArrayList<JsonObject>()

      try
      {
        // Reads what saveJsonList writes: an array whose items are JSON strings. A string item is
        // parsed from its content and any other item from its JSON text.
        val array = ConfigAndNotificationState.parseJson(
                PreferenceStore.getInstance().getString(k, "[]"))
                .asJsonArray
        for (item in array)
        {
          val obj: JsonElement = ConfigAndNotificationState.parseJson(if (item.isJsonPrimitive) item.asString else item.toString())
          // Items that do not parse to an object are skipped.
          if (obj.isJsonObject)
          {
            history.add(obj.asJsonObject)
          }
        }
      }
      catch (e: RuntimeException)
      {
      }

      // A parse failure part way through keeps the objects already collected; a root that is not
      // an array yields an empty list.
      return history
    }

    @JvmStatic
    fun clampFloat(n: Float, min: Float, max: Float): Float
    {
      // When min exceeds max, values below min return min. A NaN input fails both comparisons and
      // is returned unchanged.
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
      // Takes chunks off the front of the deque; any chunks left over after totalLength bytes are
      // filled stay in it.
      if (pieces.isEmpty())
      {
        return ByteArray(0)
      }

      // Optimize for 1 piece.
      val first = pieces.remove()
      if (first.size == totalLength)
      {
        // When the first chunk alone has the full length, that same array is returned without a
        // copy.
        return first
      }

      var remaining = totalLength - first.size
      // copyOf pads or trunc to totalLength; with chunks of 3 and 5 bytes and a total of 8, the
      // second chunk is copied to offset 3.
      val result = first.copyOf(totalLength)

      while (remaining > 0)
      {
        // remove the next chunk and copy it to the output array.
        pieces.remove().also { piece ->
          val bytesToCopy: Int = Math.min(remaining, piece.size)
          // If the deque runs out before remaining reaches 0, remove() throws
          // NoSuchElementException.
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
      // Uses the larger of k and n−k as the stopping point, so only the shorter product is
      // multiplied.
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
        // Dividing by i right after the i-th factor keeps fact an integer. For binomial(5,2): 5/1
        // = 5, then 20/2 = 10, and the loop stops at 3, giving 10.
        fact *= top
        if (i <= small) fact /= i++
        top--
      }
      while (i <= small) fact /= i++
      return fact
    }

    @JvmStatic
    fun <T : Comparable<T>?> compareNullable(left: T?, right: T?): Int
    {
      // Nulls sort before any non-null value, and two nulls compare equal.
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
        // Checks against the limit before adding, so the running total cannot overflow Int; an
        // oversized total is reported as GeneralSecurityException.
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
    fun getSelectedRole(): RoleEntity?
    {
      val store = PreferenceStore.getInstance()
      // The selected id is read first. A role found in the stored list takes priority over the
      // cached entity and overwrites that cache.
      val selectedRoleId = store.getString("flutter.selectRoles", "")
      val selectedRole = store.getObject(RoleEntity::class.java, "flutter.role_entity")
      try
      {
        val rolesArray = ConfigAndNotificationState.parseJson(
                store.getString("flutter.roles", "[]"))
                .asJsonArray
        for (element in rolesArray)
        {
          val roleJson = ConfigAndNotificationState.parseJson(element.toString())
          val role = JsonUtils.gson.fromJson(roleJson, RoleEntity::class.java)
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
      // Falls back to the cached entity only when its id still equals the selected id; otherwise
      // the result is null.
      return if (selectedRole != null && selectedRoleId == selectedRole.id) selectedRole else null
    }

    /**
     * Ranks the given element widths among all width combinations with the same total,
     * limited by the maximum width and, optionally, excluding combinations without a narrow element.
     */
    @JvmStatic
    fun countPermutations(numClients: IntArray, minDeficiency: Int, probeFair: Boolean): Int
    {
      // permutations starts as the sum of all widths and shrinks by each element's actual width as
      // the outer loop moves on.
      var permutations = 0
      for (n in numClients)
      {
        permutations += n
      }

      val size = numClients.size
      var clientPermutations = 0
      var seenLastClientClass = 0
      var j = 0
      while (j < size - 1)
      {
        // Bit j is set while element j takes width 1. It is cleared after that first trial, so it
        // stays set only for an earlier element whose actual width is 1.
        val clientClass = 1 shl j
        seenLastClientClass = seenLastClientClass or clientClass
        var k = 1
        while (k < numClients[j])
        {
          val remaining = permutations - k
          val slots = size - j
          // Counts the ways to split the remaining total into slots−1 positive widths, with this
          // element fixed at width k.
          var deficiency = binomial(remaining - 1, slots - 2)
          // With probeFair set and no width-1 element so far, the splits that contain no width-1
          // element are removed from the count.
          if (probeFair && seenLastClientClass == 0 && remaining - (slots - 1) >= slots - 1)
          {
            deficiency -= binomial(remaining - slots, slots - 2)
          }
          if (slots - 1 > 1)
          {
            var permutationsWithMinimalGap = 0
            var c = remaining - (slots - 2)
            // Subtracts the splits in which one later element is wider than minDeficiency, counted
            // once for each later position.
            while (c > minDeficiency)
            {
              permutationsWithMinimalGap += binomial(remaining - c - 1, slots - 3)
              c--
            }
            deficiency -= (size - 1 - j) * permutationsWithMinimalGap
          }
          else if (remaining > minDeficiency)
          {
            deficiency--
          }
          // Example: widths [2,1] with minDeficiency 5 and probeFair false. For j=0, k=1 the count
          // is binomial(1,0) = 1 and nothing is subtracted, so the rank is 1.
          clientPermutations += deficiency
          k++
          seenLastClientClass = seenLastClientClass and clientClass.inv()
        }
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
      // From API 28 the object is cast to Icon, and a non-Icon object throws ClassCastException.
      // Below that level the same getter is called by reflection, and failures give 0.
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
      // Follows the same API split as getResourceId; reflection failures give null.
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
      // Infinities and NaN are rejected; zero and subnormal values pass.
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
      // Follows the same API split as getResourceId; reflection failures fall through to −1.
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
      // Follows the same API split as getResourceId; reflection failures give null.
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
      // Math.getExponent returns 1024 only for infinities and NaN, so zero and subnormal values
      // count as true here.
      val exponent = Math.getExponent(d)
      return exponent <= 1023
    }

    @JvmStatic
    fun getSelectedSearchTerms(k: String): ArrayList<String>
    {
      val terms = ArrayList<String>()

      for (obj in loadSearchHistory(k))
      {
        // Keeps only the terms saved under the selected role, in stored order with the newest
        // first. Entries with no roleId match only while nothing is selected, because both sides
        // are then "".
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
      // Returns without effect for a null activity or one that is finishing or destroyed.
      if (activity == null || activity.isFinishing || activity.isDestroyed)
      {
        return
      }
      val intent = Intent(activity, SubscriptionActivity::class.java)
      activity.startActivity(intent)
    }

    @JvmStatic
    fun saveSelectedRole(entity: RoleEntity)
    {
      val id = entity.id
      // A null or empty id leaves all three keys unchanged; otherwise the id, the cached entity
      // and the selection time in milliseconds are written together.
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
