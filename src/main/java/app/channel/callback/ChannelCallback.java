/*
 * Receives channel-switch events: loading started, channel changed, cancelled, and done.
 */
package app.channel.callback;

import xyz.dortavo.api.entity.LiveChannelEntity;

public interface ChannelCallback
{
    void onLoading();
    
    void onChannelChanged(LiveChannelEntity channel);
    
    void onCancel();
    
    void onDone();
}
