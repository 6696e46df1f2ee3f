// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: the thin progress line over
// the top of the page, hidden when the page has loaded.
package com.just.agentweb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

class WebIndicator extends View {

    private final Paint paint = new Paint();
    private int progress;

    WebIndicator(Context context, int color) {
        super(context);
        paint.setColor(color);
        setVisibility(GONE);
    }

    void setProgress(int newProgress) {
        progress = Math.max(0, Math.min(100, newProgress));
        setVisibility(progress >= 100 ? GONE : VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A sliver even at 0, so a started load is visible.
        float width = getWidth() * Math.max(progress, 5) / 100f;
        canvas.drawRect(0, 0, width, getHeight(), paint);
    }
}
