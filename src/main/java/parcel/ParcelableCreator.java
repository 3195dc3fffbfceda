/*
 * Turns a Parcel into one of thirty result types, and allocates arrays of the matching element
 * type, choosing the type by the kind value fixed when the creator is built. createFromParcel and
 * newArray switch on that same kind, so each kind number maps to one element type in both methods.
 * Kinds 0 and 19 to 25 pass the parcel straight to the result type's constructor. Kinds 17 and 18
 * read a fixed sequence of values with no headers. Every other kind runs a header-tagged loop that
 * is bounded by MobileNavHelpers.f0 and closed by MobileNavHelpers.y. Any kind outside 0 to 28
 * falls to the default branch and produces a StatusResponse.
 */
package parcel;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.bumptech.glide.MobileNavHelpers;
import com.google.android.gms.common.internal.j0_2;
import com.google.android.gms.common.internal.k0_2;

import models.ConnectionRequest;
import models.Subscription;
import models.VersionInfo;
import models.TokenHolder;
import models.PriorityValue;
import models.FeatureFlags;
import models.KeyValuePair;
import models.LocationRequest;
import models.SessionConfig;
import models.TimedEvent;
import models.EventRecord;
import models.ErrorStatus;
import models.StatusCode;

import java.util.ArrayList;

import values.NamedValue;

import states.Counter;
import states.FlagHolder;

import responses.ResultWrapper;

