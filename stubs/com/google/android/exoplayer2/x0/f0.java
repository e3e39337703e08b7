// Stand-in for the media player library's utility class (outside code in a form no served
// package has): the one method that app.util.f_2 calls.
package com.google.android.exoplayer2.x0;

public final class f0
{
    /** The quotient of the two, rounded up. */
    public static int a(int numerator, int denominator)
    {
        return (numerator + denominator - 1) / denominator;
    }
}
