/*
 * Wraps one int as a Parcelable. writeToParcel writes the value after MiscHelpers.V(dest, 2, 4),
 * between a MiscHelpers.Z call and a MiscHelpers.d0 call. CREATOR is a ClientParcelCreator built
 * with 4.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelableBase;

/**
 * Simple integer {@link ParcelableBase}.
 */
public final class IntParcelable extends ParcelableBase {
  public final int value;

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int header = com.bumptech.glide.MiscHelpers.Z(20293, dest);
    com.bumptech.glide.MiscHelpers.V(dest, 2, 4);
    dest.writeInt(value);
    // d0 takes the value Z returned, so Z must run before it.
    com.bumptech.glide.MiscHelpers.d0(header, dest);
  }

  public IntParcelable(int value) {
    this.value = value;
  }

  public static final Parcelable.Creator<IntParcelable> CREATOR = new ClientParcelCreator(4);
}
