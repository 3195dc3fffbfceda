package app.telemetry;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.datatransport.Priority;
import com.google.android.gms.internal.pal.d7_2;

import java.util.HashMap;

import app.sdk.IptvSdk;
import action.EpgDao;
import app.stream.player.PlayerHelper;
import app.tasks.ActionRunnable;
import builder.EventBuilder;
import com.google.android.datatransport.runtime.time.Clock;
import scheduling.EventScheduler;
import galnerio.methodcall.MethodResult;
import com.google.android.datatransport.Encoding;
import transport.Event;
import transport.EventData;
import com.google.android.datatransport.Transformer;
import update.UpdateListener;
import xyz.dortavo.api.entity.CheckUpdateEntity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.ResultListener;
import xyz.dortavo.utils.entity.InstallEntity;
import xyz.dortavo.view.CustomImageView;

/**
 * One class serves several callbacks, and its five Object fields mean different things in each.
 * They hold views from the five-view constructor, send parts in enqueueEvent, strings and a
 * PlayerHelper for the update download, and results from the SQLite callbacks.
 */
public final class AppUpdateCallback implements d7_2, EpgDao, ResultListener, MethodResult {
    public Object transportContext;
    public Object transportName;
    public Object event;
    public Object transformer;
    public Object encoding;

    public AppUpdateCallback() {

    }

    /**
     * Stores the views in order. setViewsVisible uses only the first two.
     */
    public AppUpdateCallback(ConstraintLayout constraintLayout, CustomImageView customImageView, TextView textView, TextView textView1, CustomImageView customImageView1) {
        this.transportContext = constraintLayout;
        this.transportName = customImageView;
        this.event = textView;
        this.transformer = textView1;
        this.encoding = customImageView1;
    }

    /**
     * In this role, transportContext is an EventContext, transportName a String, transformer a
     * Transformer and encoding an Encoding. event holds the listener whose clocks and scheduler
     * are used. The parts are copied into a fresh instance before the send.
     */
    public void enqueueEvent(Event event) {
        androidx.core.view.n_2 callback = new androidx.core.view.n_2(26);
        PlayerEventListener playerEventListener = (PlayerEventListener) this.event;
        AppUpdateCallback a = new AppUpdateCallback();
        EventContext eventContext = (EventContext) this.transportContext;
        // Each required part is checked before use and fails with a NullPointerException that
        // names the part.
        if(eventContext == null){
            throw new NullPointerException("Null transportContext");
        }
        a.transportContext = eventContext;
        if(event == null){
            throw new NullPointerException("Null event");
        }
        a.event = event;
        String s = (String) this.transportName;
        if(s == null){
            throw new NullPointerException("Null transportName");
        }
        a.transportName = s;
        Transformer transformer = (Transformer) this.transformer;
        if(transformer == null){
            throw new NullPointerException("Null transformer");
        }
        a.transformer = transformer;
        Encoding encoding = (Encoding) this.encoding;
        if(encoding == null){
            throw new NullPointerException("Null encoding");
        }
        a.encoding = encoding;
        if(!"".isEmpty()){
            throw new IllegalStateException("Missing required properties:".concat(""));
        }

        EventContext eventContext2 =(EventContext)a.transportContext;
        String s2 =(String)a.transportName;
        Event event2 =(Event)a.event;
        Transformer transformer2=(Transformer)a.transformer;
        Encoding encoding2=(Encoding) a.encoding;
        EpisodeSelectListener episodeSelectListener = (EpisodeSelectListener) playerEventListener;
        EventData eventData =(EventData)event2;

        // The new context copies name and extras from the stored context but takes its priority
        // from the event.
        Priority priority = eventData.priority;
        ActionCallback contextBuilder = EventContext.builder();
        contextBuilder.setName(((TransportContextData)eventContext2).name);
        contextBuilder.setPriority(priority);
        ActionCallback setExtras = contextBuilder.setExtras(eventContext2.getExtras());
        TransportContextData transportContextData = setExtras.build();

        EventBuilder eventBuilder=new EventBuilder(2);
        eventBuilder.autoMetadata=new HashMap();
        // Wall time and uptime come from separate clocks.
        long time = ((Clock) episodeSelectListener.wallClock).getTime();
        eventBuilder.eventMillis=time;
        eventBuilder.uptimeMillis=((Clock) episodeSelectListener.uptimeClock).getTime();
        if (s2 == null) {
            throw new NullPointerException("Null transportName");
        } else {
            eventBuilder.transportName = s2;
            // The transformer turns the payload into bytes, which are then paired with the
            // encoding.
            com.google.android.datatransport.runtime.EncodedPayload payload = new com.google.android.datatransport.runtime.EncodedPayload(encoding2, (byte[]) transformer2.apply(eventData.payload));
            eventBuilder.setEncodedPayload(payload);
            Integer code = event2.getCode();
            eventBuilder.code = code;
            EventInternal eventInternal=eventBuilder.build();

            EventScheduler eventScheduler = (EventScheduler) episodeSelectListener.scheduler;

            {

                androidx.media3.exoplayer.audio.j_2 task=new androidx.media3.exoplayer.audio.j_2(eventScheduler, transportContextData, callback, eventInternal, 1);
                // The task runs on the scheduler's executor, so this method returns without
                // waiting for it.
                eventScheduler.executor.execute(task);
            }
        }
    }

