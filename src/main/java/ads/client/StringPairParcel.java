/*
 * Parcelable holding two strings. writeToParcel passes each one to J between an opening Z call and
 * a closing d0 call.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.MiscHelpers;

import safeparcel.ParcelableBase;

public final class StringPairParcel extends ParcelableBase {

	public static final Parcelable.Creator<StringPairParcel> CREATOR = new androidx.activity.result.a_2(22);
	
	public final java.lang.String first, second;

	public StringPairParcel(String str, String str2) {
		first = str;
		second = str2;
	}

	public final void writeToParcel(Parcel dest, int flags) {
		int start = MiscHelpers.Z(20293, dest);
		// first is paired with 1 and second with 2, so first is always written before second.
		MiscHelpers.J(dest, 1, first);
		MiscHelpers.J(dest, 2, second);
		MiscHelpers.d0(start, dest);
	}
}
