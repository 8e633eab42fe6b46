/*
 * All audio passes through one in-memory form. read sniffs the first four bytes to choose the WAV
 * parser or the MP3 decoder. The tools build new Pcm objects from samples, and save writes a WAV
 * with a 44-byte header and a unique name. durationMs relies on that fixed header. Frame f of
 * channel c sits at index f*channels + c.
 */
package com.norvefen.audio.editing.util;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

/**
 * 16-bit audio samples, interleaved by channel: read from a WAV or MP3 file, saved as WAV into
 * the works folder.
 */
public class Pcm {
    public final int rate;
    public final int channels;
    public final short[] samples;

    public Pcm(int rate, int channels, short[] samples) {
        this.rate = rate;
        this.channels = channels;
        this.samples = samples;
    }

    public static Pcm of(int rate, int channels, byte[] littleEndian) {
        // An odd trailing byte is dropped: 7 bytes give 3 samples.
        short[] samples = new short[littleEndian.length / 2];
        ByteBuffer.wrap(littleEndian).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return new Pcm(rate, channels, samples);
    }

    public static File worksDir(Context context) {
        return context.getExternalFilesDir("works");
    }

    public static Pcm read(Context context, Uri uri) throws IOException {
        return read(context.getContentResolver().openInputStream(uri));
    }

    public static Pcm read(InputStream stream) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(stream))) {
            // mark and reset let the chosen parser read the four sniffed bytes again, so it sees
            // the stream from its start.
            in.mark(4);
            boolean wav = "RIFF".equals(new String(bytes(in, 4).array(), StandardCharsets.US_ASCII));
            in.reset();
            return wav ? readWav(in) : readMp3(in);
        }
    }

    private static ByteBuffer bytes(DataInputStream in, int count) throws IOException {
        byte[] bytes = new byte[count];
        in.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static Pcm readWav(DataInputStream in) throws IOException {
        bytes(in, 12);
        int channels = 0, rate = 0;
        // Walks the chunks until the data chunk. A file that ends first throws EOFException from
        // readFully.
        while (true) {
            ByteBuffer head = bytes(in, 8);
            String id = new String(head.array(), 0, 4, StandardCharsets.US_ASCII);
            int size = head.getInt(4);
            // Chunks are padded to an even length, so a 25-byte chunk takes 26 bytes.
            ByteBuffer body = bytes(in, size + (size & 1));
            if (id.equals("fmt ")) {
                // Format 1 is integer PCM, and the bits per sample sit at offset 14; anything else
                // is rejected.
                if (body.getShort(0) != 1 || body.getShort(14) != 16) {
                    throw new IOException("只支持 16 位 PCM 的 WAV");
                }
                channels = body.getShort(2);
                rate = body.getInt(4);
            } else if (id.equals("data")) {
                return of(rate, channels, body.array());
            }
        }
    }

    private static Pcm readMp3(InputStream in) throws IOException {
        Bitstream bitstream = new Bitstream(in);
        Decoder decoder = new Decoder();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // closeFrame runs after every decoded frame, before the next readFrame. A null header
            // marks the end of the stream.
            for (Header header; (header = bitstream.readFrame()) != null; bitstream.closeFrame()) {
                SampleBuffer frame = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                // getBufferLength counts the shorts filled for this frame, so only those are
                // copied, at two bytes each.
                ByteBuffer bytes = ByteBuffer.allocate(frame.getBufferLength() * 2).order(ByteOrder.LITTLE_ENDIAN);
                bytes.asShortBuffer().put(frame.getBuffer(), 0, frame.getBufferLength());
                out.write(bytes.array());
            }
        } catch (JavaLayerException e) {
            throw new IOException(e);
        }
        // No decoded frames means the input was not audio this reader can handle.
        if (out.size() == 0) {
            throw new IOException("不支持的音频格式");
        }
        return of(decoder.getOutputFrequency(), decoder.getOutputChannels(), out.toByteArray());
    }

    public static short clip(float sample) {
        // Clamps before the cast, since a bare cast wraps: 40000 would become -25536.
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
    }

    /**
     * Saves as works/[name]_[tool]_[time].wav, the name without its extension; a second save
     * gets a later time and never replaces the first.
     */
    public File save(Context context, String name, String tool) throws IOException {
        // For song.mp3 and the speed tool this gives song_speed_; the regex strips only the last
        // extension.
        String base = name.replaceFirst("\\.[^.]*$", "") + "_" + tool + "_";
        File file;
        // createNewFile fails when the name already exists, so the time counts up until a free
        // name is claimed atomically.
        for (long time = System.currentTimeMillis(); !(file = new File(worksDir(context), base + time + ".wav")).createNewFile(); time++) {
        }
        ByteBuffer wav = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8, and the byte rate is rate*channels*2, so 44100
        // Hz stereo gives 176400.
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples.length * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                .putShort((short) channels).putInt(rate).putInt(rate * channels * 2)
                .putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples.length * 2);
        // The short view starts at the buffer's position, just after the header, so the samples
        // land at byte 44.
        wav.asShortBuffer().put(samples);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }

    /**
     * The length of a WAV saved here, from its header.
     */
    public static long durationMs(File wav) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(wav))) {
            // Divides the bytes after the 44-byte header by the byte rate at offset 28: 176444
            // bytes at 176400 per second give 1000 ms.
            return (wav.length() - 44) * 1000 / bytes(in, 44).getInt(28);
        }
    }
}
