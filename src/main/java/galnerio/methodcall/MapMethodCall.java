/*
 * Serves a method call whose name and arguments both come from one Map, with the name under the
 * "method" key. Replies go to an AppUpdateCallback holder that points back to this call. The
 * holder's transportName, event and transformer carry the error code, message and data, and its
 * transportContext carries the success value. collectResult and collectError append that reply as
 * a single-entry map to a caller's operations list, and sendError forwards the error to a
 * ChannelResult.
 */
package galnerio.methodcall;

import channel.ChannelResult;

import app.telemetry.AppUpdateCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MapMethodCall extends MethodCallDelegate {

    public final Map arguments;
    public final boolean noResult;
    public final AppUpdateCallback resultHolder;

    public MapMethodCall(boolean noResult, Map arguments) {
        // The holder is given its owner before being stored, so it can refer back to this call.
        AppUpdateCallback holder = new AppUpdateCallback();
        holder.owner = this;
        resultHolder = holder;
        this.arguments = arguments;
        this.noResult = noResult;
    }

    @Override
    public MethodResult delegate() {
        return resultHolder;
    }

    public void sendError(ChannelResult result) {
        result.error((String) resultHolder.transportName, (String) resultHolder.event, resultHolder.transformer);
    }

    @Override
    public boolean isNoResult() {
        return noResult;
    }

    @Override
    public Object argument(String key) {
        return arguments.get(key);
    }

    @Override
    public boolean hasTransactionId() {
        return arguments.containsKey("transactionId");
    }

    @Override
    public String getMethod() {
        return (String) arguments.get("method");
    }

    /**
     * Appends {"error": {code, message, data}}; nothing is added when the caller asked for no
     * result.
     */
    public void collectError(ArrayList<Object> operations) {
        if (!noResult) {
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, Object> errorMap = new HashMap<>();
            errorMap.put("code", (String) resultHolder.transportName);
            errorMap.put("message", (String) resultHolder.event);
            errorMap.put("data", resultHolder.transformer);
            map.put("error", errorMap);
            operations.add(map);
        }
    }

    /**
     * Appends {"result": value}, again only when a result is wanted.
     */
    public void collectResult(ArrayList<Object> operations) {
        if (!noResult) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("result", resultHolder.transportContext);
            operations.add(map);
        }
    }
}
