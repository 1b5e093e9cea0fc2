/*
 * Stand-in for com.android.misoundrecorder.Lame, the app's JNI binding of the native LAME MP3 encoder
 * (its library is not available here). It hands on to de.sciss:jump3r, a Java port of LAME, so it
 * really encodes. jump3r needs javax.sound.sampled, which the JVM has and Android does not.
 */
package com.android.misoundrecorder;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

import unnamed.EncoderConfig;

public class Lame {
    private final LameEncoder encoder;

    public Lame(EncoderConfig config, byte mode) {
        AudioFormat format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, config.inSampleRate, 16, 1, 2,
                config.inSampleRate, false);
        encoder = new LameEncoder(format, config.outBitrate, LameEncoder.CHANNEL_MODE_MONO,
                LameEncoder.QUALITY_MIDDLE, false);
    }

    /** Mono when left and right are the same array. Returns the MP3 bytes written, negative on error. */
    public int encode(short[] left, short[] right, int numSamples, byte[] mp3buf) {
        byte[] pcm = new byte[numSamples * 2];
        for (int i = 0; i < numSamples; i++) {
            pcm[2 * i] = (byte) left[i];
            pcm[2 * i + 1] = (byte) (left[i] >> 8);
        }
        try {
            return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public int flush(byte[] mp3buf) {
        return encoder.encodeFinish(mp3buf);
    }

    public void close() {
        encoder.close();
    }
}
