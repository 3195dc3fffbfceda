package xyz.dortavo.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Base64;
import android.util.JsonWriter;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.a2_2;
import androidx.core.view.f3_2;
import androidx.fragment.app.t0_2;

import com.bumptech.glide.manager.RequestManagerFragment;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.google.android.gms.internal.atv_ads_framework.d1_2;
import com.google.android.gms.internal.consent_sdk.s7_2;
import com.google.android.gms.internal.consent_sdk.t7_2;
import com.google.android.gms.internal.measurement.c7_2;
import com.google.android.gms.internal.measurement.d6_2;
import com.google.android.gms.internal.measurement.m5_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.u5_2;
import com.google.android.gms.internal.measurement.zzik;
import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.floatingtoolbar.FloatingToolbarLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.NoSuchPaddingException;

import player.SourceSelector;
import playback.SourceSwitcher;
import screen.DialogHost;
import xyz.zenvevik.feature.ads.PangleAdManager;
import xyz.zenvevik.feature.ads.RewardedAdLoadListener;
import xyz.zenvevik.feature.ads.SwitchingProvider;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.state.ContextProvider;
import xyz.dortavo.view.listener.OnDialogSelectListener;

/**
 * One object serves many unrelated roles, picked by kind and target. Each interface method casts
 * target to the type it expects, so calling a method on an instance built for another role fails
 * with ClassCastException. Only onCancelClick and toString branch on kind.
 */
