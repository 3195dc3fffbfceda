/*
 * Collects breadcrumb handlers and routes events to no-op receivers until an analytics connector
 * is available, then swaps in working receivers. The first constructor starts both receivers as
 * no-op objects and hands an AnalyticsBridge over itself to the registrar; the bridge's accept
 * leads into onConnectorAvailable. Once a listener registration succeeds, the collected handlers
 * are added to a new BreadcrumbEventReceiver. Both volatile fields are then replaced under the
 * object's lock, so later logEvent and registerBreadcrumbHandler calls reach the new receivers.
 */
package app.analytics;

import android.os.Bundle;

import androidx.emoji2.text.s_2;

import com.google.firebase.components.p_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbRegistry;
import breadcrumbs.NoOpBreadcrumbRegistry;
import connector.AnalyticsConnector;
import connector.AnalyticsProvider;
import connector.ListenerRegistration;
import deferred.ComponentRegistrar;
import deferred.ResultProvider;
import eventlog.BreadcrumbEventReceiver;
import eventlog.EventLogger;
import eventlog.EventSink;
import eventlog.NoOpOriginReceiver;
import eventlog.TimedOriginReceiver;

public final class AnalyticsHolder {
  /**
   * Volatile so that readers that take no lock, such as logEvent, see the receiver swapped in by
   * onConnectorAvailable.
   */
  public volatile Object breadcrumbReceiver;
  public volatile Object originReceiver;
  /**
   * Holds handlers registered while breadcrumbReceiver is still the no-op, so they can be added to
   * the real receiver later; entries are never removed here.
   */
  public final Object handlers;

  public AnalyticsHolder(ComponentRegistrar registrar) {
    NoOpBreadcrumbRegistry noOpCrashReceiver = new NoOpBreadcrumbRegistry();
    NoOpOriginReceiver noOpEventLogger = new NoOpOriginReceiver();
    this.breadcrumbReceiver = noOpCrashReceiver;
    this.handlers = new ArrayList();
    this.originReceiver = noOpEventLogger;

    AnalyticsBridge bridge = new AnalyticsBridge(this);
    ((p_2)registrar).a(bridge);

  }

  public AnalyticsHolder(s_2 accessor) {
    this.handlers = accessor;
  }

  /**
   * Reads the volatile receiver without locking, so before a connector registers, events go to the
   * no-op receiver.
   */
  final void logEvent(String event, Bundle data) {
    EventLogger bridge = (EventLogger) this.originReceiver;
    bridge.logEvent(event, data);
  }

  final void registerBreadcrumbHandler(BreadcrumbHandler listener) {
    // This shares the lock with the re-adding step in onConnectorAvailable, so a concurrent
    // handler is either in the list before it is re-added or reaches the new receiver after the
    // swap.
    synchronized (this) {
      Object current = this.breadcrumbReceiver;
      // While no connector is set up, the listener is also kept in the list, and the call below
      // then goes to the no-op registry.
      boolean isNoOp = current instanceof NoOpBreadcrumbRegistry;
      if (isNoOp) {
        ArrayList list = (ArrayList) this.handlers;
        list.add(listener);
      }
      ((BreadcrumbRegistry) this.breadcrumbReceiver).registerBreadcrumbHandler(listener);
    }
  }

  final void onConnectorAvailable(ResultProvider event) {
    ResultProvider provider = (ResultProvider) event;
    Object obj = provider.get();
    EventSink sink = new EventSink((AnalyticsProvider) obj);

    ConnectorListener listener = new ConnectorListener();

    AnalyticsProvider provider_c = (AnalyticsProvider) obj;
    AnalyticsConnector connector = (AnalyticsConnector) provider_c;

    ListenerRegistration handle = connector.registerAnalyticsConnectorListener("clx", listener);

    // The "crash" origin is tried when "clx" cannot be registered.
    if (handle == null) {
      handle = connector.registerAnalyticsConnectorListener("crash", listener);
    }

    // If neither origin registers, nothing is swapped: both receivers stay no-op and the handler
    // list stays as it is.
    if (handle != null) {
      BreadcrumbEventReceiver crashReceiver = new BreadcrumbEventReceiver();

      TimedOriginReceiver eventLogger = new TimedOriginReceiver(sink, TimeUnit.MILLISECONDS);
      synchronized (this) {
        Iterator handlersIterator = ((ArrayList) this.handlers).iterator();
        while (true) {
          boolean hasNext = handlersIterator.hasNext();
          if (!hasNext) {
            break;
          }

          Object nextHandler = handlersIterator.next();
          BreadcrumbHandler typed = (BreadcrumbHandler) nextHandler;
          crashReceiver.registerBreadcrumbHandler(typed);
        }

        // The listener is given both new receivers before the fields are published.
        listener.setBreadcrumbEventReceiver(crashReceiver);
        listener.setCrashlyticsOriginEventReceiver(eventLogger);
        this.breadcrumbReceiver = crashReceiver;
        this.originReceiver = eventLogger;
      }
    }


  }
}
