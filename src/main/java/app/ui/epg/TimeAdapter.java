/*
 * Shows the time-axis labels of the EPG grid, one item per time string, converted from a full
 * date-time to hours and minutes.
 */
package app.ui.epg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.binding.TimeItemBinding;

import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class TimeAdapter extends SingleTypeAdapter {
    public TimeAdapter(List timeList, Activity context) {
        super(timeList, context);
    }

    @Override
    public ViewBinding createBinding(ViewGroup parentView) {
        return TimeItemBinding.inflate(context.getLayoutInflater(),parentView,false);
    }

    @Override
    public void onBindData(ViewBinding binding, Object data, int position) {
        TimeItemBinding timeBinding = (TimeItemBinding) binding;
        String time = (String) data;
        //Date
        time = DateUtils.convertDateFormat(time, "yyyy-MM-dd'T'HH:mm:ss", "HH:mm");
        timeBinding.timeText.setText(time);
        // Ẩn đi Marker ở Item đầu tiên
        timeBinding.marker.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }
}
