/*
 * Sets up a RecyclerView in one call by giving it a layout manager and then its adapter, either as
 * a vertical list or as a grid.
 */
package com.dorlavan.android.neixun.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 描述 : RecyclerView 初始化
 */
public class RecyclerViewHelper {

    /**
     * 竖直列表
     */
    public static void initRecyclerViewV(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Vertical and not reversed, so the first item is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 网格，每行 spanCount 个
     */
    public static void initRecyclerViewG(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int spanCount) {
        // The grid scrolls vertically with spanCount columns per row; for example, 3 puts items 0
        // to 2 in the first row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setAdapter(adapter);
    }
}
