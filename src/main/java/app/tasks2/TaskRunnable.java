/*
 * Runs one of fifteen numbered jobs (kinds 0 to 14), or a fallback job for any other kind, on
 * whatever thread executes it. Both constructors only store the four untyped slots target, arg1,
 * arg2 and arg3 plus kind. Each case of run() casts those slots to the types it needs, so a caller
 * must pair every kind with matching objects. The jobs cover measurement event bundling, ad
 * loading, work progress storage, constraint proxy toggling, menu closing and database deletion.
 * Case 9 re-enters this class by queuing a kind 12 instance built from its own slots.
 */
package app.tasks2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;

import androidx.work.WorkInfo;
import androidx.work.impl.background.systemalarm.ConstraintProxy;

import com.google.android.gms.ads.nonagon.signalgeneration.p_2;
import com.google.android.gms.ads.nonagon.signalgeneration.r0_2;
import com.google.android.gms.ads.nonagon.signalgeneration.v_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.ar0;
import com.google.android.gms.internal.ads.b10;
import com.google.android.gms.internal.ads.dz;
import com.google.android.gms.internal.ads.j10;
import com.google.android.gms.internal.ads.m20;
import com.google.android.gms.internal.ads.ou;
import com.google.android.gms.internal.ads.xs0;
import com.google.android.gms.internal.ads.zu0;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.a4_2;
import com.google.android.gms.measurement.internal.c4_2;
import com.google.android.gms.measurement.internal.h0_2;
import com.google.android.gms.measurement.internal.m4_2;
import com.google.android.gms.measurement.internal.t2_2;
import com.google.android.gms.measurement.internal.y_2;
import com.google.android.gms.measurement.internal.z2_2;
import com.tekartik.galnerio.d_2;
import com.tekartik.galnerio.m_2;

import java.io.File;
import java.util.ArrayDeque;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import app.adcallback.FullScreenLoadCallback;
import app.adrequest.AdRequestParams;
import app.appopen.AppOpenLoadCallback;
import app.availability.AvailabilityChecker;
import app.channel.ResultSender;
import app.dynamic.ObjectHandle;
import app.events.MainThreadEventSink;
import app.receivers.MenuCallbackHolder;
import app.workmodel.ProgressEntry;
import app.workmodel.WorkSpecQueries;
import app.workmodel.WorkSpecRecord;
import app.workutils.ComponentEnabler;
import app.workutils.WorkDatabaseHolder;
import pool.AuthDialogParams;

/*
* Выполняет одну из нескольких задач, выбираемую по kind.
* Все аргументы задачи передаются в конструктор.
*/
public final class TaskRunnable implements Runnable {

	//###   Общедоступные поля   ##############

	public final  Object  arg1    , arg2    , arg3    , target;
	/**
	 * Selects the branch of run(): values 0 to 14 have their own case, and any other value,
	 * negative ones included, falls to the default branch.
	 */
	public final  int     kind    ;
	
	/*v*************   Конструкторы   *****************/
	
	//**********************************************
	public TaskRunnable (
		final  Object  target,
		final  Object  arg1  ,
		final  Object  arg2  ,
		final  Object  arg3  ,
		final  int     kind
	) {
		// Stores every argument unchanged; what each slot holds is defined only by the case of
		// run() that matches kind.
		this.kind    = kind ;
		this.target  = target;
		this.arg1    = arg1 ;
		this.arg2    = arg2 ;
		this.arg3    = arg3 ;
	}
	//**********************************************
	
	// последний параметр не используется
	public TaskRunnable (
		final  Object  arg1  ,
		final  Object  arg2  ,
		final  Object  arg3  ,
		final  Object  target,
		final  int     kind  ,
		final  int     unused
	) {
		// Fills the same fields as the first constructor; only the parameter order differs, with
		// target fourth, and the trailing int is dropped.
		this.kind    = kind ;
		this.arg1    = arg1 ;
		this.arg2    = arg2 ;
		this.arg3    = arg3 ;
		this.target  = target;
	}
	//**********************************************
	
