/*
 * Adapter that shows each log line as one row, inflating a LogItemBinding per row and putting the
 * element's text into it.
 */
package app.log;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import app.binding.LogItemBinding;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.view.list.SingleTypeAdapter;

public final class LogAdapter extends SingleTypeAdapter {

    public LogAdapter(List elements, Activity activity) {
        super(elements, activity);
    }

    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        // attachToParent is false because the list attaches the row itself.
        return LogItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }

    @Override
    public final void onBindData(ViewBinding viewBinding, Object data, int position) {
        LogItemBinding itemBinding = (LogItemBinding) viewBinding;
        // Elements must be Strings; any other element type fails this cast.
        String str = (String) data;
        itemBinding.lineText.setText(str);
    }
}
