/*
 * Parcelable carrying three booleans, built directly or copied from a VideoSettings. writeToParcel
 * writes them as ints in the order first, second, third, between an opening Z call and a closing
 * d0 call.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.MiscHelpers;

import safeparcel.ParcelableBase;
import sdk.VideoSettings;

public final class FlagsParcel extends ParcelableBase {

	public static final Parcelable.Creator<FlagsParcel> CREATOR = new androidx.activity.result.a_2(29);

	public final boolean firstFlag, secondFlag, thirdFlag;

	public FlagsParcel(VideoSettings videoSettings) {
		// Copies the three flags from the settings; a null videoSettings throws
		// NullPointerException.
		this(videoSettings.firstFlag, videoSettings.secondFlag, videoSettings.thirdFlag);
	}

	public final void writeToParcel(Parcel dest, int flags) {
		// The value returned here goes to d0 at the end, so every flag write must stay between
		// these two calls.
		int start = MiscHelpers.Z(20293, dest);
		MiscHelpers.V(dest, 2, 4);
		// true is written as 1 and false as 0.
		dest.writeInt(firstFlag ? 1 : 0);
		MiscHelpers.V(dest, 3, 4);
		dest.writeInt(secondFlag ? 1 : 0);
		MiscHelpers.V(dest, 4, 4);
		dest.writeInt(thirdFlag ? 1 : 0);
		MiscHelpers.d0(start, dest);
	}

	public FlagsParcel(boolean z, boolean z2, boolean z3) {
		firstFlag = z;
		secondFlag = z2;
		thirdFlag = z3;
	}
}
