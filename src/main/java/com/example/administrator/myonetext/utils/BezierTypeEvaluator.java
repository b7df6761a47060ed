package com.example.administrator.myonetext.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Quadratic Bézier path from the start point to the end point through the control point.
 */
public class BezierTypeEvaluator implements TypeEvaluator<PointF> {
    private final PointF control;

    public BezierTypeEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        float x = u * u * start.x + 2 * t * u * control.x + t * t * end.x;
        float y = u * u * start.y + 2 * t * u * control.y + t * t * end.y;
        return new PointF(x, y);
    }
}