/**
 * The final field kind is the only state, so a given instance always builds and allocates the same
 * type for its whole life.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both switches. Values 0 to 28 name specific types. Any other value,
     * negatives included, selects the StatusResponse branch.
     */
    public final int kind;

    /**
     * The argument is stored without a range check, so an unlisted number is not rejected here but
     * later builds a StatusResponse.
     */
    public ParcelableCreator(int i) {
        this.kind = i;
    }

    /**
     * Most cases share one loop. An end position comes from MobileNavHelpers.f0, then headers are read until
     * dataPosition reaches end, and the end is passed to MobileNavHelpers.y. The low 16 bits of each header
     * pick the field. Ids that are never seen leave their local at null, 0 or false, and if an id
     * repeats, the last value read wins.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every case returns from inside its own block, so no branch falls through into the next
        // one.
        switch (this.kind) {
            case 0:
                // No bound is taken from f0 for this kind. ParcelImpl's constructor gets the
                // parcel at its current position and does its own reading.
                return new ParcelImpl(parcel);
            case 1: {
                int end = MobileNavHelpers.f0(parcel);
                String stringField1 = null;
                String stringField2 = null;
                // The loop ends as soon as dataPosition is at or past end. Each helper call in the
                // body therefore has to move the position forward, or the same header would be
                // read again.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Example: a header of 0x00100002 gives fieldId 2, while the full header,
                    // upper bits included, is still what gets passed to the helper.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        stringField1 = MobileNavHelpers.p(header, parcel);
                    } else if (fieldId == 2) {
                        stringField2 = MobileNavHelpers.p(header, parcel);
                    } else {
                        // Any id this layout does not know goes to MobileNavHelpers.W together with its header,
                        // and the loop then continues reading.
                        MobileNavHelpers.W(header, parcel);
                    }
                }
                // This runs once, after the loop, and receives the same end value that bounded the
                // loop.
                MobileNavHelpers.y(end, parcel);
                // If either id is missing, the matching string is passed as null, so a
                // KeyValuePair can come out with one or both parts null.
                return new KeyValuePair(stringField1, stringField2);
            }
            case 2: {
                int end = MobileNavHelpers.f0(parcel);
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The only id read here is 2. Every other header, including id 1, goes to
                    // MobileNavHelpers.W.
                    if (((char) header) != 2) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        // Example: headers with ids 2, 1 and 2, in that order, leave the value of
                        // the second id-2 header in intField2, and the id-1 header goes to W.
                        intField2 = MobileNavHelpers.P(header, parcel);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // With no id-2 header, PriorityValue is built with 0.
                return new PriorityValue(intField2);
            }
            case 3: {
                int end = MobileNavHelpers.f0(parcel);
                int intField1 = 0;
                String stringField2 = null;
                String stringField3 = null;
                ConnectionRequest connectionRequest = null;
                IBinder iBinder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = MobileNavHelpers.P(header, parcel);
                    } else if (fieldId == 2) {
                        stringField2 = MobileNavHelpers.p(header, parcel);
                    } else if (fieldId == 3) {
                        stringField3 = MobileNavHelpers.p(header, parcel);
                    } else if (fieldId == 4) {
                        // Field 4 holds another ConnectionRequest, read through
                        // ConnectionRequest.CREATOR, so this type can nest itself. It stays null
                        // when id 4 is absent.
                        connectionRequest = (ConnectionRequest) MobileNavHelpers.o(parcel, header, ConnectionRequest.CREATOR);
                    } else if (fieldId != 5) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        // Id 5 is the only branch in this layout that produces an IBinder, taken
                        // from O. iBinder stays null if that id never appears.
                        iBinder = MobileNavHelpers.O(header, parcel);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // Arguments follow field ids 1 to 5 in order.
                return new ConnectionRequest(intField1, stringField2, stringField3, connectionRequest, iBinder);
            }
            case 4: {
                int end = MobileNavHelpers.f0(parcel);
                int intField1 = 0;
                int intField2 = 0;
                String stringField3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = MobileNavHelpers.P(header, parcel);
                    } else if (fieldId == 2) {
                        intField2 = MobileNavHelpers.P(header, parcel);
                    } else if (fieldId != 3) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        stringField3 = MobileNavHelpers.p(header, parcel);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // Arguments follow ids 1, 2 and 3. A missing int becomes 0 and a missing string
                // becomes null.
                return new ErrorStatus(intField1, intField2, stringField3);
            }
            case 5: {
                int end = MobileNavHelpers.f0(parcel);
                int intField2 = 0;
                String stringField1 = null;
                int intField4 = 0;
                LocationRequest locationRequest = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        stringField1 = MobileNavHelpers.p(header, parcel);
                    } else if (fieldId == 2) {
                        intField2 = MobileNavHelpers.P(header, parcel);
                    } else if (fieldId == 3) {
                        // Field 3 embeds a LocationRequest through its CREATOR, the same type that
                        // kind 9 builds.
                        locationRequest = (LocationRequest) MobileNavHelpers.o(parcel, header, LocationRequest.CREATOR);
                    } else if (fieldId != 4) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        intField4 = MobileNavHelpers.P(header, parcel);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // The constructor takes id 1, id 2, id 3, id 4 in that order, which is not the
                // order the locals are declared in.
                return new Subscription(stringField1, intField2, locationRequest, intField4);
            }
            case 6: {
                int end = MobileNavHelpers.f0(parcel);
                int intField1 = 0;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = MobileNavHelpers.P(header, parcel);
                    } else if (fieldId != 2) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        intField2 = MobileNavHelpers.P(header, parcel);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // An empty payload, where dataPosition already equals end, yields VersionInfo(0,
                // 0).
                return new VersionInfo(intField1, intField2);
            }
            case 7: {
                int end = MobileNavHelpers.f0(parcel);
                // Only field id 15 is read for this type. All lower ids go to MobileNavHelpers.W.
                String stringField15 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 15) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        stringField15 = MobileNavHelpers.p(header, parcel);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // If id 15 never appears, the holder is built with null.
                return new TokenHolder(stringField15);
            }
            case 8: {
                int end = MobileNavHelpers.f0(parcel);
                // This layout starts at id 2. A header with id 1 is not read as a flag and goes to
                // W like any other unhandled id.
                boolean boolField2 = false;
                boolean boolField3 = false;
                boolean boolField4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        boolField2 = MobileNavHelpers.N(header, parcel);
                    } else if (fieldId == 3) {
                        boolField3 = MobileNavHelpers.N(header, parcel);
                    } else if (fieldId != 4) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        boolField4 = MobileNavHelpers.N(header, parcel);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // Each flag stays false unless its id is present and N returns true for it.
                return new FeatureFlags(boolField2, boolField3, boolField4);
            }
            case 9: {
                int end = MobileNavHelpers.f0(parcel);
                // Each local is named for the field id that fills it. Ids 1 through 27 all have a
                // case, so only id 0 and ids above 27 reach the default branch.
                int intField1 = 0;
                long longField2 = 0;
                long longField26 = 0;
                long longField27 = 0;
                boolean boolField6 = false;
                int intField4 = 0;
                int intField7 = 0;
                boolean boolField8 = false;
                int intField20 = 0;
                boolean boolField18 = false;
                int intField23 = 0;
                int intField25 = 0;
                Bundle bundleField3 = null;
                ArrayList listField5 = null;
                String stringField9 = null;
                TokenHolder tokenHolder = null;
                Location location = null;
                String stringField12 = null;
                Bundle bundleField13 = null;
                Bundle bundleField14 = null;
                ArrayList listField15 = null;
                String stringField16 = null;
                String stringField17 = null;
                KeyValuePair keyValuePair = null;
                String stringField21 = null;
                ArrayList listField22 = null;
                String stringField24 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = MobileNavHelpers.P(header, parcel);
                            break;
                        case 2:
                            // Ids 2, 26 and 27 are the only fields in this layout whose values are
                            // kept as long. The results of Q land in those long locals.
                            longField2 = MobileNavHelpers.Q(header, parcel);
                            break;
                        case 3:
                            // Ids 3, 13 and 14 go through l into Bundle locals, and each stays
                            // null when its id is absent.
                            bundleField3 = MobileNavHelpers.l(header, parcel);
                            break;
                        case 4:
                            intField4 = MobileNavHelpers.P(header, parcel);
                            break;
                        case 5:
                            // Ids 5, 15 and 22 go through r into raw ArrayList locals, which carry
                            // no element type at this point.
                            listField5 = MobileNavHelpers.r(header, parcel);
                            break;
                        case 6:
                            boolField6 = MobileNavHelpers.N(header, parcel);
                            break;
                        case 7:
                            intField7 = MobileNavHelpers.P(header, parcel);
                            break;
                        case 8:
                            boolField8 = MobileNavHelpers.N(header, parcel);
                            break;
                        case 9:
                            stringField9 = MobileNavHelpers.p(header, parcel);
                            break;
                        case 10:
                            // Field 10 nests a TokenHolder, the type kind 7 builds, read through
                            // TokenHolder.CREATOR.
                            tokenHolder = (TokenHolder) MobileNavHelpers.o(parcel, header, TokenHolder.CREATOR);
                            break;
                        case 11:
                            // Field 11 uses the platform Location.CREATOR, so the nested value is
                            // an android.location.Location.
                            location = (Location) MobileNavHelpers.o(parcel, header, Location.CREATOR);
                            break;
                        case 12:
                            stringField12 = MobileNavHelpers.p(header, parcel);
                            break;
                        case 13:
                            bundleField13 = MobileNavHelpers.l(header, parcel);
                            break;
                        case 14:
                            bundleField14 = MobileNavHelpers.l(header, parcel);
                            break;
                        case 15:
                            listField15 = MobileNavHelpers.r(header, parcel);
                            break;
                        case 16:
                            stringField16 = MobileNavHelpers.p(header, parcel);
                            break;
                        case 17:
                            stringField17 = MobileNavHelpers.p(header, parcel);
                            break;
                        case 18:
                            boolField18 = MobileNavHelpers.N(header, parcel);
                            break;
                        case 19:
                            // Field 19 nests a KeyValuePair, the type kind 1 builds.
                            keyValuePair = (KeyValuePair) MobileNavHelpers.o(parcel, header, KeyValuePair.CREATOR);
                            break;
                        case 20:
                            intField20 = MobileNavHelpers.P(header, parcel);
                            break;
                        case 21:
                            stringField21 = MobileNavHelpers.p(header, parcel);
                            break;
                        case 22:
                            listField22 = MobileNavHelpers.r(header, parcel);
                            break;
                        case 23:
                            intField23 = MobileNavHelpers.P(header, parcel);
                            break;
                        case 24:
                            stringField24 = MobileNavHelpers.p(header, parcel);
                            break;
                        case 25:
                            intField25 = MobileNavHelpers.P(header, parcel);
                            break;
                        case 26:
                            longField26 = MobileNavHelpers.Q(header, parcel);
                            break;
                        case 27:
                            longField27 = MobileNavHelpers.Q(header, parcel);
                            break;
                        default:
                            MobileNavHelpers.W(header, parcel);
                            break;
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // Arguments run in field-id order from 1 to 27. A new field has to be added both
                // as a case above and at its id's place in this call, or the values shift into the
                // wrong parameters.
                return new LocationRequest(intField1, longField2, bundleField3, intField4, listField5, boolField6, intField7, boolField8, stringField9, tokenHolder, location, stringField12, bundleField13, bundleField14, listField15, stringField16, stringField17, boolField18, keyValuePair, intField20, stringField21, listField22, intField23, stringField24, intField25, longField26, longField27);
            }
            case 10: {
                int end = MobileNavHelpers.f0(parcel);
                String stringField2 = null;
                int intField3 = 0;
                int intField4 = 0;
                boolean boolField5 = false;
                int intField6 = 0;
                int intField7 = 0;
                boolean boolField9 = false;
                boolean boolField10 = false;
                boolean boolField11 = false;
                boolean boolField12 = false;
                boolean boolField13 = false;
                boolean boolField14 = false;
                boolean boolField15 = false;
                boolean boolField16 = false;
                // Field 8 is an array of SessionConfig, the type this branch itself builds, read
                // through s with SessionConfig.CREATOR, so configs can contain nested configs.
                SessionConfig[] sessionConfigArr = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        // There is no case for id 1 here, so a header with that id goes to W.
                        case 2:
                            stringField2 = MobileNavHelpers.p(header, parcel);
                            break;
                        case 3:
                            intField3 = MobileNavHelpers.P(header, parcel);
                            break;
                        case 4:
                            intField4 = MobileNavHelpers.P(header, parcel);
                            break;
                        case 5:
                            boolField5 = MobileNavHelpers.N(header, parcel);
                            break;
                        case 6:
                            intField6 = MobileNavHelpers.P(header, parcel);
                            break;
                        case 7:
                            intField7 = MobileNavHelpers.P(header, parcel);
                            break;
                        case 8:
                            sessionConfigArr = (SessionConfig[]) MobileNavHelpers.s(parcel, header, SessionConfig.CREATOR);
                            break;
                        case 9:
                            boolField9 = MobileNavHelpers.N(header, parcel);
                            break;
                        case 10:
                            boolField10 = MobileNavHelpers.N(header, parcel);
                            break;
                        case 11:
                            boolField11 = MobileNavHelpers.N(header, parcel);
                            break;
                        case 12:
                            boolField12 = MobileNavHelpers.N(header, parcel);
                            break;
                        case 13:
                            boolField13 = MobileNavHelpers.N(header, parcel);
                            break;
                        case 14:
                            boolField14 = MobileNavHelpers.N(header, parcel);
                            break;
                        case 15:
                            boolField15 = MobileNavHelpers.N(header, parcel);
                            break;
                        case 16:
                            boolField16 = MobileNavHelpers.N(header, parcel);
                            break;
                        default:
                            MobileNavHelpers.W(header, parcel);
                            break;
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // Arguments follow ids 2 to 16 in order, with the array at id 8's position.
                return new SessionConfig(stringField2, intField3, intField4, boolField5, intField6, intField7, sessionConfigArr, boolField9, boolField10, boolField11, boolField12, boolField13, boolField14, boolField15, boolField16);
            }
            case 11: {
                int end = MobileNavHelpers.f0(parcel);
                int intField1 = 0;
                long longField4 = 0;
                String stringField3 = null;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = MobileNavHelpers.P(header, parcel);
                    } else if (fieldId == 2) {
                        intField2 = MobileNavHelpers.P(header, parcel);
                    } else if (fieldId == 3) {
                        stringField3 = MobileNavHelpers.p(header, parcel);
                    } else if (fieldId != 4) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        longField4 = MobileNavHelpers.Q(header, parcel);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // TimedEvent takes id 1, then the long from id 4, then ids 2 and 3, so the
                // argument order differs from the id order.
                return new TimedEvent(intField1, longField4, intField2, stringField3);
            }
            case 12: {
                int end = MobileNavHelpers.f0(parcel);
                long longField2 = 0;
                String stringField1 = null;
                ConnectionRequest connectionRequest = null;
                Bundle bundleField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = MobileNavHelpers.p(header, parcel);
                            break;
                        case 2:
                            longField2 = MobileNavHelpers.Q(header, parcel);
                            break;
                        case 3:
                            // Field 3 nests a ConnectionRequest, the type kind 3 builds.
                            connectionRequest = (ConnectionRequest) MobileNavHelpers.o(parcel, header, ConnectionRequest.CREATOR);
                            break;
                        case 4:
                            bundleField4 = MobileNavHelpers.l(header, parcel);
                            break;
                        case 5:
                            stringField5 = MobileNavHelpers.p(header, parcel);
                            break;
                        case 6:
                            stringField6 = MobileNavHelpers.p(header, parcel);
                            break;
                        case 7:
                            stringField7 = MobileNavHelpers.p(header, parcel);
                            break;
                        case 8:
                            stringField8 = MobileNavHelpers.p(header, parcel);
                            break;
                        default:
                            MobileNavHelpers.W(header, parcel);
                            break;
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // Arguments follow field ids 1 to 8 in order. Absent strings and the absent Bundle
                // are null, and an absent long is 0.
                return new EventRecord(stringField1, longField2, connectionRequest, bundleField4, stringField5, stringField6, stringField7, stringField8);
            }
            case 13: {
                int end = MobileNavHelpers.f0(parcel);
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        intField2 = MobileNavHelpers.P(header, parcel);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // This layout matches kind 2, a single int at id 2 with 0 when it is absent, but
                // it yields StatusCode instead of PriorityValue.
                return new StatusCode(intField2);
            }
            case 14: {
                int end = MobileNavHelpers.f0(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        stringField1 = MobileNavHelpers.p(header, parcel);
                    } else if (fieldId == 2) {
                        stringField2 = MobileNavHelpers.p(header, parcel);
                    } else if (fieldId != 3) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        stringField3 = MobileNavHelpers.p(header, parcel);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // Three strings in id order 1, 2, 3. Any of them may be null.
                return new records.TripleString(stringField1, stringField2, stringField3);
            }
            case 15: {
                int end = MobileNavHelpers.f0(parcel);
                int intField2 = 0;
                String stringField1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        stringField1 = MobileNavHelpers.p(header, parcel);
                    } else if (fieldId != 2) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        intField2 = MobileNavHelpers.P(header, parcel);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // The string from id 1 comes first and the int from id 2 second, which is the
                // reverse of the local declaration order.
                return new NamedValue(stringField1, intField2);
            }
            case 16: {
                int end = MobileNavHelpers.f0(parcel);
                int intField3 = 0;
                int intField4 = 0;
                String stringField2 = null;
                boolean boolField5 = false;
                boolean boolField6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Ids start at 2. A header with id 1 goes to W.
                    if (fieldId == 2) {
                        stringField2 = MobileNavHelpers.p(header, parcel);
                    } else if (fieldId == 3) {
                        intField3 = MobileNavHelpers.P(header, parcel);
                    } else if (fieldId == 4) {
                        intField4 = MobileNavHelpers.P(header, parcel);
                    } else if (fieldId == 5) {
                        boolField5 = MobileNavHelpers.N(header, parcel);
                    } else if (fieldId != 6) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        boolField6 = MobileNavHelpers.N(header, parcel);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // Arguments follow ids 2 to 6 in order.
                return new configs.ConfigEntry(stringField2, intField3, intField4, boolField5, boolField6);
            }
            case 17: {
                // No bound and no headers are used here: the counter's value is simply the next
                // int in the parcel, so the data must hold exactly that int at this position.
                Counter counter = new Counter();
                counter.value = parcel.readInt();
                return counter;
            }
            case 18: {
                // FlagHolder's constructor gets the parcel before the flag byte is read, so
                // anything that constructor reads comes earlier in the stream than the flag.
                FlagHolder flagHolder = new FlagHolder(parcel);
                // Any nonzero byte gives true. Only 0 gives false.
                flagHolder.flag = parcel.readByte() != 0;
                return flagHolder;
            }
            case 19:
                // Kinds 19 to 25 hand all reading to the payload type's constructor, starting at
                // the current position, with no f0 bound or y call in this method.
                return new payloads.BinaryPayload(parcel);
            case 20:
                return new payloads.ByteBlob(parcel);
            case 21:
                return new payloads.StreamData(parcel);
            case 22:
                return new payloads.ChunkData(parcel);
            case 23:
                return new payloads.BufferData(parcel);
            case 24:
                return new payloads.SegmentData(parcel);
            case 25:
                return new payloads.FrameData(parcel);
            case 26: {
                int end = MobileNavHelpers.f0(parcel);
                int intField1 = 0;
                int intField2 = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = MobileNavHelpers.P(header, parcel);
                    } else if (fieldId == 2) {
                        intField2 = MobileNavHelpers.P(header, parcel);
                    } else if (fieldId != 3) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        // Id 3 is read through the platform Intent.CREATOR. The intent stays null
                        // when that id is missing.
                        intent = (Intent) MobileNavHelpers.o(parcel, header, Intent.CREATOR);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // The two ints keep their id order and come before the intent.
                return new responses.IntentRequest(intField1, intField2, intent);
            }
            case 27: {
                int end = MobileNavHelpers.f0(parcel);
                String stringField2 = null;
                ArrayList listField1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // The list comes from id 1 via r and stays null if absent, while the
                        // string comes from id 2.
                        listField1 = MobileNavHelpers.r(header, parcel);
                    } else if (fieldId != 2) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        stringField2 = MobileNavHelpers.p(header, parcel);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // The list is passed first, matching its lower id.
                return new responses.ItemList(listField1, stringField2);
            }
            case 28: {
                int end = MobileNavHelpers.f0(parcel);
                int intField1 = 0;
                j0_2 parcelField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = MobileNavHelpers.P(header, parcel);
                    } else if (fieldId != 2) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        // Id 2 is read through the CREATOR of j0_2, and the value stays null when
                        // that id is missing.
                        parcelField2 = (j0_2) MobileNavHelpers.o(parcel, header, j0_2.CREATOR);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // The int from id 1 comes first, then the nested value from id 2.
                return new ResultWrapper(intField1, parcelField2);
            }
            // Reached for kind 29 and for every value outside 0 to 28, including negatives.
            default: {
                int end = MobileNavHelpers.f0(parcel);
                int intField1 = 0;
                statuses.ResponseStatus responseStatus = null;
                k0_2 parcelField3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = MobileNavHelpers.P(header, parcel);
                    } else if (fieldId == 2) {
                        // Id 2 nests a ResponseStatus through its CREATOR.
                        responseStatus = (statuses.ResponseStatus) MobileNavHelpers.o(parcel, header, statuses.ResponseStatus.CREATOR);
                    } else if (fieldId != 3) {
                        MobileNavHelpers.W(header, parcel);
                    } else {
                        // Id 3 is read through the CREATOR of k0_2.
                        parcelField3 = (k0_2) MobileNavHelpers.o(parcel, header, k0_2.CREATOR);
                    }
                }
                MobileNavHelpers.y(end, parcel);
                // Arguments follow ids 1, 2 and 3. Either nested value may be null.
                return new responses.StatusResponse(intField1, responseStatus, parcelField3);
            }
        }
    }

    /**
     * Returns an array of length i whose runtime element type is the one createFromParcel builds
     * for the same kind, with every slot null. A negative i makes Java throw
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        // The case numbers here must stay in step with createFromParcel, or a typed array could be
        // asked to hold objects of another type and fail with ArrayStoreException.
        switch (this.kind) {
            case 0:
                return new ParcelImpl[i];
            case 1:
                return new KeyValuePair[i];
            case 2:
                return new PriorityValue[i];
            case 3:
                return new ConnectionRequest[i];
            case 4:
                return new ErrorStatus[i];
            case 5:
                return new Subscription[i];
            case 6:
                return new VersionInfo[i];
            case 7:
                return new TokenHolder[i];
            case 8:
                return new FeatureFlags[i];
            case 9:
                return new LocationRequest[i];
            case 10:
                return new SessionConfig[i];
            case 11:
                return new TimedEvent[i];
            case 12:
                return new EventRecord[i];
            case 13:
                return new StatusCode[i];
            case 14:
                return new records.TripleString[i];
            case 15:
                return new NamedValue[i];
            case 16:
                return new configs.ConfigEntry[i];
            case 17:
                return new Counter[i];
            case 18:
                return new FlagHolder[i];
            case 19:
                return new payloads.BinaryPayload[i];
            case 20:
                return new payloads.ByteBlob[i];
            case 21:
                return new payloads.StreamData[i];
            case 22:
                return new payloads.ChunkData[i];
            case 23:
                return new payloads.BufferData[i];
            case 24:
                return new payloads.SegmentData[i];
            case 25:
                return new payloads.FrameData[i];
            case 26:
                return new responses.IntentRequest[i];
            case 27:
                return new responses.ItemList[i];
            case 28:
                return new ResultWrapper[i];
            // The default matches createFromParcel's default branch, so unlisted kinds allocate
            // StatusResponse arrays.
            default:
                return new responses.StatusResponse[i];
        }
    }
}
