/*
 * Footer view that swaps between a spinner and a line of text. setNoMoreData hides one and shows
 * the other, and onStartAnimator shows the spinner again only while more data is still expected.
 * The noMoreData flag is the only state these calls share, and onFinish reads it to tell the
 * layout how long to wait before closing the footer.
 */
package xyz.dortavo.view.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import xyz.dortavo.view.refresh.layout.api.RefreshFooter;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.simple.SimpleComponent;

/** Footer with a spinner while loading more and a line of text once there is no more data. */
public class ClassicsFooter extends SimpleComponent implements RefreshFooter {
    private final ProgressBar progressView;
    private final TextView titleView;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        progressView = new ProgressBar(context);
        // The title is placed to the right of the spinner, so the spinner needs a generated id
        // before that rule can refer to it.
        progressView.setId(generateViewId());
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RIGHT_OF, progressView.getId());
        titleParams.addRule(CENTER_VERTICAL);
        addView(titleView, titleParams);
        // The title stays hidden until setNoMoreData(true), so text set through setNoMoreText only
        // shows from then on.
        titleView.setVisibility(GONE);
    }

    public ClassicsFooter setNoMoreText(CharSequence text) {
        titleView.setText(text);
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        progressView.setVisibility(noMoreData ? GONE : VISIBLE);
        titleView.setVisibility(noMoreData ? VISIBLE : GONE);
        // Returns true because this footer shows the no-more-data text itself.
        return true;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        progressView.setVisibility(noMoreData ? GONE : VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // No wait while the end text is shown; otherwise 500 ms, so the spinner stays up briefly
        // before the layout closes the footer.
        return noMoreData ? 0 : 500;
    }
}
