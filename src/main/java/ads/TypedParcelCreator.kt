/*
 * Rebuilds objects from Parcel data for about thirty types, using the integer passed to the
 * constructor to choose one fixed decoding recipe per call. Kinds 0 to 9 and 21 to 26 read values
 * by position, in one fixed order, sometimes after a constructor that takes the parcel itself.
 * Kinds 10 to 20, 27, 28 and every other value use a tagged loop: header ints pick which variable
 * the next value fills, and anything left unread keeps its preset default. Several tagged kinds
 * embed values of types that this class also builds, through those types' own CREATOR. newArray
 * uses the same kind-to-type table, and kind is the only state, so one instance can be used from
 * any number of calls.
 */
package ads

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.d0_2
import androidx.recyclerview.widget.g2_2
import androidx.recyclerview.widget.i2_2

import com.bumptech.glide.MobileNavHelpers
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.measurement.internal.e4_2
import com.google.android.gms.measurement.internal.p3_2
import com.google.android.gms.measurement.internal.v_2
import com.google.android.gms.measurement.internal.w_2
import com.google.android.gms.measurement.internal.z3
import com.google.android.material.datepicker.s_2
import app.playservices.resolution.ResponseStatus
import adconfig.ConfigEntry
import adoptions.OverlayOptions
import state.SavedIntState
import viewoptions.BinderOptions
import viewoptions.FlagOptions

import java.util.ArrayList

/**
 * Parcelable creator shared by several parcelable types; [kind] selects the type that is read or allocated.
 */
