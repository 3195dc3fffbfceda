package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.bumptech.glide.MobileNavHelpers;

public final class RemoteMessageParcelCreator implements Parcelable.Creator<RemoteMessage> {
    @Override // android.os.Parcelable.Creator
    @Nullable
    public final RemoteMessage createFromParcel(Parcel parcel) {
        int f0 = MobileNavHelpers.f0(parcel);
        // Stays null when the parcel holds no field 2.
        Bundle bundle = null;
        while (parcel.dataPosition() < f0) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header hold the field id; only id 2 is read, all others are
            // skipped.
            if ((readInt & 0xFFFF) != 2) {
                MobileNavHelpers.c0(readInt, parcel);
            } else {
                bundle = MobileNavHelpers.o(readInt, parcel);
            }
        }
        MobileNavHelpers.y(f0, parcel);
        return new RemoteMessage(bundle);
    }

    @Override // android.os.Parcelable.Creator
    @Nullable
    public final RemoteMessage[] newArray(int i) {
        return new RemoteMessage[i];
    }
}
