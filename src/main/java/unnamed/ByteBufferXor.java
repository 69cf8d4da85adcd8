/*
 * XORs a given number of bytes from two buffers into a third, reading and writing at each buffer's
 * current position and advancing all three.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferXor {

    public static void xor(ByteBuffer output, ByteBuffer input1, ByteBuffer input2, int length) {
        // Rejects a negative length or any buffer with fewer than length bytes remaining. For
        // example, input bytes 0x0F and 0xFF write 0xF0.
        if (length < 0 || input1.remaining() < length || input2.remaining() < length || output.remaining() < length) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor "
                    + "result in out-of-bond accesses.");
        }

        for (int i = 0; i < length; i++) {
            output.put((byte) (input1.get() ^ input2.get()));
        }
    }

}
