/*
 * Static easing and interpolation functions that turn a progress value t into a value between
 * start and end, and none of them keeps state between calls. Most give start at t=0 and end at
 * t=1. The back and elastic curves leave that range on the way. The bounce curves share one
 * piecewise parabola curve, which they use directly, mirrored or split in halves.
 */
package com.ixdero.game;

abstract class Easing {
    /**
     * Example: t=0.5 gives 0.25 * (1.35079 - 1.70158) ≈ -0.088 of the span, so the value dips
     * below start. At t=1 the bracket is exactly 1, giving end.
     */
    public static float easeInBack(float start, float end, float t) {
        return start + t * t * (2.70158f * t - 1.70158f) * (end - start);
    }

    public static float easeInOutBack(float start, float end, float t) {
        float scaled = t * 2.0f;
        if (scaled < 1.0f) {
            return start + scaled * scaled * (3.5949094f * scaled - 2.5949094f) * 0.5f * (end - start);
        }
        scaled -= 2.0f;
        return start + (scaled * scaled * (3.5949094f * scaled + 2.5949094f) + 2.0f) * 0.5f * (end - start);
    }

    public static float easeOutBack(float start, float end, float t) {
        // Shifting t by one turns t=1 into 0, where the bracket is 1 and the result is end. It
        // turns t=0 into -1, where the bracket is 0 and the result is start.
        t--;
        return start + (end - start) * (t * t * (2.70158f * t + 1.70158f) + 1.0f);
    }

    public static float easeOutBounce(float start, float end, float t) {
        // The shared curve goes from 0 at input 0 to 1 at input 1 in four parabola pieces. Here it
        // is fed 1-t, and the result uses 1 minus its value.
        t = 1.0f - t;
        if (t < 0.3636363f) {
            t = 7.5625f * t * t;
        } else if (t < 0.7272727f) {
            t -= 0.5454545f;
            t = 0.75f + 7.5625f * t * t;
        } else if (t < 0.9090909f) {
            t -= 0.8181818f;
            t = 0.9375f + 7.5625f * t * t;
        } else {
            t -= 0.9545454f;
            t = 0.984375f + 7.5625f * t * t;
        }
        return start + (end - start) * (1.0f - t);
    }

    public static float easeInOutBounce(float start, float end, float t) {
        // The first half applies the mirrored curve to 1-2t and scales it into the lower half of
        // the span. The second half applies the curve to 2t-1 and shifts it into the upper half.
        // At t=0.5 the second branch runs and gives exactly half the span.
        if (t < 0.5f) {
            t = 1.0f - t * 2.0f;
            if (t < 0.3636363f) {
                t = 7.5625f * t * t;
            } else if (t < 0.7272727f) {
                t -= 0.5454545f;
                t = 0.75f + 7.5625f * t * t;
            } else if (t < 0.9090909f) {
                t -= 0.8181818f;
                t = 0.9375f + 7.5625f * t * t;
            } else {
                t -= 0.9545454f;
                t = 0.984375f + 7.5625f * t * t;
            }
            return start + (1.0f - t) * 0.5f * (end - start);
        }
        t = t * 2.0f - 1.0f;
        if (t < 0.3636363f) {
            t = 7.5625f * t * t;
        } else if (t < 0.7272727f) {
            t -= 0.5454545f;
            t = 0.75f + 7.5625f * t * t;
        } else if (t < 0.9090909f) {
            t -= 0.8181818f;
            t = 0.9375f + 7.5625f * t * t;
        } else {
            t -= 0.9545454f;
            t = 0.984375f + 7.5625f * t * t;
        }
        return start + (t * 0.5f + 0.5f) * (end - start);
    }

    public static float easeInBounce(float start, float end, float t) {
        if (t < 0.3636363f) {
            t = 7.5625f * t * t;
        } else if (t < 0.7272727f) {
            t -= 0.5454545f;
            t = 0.75f + 7.5625f * t * t;
        } else if (t < 0.9090909f) {
            t -= 0.8181818f;
            t = 0.9375f + 7.5625f * t * t;
        } else {
            t -= 0.9545454f;
            t = 0.984375f + 7.5625f * t * t;
        }
        return start + (end - start) * t;
    }

    public static float cubicBezier(float start, float end, float controlX1, float controlY1, float controlX2, float controlY2, float x, float tolerance) {
        if (x <= 0.0f) {
            return start;
        }
        if (x >= 1.0f) {
            return end;
        }
        // Find the curve parameter for x by secant iteration (at most 20 steps), then evaluate y there.
        float coefA = controlX1 * 3.0f;
        float threeX2 = controlX2 * 3.0f;
        float coefB = threeX2 - controlX1 * 6.0f;
        float coefC = coefA + 1.0f - threeX2;
        int iteration = 0;
        float s = x;
        float prevX = 0.0f;
        float prevS = 0.0f;
        for (;;) {
            iteration++;
            float currentX = coefA * s + coefB * s * s + coefC * s * s * s;
            if (MathUtil.abs(currentX - x) <= tolerance) {
                break;
            }
            float step;
            // The first step has no earlier point, so it moves s by the x error alone. Later steps
            // follow the secant line through the previous and current points.
            if (iteration == 1) {
                step = x - currentX;
            } else {
                float delta = s - prevS;
                step = (x - prevX) / (currentX - prevX) * delta + -delta;
            }
            float next = step + s;
            if (next > 1.0f) {
                next = 1.0f;
            }
            if (next < 0.0f) {
                next = 0.0f;
            }
            // After 20 passes the latest clamped estimate is used, even if it is still outside
            // tolerance.
            if (iteration == 20) {
                s = next;
                break;
            }
            prevS = s;
            s = next;
            prevX = currentX;
        }
        float threeY1 = controlY1 * 3.0f;
        float threeStart = start * 3.0f;
        float threeY2 = 3.0f * controlY2;
        return (threeY1 - threeStart) * s + start + (threeStart - controlY1 * 6.0f + threeY2) * s * s + (threeY1 + end - threeY2 - start) * s * s * s;
    }

