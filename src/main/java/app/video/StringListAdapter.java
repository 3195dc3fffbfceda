/*
 * SingleTypeAdapter that shows each list element as text. createBinding inflates one
 * StringItemBinding per row, and onBindData writes the element into that row's textView.
 */
package app.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import app.binding.StringItemBinding;
import androidx.viewbinding.ViewBinding;

import xyz.dortavo.view.list.SingleTypeAdapter;

public final class StringListAdapter extends SingleTypeAdapter {
    public StringListAdapter(List list, Activity activity) {
        super(list, activity);
    }

    @Override
    public ViewBinding createBinding(ViewGroup viewGroup) {
        return StringItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
    }

    @Override
    public void onBindData(ViewBinding viewBinding, Object data, int position) {
        StringItemBinding binding = (StringItemBinding) viewBinding;
        // A non-String element fails here with ClassCastException, so the list must hold only
        // strings.
        String text = (String) data;
        binding.textView.setText(text);
    }
}
