/*
 * Pull-to-load footer that shows an animated loading indicator while more items load. It hides the
 * indicator when loading finishes, when the view detaches, or when the layout reports no more
 * data. The refresh layout drives it through release, animation start and finish callbacks.
 * noMoreData decides whether those callbacks may show the indicator at all.
 */
package xyz.zenvevik.mobile;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.api.media.DialogHolder;
import xyz.dortavo.view.refresh.layout.api.RefreshFooter;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.simple.SimpleComponent;

import app.ui.binding.LoadingIndicatorBinding;

public final class MobileRefreshFooter extends SimpleComponent implements RefreshFooter {
    public final DialogHolder loadingBinding;
    public boolean noMoreData;

    public MobileRefreshFooter(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_mobile_refresh_footer, this);
        View indicator = ViewBindings.findChildViewById(this, R.id.loading_indicator);
        // Construction fails with the resource name if the inflated layout has no indicator view.
        if (indicator == null) {
            String resourceName = getResources().getResourceName(R.id.loading_indicator);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        loadingBinding = new DialogHolder(27, this, LoadingIndicatorBinding.bind(indicator), false);
        // The footer starts with the indicator hidden and its animation stopped.
        setLoading(false);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) setLoading(false);
        return true;
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        // Release shows the spinner only while more data may remain.
        setLoading(!noMoreData);
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        setLoading(!noMoreData);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        setLoading(false);
        // Returns 500 to the refresh layout while more data may follow and 0 once the list is
        // exhausted.
        return noMoreData ? 0 : 500;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so a detached footer does not keep it running.
        setLoading(false);
        super.onDetachedFromWindow();
    }

    public void setLoading(boolean loading) {
        // Every call resets the background to fully transparent.
        setBackgroundColor(0x00000000);
        ((LoadingIndicatorBinding) loadingBinding.binding).root.setVisibility(loading ? View.VISIBLE : View.GONE);
        Drawable drawable = ((LoadingIndicatorBinding) loadingBinding.binding).root.getDrawable();
        // Only an animatable drawable is started or stopped; any other drawable is just shown or
        // hidden.
        if (drawable instanceof Animatable) {
            if (loading) ((Animatable) drawable).start();
            else ((Animatable) drawable).stop();
        }
    }
}
