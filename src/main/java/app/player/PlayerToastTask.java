/*
 * Runnable that action 0 turns into a short toast and any other action into playing an episode.
 */
package app.player;

import android.widget.Toast;

import xyz.dortavo.utils.AppState;

public final class PlayerToastTask implements Runnable
{
    public final int action;
    public final PlayerEventListener owner;
    public final int messageResId;

    public PlayerToastTask(PlayerEventListener owner, int messageResId, int action)
    {
        this.action = action;
        this.owner = owner;
        this.messageResId = messageResId;
    }

    @Override
    public void run()
    {
        switch (action)
        {
            case 0:
                // The text is resolved through the activity, but the toast uses the
                // application-wide context from AppState.
                Toast.makeText(AppState.getInstance().context, owner.activity.getString(messageResId), Toast.LENGTH_SHORT).show();
                break;
            default:
                // Here messageResId carries the episode argument for playEpisode rather than a
                // string resource.
                PlayerEventListener.playEpisode(owner, messageResId);
                break;
        }
    }
}
