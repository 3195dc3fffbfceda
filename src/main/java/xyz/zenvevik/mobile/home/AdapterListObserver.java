/*
 * Pushes a list delivered by LiveData into one of two list fields of a HomeCategoriesAdapter,
 * chosen by kind, and then redraws the whole adapter.
 */
package xyz.zenvevik.mobile.home;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public final class AdapterListObserver implements Observer {
    public final int kind;
    public final HomeCategoriesAdapter adapter;

    public AdapterListObserver(HomeCategoriesAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        // Kind 0 writes the networks list, and every other kind writes the tags list.
        switch (this.kind) {
            case 0: {
                HomeCategoriesAdapter adapter = this.adapter;
                // A null value becomes an empty list, so the adapter never holds null.
                if (list == null) {
                    list = new ArrayList<>();
                }
                adapter.networks = list;
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                HomeCategoriesAdapter adapter = this.adapter;
                if (list == null) {
                    list = new ArrayList<>();
                }
                adapter.tags = list;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
