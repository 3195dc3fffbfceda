/*
 * Stand-in for com.kurenai7968.volume_controller.VolumeBroadcastReceiver of the Flutter
 * volume_controller plug-in (not served by Maven Central), written from its caller
 * volume.VolumeListener: registered for "android.media.VOLUME_CHANGED_ACTION", it sends the music
 * stream's volume as a fraction of its maximum to the event sink.
 */
package com.kurenai7968.volume_controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import io.flutter.plugin.common.EventChannel;

/** Sends the volume on each change. */
public class VolumeBroadcastReceiver extends BroadcastReceiver {
    private final EventChannel.EventSink events;
    private final AudioManager audioManager;

    public VolumeBroadcastReceiver(EventChannel.EventSink events, AudioManager audioManager) {
        this.events = events;
        this.audioManager = audioManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        events.success(max == 0 ? 0.0 : (double) volume / max);
    }
}
