/*
 * Stand-in for the native audio codec library (libAudioEngine): each codec gets a port, and
 * encoding and decoding pass the PCM through unchanged; the other settings are accepted.
 */
package standin;

import com.hikvision.audio.AudioCodecParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.hikvision.audio.AudioCodec")
public class ShadowAudioCodec {

    private static int lastPort;

    @Implementation
    protected int GetPort() {
        synchronized (ShadowAudioCodec.class) {
            return ++lastPort;
        }
    }

    @Implementation
    protected int SetAudioParam(int port, AudioCodecParam param) {
        return 0;
    }

    @Implementation
    protected int OpenAudioEncoder(int port, int codecType) {
        return 0;
    }

    @Implementation
    protected int OpenAudioDecoder(int port, int codecType) {
        return 0;
    }

    @Implementation
    protected int EncodeAudioData(int port, byte[] input, int size, byte[] output) {
        return copy(input, size, output);
    }

    @Implementation
    protected int DecodeAudioData(int port, byte[] input, int size, byte[] output) {
        return copy(input, size, output);
    }

    @Implementation
    protected int MuxAudioData(int port, byte[] input, int size, byte[] output) {
        return copy(input, size, output);
    }

    @Implementation
    protected int DemuxAudioData(int port, byte[] input, int size, byte[] output) {
        return copy(input, size, output);
    }

    @Implementation
    protected int FreePort(int port) {
        return 0;
    }

    private static int copy(byte[] input, int size, byte[] output) {
        int length = Math.min(size, Math.min(input.length, output.length));
        System.arraycopy(input, 0, output, 0, length);
        return length;
    }
}
