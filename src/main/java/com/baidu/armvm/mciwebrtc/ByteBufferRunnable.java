/*
 * Defers one call on a ByteBuffer so it can be posted as a Runnable. Type 0 hands the buffer to
 * JavaI420Buffer.a, and every other type, negative ones included, hands it to YuvConverter.a.
 */
package com.baidu.armvm.mciwebrtc;

import java.nio.ByteBuffer;

public final class ByteBufferRunnable implements Runnable {
    public final ByteBuffer buffer;
    public final int type;

    public ByteBufferRunnable(ByteBuffer byteBuffer, int type) {
        this.type = type;
        this.buffer = byteBuffer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                JavaI420Buffer.a(this.buffer);
                return;
            default:
                YuvConverter.a(this.buffer);
                return;
        }
    }
}
