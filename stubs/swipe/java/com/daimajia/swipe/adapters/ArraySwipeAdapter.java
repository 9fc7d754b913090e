// Stand-in for ArraySwipeAdapter of the swipe layout library (com.daimajia.swipe), which no
// registry serves. Written from the app's callers: only the members they use.
package com.daimajia.swipe.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** An ArrayAdapter whose rows hold a SwipeLayout with the id given by getSwipeLayoutResourceId. */
public abstract class ArraySwipeAdapter<T> extends ArrayAdapter<T> {

    public ArraySwipeAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    public abstract int getSwipeLayoutResourceId(int position);
}
