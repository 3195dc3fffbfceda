/*
 * Parcelable wrapping one int. writeToParcel writes the value between an opening Z call and a
 * closing d0 call that receives Z's result.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.MiscHelpers;

import safeparcel.ParcelableBase;

public final class IntParcel extends ParcelableBase {

	public static final Parcelable.Creator<IntParcel> CREATOR = new androidx.activity.result.a_2(23);

	public final int value;

	public IntParcel(int i) {
		value = i;
	}

	public final void writeToParcel(Parcel dest, int flags) {
		int start = MiscHelpers.Z(20293, dest);
		MiscHelpers.V(dest, 2, 4);
		dest.writeInt(value);
		MiscHelpers.d0(start, dest);
	}
}
