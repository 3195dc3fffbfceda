/*
 * Forwards the three callback interfaces it implements to one shared AnalyticsHolder: connector
 * results go to onConnectorAvailable, events to logEvent, and breadcrumb handlers to
 * registerBreadcrumbHandler.
 */
package app.analytics;

import android.os.Bundle;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbRegistry;
import app.callback.ResultCallback;
import deferred.ResultProvider;
import eventlog.EventLogger;

/** Connects downstream loggers with the platform's analytics pipeline. */
public final class AnalyticsBridge
    implements BreadcrumbRegistry, EventLogger, ResultCallback {
  /**
   * Set once in the constructor; every method below delegates to it without further checks.
   */
  public final AnalyticsHolder state;

  public AnalyticsBridge(AnalyticsHolder holder) {
    this.state = holder;
  }

  @Override
  public void accept(ResultProvider event) {
    AnalyticsHolder holder = this.state;
    holder.onConnectorAvailable(event);
  }

  @Override
  public void logEvent(String event, Bundle bundle) {
    this.state.logEvent(event, bundle);
  }

  @Override
  public void registerBreadcrumbHandler(BreadcrumbHandler listener) {
    AnalyticsHolder holder = this.state;
    holder.registerBreadcrumbHandler(listener);
  }
}
