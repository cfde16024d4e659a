/*
 * Wraps a root view and caches findViewById results by id in a SparseArray. Each setter returns
 * this, so calls can be chained.
 */
package com.qihoo.tjhybrid_android.Utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds views under a root once and keeps them; the setters chain.
 */
public class CacheViewAccessor {
    private final View root;
    private final SparseArray<View> views = new SparseArray<>();

    private CacheViewAccessor(View root) {
        this.root = root;
    }

    public static CacheViewAccessor create(View root) {
        return new CacheViewAccessor(root);
    }

    private View get(int id) {
        View view = views.get(id);
        // A stored null reads as absent, so a missing id is looked up again on each call, and the
        // setters then throw NullPointerException.
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public CacheViewAccessor setVisibility(int id, int visibility) {
        get(id).setVisibility(visibility);
        return this;
    }

    public CacheViewAccessor setOnClickListener(int id, View.OnClickListener listener) {
        get(id).setOnClickListener(listener);
        return this;
    }
}
