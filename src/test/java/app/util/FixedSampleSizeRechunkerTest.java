/*
 * Checks rechunk's split, offsets, timestamps, flags and total duration on two chunks, one of
 * which needs splitting.
 */
package app.util;

import static org.junit.Assert.*;

import com.soldevel.quiz.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

// ExoPlayer's Util reads android.os.Build when it loads, so this runs under Robolectric.
@RunWith(AppRunner.class)
public class FixedSampleSizeRechunkerTest {
    @Test
    public void chunksAreSplitIntoPiecesOfAtMost8192Bytes() {
        // Sample size 4 gives 2048 samples per piece. The 5000-sample chunk becomes 2048, 2048 and
        // 904 samples at offsets 100, 8292 and 16484. The 10-sample chunk restarts at its own
        // offset of 50000.
        FixedSampleSizeRechunker.Results pieces = FixedSampleSizeRechunker.rechunk(4, new long[] {100, 50000}, new int[] {5000, 10}, 10);
        assertArrayEquals(new long[] {100, 8292, 16484, 50000}, pieces.offsets);
        assertArrayEquals(new int[] {8192, 8192, 3616, 40}, pieces.sizes);
        assertEquals(8192, pieces.maximumSize);
        // Timestamps are 10 times the samples before each piece: 0, 20480, 40960 and 50000. The
        // duration is 10 × 5010 = 50100.
        assertArrayEquals(new long[] {0, 20480, 40960, 50000}, pieces.timestamps);
        assertArrayEquals(new int[] {1, 1, 1, 1}, pieces.flags);
        assertEquals(50100, pieces.duration);
    }
}
