/*
 * Header made of one progress spinner centred on a round drawable. The same GradientDrawable is
 * the spinner's background and is what setProgressBackgroundColorSchemeColor recolours.
 * onStartAnimator shows the spinner when a refresh starts. onFinish hides it and asks for no
 * delay, so the layout closes the header at once. The setters return this, so calls can be
 * chained.
 */
package xyz.dortavo.view.refresh.hearder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import xyz.dortavo.view.refresh.layout.api.RefreshHeader;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.simple.SimpleComponent;

/** Header showing a spinning progress circle on a round background while refreshing. */
public class MaterialHeader extends SimpleComponent implements RefreshHeader {
    private final ProgressBar progressView;
    private final GradientDrawable circle = new GradientDrawable();

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        circle.setShape(GradientDrawable.OVAL);
        progressView = new ProgressBar(context);
        progressView.setBackground(circle);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(progressView, params);
    }

    /** 0 is the large circle (56 dp), any other value the default one (40 dp). */
    public MaterialHeader setSize(int size) {
        // Converts dp to pixels with the screen density and truncates; at density 2.0 the large
        // size gives 112 px and the default gives 80 px.
        int px = (int) ((size == 0 ? 56 : 40) * getResources().getDisplayMetrics().density);
        // Reuses the params built in the constructor, so the centring rule is kept.
        LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        params.width = px;
        params.height = px;
        progressView.setLayoutParams(params);
        return this;
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        // Only the first colour is used; with no colours the tint is left as it was.
        if (colors.length > 0) {
            progressView.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    public MaterialHeader setProgressBackgroundColorSchemeColor(int color) {
        circle.setColor(color);
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        progressView.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        progressView.setVisibility(GONE);
        return 0;
    }
}
