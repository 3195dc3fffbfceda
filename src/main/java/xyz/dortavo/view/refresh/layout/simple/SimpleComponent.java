/*
 * Base for header and footer views. The component is its own view, so getView returns this and the
 * layout adds it directly. Every callback does nothing by default, and onFinish returns 0, so the
 * layout closes the component without waiting.
 */
package xyz.dortavo.view.refresh.layout.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import xyz.dortavo.view.refresh.layout.api.RefreshComponent;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;

/** Base view of a header or footer; every callback does nothing until a subclass overrides it. */
public abstract class SimpleComponent extends RelativeLayout implements RefreshComponent {

    protected SimpleComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }
}
