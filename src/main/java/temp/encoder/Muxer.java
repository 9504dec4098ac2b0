/*
 * Wraps an Android MediaMuxer that writes MPEG-4 to the given file, and does every track add,
 * write, start and release under this object's lock. Samples written before start() have their
 * bytes copied into one growing direct buffer. Each also gets a Sample entry holding its type,
 * size, timestamp and flags. start() sets the orientation hint, starts the muxer and replays those
 * entries in arrival order at consecutive offsets into the buffer. After that, writes go straight
 * to the muxer. As MediaMuxer requires, addTrack must run for each track before start().
 */
package temp.encoder;

import android.media.MediaCodec.BufferInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A thread-safe {@link MediaMuxer} wrapper.
 */
public final class Muxer {
    public static final String TAG = Muxer.class.getSimpleName();

    /**
     * Rotation passed to setOrientationHint in start(), before the muxer starts.
     */
    public final int orientationHint;
    public final File file;

    /**
     * Concatenated bytes of every sample written before start(); null until the first such sample
     * arrives and again once start() has replayed them.
     */
    public ByteBuffer pendingData;
    /**
     * Stays -1 until addTrack registers an audio format.
     */
    public int audioTrackIndex;
    public final MediaMuxer muxer;
    public int videoTrackIndex;
    /**
     * Sample entries in the same order as their bytes in pendingData, so summing sizes locates
     * each one.
     */
    public final List pendingSamples;
    public boolean started;

    public Muxer(int orientationHint, File file) {
        this.orientationHint = orientationHint;
        this.file = file;
        this.videoTrackIndex = -1;
        this.audioTrackIndex = -1;
        try {
            // The checked IOException is rethrown unchecked.
            this.muxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            this.pendingSamples = new ArrayList();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public MediaMuxer getMuxer() {
        return this.muxer;
    }

    public List getPendingSamples() {
        return this.pendingSamples;
    }

    public final int getAudioTrackIndex() {
        return this.audioTrackIndex;
    }

    /**
     * Returns the index MediaMuxer assigned, or -1 for a type not yet added.
     */
    public final int getTrackIndex(TrackType type) {
        switch (type) {
            case VIDEO:
                return this.videoTrackIndex;
            case AUDIO:
                return this.audioTrackIndex;
            default:
                return this.videoTrackIndex;
        }
    }

    /**
     * Stores the index MediaMuxer returns for the type; adding the same type again overwrites the
     * stored index.
     */
    public final void addTrack(MediaFormat format, TrackType type) {
        synchronized (Muxer.this) {
            switch (type) {
                case VIDEO:
                    Muxer.this.videoTrackIndex = Muxer.this.getMuxer().addTrack(format);
                    format.getString("mime");
                    break;
                case AUDIO:
                    Muxer.this.audioTrackIndex = Muxer.this.getMuxer().addTrack(format);
                    format.getString("mime");
                    break;
            }
        }
    }

    public final void writeSampleData(TrackType type, ByteBuffer encodedData, BufferInfo info) {
        try {
            synchronized (Muxer.this) {
                // Once started, samples go straight to the muxer using the caller's buffer and
                // info unchanged.
                if (Muxer.this.started) {
                    try {
                        Muxer.this.getMuxer().writeSampleData(Muxer.this.getTrackIndex(type), encodedData, info);
                    } catch (IllegalStateException e) {
                    }
                } else {
                    // Buffer samples until the muxer is started.
                    encodedData.limit(info.offset + info.size);
                    // Narrows encodedData to this sample's bytes, so a sample with offset 4 and
                    // size 100 gets position 4, limit 104 and remaining 100.
                    encodedData.position(info.offset);
                    ByteBuffer tmp = null;
                    if (Muxer.this.pendingData == null) {
                        // The first buffer holds 64 KiB, or the whole sample if that is larger.
                        tmp = ByteBuffer.allocateDirect(Math.max(65536, encodedData.remaining())).order(ByteOrder.nativeOrder());

                        Muxer.this.pendingData = tmp;
                    } else if (encodedData.limit() > Muxer.this.pendingData.limit() - Muxer.this.pendingData.position()) {
                        // Capacity doubles, for example from 65536 to 131072 bytes, or grows to
                        // fit a sample larger than that.
                        tmp = ByteBuffer.allocateDirect(Math.max(Muxer.this.pendingData.capacity() * 2, Muxer.this.pendingData.position() + encodedData.remaining())).order(ByteOrder.nativeOrder());
                        // rewind() moves to 0 but keeps the limit at the capacity, so put copies
                        // the whole old buffer; restoring the saved position makes the next put
                        // continue right after the real data.
                        int position = Muxer.this.pendingData.position();

                        Muxer.this.pendingData.rewind();

                        tmp.put(Muxer.this.pendingData);

                        tmp.position(position);

                        Muxer.this.pendingData = tmp;
                    }

                    Muxer.this.pendingData.put(encodedData);
                    // Only size and timing are kept, since start() works out each sample's offset
                    // again from the running total.
                    Muxer.this.getPendingSamples().add(new Muxer.Sample(type, info.size, info));
                }
            }
        } catch (Throwable e) {
        }
    }

    public final void start() {
        synchronized (Muxer.this) {
            Muxer.this.getMuxer().setOrientationHint(Muxer.this.orientationHint);
            Muxer.this.getMuxer().start();
            Muxer.this.started = true;
            int offset = 0;
            // Gives flip() a buffer to work on when no sample arrived before start.
            if (Muxer.this.pendingData == null) {
                Muxer.this.pendingData = ByteBuffer.allocate(0);
            }

            // flip() sets the limit to the bytes written and the position to 0, so the muxer reads
            // the buffered data from its start.
            Muxer.this.pendingData.flip();
            Muxer.this.getPendingSamples().size();

            Muxer.this.pendingData.limit();
            // One BufferInfo is reused; setInfo overwrites all four fields for each sample.
            BufferInfo info = new BufferInfo();
            Iterator iterator = Muxer.this.getPendingSamples().iterator();

            while (iterator.hasNext()) {
                Muxer.Sample sample = (Muxer.Sample) iterator.next();
                // The offset is the sum of earlier sizes, so samples of 100 and 250 bytes are read
                // at offsets 0 and 100.
                sample.setInfo(info, offset);
                Muxer.this.getMuxer().writeSampleData(Muxer.this.getTrackIndex(sample.getType()), Muxer.this.pendingData, info);
                offset += sample.getSize();
            }

            // Dropping the list and buffer frees the copy; later writes see started and skip
            // buffering.
            Muxer.this.getPendingSamples().clear();
            Muxer.this.pendingData = null;
        }
    }

    /**
     * Takes the same lock so release cannot interleave with a write or with start().
     */
    public void release() {
        synchronized (Muxer.this) {
            getMuxer().release();
        }
    }

    /**
     * A buffered sample's track, byte count and timing, without its bytes.
     */
    public static final class Sample {
        public final TrackType type;
        public final int size;
        public final long timeUs;
        public final int flags;

        public Sample(TrackType type, int size, BufferInfo info) {
            this.type = type;
            this.size = size;
            this.timeUs = info.presentationTimeUs;
            this.flags = info.flags;
        }

        public final void setInfo(BufferInfo info, int offset) {
            info.set(offset, this.size, this.timeUs, this.flags);
        }

        public final TrackType getType() {
            return this.type;
        }

        public final int getSize() {
            return this.size;
        }
    }
}
