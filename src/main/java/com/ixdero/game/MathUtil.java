/*
 * Comparison-based helpers on primitives. min returns b when the two values are equal or when a is
 * NaN.
 */
package com.ixdero.game;

abstract class MathUtil
{
    public static int abs(int value)
    {
        return (value < 0) ? -value : value;
    }

    public static float abs(float value)
    {
        return (value < 0.0f) ? -value : value;
    }

    public static float min(float a, float b)
    {
        return (a < b) ? a : b;
    }
}
