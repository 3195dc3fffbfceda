/*
 * Runnable that reports a dashboard visit as an analytics event: the constructor keeps the source
 * type, and run puts it in a one-entry map and picks the event name from it.
 */
package xyz.dortavo.utils;

import java.util.HashMap;

public final class DashboardEventTask implements Runnable {
    public final int sourceType;
    public DashboardEventTask(int sourceType) {
        this.sourceType = sourceType;
    }
    @Override
    public final void run() {
        int sourceType = this.sourceType;
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("source_type", sourceType);
            // Only 2, 3, 5 and 6 map to an event name; any other source type builds the map but
            // logs nothing.
            switch (sourceType) {
                case 2 -> AppUtils.logAnalyticsEvent(params, "dashboard_movie");
                case 3 -> AppUtils.logAnalyticsEvent(params, "dashboard_series");
                case 5 -> AppUtils.logAnalyticsEvent(params, "dashboard_kid");
                case 6 -> AppUtils.logAnalyticsEvent(params, "dashboard_live");
            }
        } catch (Exception e) {
            AppUtils.logMessage(e.getMessage());
        }
    }
}
