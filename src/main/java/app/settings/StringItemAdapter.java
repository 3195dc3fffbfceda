/*
 * Shows a list of strings, one row each, by setting each item's text on a ListItemBinding.
 * SingleTypeAdapter holds the list and the context and calls these two hooks.
 */
package app.settings;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.ListItemBinding;

import java.util.List;

import xyz.dortavo.view.list.SingleTypeAdapter;

public final class StringItemAdapter extends SingleTypeAdapter {

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        // Inflates with the parent for layout parameters but does not attach, leaving the list
        // container to add the row.
        return ListItemBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    @Override
    public final void onBindData(ViewBinding binding, Object data, int position) {
        ListItemBinding list = (ListItemBinding) binding;
        // Every data item must be a String; anything else throws ClassCastException here.
        String text = (String) data;
        list.text.setText(text);
    }

    public StringItemAdapter(List list, Activity context) {
        super(list, context);
    }

}
