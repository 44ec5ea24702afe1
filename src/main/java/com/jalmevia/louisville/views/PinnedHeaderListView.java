/*
 * Draws the nearest header row at or above the first visible row on top of the list, so the
 * current category label stays visible while scrolling. It treats any disabled adapter row as a
 * header.
 */
package com.jalmevia.louisville.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that pins its top row's section header, a disabled row, over its top.
 */
public class PinnedHeaderListView extends ListView
{
    private View mHeader;

    public PinnedHeaderListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        // Clamps the start to the last row. An empty list gives -1, so nothing is drawn.
        int position = Math.min(getFirstVisiblePosition(), getCount() - 1);
        // Walks back past enabled item rows to the first disabled row. If there is none, position
        // ends at -1.
        while(position >= 0 && getAdapter().isEnabled(position))
        {
            position--;
        }
        if(position >= 0)
        {
            // The previous header view is passed back as convertView so the adapter can reuse it
            // on every draw.
            mHeader = getAdapter().getView(position, mHeader, this);
            // The header is fixed to the list's width, and its height is whatever the row
            // measures.
            mHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
            mHeader.layout(0, 0, getWidth(), mHeader.getMeasuredHeight());
            mHeader.draw(canvas);
        }
    }
}