class TypedParcelCreator(val kind: Int) :
    Parcelable.Creator<Any> {

    /**
     * A single when over kind picks the recipe, and its value is returned as Any. Parcel reads are
     * strictly positional, so each branch must consume exactly what the matching writer produced,
     * in the same order and with the same widths. Reading one int too few or too many shifts every
     * later value in that object and in whatever follows it in the parcel. Any kind outside 0 to
     * 28, including a negative one, falls through to the final else branch.
     */
    override fun createFromParcel(inParcel: Parcel): Any {
        return when (kind) {
            // Two ints are read first, then three optional strings. Each string is preceded by an
            // int flag and is read only when that flag is 0. Any non-zero flag gives null and
            // consumes no string. For example, flags 0, 1, 0 read the first and third strings and
            // leave the second null. Kind 2 below uses the opposite rule, where non-zero means the
            // value is present.
            0 -> SettingsFocusListener(inParcel.readInt(), inParcel.readInt(),
                if (inParcel.readInt() == 0) inParcel.readString() else null,
                if (inParcel.readInt() == 0) inParcel.readString() else null,
                if (inParcel.readInt() == 0) inParcel.readString() else null
            )
            // The whole list is read in one call with ParcelableList's class loader, so Parcelable
            // elements are resolved through that loader, and the result is handed straight to the
            // constructor.
            1 -> ParcelableList(inParcel.readArrayList(ParcelableList::class.java.getClassLoader()))
            // The result code comes first. Then an int flag follows: when it is non-zero, an
            // Intent is decoded with Intent.CREATOR. When it is zero, the Intent is null and
            // nothing more is consumed for this object.
            2 -> androidx.activity.result.ActivityResult(
                inParcel.readInt(),
                if (inParcel.readInt() != 0) Intent.CREATOR.createFromParcel(inParcel) else null
            )
            // The IntentSender is read first with its own class loader. The !! throws
            // NullPointerException when that slot holds null, so a sender is required here. The
            // Intent that follows may be null. The two trailing ints are passed in the order they
            // appear in the stream.
            3 -> androidx.activity.result.IntentSenderRequest(
                inParcel.readParcelable<Parcelable>(IntentSender::class.java.classLoader)!! as IntentSender,
                inParcel.readParcelable(Intent::class.java.classLoader),
                inParcel.readInt(), inParcel.readInt()
            )
            // Fixed layout of three ints, read in the order a, b, c.
            4 -> {
                val createFromParcel =
                    d0_2()
                createFromParcel.a = inParcel.readInt()
                createFromParcel.b = inParcel.readInt()
                // c is true only when the int is exactly 1, so a written 2 or -1 decodes as false.
                createFromParcel.c = inParcel.readInt() == 1
                createFromParcel
            }
            // The layout is two ints, a one-int flag, then a count-prefixed int array.
            5 -> {
                val createFromParcel =
                    g2_2()
                createFromParcel.a = inParcel.readInt()
                createFromParcel.b = inParcel.readInt()
                createFromParcel.d = inParcel.readInt() == 1
                // This count is read here, separately from the array's own length prefix that
                // readIntArray consumes below.
                val readInt = inParcel.readInt()
                // Only a positive count allocates and reads an array. With 0 or a negative count,
                // c is left as the constructor set it and no array data is read.
                if (readInt > 0) {
                    createFromParcel.c = IntArray(readInt)
                    // readIntArray reads its own length int and throws RuntimeException when it
                    // differs from the array's size. The stream therefore carries the count twice.
                    // For example, 3 is read here, and then readIntArray expects 3 again followed
                    // by three ints.
                    inParcel.readIntArray(createFromParcel.c)
                }
                createFromParcel
            }
            // The layout is two ints, then two count-prefixed arrays, then three one-int flags,
            // and finally a list, all in this order.
            6 -> {
                val createFromParcel =
                    i2_2()
                createFromParcel.a = inParcel.readInt()
                createFromParcel.b = inParcel.readInt()
                // c is both a stored field and the length of d, and e plays the same role for f. A
                // count of 0 or less skips the read and leaves the array as constructed. As in
                // kind 5, readIntArray expects the same count again in the stream.
                createFromParcel.c = inParcel.readInt()
                if (createFromParcel.c > 0) {
                    createFromParcel.d = IntArray(createFromParcel.c)
                    inParcel.readIntArray(createFromParcel.d)
                }
                createFromParcel.e = inParcel.readInt()
                if (createFromParcel.e > 0) {
                    createFromParcel.f = IntArray(createFromParcel.e)
                    inParcel.readIntArray(createFromParcel.f)
                }
                // h, i and j come after both arrays and in this order. Each is true only for an
                // int of exactly 1.
                createFromParcel.h =
                    inParcel.readInt() == 1
                createFromParcel.i =
                    inParcel.readInt() == 1
                createFromParcel.j =
                    inParcel.readInt() == 1
                // The list is read last, using the class loader of g2_2's class to resolve its
                // Parcelable elements.
                createFromParcel.g =
                    inParcel.readArrayList(g2_2::class.java.getClassLoader())
                createFromParcel
            }
            // The object is constructed with (0, 0), and then every listed field is overwritten
            // from the stream. The stream mixes widths: a is an int, b and c are floats, d is an
            // int, e is a float, f through i are ints, and j is one byte. Changing any one type
            // here misaligns all the reads that follow.
            7 -> {
                val createFromParcel =
                    com.google.android.flexbox.g_2(0, 0)
                createFromParcel.a = inParcel.readInt()
                createFromParcel.b = inParcel.readFloat()
                createFromParcel.c = inParcel.readFloat()
                createFromParcel.d = inParcel.readInt()
                createFromParcel.e = inParcel.readFloat()
                createFromParcel.f = inParcel.readInt()
                createFromParcel.g = inParcel.readInt()
                createFromParcel.h = inParcel.readInt()
                createFromParcel.i = inParcel.readInt()
                // This flag is read as a single byte, and any non-zero byte counts as true. That
                // differs from the int flags compared with 1 in kinds 4 to 6.
                createFromParcel.j = inParcel.readByte().toInt() != 0
                // The tail order is bottom, left, right and top margins, then height, then width.
                // It must stay exactly as the writer emits it.
                createFromParcel.bottomMargin = inParcel.readInt()
                createFromParcel.leftMargin = inParcel.readInt()
                createFromParcel.rightMargin = inParcel.readInt()
                createFromParcel.topMargin = inParcel.readInt()
                createFromParcel.height = inParcel.readInt()
                createFromParcel.width = inParcel.readInt()
                createFromParcel
            }
            // The tail matches kind 7 from bottomMargin on, but the head differs: two floats, an
            // int, a float, four ints, then a byte flag i. Decoding a kind 7 stream with this
            // branch, or the other way round, misreads every value after the first.
            8 -> {
                val createFromParcel =
                    com.google.android.flexbox.i_2(-2, -2)
                createFromParcel.a = inParcel.readFloat()
                createFromParcel.b = inParcel.readFloat()
                createFromParcel.c = inParcel.readInt()
                createFromParcel.d = inParcel.readFloat()
                createFromParcel.e = inParcel.readInt()
                createFromParcel.f = inParcel.readInt()
                createFromParcel.g = inParcel.readInt()
                createFromParcel.h = inParcel.readInt()
                createFromParcel.i = inParcel.readByte().toInt() != 0
                createFromParcel.bottomMargin = inParcel.readInt()
                createFromParcel.leftMargin = inParcel.readInt()
                createFromParcel.rightMargin = inParcel.readInt()
                createFromParcel.topMargin = inParcel.readInt()
                createFromParcel.height = inParcel.readInt()
                createFromParcel.width = inParcel.readInt()
                createFromParcel
            }
            // Two ints, read in the order a, b.
            9 -> {
                val createFromParcel =
                    com.google.android.flexbox.k_2()
                createFromParcel.a = inParcel.readInt()
                createFromParcel.b = inParcel.readInt()
                createFromParcel
            }
            // Tagged layout: each value is preceded by a header int, and the loop runs until the
            // parcel position reaches end. Values can therefore arrive in any order or be absent.
            10 -> {
                var intent9: Intent? = null
                var binder10: IBinder? = null
                var bundle12: Bundle? = null
                var string2: String? = null
                var string3: String? = null
                var string4: String? = null
                var string5: String? = null
                var string6: String? = null
                var string7: String? = null
                var string8: String? = null
                // Variables not matched by any header keep the values set above: null for the
                // strings, Intent, binder and Bundle, and false for boolean11.
                val end = MobileNavHelpers.f0(inParcel)
                var boolean11 = false
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    // Int.toChar keeps only the low 16 bits of the header, and those bits pick the
                    // case. For example, a header whose low bits are 9 matches '\t' and fills
                    // intent9. Ids 2 to 12 are named, and any other id goes to the else branch.
                    when (header.toChar()) {
                        '\u0002' -> string2 = MobileNavHelpers.p(header, inParcel)
                        '\u0003' -> string3 = MobileNavHelpers.p(header, inParcel)
                        '\u0004' -> string4 = MobileNavHelpers.p(header, inParcel)
                        '\u0005' -> string5 = MobileNavHelpers.p(header, inParcel)
                        '\u0006' -> string6 = MobileNavHelpers.p(header, inParcel)
                        '\u0007' -> string7 = MobileNavHelpers.p(header, inParcel)
                        '\b' -> string8 = MobileNavHelpers.p(header, inParcel)
                        '\t' -> intent9 =
                            MobileNavHelpers.o(
                                inParcel,
                                header,
                                Intent.CREATOR
                            ) as Intent?
                        '\n' -> binder10 = MobileNavHelpers.O(header, inParcel)
                        '\u000b' -> boolean11 = MobileNavHelpers.N(header, inParcel)
                        '\u000C' -> bundle12 = MobileNavHelpers.l(header, inParcel)
                        else -> MobileNavHelpers.W(header, inParcel)
                    }
                }
                // y is called with end only after the loop has stopped, so it sees the position
                // that the field reads left behind.
                MobileNavHelpers.y(end, inParcel)
                // Arguments are passed in ascending id order, 2 through 12. A new id needs a
                // variable, a case and a matching argument slot.
                com.google.android.gms.ads.internal.overlay.g_2(
                    string2,
                    string3,
                    string4,
                    string5,
                    string6,
                    string7,
                    string8,
                    intent9,
                    binder10,
                    boolean11,
                    bundle12
                )
            }
            // The largest tagged layout uses ids 2 to 30. Ids 15 and 20 to 23 have no case and
            // fall to the else branch like any unknown id.
            11 -> {
                // Id 2 holds a nested value of the same type that kind 10 builds, decoded through
                // that type's CREATOR.
                var overlayInfo2: com.google.android.gms.ads.internal.overlay.g_2? = null
                var binder3: IBinder? = null
                var binder4: IBinder? = null
                var binder5: IBinder? = null
                var binder6: IBinder? = null
                var string7: String? = null
                var boolean8 = false
                var string9: String? = null
                var binder10: IBinder? = null
                var int11 = 0
                var int12 = 0
                var string13: String? = null
                var configEntry14: ConfigEntry? = null
                var string16: String? = null
                var overlayOptions17: OverlayOptions? = null
                var binder18: IBinder? = null
                var string19: String? = null
                var string24: String? = null
                var string25: String? = null
                var binder26: IBinder? = null
                var binder27: IBinder? = null
                var binder28: IBinder? = null
                var boolean29 = false
                var long30 = 0L
                // Before the loop, all binders and strings default to null, boolean8 and boolean29
                // to false, int11 and int12 to 0, and long30 to 0.
                val end = MobileNavHelpers.f0(inParcel)
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> overlayInfo2 =
                            MobileNavHelpers.o(
                                inParcel,
                                header,
                                com.google.android.gms.ads.internal.overlay.g_2.CREATOR
                            ) as com.google.android.gms.ads.internal.overlay.g_2?
                        '\u0003' -> binder3 = MobileNavHelpers.O(header, inParcel)
                        '\u0004' -> binder4 = MobileNavHelpers.O(header, inParcel)
                        '\u0005' -> binder5 = MobileNavHelpers.O(header, inParcel)
                        '\u0006' -> binder6 = MobileNavHelpers.O(header, inParcel)
                        '\u0007' -> string7 = MobileNavHelpers.p(header, inParcel)
                        '\b' -> boolean8 = MobileNavHelpers.N(header, inParcel)
                        '\t' -> string9 = MobileNavHelpers.p(header, inParcel)
                        '\n' -> binder10 = MobileNavHelpers.O(header, inParcel)
                        '\u000b' -> int11 = MobileNavHelpers.P(header, inParcel)
                        '\u000C' -> int12 = MobileNavHelpers.P(header, inParcel)
                        '\r' -> string13 = MobileNavHelpers.p(header, inParcel)
                        '\u000e' -> configEntry14 = MobileNavHelpers.o(inParcel,
                            header,
                            ConfigEntry.CREATOR
                        ) as ConfigEntry?
                        '\u0010' -> string16 = MobileNavHelpers.p(header, inParcel)
                        '\u0011' -> overlayOptions17 = MobileNavHelpers.o(inParcel, header, OverlayOptions.CREATOR) as OverlayOptions?
                        '\u0012' -> binder18 = MobileNavHelpers.O(header, inParcel)
                        '\u0013' -> string19 = MobileNavHelpers.p(header, inParcel)
                        '\u0018' -> string24 = MobileNavHelpers.p(header, inParcel)
                        '\u0019' -> string25 = MobileNavHelpers.p(header, inParcel)
                        '\u001a' -> binder26 = MobileNavHelpers.O(header, inParcel)
                        '\u001b' -> binder27 = MobileNavHelpers.O(header, inParcel)
                        '\u001c' -> binder28 = MobileNavHelpers.O(header, inParcel)
                        '\u001d' -> boolean29 = MobileNavHelpers.N(header, inParcel)
                        '\u001e' -> long30 = MobileNavHelpers.Q(header, inParcel)
                        else -> MobileNavHelpers.W(header, inParcel)
                    }
                }
                MobileNavHelpers.y(end, inParcel)
                // Arguments follow ascending ids with the gaps left out. Id 14 is a ConfigEntry
                // and id 17 an OverlayOptions, the same type the final else branch builds.
                AdOverlayInfoParcel(
                    overlayInfo2,
                    binder3,
                    binder4,
                    binder5,
                    binder6,
                    string7,
                    boolean8,
                    string9,
                    binder10,
                    int11,
                    int12,
                    string13,
                    configEntry14,
                    string16,
                    overlayOptions17,
                    binder18,
                    string19,
                    string24,
                    string25,
                    binder26,
                    binder27,
                    binder28,
                    boolean29,
                    long30
                )
            }
            // Id 1 is an int and id 2 a string. When either is absent, Scope receives 0 or null.
            12 -> {
                var str: String ?= null
                var i = 0
                val end = MobileNavHelpers.f0(inParcel)
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> i = MobileNavHelpers.P(header, inParcel)
                        '\u0002' -> str = MobileNavHelpers.p(header, inParcel)
                        else -> MobileNavHelpers.W(header, inParcel)
                    }
                }
                MobileNavHelpers.y(end, inParcel)
                Scope(i, str)
            }
            // Ids 1 to 4 hold an int, a string, a PendingIntent and a ResponseStatus. The last two
            // are decoded through their own CREATOR fields.
            13 -> {
                var resolution: PendingIntent ?= null
                var status: ResponseStatus ?= null
                var str: String ?= null
                var i = 0
                val end = MobileNavHelpers.f0(inParcel)
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> i = MobileNavHelpers.P(header, inParcel)
                        '\u0002' -> str = MobileNavHelpers.p(header, inParcel)
                        '\u0003' -> resolution = MobileNavHelpers.o(
                            inParcel,
                            header,PendingIntent.CREATOR
                        ) as PendingIntent?
                        '\u0004' -> status = MobileNavHelpers.o(
                            inParcel,
                            header,
                            ResponseStatus.CREATOR
                        ) as ResponseStatus?
                        else -> MobileNavHelpers.W(header, inParcel)
                    }
                }
                MobileNavHelpers.y(end, inParcel)
                // Arguments follow id order 1 to 4. Any id left absent reaches Status as 0 or
                // null.
                Status(i, str, resolution, status)
            }
            // The variables are declared out of id order, but the case labels and the constructor
            // call both run through ids 2 to 12. Ids 8, 10 and 12 are each a w_2, and id 4 is an
            // e4_2.
            14 -> {
                var item8: w_2? = null
                var item10: w_2? = null
                var item12: w_2? = null
                var long9 = 0L
                var boolean6 = false
                var string7: String? = null
                var long11 = 0L
                var item4: e4_2? = null
                var string2: String? = null
                var string3: String? = null
                var long5: Long = 0
                val end = MobileNavHelpers.f0(inParcel)
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> string2 = MobileNavHelpers.p(header, inParcel)
                        '\u0003' -> string3 = MobileNavHelpers.p(header, inParcel)
                        '\u0004' -> item4 = MobileNavHelpers.o(inParcel,
                            header,
                            e4_2.CREATOR
                        ) as e4_2?
                        '\u0005' -> long5 = MobileNavHelpers.Q(header, inParcel)
                        '\u0006' -> boolean6 = MobileNavHelpers.N(header, inParcel)
                        '\u0007' -> string7 = MobileNavHelpers.p(header, inParcel)
                        '\b' -> item8 = MobileNavHelpers.o(
                            inParcel,
                            header,
                            w_2.CREATOR
                        ) as w_2?
                        '\t' -> long9 = MobileNavHelpers.Q(header, inParcel)
                        '\n' -> item10 = MobileNavHelpers.o(
                            inParcel,
                            header,
                            w_2.CREATOR
                        ) as w_2?
                        '\u000b' -> long11 = MobileNavHelpers.Q(header, inParcel)
                        '\u000C' -> item12 = MobileNavHelpers.o(
                            inParcel,
                            header,
                            w_2.CREATOR
                        ) as w_2?
                        else -> MobileNavHelpers.W(header, inParcel)
                    }
                }
                // Called only after the loop, with the same end that bounded it.
                MobileNavHelpers.y(end, inParcel)
                // The constructor takes the values in ascending id order. Every long defaults to 0
                // and boolean6 to false when its id is missing.
                com.google.android.gms.measurement.internal.d_2(
                    string2, string3, item4, long5, boolean6, string7,
                    item8,
                    long9,
                    item10,
                    long11,
                    item12
                )
            }
            // Only id 1 is kept, as a Bundle. Every other header goes to W, and the Bundle stays
            // null when id 1 never appears.
            15 -> {
                var bundle: Bundle? = null
                val end = MobileNavHelpers.f0(inParcel)
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    if (header.toChar() != '\u0001') {
                        MobileNavHelpers.W(header, inParcel)
                    } else {
                        bundle = MobileNavHelpers.l(header, inParcel)
                    }
                }
                MobileNavHelpers.y(end, inParcel)
                com.google.android.gms.measurement.internal.i_2(
                    bundle
                )
            }
            // The shape is the same as kind 15, but here the Bundle sits under id 2. A Bundle
            // written under id 1 would go to W and leave this value null.
            16 -> {
                var bundle: Bundle? = null
                val end = MobileNavHelpers.f0(inParcel)
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    if (header.toChar() != '\u0002') {
                        MobileNavHelpers.W(header, inParcel)
                    } else {
                        bundle = MobileNavHelpers.l(header, inParcel)
                    }
                }
                MobileNavHelpers.y(end, inParcel)
                v_2(bundle)
            }
            // Ids 2 to 5 hold a string, a nested v_2, a string and a long. The v_2 is read through
            // its CREATOR, which is the type kind 16 builds.
            17 -> {
                var string2: String? = null
                var item3: v_2? = null
                var string4: String? = null
                var long5 = 0L
                val end = MobileNavHelpers.f0(inParcel)
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> string2 = MobileNavHelpers.p(header, inParcel)
                        '\u0003' -> item3 = MobileNavHelpers.o(
                            inParcel,
                            header,
                            v_2.CREATOR
                        ) as v_2?
                        '\u0004' -> string4 = MobileNavHelpers.p(header, inParcel)
                        '\u0005' -> long5 = MobileNavHelpers.Q(header, inParcel)
                        else -> MobileNavHelpers.W(header, inParcel)
                    }
                }
                MobileNavHelpers.y(end, inParcel)
                w_2(string2, item3, string4, long5)
            }
            // The string sits at id 1, the long at id 2 and the int at id 3. The constructor takes
            // them as (int, long, string), the reverse of the id order. Missing ids give 0, 0 and
            // null.
            18 -> {
                var i = 0
                var j = 0L
                var str: String ?= null
                val end = MobileNavHelpers.f0(inParcel)
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> j = MobileNavHelpers.Q(header, inParcel)
                        '\u0003' -> i = MobileNavHelpers.P(header, inParcel)
                        '\u0001' -> str = MobileNavHelpers.p(header, inParcel)
                        else -> MobileNavHelpers.W(header, inParcel)
                    }
                }
                MobileNavHelpers.y(end, inParcel)
                p3_2(i, j, str)
            }
            // Ids 1 to 8. Ids 4, 5 and 8 are boxed, nullable values, while the int at id 1 and the
            // long at id 3 default to 0.
            19 -> {
                var int1 = 0
                var string2: String ?= null
                var long4: Long? = null
                var float5: Float ?= null
                var string6: String ?= null
                var string7: String ?= null
                var double8: Double ?= null
                var long3 = 0L
                val end = MobileNavHelpers.f0(inParcel)
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> int1 = MobileNavHelpers.P(header, inParcel)
                        '\u0002' -> string2 = MobileNavHelpers.p(header, inParcel)
                        '\u0003' -> long3 = MobileNavHelpers.Q(header, inParcel)
                        '\u0004' -> {
                            // When R returns 0, the field stays null and no value is read.
                            // Otherwise j0 is given that size and 8, the byte width of a long,
                            // before the long itself is read.
                            val size = MobileNavHelpers.R(header, inParcel)
                            long4 = if (size == 0) {
                                null
                            } else {
                                MobileNavHelpers.j0(inParcel, size, 8)
                                java.lang.Long.valueOf(inParcel.readLong())
                            }
                        }
                        '\u0005' -> {
                            // The same pattern as id 4, with width 4 for a float.
                            val size = MobileNavHelpers.R(header, inParcel)
                            float5 = if (size == 0) {
                                null
                            } else {
                                MobileNavHelpers.j0(inParcel, size, 4)
                                java.lang.Float.valueOf(inParcel.readFloat())
                            }
                        }
                        '\u0006' -> string6 = MobileNavHelpers.p(header, inParcel)
                        '\u0007' -> string7 = MobileNavHelpers.p(header, inParcel)
                        '\b' -> {
                            // The same pattern as id 4, with width 8 for a double.
                            val size = MobileNavHelpers.R(header, inParcel)
                            double8 = if (size == 0) {
                                null
                            } else {
                                MobileNavHelpers.j0(inParcel, size, 8)
                                java.lang.Double.valueOf(inParcel.readDouble())
                            }
                        }
                        else -> MobileNavHelpers.W(header, inParcel)
                    }
                }
                // y runs after the loop, just as in the other tagged kinds.
                MobileNavHelpers.y(end, inParcel)
                // Arguments run in id order 1 to 8, so long3 comes before the nullable long4.
                e4_2(int1, string2, long3, long4, float5, string6, string7, double8)
            }
            // The widest layout uses ids 2 to 36. Ids 17, 20 and 33 have no case and fall to the
            // else branch.
            20 -> {
                val end = MobileNavHelpers.f0(inParcel)
                var string2: String? = null
                var string3: String? = null
                var string4: String? = null
                var string5: String? = null
                var string8: String? = null
                var string12: String? = null
                var string19: String? = null
                var boolean21: Boolean? = null
                var list23: ArrayList<*>? = null
                var string24: String? = null
                var string27: String? = null
                var string35: String? = null
                // Several defaults are not zero, and they survive whenever their id is missing:
                // ids 9 and 16 start true, 11 starts at -2147483648, 25, 26, 31 and 36 start as
                // empty strings, and 30 starts at 100. For example, a parcel without id 30 yields
                // 100, not 0.
                var long6 = 0L
                var long7 = 0L
                var long13 = 0L
                var long14 = 0L
                var long22 = 0L
                var long29 = 0L
                var long34 = 0L
                var boolean9 = true
                var boolean16 = true
                var boolean10 = false
                var int15 = 0
                var boolean18 = false
                var boolean28 = false
                var int32 = 0
                // This default equals Int.MIN_VALUE widened to Long, and it changes only when id
                // 11 is present.
                var long11 = -2147483648L
                var string25: String? = ""
                var string26: String? = ""
                var string31: String? = ""
                var string36: String? = ""
                var int30 = 100
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    // As chars, ' ' is 32, '"' is 34, '#' is 35 and '$' is 36, so these cases fill
                    // ids 32, 34, 35 and 36.
                    when (header.toChar()) {
                        '\u0002' -> string2 = MobileNavHelpers.p(header, inParcel)
                        '\u0003' -> string3 = MobileNavHelpers.p(header, inParcel)
                        '\u0004' -> string4 = MobileNavHelpers.p(header, inParcel)
                        '\u0005' -> string5 = MobileNavHelpers.p(header, inParcel)
                        '\u0006' -> long6 = MobileNavHelpers.Q(header, inParcel)
                        '\u0007' -> long7 = MobileNavHelpers.Q(header, inParcel)
                        '\b' -> string8 = MobileNavHelpers.p(header, inParcel)
                        '\t' -> boolean9 = MobileNavHelpers.N(header, inParcel)
                        '\n' -> boolean10 = MobileNavHelpers.N(header, inParcel)
                        '\u000b' -> long11 = MobileNavHelpers.Q(header, inParcel)
                        '\u000C' -> string12 = MobileNavHelpers.p(header, inParcel)
                        '\r' -> long13 = MobileNavHelpers.Q(header, inParcel)
                        '\u000e' -> long14 = MobileNavHelpers.Q(header, inParcel)
                        '\u000f' -> int15 = MobileNavHelpers.P(header, inParcel)
                        '\u0010' -> boolean16 = MobileNavHelpers.N(header, inParcel)
                        '\u0012' -> boolean18 = MobileNavHelpers.N(header, inParcel)
                        '\u0013' -> string19 = MobileNavHelpers.p(header, inParcel)
                        '\u0015' -> {
                            // Id 21 is a nullable Boolean. When R returns 0 it stays null.
                            // Otherwise j0 is given width 4, and any non-zero int reads as true.
                            val size = MobileNavHelpers.R(header, inParcel)
                            boolean21 = if (size == 0) {
                                null
                            } else {
                                MobileNavHelpers.j0(inParcel, size, 4)
                                inParcel.readInt() != 0
                            }
                        }
                        '\u0016' -> long22 = MobileNavHelpers.Q(header, inParcel)
                        '\u0017' -> list23 = MobileNavHelpers.r(header, inParcel)
                        '\u0018' -> string24 = MobileNavHelpers.p(header, inParcel)
                        '\u0019' -> string25 = MobileNavHelpers.p(header, inParcel)
                        '\u001a' -> string26 = MobileNavHelpers.p(header, inParcel)
                        '\u001b' -> string27 = MobileNavHelpers.p(header, inParcel)
                        '\u001c' -> boolean28 = MobileNavHelpers.N(header, inParcel)
                        '\u001d' -> long29 = MobileNavHelpers.Q(header, inParcel)
                        '\u001e' -> int30 = MobileNavHelpers.P(header, inParcel)
                        '\u001f' -> string31 = MobileNavHelpers.p(header, inParcel)
                        ' ' -> int32 = MobileNavHelpers.P(header, inParcel)
                        '\"' -> long34 = MobileNavHelpers.Q(header, inParcel)
                        '#' -> string35 = MobileNavHelpers.p(header, inParcel)
                        '$' -> string36 = MobileNavHelpers.p(header, inParcel)
                        else -> MobileNavHelpers.W(header, inParcel)
                    }
                }
                // Called after the loop with the loop's own end.
                MobileNavHelpers.y(end, inParcel)
                // Arguments follow ascending ids and skip 17, 20 and 33. Inserting a field means
                // placing its argument between its numeric neighbours.
                z3(
                    string2,
                    string3,
                    string4,
                    string5,
                    long6,
                    long7,
                    string8,
                    boolean9,
                    boolean10,
                    long11,
                    string12,
                    long13,
                    long14,
                    int15,
                    boolean16,
                    boolean18,
                    string19,
                    boolean21,
                    long22,
                    list23,
                    string24,
                    string25,
                    string26,
                    string27,
                    boolean28,
                    long29,
                    int30,
                    string31,
                    int32,
                    long34,
                    string35, string36
                )
            }
            // The constructor receives the parcel and reads first. Only then is field a read with
            // readValue. The cast to Int? accepts null, but throws ClassCastException when the
            // stored value is not an Integer.
            21 -> {
                val createFromParcel =
                    com.google.android.material.checkbox.b_2(inParcel)
                createFromParcel.a =
                    inParcel.readValue(com.google.android.material.checkbox.b_2::class.java.getClassLoader()) as Int?
                createFromParcel
            }
            // Stream order is three s_2 values, then one datepicker b_2, then one int, each
            // parcelable read with its own class's loader.
            22 -> {
                val first = inParcel.readParcelable<s_2>(s_2::class.java.getClassLoader())
                val second = inParcel.readParcelable<s_2>(s_2::class.java.getClassLoader())
                val third = inParcel.readParcelable<s_2>(s_2::class.java.getClassLoader())
                val fourth = inParcel.readParcelable<com.google.android.material.datepicker.b_2>(
                    com.google.android.material.datepicker.b_2::class.java.getClassLoader()
                )
                // The constructor receives first, second, fourth and then third, so the b_2 goes
                // ahead of the third s_2. The int is read here, after all four parcelables, and
                // the final 0 is a constant that is not taken from the parcel.
                com.google.android.material.datepicker.c_2(
                    first,
                    second,
                    fourth,
                    third,
                    inParcel.readInt(), 0
                )
            }
            // A single long makes up the whole layout.
            23 -> com.google.android.material.datepicker.g_2(
                inParcel.readLong()
            )
            // Two ints go to the factory s_2.a. Kotlin evaluates the arguments left to right, so
            // the first int written becomes the first argument.
            24 -> s_2.a(inParcel.readInt(), inParcel.readInt())
            // The constructor takes the parcel and does all the reading for this kind.
            25 -> com.google.android.material.timepicker.i_2(inParcel)
            // The constructor reads its part of the parcel first, and then one more int becomes
            // value. Swapping these two steps would misalign both reads.
            26 -> {
                val createFromParcel =
                    SavedIntState(inParcel)
                createFromParcel.value = inParcel.readInt()
                createFromParcel
            }
            // Only id 1 is kept, as a boolean. A missing id 1 yields FlagOptions(false), and any
            // other header goes to W.
            27 -> {
                var z = false
                val end = MobileNavHelpers.f0(inParcel)
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    if (header.toChar() != '\u0001') {
                        MobileNavHelpers.W(header, inParcel)
                    } else {
                        z = MobileNavHelpers.N(header, inParcel)
                    }
                }
                MobileNavHelpers.y(end, inParcel)
                FlagOptions(
                    z
                )
            }
            // Id 1 is a boolean and ids 2 and 3 are binders. The constructor gets the boolean
            // first, and absent binders stay null.
            28 -> {
                var binder2: IBinder? = null
                var boolean1 = false
                var binder3: IBinder? = null
                val end = MobileNavHelpers.f0(inParcel)
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> boolean1 = MobileNavHelpers.N(header, inParcel)
                        '\u0002' -> binder2 = MobileNavHelpers.O(header, inParcel)
                        '\u0003' -> binder3 = MobileNavHelpers.O(header, inParcel)
                        else -> MobileNavHelpers.W(header, inParcel)
                    }
                }
                MobileNavHelpers.y(end, inParcel)
                BinderOptions(
                    boolean1,
                    binder2,
                    binder3
                )
            }
            else -> {
                // This branch handles every kind outside 0 to 28, negatives included. It builds
                // OverlayOptions, which is also what kind 11 nests at id 17.
                var boolean2 = false
                var boolean3 = false
                var boolean5 = false
                var int7 = 0
                var boolean8 = false
                var float6 = 0.0f
                var boolean9 = false
                var string4: String ?= null
                var boolean10 = false
                val end = MobileNavHelpers.f0(inParcel)
                while (inParcel.dataPosition() < end) {
                    val header = inParcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> boolean2 = MobileNavHelpers.N(header, inParcel)
                        '\u0003' -> boolean3 = MobileNavHelpers.N(header, inParcel)
                        '\u0004' -> string4 = MobileNavHelpers.p(header, inParcel)
                        '\u0005' -> boolean5 = MobileNavHelpers.N(header, inParcel)
                        '\u0006' -> {
                            // Id 6 is a plain float: i0 is given the header and width 4, and then
                            // the float itself is read.
                            MobileNavHelpers.i0(inParcel, header, 4)
                            float6 = inParcel.readFloat()
                        }
                        '\u0007' -> int7 = MobileNavHelpers.P(header, inParcel)
                        '\b' -> boolean8 = MobileNavHelpers.N(header, inParcel)
                        '\t' -> boolean9 = MobileNavHelpers.N(header, inParcel)
                        '\n' -> boolean10 = MobileNavHelpers.N(header, inParcel)
                        else -> MobileNavHelpers.W(header, inParcel)
                    }
                }
                // Called after the loop with the loop's own end.
                MobileNavHelpers.y(end, inParcel)
                // Arguments run in ascending ids 2 to 10, with float6 placed before int7. Absent
                // fields default to false, 0, 0.0f or null.
                OverlayOptions(boolean2, boolean3, string4, boolean5, float6, int7, boolean8, boolean9, boolean10)
            }
        }
    }

    /**
     * Each kind creates an array of exactly the type that createFromParcel returns for it, so both
     * when tables must change together. arrayOfNulls creates a typed array at runtime, and the
     * unchecked cast to Array<Any?> succeeds because JVM arrays are covariant. Storing an object
     * of another type into the result throws ArrayStoreException, and a negative size throws
     * NegativeArraySizeException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(i: Int): Array<Any?> {
        // Kinds 0 to 28 map one to one, and every other value maps to OverlayOptions, mirroring
        // the final else branch above.
        return (when (kind) {
            0 -> arrayOfNulls<SettingsFocusListener>(i)
            1 -> arrayOfNulls<ParcelableList>(i)
            2 -> arrayOfNulls<androidx.activity.result.ActivityResult>(i)
            3 -> arrayOfNulls<androidx.activity.result.IntentSenderRequest>(i)
            4 -> arrayOfNulls<d0_2>(i)
            5 -> arrayOfNulls<g2_2>(i)
            6 -> arrayOfNulls<i2_2>(i)
            7 -> arrayOfNulls<com.google.android.flexbox.g_2>(i)
            8 -> arrayOfNulls<com.google.android.flexbox.i_2>(i)
            9 -> arrayOfNulls<com.google.android.flexbox.k_2>(i)
            10 -> arrayOfNulls<com.google.android.gms.ads.internal.overlay.g_2>(
                i
            )
            11 -> arrayOfNulls<AdOverlayInfoParcel>(i)
            12 -> arrayOfNulls<Scope>(i)
            13 -> arrayOfNulls<Status>(i)
            14 -> arrayOfNulls<com.google.android.gms.measurement.internal.d_2>(i)
            15 -> arrayOfNulls<com.google.android.gms.measurement.internal.i_2>(
                i
            )
            16 -> arrayOfNulls<v_2>(i)
            17 -> arrayOfNulls<w_2>(i)
            18 -> arrayOfNulls<p3_2>(i)
            19 -> arrayOfNulls<e4_2>(i)
            20 -> arrayOfNulls<z3>(i)
            21 -> arrayOfNulls<com.google.android.material.checkbox.b_2>(i)
            22 -> arrayOfNulls<com.google.android.material.datepicker.c_2>(
                i
            )
            23 -> arrayOfNulls<com.google.android.material.datepicker.g_2>(i)
            24 -> arrayOfNulls<s_2>(i)
            25 -> arrayOfNulls<com.google.android.material.timepicker.i_2>(i)
            26 -> arrayOfNulls<SavedIntState>(i)
            27 -> arrayOfNulls<FlagOptions>(i)
            28 -> arrayOfNulls<BinderOptions>(i)
            else -> arrayOfNulls<OverlayOptions>(i)
        }) as Array<Any?>
    }
}