	/*@***************   Методы   ****************/
	
	@Override
	public final void run() {
		// A slot whose object does not match the type its case expects fails here with
		// ClassCastException; nothing checks kind against the stored objects beforehand.
		switch (kind) {
		    // arg1 and arg2 are passed on as strings and arg3 as the extra detail object,
		    // unchanged.
		    case 14: ((MainThreadEventSink) target).sink.error((String) arg1, (String) arg2, arg3);
			break;
		
		    case 13:
			    final  a4_2  service;
		    
			    service = (a4_2) target;
			    
			    final m4_2 eventStore =
					service.b.X();
			    // The event is built with the origin "auto" and the current wall-clock time in
			    // milliseconds, from the name in arg2 and the parameters in arg3.
			    final y_2 theEV = eventStore.L ((String)arg2, (Bundle)arg3,
					"auto", System.currentTimeMillis(), false);
			    
			    // checkNotNull throws NullPointerException if no event was built, so a null never
			    // reaches n; arg1 goes along as its second argument.
			    service.b.n(Preconditions.checkNotNull (theEV), (String) arg1);
			break;

		    case 12:
			    // Stays null unless the remote call succeeds, and the finally block passes
			    // whatever it holds on.
			    byte[] data = null;
			    
			    try {
				    // Without a connected d nothing can be sent; the early return still runs the
				    // finally block, which then delivers a null result.
				    if (((z2_2) target).d == null) {
					    ((z2_2) target).zzj().f
                           .c ("Discarding data. Failed to send event to service to bundle");
					    return;
				    }

				    data = ((z2_2) target).d
                       .zza ((y_2) arg1, (String) arg2);
				    ((z2_2) target).T();
			    }
			    
			    catch (final RemoteException e) {
				    ((z2_2) target).zzj().f
                       .b (e, "Failed to send event to the service to bundle");
			    }
			    
			    finally {
				    ((z2_2) target).x().X ((x0_2)arg3, data);
			    }
		    // Whether the remote call succeeded, failed or was skipped, x().X receives arg3
		    // together with data, so the waiting side always gets an answer.
		    break;

		    case 11:
			    // The lock is the same AtomicReference a caller waits on; notify() in the finally
			    // block needs this monitor to be held, otherwise it would throw
			    // IllegalMonitorStateException.
			    synchronized ((AtomicReference) arg1) {
				    try {
					    final  h0_2 proxy = ((z2_2) target).d;
					    
					    // When no d is connected, the reference is left as it was and only a log
					    // message is written before the waiter is woken.
					    if (proxy != null) {
						    Preconditions.checkNotNull ((c4_2) arg2);
						    
						    ((AtomicReference) arg1).set (proxy.s ((Bundle) arg3, (c4_2) arg2));
						    ((z2_2) target).T();
					    }
					    else {
						    ((z2_2) target).zzj().f
                               .c ("Failed to get trigger URIs; not connected to service");
					    }
				    }
				    catch (final RemoteException r) {
					    ((z2_2) target).zzj().f
                       .b (r, "Failed to get trigger URIs; remote exception");
				    }
				    finally {
					    ((AtomicReference) arg1).notify();
				    }
			    }
		    // Every path, including the remote exception path, ends with notify(), so a thread
		    // waiting on arg1 is woken even when the reference was never set.
		    break;
		
		    case 10:
			    final z2_2 measurement =
					((AppMeasurementDynamiteService) target).a.l();

			    // arg2 is the package name and arg3 the second string handed to t2_2; arg1 carries
			    // the x0_2 object that goes along with them.
			    final String  packageName = (String) arg2;

			    // y() and F() are called before U(false), which takes the c4_2 snapshot used by
			    // the queued t2_2 task.
			    measurement.y();
			    measurement.F();

		        final c4_2 configSnap = measurement.U (false);

			    measurement.K (new t2_2 (
					measurement, packageName , (String) arg3 , configSnap , (x0_2) arg1
			    ));
		    break;
		
		    case 9:
			    final z2_2 bundleService =
					((AppMeasurementDynamiteService) target).a.l();

			    bundleService.y();
			    bundleService.F();

			    // A nonzero result from checkAvailability means the check failed; the constant is
			    // passed unchanged.
			    if (AvailabilityChecker.INSTANCE.checkAvailability (bundleService.x().zza(), 12451000) != 0) {
				    bundleService.zzj().i.c ("Not bundling data. Service unavailable or out of date");
				    // The caller is answered right away with an empty byte array instead of being
				    // left without a reply.
				    bundleService.x().X ((x0_2) arg1, new byte[0]);
			    } else {
				    // The slots are reshuffled to fit kind 12: bundleService becomes target, arg2
				    // becomes arg1 (the y_2 event), arg3 becomes arg2 (the string) and arg1
				    // becomes arg3 (the x0_2 result holder).
				    bundleService.K (new TaskRunnable (
						bundleService, (y_2)arg2, (String)arg3, (x0_2)arg1, 12
				    ));
			    }
		    break;
		
		    case 8:
			    final  xs0              rewardedInterstitialCallback = (xs0) target;
			    final  AdRequestParams  rewardedInterstitialRequest  = (AdRequestParams) arg3;
			    final  Context          c   = (Context) arg1;
			    final  String           s   = (String) arg2;

			    // Only IllegalStateException is caught; it is passed to dz.a(c).d with the tag
			    // "RewardedInterstitialAd.load", while any other exception leaves run().
			    try {
				    final j10 loader = new j10 (c, s);
				    loader.b (rewardedInterstitialRequest.adRequest, rewardedInterstitialCallback);
			    } catch (IllegalStateException e) {
				    dz.a (c).d (
						    "RewardedInterstitialAd.load",
						    e
				    );
			    }
		    break;

		    case 7:
			     final                      FullScreenLoadCallback  callback        = (FullScreenLoadCallback) target;
			     final                      AdRequestParams         rewardedRequest = (AdRequestParams) arg3;
			     final                      Context                 context         = (Context) arg1;
			     final                      String                  adUnitId        = (String) arg2;

			    // An IllegalStateException from building the b10 loader or from its c call is
			    // passed to dz.a(context).d with the tag "RewardedAd.load"; other exceptions
			    // propagate.
			    try {
				    final       b10  rewardedAdLoader = new b10 (context, adUnitId);
				    rewardedAdLoader.c (rewardedRequest.adRequest, callback);
			    } catch (IllegalStateException e) {
				    dz.a (context).d ("RewardedAd.load", e);
			    }
		    break;

		    // The deque in arg3 is processed with the label "to" before the deque in target with
		    // "of", both against the same ar0 from arg2.
		    case 6:
			    ((r0_2) arg1).d (
					(ar0) arg2, (ArrayDeque) arg3, "to" );
			    ((r0_2) arg1).d (
					(ar0) arg2, (ArrayDeque) target, "of" );
		    break;

		    case 5:
			    final v_2             generator      = (v_2) arg1;
			    final String          key            = (String) arg2;
                final p_2             signalCallback = (p_2) arg3;
                final m20             signalListener = (m20) target;

                // generator.b.c() runs before the lock is taken, so the membership check below
                // sees its effect.
                generator.b.c();

                final boolean cb;

                // The lock only guards the read of generator.b.a; it is released before the
                // callback runs, so the callback is never invoked while holding generator.b.d.
                synchronized (generator.b.d) {
                    if (generator.b.a.contains (key)) {
                        cb = false;
                    } else {
                        cb = true;
                    }
                }

                // The callback fires only when the key was absent and generator.a() returns false;
                // a key already present, or a true result, means no call is made.
                if ((cb && !generator.a())) {
                    signalCallback.zze (new ObjectHandle (generator.a), signalListener, null);
                }
		    break;

		    case 4:
			    final  FullScreenLoadCallback  interstitialCallback = (FullScreenLoadCallback) target;
			    final  AdRequestParams         interstitialRequest  = (AdRequestParams) arg3;
			    final  Context                 interstitialContext  = (Context) arg1;
			    final  String                  interstitialUnitId   = (String) arg2;

			    // An IllegalStateException from building or starting the ou loader goes to dz.a
			    // with the tag "InterstitialAd.load"; other exceptions propagate.
			    try {
				    final ou interstitialAdLoader = new ou (interstitialContext, interstitialUnitId);
				    interstitialAdLoader.c (interstitialRequest.adRequest, interstitialCallback);
			    } catch (IllegalStateException e) {
				    dz.a (interstitialContext).d ("InterstitialAd.load", e);
			    }
		    break;

		    case 3:
			     final                      AppOpenLoadCallback    appOpenCallback = (AppOpenLoadCallback) target;
			     final                      AdRequestParams        appOpenRequest  = (AdRequestParams) arg3;
			     final                      Context                appOpenContext  = (Context) arg1;
			     final                      String                 appOpenUnitId   = (String) arg2;

			    try {
				    // The zu0 loader receives the request and callback in its constructor, and a()
				    // starts it; an IllegalStateException from either step is tagged
				    // "AppOpenAd.load".
				    final    zu0  appOpenAdLoader = new zu0 (appOpenContext, appOpenUnitId, appOpenRequest.adRequest, appOpenCallback);
				    appOpenAdLoader.a();
			    } catch (IllegalStateException e) {
				    dz.a (appOpenContext).d ("AppOpenAd.load", e);
			    }
		    break;

		    case 2:
			    final  UUID                                         workId       = (UUID) arg1;
			    // Progress rows are keyed by the work id's string form, which is also what
			    // getWorkSpec looks up.
			    final  String                                       wSpId        = workId.toString();
			    final  androidx.work.i_2                            progressData = (androidx.work.i_2) arg2;
			    final  androidx.work.impl.utils.futures.i_2         setFu        = (androidx.work.impl.utils.futures.i_2) arg3;
			
			    {
				    final androidx.work.u_2 progressLogger = androidx.work.u_2.c();
				    String.format ("Updating progress for %s (%s)", new Object[]{ workId, progressData });
				    progressLogger.a();
				
				    final WorkDatabaseHolder
                    q = (WorkDatabaseHolder) target;

				    // The lookup and the insert share one transaction, so the spec's state cannot
				    // change between reading it and writing progress.
				    q.database.beginTransaction();
				
				    try {
					    final  WorkSpecRecord  workSpec = ((WorkSpecQueries) q
                             .database.workSpecDao())
                                .getWorkSpec (wSpId);
					
					    // This exception is caught by the catch below, which fails the future with
					    // it; the transaction is then ended without being marked successful, so it
					    // is rolled back.
					    if (workSpec == null) {
						    throw new IllegalStateException ("Calls to setProgressAsync() must" +
								" complete before a ListenableWorker" +
								" signals completion of work by returning an" +
								" instance of Result.");
					    }
					
					    // Progress is stored only while the spec is RUNNING; in any other state
					    // nothing is written, yet the future still completes with null and the
					    // transaction commits.
					    if (workSpec.state == WorkInfo.State.RUNNING) {
						    final  ProgressEntry  progr = new ProgressEntry (wSpId, progressData);
                            ((AuthDialogParams) (
                                    q.database.workProgressDao())
                            )
							.insert (progr);
					    } else {
						    final androidx.work.u_2 ignoreLogger = androidx.work.u_2.c();
						    String.format (
								"Ignoring setProgressAsync(...). " +
										"WorkSpec (%s) is not in a RUNNING state.", new Object[]{ wSpId }
						    );
						    ignoreLogger.f();
					    }
					
					    setFu.set (null);
					    q.database.setTransactionSuccessful();
				    } catch (Throwable throwable) {
					    androidx.work.u_2.c().b (throwable);
					    setFu.i (throwable);
				    } finally {
					    // Runs on every path, pairing the beginTransaction call above.
					    q.database.endTransaction();
				    }
			    }
		    break;

		    case 1:
			    final  BroadcastReceiver.PendingResult pendingResult  =
					(BroadcastReceiver.PendingResult) arg3;
			    final  Context ctx   = (Context) arg2;
			    final  Intent  value = (Intent) arg1;

			    try {
				    // A missing extra reads as false, so an Intent without these keys disables all
				    // four proxies.
				    final  boolean batteryNotLowEnabled =
						    value.getBooleanExtra ("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
				    final  boolean batteryChargingEnabled =
						    value.getBooleanExtra ("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
				    final  boolean storageNotLowEnabled =
						    value.getBooleanExtra ("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
				    final  boolean networkStateEnabled =
						    value.getBooleanExtra ("KEY_NETWORK_STATE_PROXY_ENABLED", false);

				    final  androidx.work.u_2  logger = androidx.work.u_2.c();
				
				    final  String  template = "Updating proxies: " +
						    "BatteryNotLowProxy enabled (%s), " +
						    "BatteryChargingProxy enabled (%s), " +
						    "StorageNotLowProxy (%s), " +
						    "NetworkStateProxy enabled (%s)";
				
				    final  Object[]  arg    = {
						    batteryNotLowEnabled,
						    batteryChargingEnabled,
						    storageNotLowEnabled,
						    networkStateEnabled
				    };
				
				    String.format(template, arg);

				    logger.a();

				    // Each proxy component is enabled or disabled on its own through
				    // ComponentEnabler.setEnabled, in the order battery-not-low, battery-charging,
				    // storage-not-low, network-state.
				    ComponentEnabler.setEnabled(
						    ctx, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLowEnabled
				    );
				    ComponentEnabler.setEnabled(
						    ctx, ConstraintProxy.BatteryChargingProxy.class, batteryChargingEnabled
				    );
				    ComponentEnabler.setEnabled(
						    ctx, ConstraintProxy.StorageNotLowProxy.class, storageNotLowEnabled
				    );
				    ComponentEnabler.setEnabled(
						    ctx, ConstraintProxy.NetworkStateProxy.class, networkStateEnabled
				    );
			    } finally {
				    // finish() runs even if an extra read or a setEnabled call throws, so the
				    // broadcast is always completed.
				    pendingResult.finish();
			    }
		    break;

		    case 0:
			    final  MenuHolder menuHolder   = (MenuHolder) arg1;
			    final  MenuItem   menuItem     = (MenuItem)   arg2;
			    final  MenuBuilder menuWrapper = (MenuBuilder) arg3;
			    
			    // With no holder there is no open menu to close; the item handling below still
			    // runs.
			    if (menuHolder != null) {
				    final  MenuCallbackHolder hoverCallback = (MenuCallbackHolder) target;
				    
				    // updating stays true only while close(false) runs, so code reading the host
				    // flag during the close sees it set and later code sees it cleared.
				    hoverCallback.host.updating = true;
				    menuHolder.menu.close (false);
				    hoverCallback.host.updating = false;
			    }
			
			    // menuItem is read without a null check, so arg2 must not be null; only enabled
			    // items that have a submenu are acted on, with flag value 4.
			    if ( menuItem.isEnabled()
	                 &&
                     menuItem.hasSubMenu()
			    ) {
				    menuWrapper.performItemAction (menuItem, null, 4);
			    }
		    break;

            default:
                // Detaching the open database and deleting its file happen under the shared m_2.f
                // lock, so they do not interleave with other code holding that lock.
                synchronized (m_2.f) {
                    final d_2 openDatabase = (d_2) arg1;

                    // A null arg1 means no open database to detach, and the file deletion still
                    // runs.
                    if (openDatabase != null) {
                        m_2.a ((m_2) target, openDatabase);
                    }

                    // Any failure here is swallowed, including the NullPointerException that new
                    // File throws for a null path, so deletion errors never reach the caller.
                    try {
                        final String path = (String) arg2;
                        SQLiteDatabase.deleteDatabase (new File (path));
                    } catch (final Exception deleteError) {
                        deleteError.toString();
                    }
                }

                {
                    ((ResultSender) arg3).success (null);
                }
            break;
		}
	}

	//##**********************************************

}