    public void setViewsVisible(boolean z) {
        // 4 is View.INVISIBLE, so hidden views keep their layout space.
        int i = 4;
        ((ViewGroup) this.transportContext).setVisibility(z?View.VISIBLE:i);
        ((CustomImageView) this.transportName).setVisibility(z?View.VISIBLE:i);
    }

    @Override
    public void error(String message, HashMap details) {
        // Records the failure in the fields: a fixed tag in transportName, the message in event
        // and the details map in transformer.
        this.transportName = "sqlite_error";
        this.event = message;
        this.transformer = details;
    }

    @Override
    public void onProgress(int progress) {
        int selectedIndex = ((PlayerHelper)this.encoding).selectedIndex;
        // Posts only when the index changes, so a repeated progress value causes no extra post.
        if (selectedIndex != progress) {
            ((PlayerHelper)this.encoding).selectedIndex = progress;

            ((Handler)((PlayerHelper)this.encoding).player).post(new ActionRunnable(this,
                    (UpdateListener)this.transformer, 21));
        }
    }

    @Override
    public void onSuccess(String filePath) {
        // In the download role, transportName is the URL. The install path is the two strings from
        // transportContext and event joined with no separator, so the first must already end with
        // any separator it needs.
        String url = (String)this.transportName;
        // The URL is removed from the SDK on both success and error.
        IptvSdk.getInstance().deleteDownload(url);
        String installPath = (String)this.transportContext + (String)this.event;

        // Force update is true only when getForceUpdate() returns exactly 1.
        InstallEntity entity = new InstallEntity("", installPath, ((CheckUpdateEntity)((PlayerHelper)this.encoding).target).getVersion(), ((CheckUpdateEntity)((PlayerHelper)this.encoding).target).getFile(), ((CheckUpdateEntity)((PlayerHelper)this.encoding).target).getForceUpdate() == 1);
        PreferenceStore.getInstance().putObject(entity, "sp_install_entity");
        UpdateListener listener = (UpdateListener)this.transformer;
        // The entity is saved even when there is no listener to notify.
        if (listener != null) {
            listener.onComplete(installPath);
        }
    }

    @Override
    public void onError(Exception exception) {
        String url = (String)this.transportName;
        String installPath = (String)this.transportContext + (String)this.event;

        ApkInstaller.logWarning("updateAppVersion failed: " + exception.toString() + ", url: " + url + ", filePath: " + installPath);
        IptvSdk.getInstance().deleteDownload(url);
        UpdateListener listener = (UpdateListener)this.transformer;
        if (listener != null) {
            String message = "updateAppVersion failed: " + exception;
            listener.onFailure(message);
        }
    }

    @Override
    public void success(Object result){
        // In the SQLite-callback role, the result is kept in transportContext.
        this.transportContext =  result;
    }
}
