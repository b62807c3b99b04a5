/*
 * LinearLayoutManager that catches IndexOutOfBoundsException during child layout and any Exception
 * during vertical scrolling. It logs them instead of letting them reach the RecyclerView.
 */
package com.melbeza.steel.im.chat.Utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.libutils.utils.LogUtils;

public class LinearLayoutManagerNoIndexOutOfBounds extends LinearLayoutManager
{
    public LinearLayoutManagerNoIndexOutOfBounds(Context context)
    {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        try
        {
            super.onLayoutChildren(recycler, state);

        }
        catch (IndexOutOfBoundsException e)
        {
            // Only IndexOutOfBoundsException is caught in layout; other runtime exceptions still
            // propagate.
            e.printStackTrace();
            LogUtils.logError("LinearLayoutManagerNoIndexOutOfBounds", "手动捕获异常：" + e.getMessage());
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        // If scrolling throws, 0 is returned, which tells RecyclerView that none of dy was
        // consumed.
        int ret = 0;
        try
        {
            ret = super.scrollVerticallyBy(dy, recycler, state);
        }
        catch ( Exception e)
        {
            e.printStackTrace();
        }
        return ret ;
    }
}
