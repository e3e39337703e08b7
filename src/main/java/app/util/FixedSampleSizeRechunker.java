/*
 * Cuts fixed-size audio sample chunks into output chunks of at most 8192 bytes, giving each output
 * chunk a byte offset, a byte size, a timestamp and a key-frame flag. rechunk first counts the
 * output chunks so that every array is sized exactly. It then walks each input chunk from its
 * start offset, laying pieces back to back. Results carries these parallel arrays with the largest
 * size and a duration of durationUs times the total sample count.
 */
package app.util;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

final class FixedSampleSizeRechunker
{
    public static Results rechunk(int sampleSize, long[] startOffsets, int[] samplesPerChunk, long durationUs)
    {
        // Whole samples that fit in 8192 bytes; for example, sampleSize 4 gives 2048.
        final int bufferSizeSamples = 8192 / sampleSize;
        int chunkCount = 0;
        // A 5000-sample chunk with 2048 per piece counts ceil(5000/2048) = 3 output chunks.
        for (int chunkSamples : samplesPerChunk)
            chunkCount += Util.ceilDivide(chunkSamples, bufferSizeSamples);
        long[] offsets = new long[chunkCount];
        int[] sizes = new int[chunkCount];
        int maximumSize = 0;
        long[] timestamps = new long[chunkCount];
        int[] flags = new int[chunkCount];
        long timestampTimeUs = 0;
        int totalSampleIndex = 0;
        int outChunkIndex = 0;
        for (int chunkIndex = 0; chunkIndex < samplesPerChunk.length; chunkIndex += 1)
        {
            int remainingSamplesInChunk = samplesPerChunk[chunkIndex];
            long offset = startOffsets[chunkIndex];
            while (remainingSamplesInChunk > 0)
            {
                // Continuing the example, the pieces hold 2048, 2048 and 904 samples, so their
                // sizes are 8192, 8192 and 3616.
                int chunkSampleCount = Math.min(bufferSizeSamples, remainingSamplesInChunk);
                offsets[outChunkIndex] = offset;
                sizes[outChunkIndex] = sampleSize * chunkSampleCount;
                maximumSize = Math.max(maximumSize, sizes[outChunkIndex]);
                timestamps[outChunkIndex] = timestampTimeUs;
                // Every piece is marked as a key frame, so any output chunk can be decoded on its
                // own.
                flags[outChunkIndex] = C.BUFFER_FLAG_KEY_FRAME;
                offset += sizes[outChunkIndex];
                totalSampleIndex += chunkSampleCount;
                // The next timestamp is durationUs times the number of samples emitted so far,
                // counted across all input chunks.
                timestampTimeUs = durationUs * totalSampleIndex;
                remainingSamplesInChunk -= chunkSampleCount;
                outChunkIndex += 1;
            }
        }
        return new Results(offsets, sizes, maximumSize, timestamps, flags, durationUs * totalSampleIndex);
    }

    public static final class Results
    {
        public final long[] offsets;

        public final int[] sizes;

        public final int maximumSize;

        public final long[] timestamps;

        public final int[] flags;

        public final long duration;

        private Results(long[] offsets, int[] sizes, int maximumSize, long[] timestamps, int[] flags, long duration)
        {
            this.offsets = offsets;
            this.sizes = sizes;
            this.maximumSize = maximumSize;
            this.timestamps = timestamps;
            this.flags = flags;
            this.duration = duration;
        }
    }
}
