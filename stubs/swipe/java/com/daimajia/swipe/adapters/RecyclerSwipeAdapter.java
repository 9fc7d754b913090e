// Stand-in for RecyclerSwipeAdapter of the swipe layout library (com.daimajia.swipe), which no
// registry serves. Written from the app's callers: only the members they use.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter whose rows hold a SwipeLayout with the id given by getSwipeLayoutResourceId. */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getSwipeLayoutResourceId(int position);
}
