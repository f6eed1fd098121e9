/*
 * Samples the eased cosine curve at seventeen even points and passes them to the
 * FloatArrayInterpolator constructor: i = 0 gives 0, i = 8 gives 0.5 and i = 16 gives 1.
 */
package app.motion;

/**
 * Ease-in-out interpolator over keyframes of the curve (1 - cos(pi * x)) / 2.
 */
public final class SmoothInterpolator extends FloatArrayInterpolator {
    private static final int SEGMENTS = 16;

    public SmoothInterpolator() {
        super(computeKeyframes());
    }

    private static float[] computeKeyframes() {
        final float[] keyframes = new float[SEGMENTS + 1];
        for (int i = 0; i <= SEGMENTS; i++) {
            keyframes[i] = (float) ((1 - Math.cos(Math.PI * i / SEGMENTS)) / 2);
        }
        return keyframes;
    }
}
