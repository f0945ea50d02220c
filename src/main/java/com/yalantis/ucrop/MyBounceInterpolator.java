/*
 * Bounce curve for animations that returns 1 - e^(-t/damping) * cos(frequency * t): t = 0 gives 0,
 * and the value then swings around 1 with shrinking amplitude.
 */
package com.yalantis.ucrop;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    public double damping;
    public double frequency;

    public MyBounceInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float time) {
        double pow = Math.pow(Math.E, -time / this.damping) * (-1.0d);
        return (float) ((Math.cos(this.frequency * time) * pow) + 1.0d);
    }
}
