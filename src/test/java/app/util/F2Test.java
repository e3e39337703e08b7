package app.util;

import static org.junit.Assert.*;

import com.soldevel.quiz.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

// ExoPlayer's Util reads android.os.Build when it loads, so this runs under Robolectric.
@RunWith(AppRunner.class)
public class F2Test {
    @Test
    public void chunksAreSplitIntoPiecesOfAtMost8192Bytes() {
        f_2.b_2 pieces = f_2.a(4, new long[] {100, 50000}, new int[] {5000, 10}, 10);
        assertArrayEquals(new long[] {100, 8292, 16484, 50000}, pieces.a);
        assertArrayEquals(new int[] {8192, 8192, 3616, 40}, pieces.b);
        assertEquals(8192, pieces.c);
        assertArrayEquals(new long[] {0, 20480, 40960, 50000}, pieces.d);
        assertArrayEquals(new int[] {1, 1, 1, 1}, pieces.e);
        assertEquals(50100, pieces.f);
    }
}
