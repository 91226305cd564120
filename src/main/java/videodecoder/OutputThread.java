/*
 * Runs the output side of a VideoDecoder. While the decoder is active, it drains decoded buffers,
 * renders each one to the surface and reports events to the listener. When the loop ends, it stops
 * and releases the codec itself. It polls the decoder's volatile active and ready flags, so
 * VideoDecoder.release ends the loop by clearing active and then joining this thread. A
 * TaggedHolder on the decoder records the owning thread, and codec calls are made only after
 * checking that the current thread is that owner.
 */
package videodecoder;

import android.media.MediaCodec;
import android.util.Log;

import app.util2.TaggedHolder;

public final class OutputThread extends Thread {
    public final VideoDecoder decoder;

    public OutputThread(VideoDecoder parent) {
        super("AndroidVideoDecoder.outputThread");
        this.decoder = parent;
    }

    @Override
    public final void run() {
        // Registers this thread as the owner before the loop, so every later check compares
        // against it.
        TaggedHolder owner = new TaggedHolder(27, false);
        owner.value = Thread.currentThread();
        decoder.threadOwner = owner;
        while (decoder.active) {
            // Until ready is set, each pass sleeps 200 ms; an interrupt is only printed and the
            // loop goes on.
            if (!decoder.ready) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // A cleared owner slot is claimed by this thread; a different recorded thread
                // makes run throw IllegalStateException.
                if (decoder.threadOwner.value == null) {
                    decoder.threadOwner.value = Thread.currentThread();
                }
                if (((Thread) decoder.threadOwner.value) == Thread.currentThread()) {
                    try {
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        // The timeout is in microseconds, 100 ms here, so with no output the
                        // active flag is still rechecked at least that often.
                        int outputBufferIndex = decoder.codec.dequeueOutputBuffer(info, 100000);
                        // -2 is MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
                        if (outputBufferIndex == -2) {
                            DecoderListener listener = decoder.listener;
                            if (listener != null) {
                                listener.onFrameChanged(decoder.codec.getOutputFormat());
                            }
                        } else if (outputBufferIndex < 0) {
                            // Other negative codes, such as try-again-later, are only logged.
                            Log.v("AVideoDecoder", "dequeueOutputBuffer returned " + outputBufferIndex);
                        } else {
                            if (!decoder.firstFrameSent) {
                                DecoderListener listener = decoder.listener;
                                if (listener != null) {
                                    listener.onFirstFrame(720, 1280);
                                    // The flag is set only when a listener received the call, so
                                    // with no listener a later frame tries again.
                                    decoder.firstFrameSent = true;
                                }
                            }
                            // Passing true renders the buffer to the configured surface and
                            // returns it to the codec; each dequeued buffer must go back or the
                            // codec runs out of output buffers.
                            decoder.codec.releaseOutputBuffer(outputBufferIndex, true);
                            // This is a latency only if decode2 was given a millisecond send time
                            // as presentationTimeUs: for example, a frame queued with 5000 and
                            // rendered at 5040 ms gives 40.
                            int decodeTime = (int) (System.currentTimeMillis() - info.presentationTimeUs);
                            DecoderListener listener = decoder.listener;
                            if (listener != null) {
                                listener.collectDecodeTime(decodeTime);
                            }
                        }
                    } catch (Exception e2) {
                        // Clearing active on any codec exception ends the loop, so the codec is
                        // stopped and released below.
                        decoder.active = false;
                        DecoderListener listener = decoder.listener;
                        if (listener != null) {
                            listener.onError(100043, e2);
                        }
                    }
                } else {
                    throw new IllegalStateException("Wrong thread");
                }
            }
        }
        // The same ownership check as in the loop, made before touching the codec.
        if (decoder.threadOwner.value == null) {
            decoder.threadOwner.value = Thread.currentThread();
        }
        if (((Thread) decoder.threadOwner.value) == Thread.currentThread()) {
            Log.d("AVideoDecoder", "Releasing MediaCodec on output thread");
            try {
                // stop must come before release; a failure is stored in decoder.error so release()
                // can log it after the join.
                decoder.codec.stop();
                decoder.codec.release();
            } catch (Exception e3) {
                decoder.error = e3;
                DecoderListener listener = decoder.listener;
                if (listener != null) {
                    listener.onError(100044, e3);
                }
            } finally {
                // This runs even on failure, so the decoder keeps no reference to this thread
                // afterwards.
                decoder.threadOwner.value = null;
                decoder.threadOwner = null;
            }
            Log.d("AVideoDecoder", "Release on output thread done");
            return;
        }
        throw new IllegalStateException("Wrong thread");
    }
}
