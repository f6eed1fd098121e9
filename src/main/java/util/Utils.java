package util;

public final class Utils {
    private Utils() {
    }

    /**
     * One-dimensional cubic Bezier from {@code start} to {@code end} at position {@code t} in
     * [0,1], with {@code control} as the first inner point and {@code end} as the second. With
     * control equal to start the curve leaves start and reaches end with zero slope, so segments
     * joined at keyframes stay smooth.
     */
    public static float computeCubicBezier(float end, float start, float t, float control) {
        final float u = 1f - t;
        // Arguments come end first, then start. With start 0, control 0, end 1 and t = 0.5 the sum
        // is 0.375 + 0.125 = 0.5.
        return u * u * u * start + 3f * u * u * t * control + 3f * u * t * t * end + t * t * t * end;
    }
}
