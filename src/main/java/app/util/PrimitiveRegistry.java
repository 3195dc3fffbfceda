/*
 * Shares three fields, wrappers, primitives and initialized, among unrelated roles chosen by the
 * constructor, and each method casts them to the types its role needs. As a visibility listener it
 * records pending ids on a VisibilityTracker held in wrappers, schedules delayed handler messages,
 * dispatches, and forwards to a next listener held in primitives. With an ld1 and pd1 it reports
 * task success or failure to a queue. Mode 9 backs two maps for registering primitive constructors
 * and wrappers, mode 8 supplies the lock for a listener queue drained by notifyListeners, and mode
 * 2 collects path handlers.
 */
package app.util;

import android.content.Context;

import androidx.room.x_2;

import com.google.android.gms.internal.ads.cv;
import com.google.android.gms.internal.ads.cv1;
import com.google.android.gms.internal.ads.ld1;
import com.google.android.gms.internal.ads.m02;
import com.google.android.gms.internal.ads.pd1;
import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;

import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.Pair;
import app.crypto.PrimitiveConstructor;
import app.crypto.PrimitiveKey;
import app.crypto.PrimitiveWrapper;
import app.executors.AppExecutors;
import app.holder.ValueHolder;
import app.tasks.TaskListener;
import app.tasks.TaskResult;
import app.tracking.VisibilityDispatcher;
import app.tracking.VisibilityTracker;
import app.visibility.Trackable;
import app.visibility.VisibilityListener;
import app.visibility.VisibilityReporter;
import app.webassets.PathHandler;

