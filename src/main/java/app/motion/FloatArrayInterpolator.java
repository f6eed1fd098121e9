/*
 * Maps an animation input in [0,1] to a value from evenly spaced keyframes, passing one segment's
 * two keyframes and its local fraction to Utils.computeCubicBezier.
 */
package app.motion;

import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import util.Utils;

public abstract class FloatArrayInterpolator implements Interpolator {

    public final float[] keyframes;

    public final float step;

    public FloatArrayInterpolator(@NonNull final float[] keyframes) {
        this.keyframes = keyframes;
        this.step = 1f / (keyframes.length - 1);
    }

    @Override
    public final float getInterpolation(final float input) {
        if (input >= 1f) return 1f;
        if (input <= 0f) return 0f;
        // With 5 keyframes, input 0.6 gives index 2 and fraction (0.6-0.5)/0.25 = 0.4; the clamp
        // keeps index+1 inside the array.
        final int index = Math.min((int) (input * (keyframes.length - 1)), keyframes.length - 2);
        return Utils.computeCubicBezier(keyframes[index + 1], keyframes[index], (input - index * step) / step, keyframes[index]);
    }

}
