/*
 * Base for list adapters that keep their rows in one list, which subclasses read directly in
 * getView. Every replacement of the rows goes through setList or setArray, and both notify the
 * attached views.
 */
package com.lordatec.flynavi.view.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.lordatec.flynavi.common.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {

    protected List items;
    protected Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public final List getList() {
        return items;
    }

    /**
     * Copies the array element by element into a new list sized to its length, so later writes to
     * the array do not change the rows. When ArrayUtils.isNotEmpty rejects the array, the rows are
     * cleared instead.
     */
    public final void setArray(Object[] objs) {
        if (ArrayUtils.isNotEmpty(objs)) {
            List list = new ArrayList(objs.length);
            Object[] array = objs;
            int length = array.length;

            for (int i = 0; i < length; ++i) {
                Object obj = array[i];

                list.add(obj);
            }

            setList(list);
        } else {
            items = null;
            notifyDataSetChanged();
        }
    }

    public final Context getContext() {
        return context;
    }

    public void setList(List list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