    public static float quadraticBezier(float start, float end, float middle, float t) {
        // The expanded form gives start at t=0, end at t=1 and exactly middle at t=0.5, so the
        // curve passes through middle.
        return (end - middle * 2.0f + start) * 2.0f * t * t + (-end + middle * 4.0f - 3.0f * start) * t + start;
    }

    public static float splineInterpolate(float[] values, float t) {
        // The values are joined by straight pieces at equal spacing. Fewer than two values give
        // 1.0 without reading the array.
        int segments = StringUtil.lengthOf(values) - 1;
        if (segments < 1) {
            return 1.0f;
        }
        float segmentCount = segments;
        // The min keeps t=1 inside the last segment. Example: values {0, 10, 20} at t=0.75 give
        // index 1, local 0.5 and a result of 15.
        int index = (int) MathUtil.min(t * segmentCount, segmentCount - 1.0f);
        float segmentWidth = 1.0f / segmentCount;
        float local = t != 1.0f ? (t - index * segmentWidth) / segmentWidth : 1.0f;
        float from = values[index];
        return from + (values[index + 1] - from) * local;
    }

    public static float easeInElastic(float start, float end, float t) {
        // Between the two exact end cases, the oscillation amplitude 2^(10(t-1)) grows from about
        // 0.001 near t=0 to 1 near t=1.
        if (t == 0.0f) {
            return start;
        }
        if (t == 1.0f) {
            return end;
        }
        float shifted = t - 1.0f;
        return start - (float) Math.pow(2.0, 10.0f * shifted)
                * (float) Math.sin((shifted - 0.075f) * 6.2831855f / 0.3f * StringUtil.radToDeg * StringUtil.degToRad) * (end - start);
    }

    public static float easeInOutElastic(float start, float end, float t) {
        if (t == 0.0f) {
            return start;
        }
        float scaled = t * 2.0f;
        if (scaled == 2.0f) {
            return end;
        }
        float factor;
        // The scaled == 2 check above is the t=1 case. Below the midpoint the oscillation grows
        // toward it, scaled by -0.5. Above it the oscillation decays around 1, scaled by 0.5.
        if (scaled < 1.0f) {
            float shifted = scaled - 1.0f;
            factor = (float) Math.pow(2.0, 10.0f * shifted)
                    * (float) Math.sin((shifted - 0.1125f) * 6.2831855f / 0.45f * StringUtil.radToDeg * StringUtil.degToRad) * -0.5f;
        } else {
            float shifted = scaled - 1.0f;
            factor = (float) Math.pow(2.0, -10.0f * shifted)
                    * (float) Math.sin((shifted - 0.1125f) * 6.2831855f / 0.45f * StringUtil.radToDeg * StringUtil.degToRad) * 0.5f + 1.0f;
        }
        return start + factor * (end - start);
    }

    public static float easeOutElastic(float start, float end, float t) {
        if (t == 0.0f) {
            return start;
        }
        if (t == 1.0f) {
            return end;
        }
        // The amplitude 2^(-10t) decays as t grows, so the value oscillates around end and settles
        // on it.
        return start + ((float) Math.pow(2.0, -10.0f * t)
                * (float) Math.sin((t - 0.075f) * 6.2831855f / 0.3f * StringUtil.radToDeg * StringUtil.degToRad) + 1.0f) * (end - start);
    }

    public static float hermiteInterpolate(float p0, float p1, float m0, float m1, float t) {
        // This is the cubic Hermite form: p0 at t=0 and p1 at t=1, with slopes m0 and m1 at those
        // ends.
        return (m0 + m1 + p0 * 2.0f - 2.0f * p1) * t * t * t + (-2.0f * m0 - m1 - p0 * 3.0f + p1 * 3.0f) * t * t
                + m0 * t + p0;
    }

    public static float lerp(float start, float end, float t) {
        return (end - start) * t + start;
    }

    public static float cosineInterpolate(float p0, float p1, float t) {
        // The result is the midpoint of p0 and p1 plus half their difference times the cosine, so
        // a cosine of 1 gives p0 and -1 gives p1.
        return (p0 - p1) / 2.0f * (float) Math.cos(t * 180.0f * StringUtil.degToRad) + (p0 + p1) / 2.0f;
    }
}
