package common;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xyz.dortavo.utils.AppUtils;

/**
 * Static helpers the view models and config managers share for failed loads and list ends.
 */
public final class ErrorLogger {

    /**
     * A load that brought nothing posts null, which the screens show as their empty state.
     */
    public static void postEmpty(MutableLiveData liveData) {
        liveData.postValue(null);
    }

    public static void logError(Exception e, StringBuilder prefix) {
        AppUtils.logErrorMessage(prefix.append(e.getMessage()).toString());
    }

    public static void log(Exception e, StringBuilder prefix) {
        AppUtils.logMessage(prefix.append(e.getMessage()).toString());
    }

    public static void logException(Exception e, StringBuilder prefix) {
        AppUtils.logErrorMessage(prefix.append(e.getMessage()).toString());
    }

    /**
     * The element n places from the end: 1 is the last one.
     */
    public static Object getFromEnd(List list, int n) {
        return list.get(list.size() - n);
    }

    public static Object elementAt(List list, int n) {
        return getFromEnd(list, n);
    }

    /**
     * The laid-out item view at the adapter position, or null while it is not laid out.
     */
    public static View findChildAt(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager == null ? null : layoutManager.findViewByPosition(position);
    }
}
