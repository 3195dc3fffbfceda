/*
 * Parcelable wrapping one string. writeToParcel passes it to J with the number 15, between an
 * opening Z call and a closing d0 call.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.MiscHelpers;

import safeparcel.ParcelableBase;

public final class StringParcel extends ParcelableBase {

	public static final Parcelable.Creator<StringParcel> CREATOR = new androidx.activity.result.a_2(28);

	public final String value;

	public StringParcel(String str) {
		value = str;
	}

	public final void writeToParcel(Parcel dest, int flags) {
		int start = MiscHelpers.Z(20293, dest);
		MiscHelpers.J(dest, 15, value);
		MiscHelpers.d0(start, dest);
	}
}
