package com.yalantis.ucrop;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    public double damping;
    public double frequency;

    public MyBounceInterpolator(double d, double d2) {
        this.damping = d;
        this.frequency = d2;
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float f) {
        double d = -f;
        Double.isNaN(d);
        double pow = Math.pow(2.718281828459045d, d / this.damping) * (-1.0d);
        double d2 = this.frequency;
        double d3 = f;
        Double.isNaN(d3);
        return (float) ((Math.cos(d2 * d3) * pow) + 1.0d);
    }
}
