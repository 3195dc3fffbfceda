/*
 * Serves several unrelated callback roles from one set of generic fields, with type recording
 * which constructor filled them. The validated factory and its constructor store impression,
 * creative and owner settings. The FetchSlot constructor feeds zza, which builds an sl record from
 * device settings and helper counters and writes its bytes to a database. The loader constructor
 * feeds attachCompleter, which hands a tk1 task to the loader's executor, and the six-argument
 * constructor feeds zza_7. Each instance method casts the fields to its role's types, so a
 * mismatched instance fails at the first cast that does not fit, except in isNetworkConnected,
 * which catches it.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.internal.ads.bp2;
import com.google.android.gms.internal.ads.db2;
import com.google.android.gms.internal.ads.do0;
import com.google.android.gms.internal.ads.er0;
import com.google.android.gms.internal.ads.fp2;
import com.google.android.gms.internal.ads.kp2;
import com.google.android.gms.internal.ads.lp2;
import com.google.android.gms.internal.ads.ni;
import com.google.android.gms.internal.ads.pl_2;
import com.google.android.gms.internal.ads.rj2;
import com.google.android.gms.internal.ads.sl;
import com.google.android.gms.internal.ads.tk1;
import com.google.android.gms.internal.ads.uc1;
import com.google.android.gms.internal.ads.uv0;
import com.google.android.gms.internal.ads.vk1;
import com.google.android.gms.internal.ads.wo2;
import com.google.android.gms.internal.ads.wv0;
import com.google.android.gms.internal.ads.zzbgj;
import com.google.android.gms.internal.ads.zzfso;
import com.google.android.gms.internal.ads.zzfsr;
import com.google.android.gms.internal.ads.zzfsw;

import app.receivers.FetchSlot;
import app.runtime.AdRuntime;
import app.settings.AdPreferences;
import app.settings.AdPreferencesStore;
import app.support.LazySupplier;

import java.io.IOException;
import java.util.ArrayList;

public final class ConnectivityTracker
        implements JsonUtils, uc1, CallbackToFutureAdapter.Resolver, er0, do0 {
    /**
     * Set by each constructor: 1 for the FetchSlot record writer, 2 for the validated create path,
     * 3 for the loader task, and whatever the caller passes to the six-argument constructor; only
     * zza_7 branches on it.
     */
    public final int type;
    /**
     * These four Object fields change meaning with type; for example provider is the impression
     * type for type 2, the pl_2 value for type 1, a label String for type 3 and a bp2 for the
     * six-argument constructor.
     */
    public final Object provider;
    public final Object data;
    public final Object payload;
    public final Object owner;
    /**
     * Holds the isolate flag for type 2, isTest for type 1 and the caller's flag otherwise, and is
     * overwritten with the live connectivity snapshot whenever register runs.
     */
    public boolean connected;

    /**
     * Rules are checked in order, so the first failing one decides the message: null owner, then a
     * NONE owner, then a JavaScript-defined impression type or creative type paired with a NATIVE
     * owner; a null mediaEventsOwner is allowed and becomes NONE.
     */
    public static ConnectivityTracker create(
            zzfso impressionType,
            zzfsr creativeType,
            zzfsw impressionOwner,
            zzfsw mediaEventsOwner,
            boolean isolateVerificationScripts) {

        if (impressionOwner == null) {
            throw new IllegalArgumentException("Impression owner is null");
        } else if (impressionOwner == zzfsw.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        } else if (impressionType == zzfso.DEFINED_BY_JAVASCRIPT &&
                impressionOwner == zzfsw.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as " +
                                               "DEFINED_BY_JAVASCRIPT " +
                                               "if Impression Owner is JavaScript");
        } else if (creativeType == zzfsr.DEFINED_BY_JAVASCRIPT &&
                   impressionOwner == zzfsw.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined " +
                                               "as DEFINED_BY_JAVASCRIPT " +
                                               "if Impression Owner is JavaScript");
        } else {
            return new ConnectivityTracker(impressionType, creativeType, impressionOwner, mediaEventsOwner, isolateVerificationScripts);
        }
    }

    /**
     * Performs none of the owner checks, so calling it directly can build combinations that create
     * rejects.
     */
    public ConnectivityTracker(
            zzfso impressionType,
            zzfsr creativeType,
            zzfsw impressionOwner,
            zzfsw mediaEventsOwner,
            boolean isolateVerificationScripts) {
        type = 2;
        this.provider = impressionType;
        this.payload = creativeType;
        this.owner = impressionOwner;
        // Mapping null to NONE keeps data non-null for this type.
        if (mediaEventsOwner == null) {
            data = zzfsw.NONE;
        } else {
            data = mediaEventsOwner;
        }
        connected = isolateVerificationScripts;
    }

    /** Builds a signal record and stores it, unless collection is disabled. */
    @Override
    public final Object zza(Object writableDatabase) {
        // Expects a type 1 instance: owner must be a FetchSlot whose source is a wv0, and that
        // wv0's a field must be an AdPreferencesStore, or the casts throw.
        wv0 collector = (wv0) ((FetchSlot) owner).source;
        SQLiteDatabase mWritableDatabase = (SQLiteDatabase) writableDatabase;
        // When collection is disabled nothing is built or written, and the method still returns
        // null.
        if (!((AdPreferencesStore) (AdPreferences) collector.a).isDisabled()) {
            zzbgj.zzaf.zzd eventDetails = (zzbgj.zzaf.zzd) payload;
            pl_2 locationAware = (pl_2) provider;
            ArrayList recentEvents = (ArrayList) data;
            boolean connectionActive = connected;
            db2 builder = sl.R();
            // Each field below follows the same pairing, builder.c() and then a setter called on
            // builder.b cast to sl; keep that pairing when adding fields.
            builder.c();
            ((sl) builder.b).F(recentEvents);
            Context context = collector.c;
            // Settings.Global falls back to the default 0 when the key is absent, so a missing
            // setting counts as airplane mode off.
            boolean airplaneMode =
                    Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
            zzbgj.zzq airplaneModeFlag = airplaneMode ?
                    zzbgj.zzq.ENUM_TRUE : zzbgj.zzq.ENUM_FALSE;
            builder.c();
            ((sl) builder.b).I(airplaneModeFlag);
            TelephonyManager telephonyManager = collector.e;
            AdRuntime runtime = AdRuntime.INSTANCE;
            zzbgj.zzq simTypeFromTelephonyManager =
                    runtime.telephony.resolve(context, telephonyManager);
            builder.c();
            ((sl) builder.b).J(simTypeFromTelephonyManager);
            uv0 connectivityAwareHelper = collector.f;
            long startTimestamp;
            // Each helper value is read under the lock paired with it: h guards c, the helper's
            // own monitor and then j guard e, and g guards b.
            synchronized (connectivityAwareHelper.h) {
                startTimestamp = connectivityAwareHelper.c;
            }
            builder.c();
            ((sl) builder.b).D(startTimestamp);
            long screenViewTime;
            synchronized (connectivityAwareHelper) {
                synchronized (connectivityAwareHelper.j) {
                    screenViewTime = connectivityAwareHelper.e;
                }
            }
            builder.c();
            ((sl) builder.b).E(screenViewTime);
            int numEventsLoggedOnThisScreen;
            synchronized (connectivityAwareHelper.g) {
                numEventsLoggedOnThisScreen = connectivityAwareHelper.b;
            }
            builder.c();
            ((sl) builder.b).K(numEventsLoggedOnThisScreen);
            builder.c();
            ((sl) builder.b).M(eventDetails);
            builder.c();
            ((sl) builder.b).G(locationAware);
            zzbgj.zzq networkTypeFromConnectivityInfoStore = collector.g;
            builder.c();
            ((sl) builder.b).L(networkTypeFromConnectivityInfoStore);
            // The active flag is the connected field, which for this constructor carries isTest.
            zzbgj.zzq activeFlag =
                    connectionActive ?
                            zzbgj.zzq.ENUM_TRUE : zzbgj.zzq.ENUM_FALSE;
            builder.c();
            ((sl) builder.b).C(activeFlag);
            // The record takes this a() value; the store step calls collector.f.a() again on the
            // same helper instead of reusing it.
            long timeSpentOnThisScreenMillis = connectivityAwareHelper.a();
            builder.c();
            ((sl) builder.b).N(timeSpentOnThisScreenMillis);
            long currentTimestamp = System.currentTimeMillis();
            builder.c();
            ((sl) builder.b).B(currentTimestamp);
            // As with airplane mode, an absent WIFI_ON setting reads as 0 and becomes ENUM_FALSE.
            zzbgj.zzq wifiFlag =
                    Settings.Global.getInt(context.getContentResolver(), Settings.Global.WIFI_ON, 0) != 0 ?
                            zzbgj.zzq.ENUM_TRUE : zzbgj.zzq.ENUM_FALSE;
            builder.c();
            ((sl) builder.b).H(wifiFlag);
            // The finished sl value is turned into the byte array that is stored below.
            byte[] featureVector = ((sl) builder.e()).b();
            // Both calls use the same writable database; ni.H gets the active flag before ni.F
            // receives the helper's a() value and the record bytes.
            ni.H(mWritableDatabase, connectionActive, true);
            ni.F(mWritableDatabase, collector.f.a(), featureVector);
        }
        // Returns null whether or not a record was written.
        return null;
    }

    public ConnectivityTracker(FetchSlot client,
			    boolean isTest,
			    ArrayList recentEvents,
			    pl_2 locationAware,
			    zzbgj.zzaf.zzd eventDetails) {
        type = 1;
        owner = client;
        connected = isTest;
        data = recentEvents;
        provider = locationAware;
        payload = eventDetails;
    }

    /**
     * Type 3 arguments are passed to tk1 in attachCompleter in the same order, with the completer
     * inserted after source.
     */
    public ConnectivityTracker(
            vk1 loader,
            String source,
            boolean flag,
            String label,
            byte[] body) {
        type = 3;
	owner = loader;
	data = source;
	connected = flag;
	provider = label;
	payload = body;
    }

    @Override
    public final boolean register() {
        // The snapshot is taken before registering so connected is current even when registration
        // fails; owner must be a Context, payload a BroadcastReceiver and provider a LazySupplier
        // of ConnectivityManager.
        connected = isNetworkConnected();
        Context context = (Context) owner;

        try {
            context.registerReceiver((BroadcastReceiver) payload, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }
    
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
	vk1 loader = (vk1) owner;
	tk1 task =
        new tk1(
            loader,
            (String) data,
            completer,
	    connected,
            (String) provider,
            (byte[]) payload
        );
    // The task runs on loader.a; the returned empty string is only the tag CallbackToFutureAdapter
    // uses to describe the future.
    loader.a.execute(task);
    return "";
}

    @Override
    public final void unregister() {
        ((Context) owner).unregisterReceiver((BroadcastReceiver) payload);
    }

    /** Reports connected when the connectivity service cannot be queried. */
    public final boolean isNetworkConnected() {
        boolean connected = true;
        NetworkInfo networkInfo;
        try {
            // A ClassCastException from a mismatched provider is a RuntimeException too, so it is
            // also reported as connected.
            ConnectivityManager connectivityManager = (ConnectivityManager) ((LazySupplier) provider).get();

            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (RuntimeException e) {
            return connected;
        }
        
        // A null NetworkInfo or one not connected gives false; otherwise the local true is
        // returned.
        boolean isNetworkConnected =
            (networkInfo != null && networkInfo.isConnected()) ? connected : false;
	return isNetworkConnected;
    }

    @Override
    public final void zza_7(Object listener) {
        // Type 4 forwards only the IOException; every other type, including 1 to 3, reaches
        // default and then requires owner to be a kp2.
        switch (type) {
	    
	    case 4:
		((rj2) listener).m((IOException) payload);
		return;
	    default:
	    kp2 source = (kp2) owner;
	    fp2 details = source.zzb;
	    lp2 eventListener = (lp2) listener;
	    // Passes 0 first, then the kp2's zzb plus the load event, media load, error and flag
	    // stored by the six-argument constructor.
	    eventListener.zzal(0, details, (wo2) data, (bp2) provider, (IOException) payload,
		     connected);
	}
    }

    /**
     * type is caller-chosen: 4 selects the rj2 branch of zza_7, any other value the lp2 branch.
     */
    public ConnectivityTracker(Object owner, wo2 loadEvent, bp2 mediaLoad,
			       IOException error, boolean flag, int type) {
        this.type = type;
        this.owner = owner;
	data = loadEvent;
	provider = mediaLoad;
	payload = error;
	connected = flag;
    }
}
