/*
 * Keeps a weakly held set of Glide request targets and, on start, stop and destroy, calls b(), d()
 * or onDestroy() on each.
 */
package app.util;

import app.support.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** A lifecycle set that forwards lifecycle events to targets. */
public final class TargetLifecycleSet implements RecordDao {
  /**
   * WeakHashMap keys let a target dropped elsewhere vanish without removal; each notify method
   * loops over the ArrayList returned by CollectionUtil.snapshot(targets), not the set itself.
   */
  public final Set targets = Collections.newSetFromMap(new WeakHashMap<>());

  @Override
  public final void notifyStart() {
    for (com.bumptech.glide.request.target.j_2 target :
        (ArrayList<com.bumptech.glide.request.target.j_2>) CollectionUtil.snapshot(targets)) {
      target.b();
    }
  }

  @Override
  public final void notifyStop() {
    for (com.bumptech.glide.request.target.j_2 target :
        (ArrayList<com.bumptech.glide.request.target.j_2>) CollectionUtil.snapshot(targets)) {
      target.d();
    }
  }

  @Override
  public final void onDestroy() {
    for (com.bumptech.glide.request.target.j_2 target :
        (ArrayList<com.bumptech.glide.request.target.j_2>) CollectionUtil.snapshot(targets)) {
      target.onDestroy();
    }
  }
}
