package galnerio.methodcall;

import channel.ChannelResult;
import channel.LegacyCallback;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;

import java.util.Map;

import org.json.JSONObject;

public final class JsonMethodCall extends MethodCallDelegate {
    public final LegacyCallback call;
    public final ResultAndChoiceCallback result;

    public JsonMethodCall(LegacyCallback call, ChannelResult result) {
        this.call = call;
        // Replies go through a ResultAndChoiceCallback that wraps this call and the channel result; 23 is passed as
        // given.
        this.result = new ResultAndChoiceCallback(this, result, 23);
    }

    @Override
    public MethodResult delegate() {
        return result;
    }

    @Override
    public Object argument(String key) {
        return call.argument(key);
    }

    @Override
    public boolean hasTransactionId() {
        // The call arguments come either as a Map or as a JSONObject.
        Object arguments = call.arguments;
        // Missing arguments mean there is no transaction id.
        if (arguments == null) {
            return false;
        } else if (arguments instanceof Map) {
            return ((Map) arguments).containsKey("transactionId");
        } else if (arguments instanceof JSONObject) {
            return ((JSONObject) arguments).has("transactionId");
        }
        // Any other argument type throws rather than returning false.
        throw new ClassCastException();
    }

    @Override
    public String getMethod() {
        return call.method;
    }
}