public final class ConfigHolder implements
        e.d_2,
        a2_2,
        k.n_2,
        m5.m_2,
        p7.f_2,
        com.google.android.gms.common.api.internal.p_2,
        s7_2,
        com.google.android.material.button.a_2,
        androidx.core.view.l0_2,
        sa.i_2,
        ad.a_2,
        dd.l_2,
        PAGRewardedAdInteractionListener,
        OnDialogSelectListener,
        ResultListener {

    /**
     * Volatile is required for the double-checked locking below, so other threads never see a
     * partly built instance.
     */
    public static volatile ConfigHolder instance;
    public Object target;
    public int kind;

    /**
     * The shared instance starts with a null target. Until a SharedPreferences is assigned, the
     * getters return their defaults and the put methods do nothing.
     */
    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    ConfigHolder holder = new ConfigHolder(0, 0);
                    instance = holder;
                }
            }
        }
        return instance;
    }

    /**
     * Null or non-positive ids are never treated as disliked. The stored list is parsed again on
     * every call.
     */
    public static boolean isDisliked(Integer typeDis) {
        if (typeDis != null && typeDis > 0) {
            ArrayList<Integer> httpDisList = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
            if (httpDisList.isEmpty()) {
                return false;
            }
            return httpDisList.contains(typeDis);
        }
        return false;
    }

    public ConfigHolder() {
        super();
        this.kind = 11;
    }

    public ConfigHolder(boolean initialValue) {
        super();
        this.kind = 6;
        target = new AtomicBoolean(initialValue);
    }

    public ConfigHolder(int kind) {
        super();
        this.kind = kind;
        // Kind 20 leaves target null, and kind 23 shares one static value. Every other kind gets a
        // fresh HashMap, which is the shape getFloatValue reads.
        switch (kind) {
            case 20:
                break;
            case 23:
                target = fc.a_2.e;
                break;
            default:
                target = new HashMap();
                break;
        }
    }

    public ConfigHolder(sa.k_2 handler) {
        this(handler, 21);
    }

    public ConfigHolder(io.flutter.embedding.engine.loader.f_2 loader) {
        this(loader, 24);
    }

    public ConfigHolder(MaterialButtonGroup group) {
        this(group, 18);
    }

    public ConfigHolder(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * The output is linked back to this holder through its d field. A null input throws before any
     * field is set.
     */
    public ConfigHolder(u5_2 input) {
        super();
        this.kind = 17;
        Charset charset = d6_2.a;
        if (input != null) {
            this.target = input;
            input.d = this;
            return;
        }
        throw new NullPointerException("output");
    }

    /**
     * The second argument is ignored and target stays null.
     */
    public ConfigHolder(int kind, int a) {
        super();
        this.kind = kind;
    }

    /**
     * Parcel layout: the interface token, then 1 to mark the request as present, then the request,
     * then the callback binder. Both parcels are recycled even when transact throws.
     */
    @Override
    public void accept(Object client, Object completionSource) {
        try {
            m8.e_2 service = (m8.e_2) ((m8.b_2) client).getService();
            y7.c_2 request = new y7.c_2(null, null);
            m8.f_2 callback = new m8.f_2((v8.i_2) completionSource);
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int ignored = m8.a_2.a;
            data.writeInt(1);
            request.writeToParcel(data, 0);
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            try {
                service.a.transact(1, data, reply, 0);
                // Rethrows an exception sent back by the remote side.
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // Checked exceptions pass through unwrapped, even though this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    public void writeUInt64Field(int fieldNumber, long value) {
        ((u5_2) this.target).q(fieldNumber, value);
    }

    public void writeStartGroupTag(int fieldNumber) {
        ((u5_2) this.target).v(fieldNumber, 3);
    }

    /**
     * The length prefix must be written before the body, so the message size is computed first.
     * The tag uses wire type 2 (length-delimited).
     */
    public void writeMessageField(int fieldNumber, c7_2 schema, Object value) {
        u5_2 output = (u5_2) this.target;
        t6_2 message = (t6_2) value;
        output.v(fieldNumber, 2);
        output.u(((m5_2) message).a(schema));
        schema.d(message, output.d);
    }

    public void writeInt32Field(int fieldNumber, int value) {
        ((u5_2) this.target).p(fieldNumber, value);
    }

    public void writeFixed32Field(int fieldNumber, int value) {
        ((u5_2) this.target).d(fieldNumber, value);
    }

    public void writeInt64Field(int fieldNumber, long value) {
        ((u5_2) this.target).q(fieldNumber, value);
    }

    /**
     * Groups have no length prefix. The body sits between a start tag (type 3) and an end tag
     * (type 4) with the same field number.
     */
    public void writeGroupField(int fieldNumber, c7_2 schema, Object value) {
        u5_2 output = (u5_2) this.target;
        t6_2 message = (t6_2) value;
        output.v(fieldNumber, 3);
        schema.d(message, output.d);
        output.v(fieldNumber, 4);
    }

    public void writeEnumField(int fieldNumber, int value) {
        ((u5_2) this.target).p(fieldNumber, value);
    }

    public void writeFixed64Field(int fieldNumber, long value) {
        ((u5_2) this.target).e(fieldNumber, value);
    }

    public void writeSFixed32Field(int fieldNumber, int value) {
        ((u5_2) this.target).d(fieldNumber, value);
    }

    public void writeBytesField(int fieldNumber, zzik value) {
        u5_2 output = (u5_2) this.target;
        output.v(fieldNumber, 2);
        output.g(value);
    }

    public void writeSFixed64Field(int fieldNumber, long value) {
        ((u5_2) this.target).e(fieldNumber, value);
    }

    public void writeBoolField(int fieldNumber, boolean value) {
        u5_2 output = (u5_2) this.target;
        output.v(fieldNumber, 0);
        // A bool is written as a single byte, 0 or 1, after a varint tag.
        output.b((byte) (value ? 1 : 0));
    }

    /**
     * Examples: 0 becomes 0, -1 becomes 1, 1 becomes 2, -2 becomes 3. The right shift is
     * arithmetic, so it copies the sign bit into every bit.
     */
    public void writeSInt64Field(int fieldNumber, long value) {
        // ZigZag encoding keeps small negative values short
        ((u5_2) this.target).q(fieldNumber, value >> 63 ^ value << 1);
    }

    public void writeSInt32Field(int fieldNumber, int value) {
        // ZigZag encoding keeps small negative values short
        ((u5_2) this.target).y(fieldNumber, value >> 31 ^ value << 1);
    }

    public void writeEndGroupTag(int fieldNumber) {
        ((u5_2) this.target).v(fieldNumber, 4);
    }

    public void writeUInt32Field(int fieldNumber, int value) {
        ((u5_2) this.target).y(fieldNumber, value);
    }

    /**
     * Unlike the other writers, the value comes before the field number.
     */
    public void writeDoubleField(double value, int fieldNumber) {
        ((u5_2) this.target).e(fieldNumber, Double.doubleToRawLongBits(value));
    }

    /**
     * Raw bits keep NaN payloads exactly as they are.
     */
    public void writeFloatField(float f, int fieldNumber) {
        ((u5_2) this.target).d(fieldNumber, Float.floatToRawIntBits(f));
    }

    /**
     * Bodies under 10000 bytes are written inline as Base64. Larger ones are written only as a
     * digest, which is omitted if null. For example, a 12000-byte body gives bodydigest plus
     * bodylength 12000.
     */
    @Override
    public void b(JsonWriter writer) throws IOException {
        Object ignored = p7.g_2.b;
        writer.name("params").beginObject();
        byte[] bodyBytes = (byte[]) this.target;
        int length = bodyBytes.length;
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
        String encodedBody = Base64.encodeToString(bodyBytes, 0);
        if (length < 10000) {
            writer.name("body").value(encodedBody);
        } else {
            String digest = p7.e_2.zzf(encodedBody);
            if (digest != null) {
                writer.name("bodydigest").value(digest);
            }
        }
        // This is the raw byte count, not the length of the Base64 text.
        writer.name("bodylength").value(((long) length));
        writer.endObject();
    }

    /**
     * Target must be a Context. Steps that read a component field back (b, d, a, c) depend on it
     * being assigned earlier, so keep this order.
     */
    public u6.m_2 createAppComponent() {
        Context context = (Context) this.target;

        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        } else {
            u6.m_2 component = new u6.m_2();
            component.a = w6.a_2.a(u6.r_2.a);
            if (context == null) {
                throw new NullPointerException("instance cannot be null");
            } else {
                ContextProvider contextProvider = new ContextProvider(context);
                component.b = contextProvider;
                com.google.android.gms.measurement.internal.a0_2 eventClock = d7.b_2.a;
                androidx.window.core.h_2 uptimeClock = d7.b_2.b;
                v6.k_2 registryFactory = new v6.k_2(contextProvider, eventClock, uptimeClock, 0);
                component.c = w6.a_2.a(new d1_2(contextProvider, registryFactory, 10, 0));
                ContextProvider componentContext = component.b;
                androidx.window.core.h_2 storeFirst = b7.e_2.a;
                com.google.android.gms.measurement.internal.a0_2 storeSecond = b7.e_2.b;
                component.d = new v6.k_2(componentContext, storeFirst, storeSecond, 1);
                jd.a_2 switchingProvider = w6.a_2.a(new SwitchingProvider(componentContext, 16));
                androidx.window.core.h_2 storeThird = b7.e_2.c;
                v6.k_2 storeFactory = component.d;
                jd.a_2 eventStore = w6.a_2.a(new u6.z_2(eventClock, uptimeClock, storeThird, storeFactory, switchingProvider, 2));
                component.e = eventStore;
                nb.c_2 clockBound = new nb.c_2(eventClock, 14);
                ContextProvider storedContext = component.b;
                z6.c_2 workScheduler = new z6.c_2(storedContext, eventStore, clockBound, uptimeClock, 0);
                jd.a_2 executorProvider = component.a;
                jd.a_2 backendProvider = component.c;
                u6.z_2 scheduler = new u6.z_2(executorProvider, backendProvider, workScheduler, eventStore, eventStore, 1);
                d6.a_2 uploader = new d6.a_2();
                uploader.a = storedContext;
                uploader.b = backendProvider;
                uploader.c = eventStore;
                uploader.d = workScheduler;
                uploader.e = executorProvider;
                uploader.f = eventStore;
                uploader.g = eventClock;
                uploader.h = uptimeClock;
                uploader.i = eventStore;
                z6.c_2 initializer = new z6.c_2(executorProvider, eventStore, workScheduler, eventStore, 1);
                component.f = w6.a_2.a(new u6.z_2(eventClock, uptimeClock, scheduler, uploader, initializer, 0));
                return component;
            }
        }
    }

    @Override
    public Object zzb() {
        Application application = (Application) ((t7_2) target).zzb();
        return new com.google.android.gms.internal.consent_sdk.j_2(application);
    }

    /**
     * Callers must check that target is set. The put methods do this first.
     */
    public SharedPreferences.Editor getEditor() {
        return ((SharedPreferences) this.target).edit();
    }

    public String getStringPref(String pref, String default_value) {
        return this.target == null ? default_value : ((SharedPreferences) this.target).getString(pref, default_value);
    }

    public int getIntPref(String pref, int default_value) {
        return this.target == null ? default_value : ((SharedPreferences) this.target).getInt(pref, default_value);
    }

    public boolean getBooleanPref(String pref, Boolean default_value) {
        return this.target == null ? default_value : ((SharedPreferences) this.target).getBoolean(pref, default_value);
    }

    /**
     * Only a value wrapped in braces, or a JSON string wrapped in quotes, is parsed. Anything else
     * returns null, including arrays and bare numbers.
     */
    public Object getObjectPref(Class clazz, String pref) {
        if (this.target == null) {
            return null;
        } else {
            String stored = ((SharedPreferences) this.target).getString(pref, null);
            Object result = null;

            if (stored != null && !stored.equals("null") && !stored.isEmpty()) {
                if (stored.startsWith("{")) {
                    if (stored.endsWith("}")) {
                        return JsonHelper.gson.fromJson(stored, clazz);
                    }
                } else if (stored.startsWith("\"")) {
                    if (stored.endsWith("\"")) {
                        // Unwrap a JSON string that holds escaped JSON
                        stored = stored.substring(1, stored.length() - 1);
                        // The escaped quotes are unescaped before the backslashes. For example,
                        // "{\"a\":1}" becomes {"a":1}.
                        stored = stored.replace("\\\"", "\"");
                        return JsonHelper.gson.fromJson(stored.replace("\\\\", "\\"), clazz);
                    }
                }

                return result;
            } else {
                return null;
            }
        }
    }

    /**
     * Always returns a new mutable list, and it is empty when there is no target, no value, an
     * empty string or "null". Any other stored value must be a JSON array.
     */
    public ArrayList getListPref(Class clazz, String pref) {
        ArrayList emptyList = new ArrayList();
        if (this.target == null) {
            return emptyList;
        }
        String stored = ((SharedPreferences) this.target).getString(pref, null);
        if (stored == null) {
            return emptyList;
        }

        ArrayList items = new ArrayList();
        if (stored.isEmpty() || stored.equals("null")) return items;
        Iterator it = new JsonParser().parse(stored).getAsJsonArray().iterator();
        while (it.hasNext()) {
            items.add(JsonHelper.gson.fromJson((JsonElement) it.next(), clazz));
        }

        return items;
    }

    public void putStringPref(String pref, String value) {
        // A null key is skipped here only. The other put methods pass it straight through.
        if (this.target != null && pref != null) {
            // apply() updates the in-memory values at once and writes to disk in the background.
            this.getEditor().putString(pref, value).apply();
        }
    }

    /**
     * The value comes before the key in this method.
     */
    public void putIntPref(int value, String pref) {
        if (this.target != null) {
            this.getEditor().putInt(pref, value).apply();
        }
    }

    public void putBooleanPref(String pref, Boolean value) {
        if (this.target != null) {
            this.getEditor().putBoolean(pref, value).apply();
        }
    }

    public void putListPref(String pref, List value) {
        if (this.target != null) {
            String json = JsonHelper.toJson(value);
            this.getEditor().putString(pref, json).apply();
        }
    }

    public void putObjectPref(Object value, String pref) {
        if (this.target != null) {
            String json = JsonHelper.toJson(value);
            this.getEditor().putString(pref, json).apply();
        }
    }

    public void removePref(String pref) {
        if (this.target != null) {
            this.getEditor().remove(pref).apply();
        }
    }

    @Override
    public f3_2 l(View view, f3_2 insets) {
        FloatingToolbarLayout layout = (FloatingToolbarLayout) this.target;
        if (!layout.a && !layout.c && !layout.b && !layout.d) {
            return insets;
        }
        j0.d_2 systemInsets = insets.a.f(143);
        layout.f = systemInsets.d;
        layout.g = systemInsets.b;
        layout.i = systemInsets.c;
        layout.h = systemInsets.a;
        layout.a();
        return insets;
    }

    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onError(Exception error) {

    }

    @Override
    public Object q(String value) throws NoSuchAlgorithmException, NoSuchPaddingException {
        sa.k_2 handler = (sa.k_2) this.target;
        return handler.a(value, null);
    }

    /**
     * Menu providers are notified only when there is no presenter or g() returns false. The
     * callback is notified in both cases.
     */
    @Override
    public void i(k.p_2 menu) {
        Toolbar toolbar = (Toolbar) this.target;
        l.p_2 presenter = toolbar.a.W;
        if (presenter == null || !presenter.g()) {
            for (androidx.core.view.c0_2 provider : (CopyOnWriteArrayList<androidx.core.view.c0_2>) toolbar.m0.b) {
                ((t0_2) provider).a.r(menu);
            }
        }
        k.n_2 callback = toolbar.u0;
        if (callback != null) {
            callback.i(menu);
        }
    }

    @Override
    public boolean g(k.p_2 menu, MenuItem item) {
        // Returns false when no callback is set.
        return ((Toolbar) this.target).u0 != null && ((Toolbar) this.target).u0.g(menu, item);
    }

    /**
     * Target maps each key to a map from attribute names to float arrays. A missing key, a missing
     * attribute, or a null or empty array gives NaN. Only the first element is read.
     */
    public float getFloatValue(Object key, String attribute) {
        HashMap attributes;
        if (!((HashMap) this.target).containsKey(key)
                || (attributes = (HashMap) ((HashMap) this.target).get(key)) == null
                || !attributes.containsKey(attribute)) {
            return Float.NaN;
        }

        float[] floatArray = (float[]) attributes.get(attribute);
        if (floatArray == null) {
            return Float.NaN;
        }

        return floatArray.length > 0 ? floatArray[0] : Float.NaN;
    }

    @Override
    public void onAdClicked() {
        PangleAdManager.reportAdInteraction("rewarded_ad", "Clicked");
    }

    /**
     * Dismissal is passed on with the session's placement. The other ad events are only logged.
     */
    @Override
    public void onAdDismissed() {
        PangleAdManager.reportAdInteraction("rewarded_ad", "Dismissed");
        RewardedAdLoadListener session = ((RewardedAdLoadListener) target);
        session.adManager.destroyWithCallback(session.callback);
    }

    @Override
    public void onAdShowed() {
        PangleAdManager.reportAdInteraction("rewarded_ad", "Showed");
    }

    @Override
    public void onUserEarnedReward(PAGRewardItem rewardItem) {
        PangleAdManager.reportAdInteraction("rewarded_ad", "EarnedReward");
    }

    @Override
    public void onUserEarnedRewardFail(int code, String message) {
        PangleAdManager.reportAdInteraction("rewarded_ad", "EarnedRewardFail");
    }

    /**
     * Choosing the current index again does nothing: the label is not rewritten and the source is
     * not switched.
     */
    @Override
    public void onItemSelected(int position) {
        SourceSelector selector = (SourceSelector) this.target;
        if (selector.selectedIndex == position) {
            return;
        }

        selector.selectedIndex = position;
        ContentVideoSource videoSource = (ContentVideoSource) selector.sources.get(position);
        String sourceName;
        if (videoSource.getSourceName() != null && !videoSource.getSourceName().isEmpty()) {
            sourceName = videoSource.getSourceName();
        } else {
            // The fallback label is 1-based, so index 0 shows "Source - 1".
            sourceName = "Source - " + (((SourceSelector) this.target).selectedIndex + 1);
        }
        ((SourceSelector) this.target).controlView.getBtnSource().setText(sourceName);
        SourceSwitcher listener = ((SourceSelector) this.target).sourceSwitcher;
        // Without a switcher, only the label changes.
        if (listener != null) {
            listener.switchSource(videoSource.getVideoSource());
        }
    }

    @Override
    public void onCancelClick() {
        // Kind 27 treats target as a SourceSelector. Every other kind treats it as a DialogHost.
        switch (kind) {
            case 27 -> {
                OnDialogSelectListener.super.onCancelClick();
                ((SourceSelector) this.target).onCancel();
            }
            default -> {
                ((DialogHost) this.target).onDialogCancelled();
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Kind 10 holds a RequestManagerFragment, which is included in the text.
            case 10: {
                StringBuilder builder = new StringBuilder();
                builder.append(super.toString()).append("{fragment=").append((RequestManagerFragment) this.target).append("}");
                return builder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is not checked at runtime, so the original exception object propagates
        // unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