public final class PrimitiveRegistry
        implements VisibilityListener, cv1 {

    
    /**
     * Volatile so the unlocked first check in getInstance sees a fully published instance.
     */
    public static volatile PrimitiveRegistry instance; 
    public Object wrappers;

     public boolean initialized;
     public Object primitives;

     /**
      * Double-checked locking builds at most one instance, using the application context and the
      * non-5 branch of the Context constructor.
      */
     public static PrimitiveRegistry getInstance(final Context context) {

	if(instance == null){

	    synchronized(PrimitiveRegistry.class) {

		if(instance == null) {
		    instance = new PrimitiveRegistry(context.getApplicationContext(), 0);
		}
	    }
	}
	return instance;
    }
    	 
    /**
     * Expects wrappers to be a VisibilityTracker and primitives to be null or the next
     * VisibilityListener.
     */
    @Override
    public final void onVisibilityChanged(
        ArrayList arrayList,
        boolean z) {
        ((VisibilityTracker) wrappers).visible = z;
        int size = arrayList.size();
        boolean mIsScreenVisible;

        VisibilityReporter mFirebaseScreenReporter = ((VisibilityTracker) wrappers).reporter;
        boolean mIsActivityLogged = initialized;
        // The screen counts as visible when initialized is set or the tracker's level exceeds its
        // threshold.
        mIsScreenVisible =
                mIsActivityLogged || ((VisibilityTracker) wrappers).level > ((VisibilityTracker) wrappers).threshold;

        if (z) {
            AtomicInteger mProcessResumeCount;
            boolean z2;
            mProcessResumeCount = ((VisibilityTracker) wrappers).hiddenCount;
            // z2 records whether any hidden event came since the last visible one before the
            // counter is reset; after two hidden calls the count is 2, so z2 is true and the count
            // returns to 0.
            z2 = mProcessResumeCount.get() > 0;
            mProcessResumeCount = ((VisibilityTracker) wrappers).hiddenCount;
            mProcessResumeCount.set(0);
            VisibilityTracker tracker;

            tracker = (VisibilityTracker) wrappers;

            if (!arrayList.isEmpty()) {
                // Ids are added under the set's own lock, and message 1003 is only sent when none
                // is already queued for this tracker, so a burst of visible calls yields one
                // delayed message.
                synchronized (tracker.pendingVisible) {
                    int i = 0;
                    while (i < arrayList.size()) {
                        Trackable obj = (Trackable) arrayList.get(i);
                        tracker.pendingVisible.add(obj.getId());
                        i++;
                    }
                }
                VisibilityDispatcher dispatcher = tracker.dispatcher;
                if (!dispatcher.handler.hasMessages(1003, tracker)) {
                    dispatcher.handler.sendMessageDelayed(
                            dispatcher.handler.obtainMessage(1003, tracker), dispatcher.config.delayMillis());
                }
            }

            tracker = (VisibilityTracker) wrappers;
            tracker.dispatcher.dispatch(tracker, mIsScreenVisible, true, z2);
        } else {

            AtomicInteger mProcessResumeCount;
            mProcessResumeCount = ((VisibilityTracker) wrappers).hiddenCount;
            // Each hidden call raises the count that the next visible call turns into z2.
            mProcessResumeCount.getAndAdd(1);
            VisibilityTracker tracker;

            tracker = (VisibilityTracker) wrappers;

            if (!arrayList.isEmpty()) {
                synchronized (tracker.pendingHidden) {
                    int i = 0;
                    while (i < arrayList.size()) {
                        Trackable obj = (Trackable) arrayList.get(i);
                        tracker.pendingHidden.add(obj.getId());
                        i++;
                    }
                }
                VisibilityDispatcher dispatcher = tracker.dispatcher;
                // Same coalescing as the visible path, using message 1004 and the pendingHidden
                // set.
                if (!dispatcher.handler.hasMessages(1004, tracker)) {
                    dispatcher.handler.sendMessageDelayed(
                            dispatcher.handler.obtainMessage(1004, tracker), dispatcher.config.delayMillis());
                }
            }
            tracker = (VisibilityTracker) wrappers;
            tracker.dispatcher.dispatch(tracker, mIsScreenVisible, false, false);
        }
        // The next listener is called after this tracker has dispatched, with the same list and
        // flag.
        VisibilityListener next = (VisibilityListener) primitives;
        if (next != null) {
            next.onVisibilityChanged(arrayList, z);
        }
        if (z) {

	    VisibilityTracker tracker;
            tracker = (VisibilityTracker) wrappers;

            boolean z5 = tracker.observer != null;
            if (z5) {

                tracker = (VisibilityTracker) wrappers;
                // Reports the list size captured on entry, together with the code 2.
                tracker.observer.onEvent(2, size);
            }
        }
    }

    public PrimitiveRegistry() {
    }

    public PrimitiveRegistry(
        Context context, int i) {

        // Mode 5 fills wrappers with the shared executor and starts a cv task on it; any other
        // value builds the HashSet and x_2 pair instead.
        if (i != 5) {

	    this.wrappers = new HashSet<>();
	    ResultAndChoiceCallback factory = new ResultAndChoiceCallback(this, context, 9, 0);
	    ValueHolder holder = new ValueHolder();
	    holder.value = factory;
	    RegistryObserver observer = new RegistryObserver(this);
	    this.primitives = new x_2(holder, observer);
	    return;
	}

	Executor executor = AppExecutors.SHARED;
	this.wrappers = executor;
	executor.execute(new cv(this, context, 8));
    }
 
    @Override
    public final void zza(Throwable th) {

        ld1 task;
        task = (ld1) wrappers;
        // Failure is recorded only when task.zzb() is true; otherwise the call does nothing.
        if (task.zzb()) {
            
	    pd1 queue;
	    queue = (pd1) primitives;
            task.b(th);
            task.a(false);
            queue.a(task);
            final boolean mIsAdActiveMaybe = initialized;
            if (mIsAdActiveMaybe) {

                // The queue's h() runs only while initialized is set, in both the failure and
                // success paths.
                queue.h();
            }
        }
    }

    @Override
    public final void zzb(Object obj) {

        pd1 queue;
        ld1 task = (ld1) wrappers;
        task.a(true);

        queue = (pd1) primitives;
        queue.a(task);
        final boolean mIsAdActiveMaybe = initialized;
        if (mIsAdActiveMaybe) {

            queue.h();
        }
    }

    /**
     * Keys combine keyClass and primitiveClass; primitives must be a Map, as mode 9 provides.
     */
    public final void registerPrimitiveConstructor(PrimitiveConstructor constructor) throws GeneralSecurityException {

	PrimitiveRegistry setti;
        Map pr;
        if (constructor == null) {
            throw new java.lang.NullPointerException("primitive constructor must be non-null");
        }
        PrimitiveKey index;
        index = new PrimitiveKey(constructor.keyClass, constructor.primitiveClass);
	setti = this;

	pr = ((Map) setti.primitives);

        if (pr.containsKey(index)) {

            PrimitiveConstructor existing;
     	setti = this;

	pr = ((Map) setti.primitives);
	existing = ((PrimitiveConstructor) pr.get(index));
            // Equality is checked in both directions, so re-registering an equal constructor is a
            // no-op while any mismatch throws and leaves the stored one in place.
            if (!existing.equals(constructor) || !constructor.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + index);
            }
        } else {

     	setti = this;

	pr = ((Map) setti.primitives);
	pr.put(index, constructor);
        }
    }

    /**
     * Keyed by input class alone; a null wrapper throws NullPointerException at the first call on
     * it.
     */
    public final void registerPrimitiveWrapper(PrimitiveWrapper wrapper) throws GeneralSecurityException {

	PrimitiveRegistry setti_;
        Class inputClass;
        inputClass = wrapper.getInputPrimitiveClass();
        Map wr;

	setti_ = this;
	
        wr = (Map) setti_.wrappers;

        if (wr.containsKey(inputClass)) {

            PrimitiveWrapper existing;

	    setti_ = this;
	    
	    wr = (Map) setti_.wrappers;
	    existing = (PrimitiveWrapper) wr.get(inputClass);

            // As with constructors, an equal wrapper is accepted silently and a non-equal one
            // throws.
            if (!existing.equals(wrapper)
                    || !wrapper.equals(existing)) {
                throw new java.security.GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + inputClass);
            }
        } else {

     	setti_ = this;

	wr = (Map) setti_.wrappers;
           wr.put(inputClass, wrapper);
        }
    }

    /**
     * primitives must be non-null to serve as the lock, as mode 8 provides; the queue is created
     * on first add.
     */
    public final void addListener(TaskListener listener) {

            synchronized (primitives) {
                if (((Queue) wrappers) == null) {

                    wrappers = new ArrayDeque<>();
                }

                ((Queue) (wrappers)).add(listener);
            }
	
    }

    /** Delivers the result to every queued listener; only one caller drains at a time. */
    public final void notifyListeners(TaskResult result) {

	synchronized (primitives){

	    if (((Queue) wrappers) == null) {
		
		return;
	    }

            // initialized marks a drain in progress; a second caller returns at once and leaves
            // the running loop to deliver.
            if (initialized){
                
		return;
	    }

            initialized = true;
	}

	// Listeners run outside the lock, so one added during delivery is polled by the same loop;
	// with A and B queued, A and B each get the result, the next poll is null, the flag clears and
	// the loop ends.
	do {

            Object poll;

	    synchronized (primitives){

                poll = (TaskListener) ((Queue) wrappers).poll();

                if (poll == null) {

			initialized = false;
			break;
		    }
	    }
	    ((TaskListener) poll).onComplete(result);

        } while (true);
	
	 return;
    }

    public PrimitiveRegistry(final int mode){

	// Mode 2 sets the host and path list, 5 only the shared executor, 7 an ArrayList with m02.b, 8
	// just the lock object, 9 two HashMaps, and any other value two ArrayLists.
	if (mode != 2) {
	
	    if (mode != 5) {

		if (mode != 7){
		    
		    if (mode != 8) {

			if (mode != 9) {
	
	    this.initialized = false;
	    this.primitives = new ArrayList<>();
	    this.wrappers = new ArrayList<>();
	    return;
			}
	    this.initialized = false;
	    this.primitives = new HashMap<>();
	    this.wrappers = new HashMap<>();
	    return;
		    }
	    // wrappers stays null here, and addListener creates the queue on first use.
	    this.primitives = new Object();
	    return;
		}
		this.primitives = new ArrayList<>();
		this.wrappers = m02.b;
		this.initialized = false;
		return;
	}
	this.wrappers = AppExecutors.SHARED;
		return;
	}
	
	this.primitives = "appassets.androidplatform.net";
	this.wrappers = new ArrayList<>();
    }
  
    /**
     * Needs wrappers to be a List, as modes 2, 7 and the default provide; entries keep insertion
     * order and duplicates are allowed.
     */
    public final void addEntry(String path, PathHandler handler) {

        ((List) this.wrappers).add(new Pair(path, handler));
    }
}
