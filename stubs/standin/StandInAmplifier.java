/*
 * Stand-in for the DSP amplifier itself, the device at the other end of the Bluetooth LE link: a plain replacement
 * that speaks the app's protocol, so that the app can be run and tested on this machine. Put it in range with
 * RxBleClient.register(address, amplifier). It reassembles the frames the app writes in 20-byte pieces, checks their
 * header, length, checksum and end byte (asking for a resend of a frame that fails), keeps every block it is written
 * (the live sound and six presets, from the defaults in mac/Mac_hy.java), answers each read with its block and each
 * write with an ack, builds the status reply from its state, and plays the part of its music player.
 */
package standin;

import com.polidea.rxandroidble3.RxBleClient;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import mac.Mac_hy;

public class StandInAmplifier implements RxBleClient.Peripheral {
    public static final int WRITE = 0xB3, READ = 0xB4, ACK = 0x64, RESEND = 0x65, DATA = 0x66;
    public static final int INPUT = 2, OUTPUT = 3, SYSTEM = 4, PLAYER = 5;
    private static final int OUT_LEN = 296, IN_LEN = 80, SLOTS = 7;

    public final byte[][][] out = new byte[SLOTS][12][];
    public final byte[][][] in = new byte[SLOTS][12][];
    /** system blocks by channel id: 0x90 (16 bytes, its last 8 are 0x9b), 0x91, 0x92, 0x96, 0x97 */
    public final byte[] sys90 = new byte[16], sys91 = new byte[24], sys92 = new byte[8], sys96 = new byte[8], sys97 = new byte[8];
    /** preset names and passwords by UserID: name[16] GBK, password u32 */
    public final byte[][] group = new byte[SLOTS][20];
    public String version = "JCHL-M12-P-V1.00";
    public final byte[] btVersion = {1, 0, 3};

    /** the player: its tracks as {folder, file}, the current one (1-based, 0 for none), play state and mode */
    public final List<String[]> tracks = new ArrayList<>();
    public int currentTrack = 0, playState = 0, playMode = 1, currentDuration = 0, totalDuration = 0;
    /** the playlist entry with this id is answered once without its folder name, as a busy player's storage may */
    public volatile int blankFolderOnce = 0;

    private volatile boolean answering = true;
    private volatile int[] damageReplyTo = null;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /** every whole frame received, in order */
    public final List<byte[]> frames = new java.util.concurrent.CopyOnWriteArrayList<>();

    public StandInAmplifier() {
        factoryReset();
    }

    /** the defaults a new amplifier, or a factory reset, starts from */
    public synchronized void factoryReset() {
        for (int slot = 0; slot < SLOTS; slot++) {
            for (int ch = 0; ch < 12; ch++) {
                out[slot][ch] = bytes(Mac_hy.hy_Output1_data, OUT_LEN);
                in[slot][ch] = bytes(Mac_hy.hy_input1_data, IN_LEN);
            }
            Arrays.fill(group[slot], (byte) 0);
        }
        Arrays.fill(sys90, (byte) 0);
        sys90[0] = 5;                 // input source: the player
        put16(sys90, 2, 66);          // master volume
        sys90[5] = 1;                 // sound on
        byte[] speakers = {4, 11, 3, 9, 15, 18, 21, 0, 0, 0, 22, 23};
        Arrays.fill(sys91, (byte) 0);
        System.arraycopy(speakers, 0, sys91, 0, 12);
        Arrays.fill(sys92, (byte) 100);
        sys92[6] = sys92[7] = 0;
        Arrays.fill(sys96, (byte) 0);
        Arrays.fill(sys97, (byte) 0);
        sys97[3] = 47;                // enabled sources
        currentTrack = tracks.isEmpty() ? 0 : 1;
        playState = 0;
        playMode = 1;
    }

    /** a radio that stops carrying the amplifier's answers (false), or carries them again */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    /** the reply to the next frame of this type (READ or WRITE), data type and channel reaches the app with its
     * checksum damaged, as noise on the link would leave it */
    public void damageReplyTo(int type, int dataType, int channel) {
        damageReplyTo = new int[]{type, dataType, channel};
    }

    /** the files the player holds, as the amplifier's storage would list them */
    public synchronized void addFolder(String folder, String... files) {
        for (String file : files) tracks.add(new String[]{folder, file});
        if (currentTrack == 0 && !tracks.isEmpty()) currentTrack = 1;
        totalDuration = tracks.isEmpty() ? 0 : 180;
    }

    @Override
    public synchronized void onWrite(byte[] value, Consumer<byte[]> notify) {
        received.write(value, 0, value.length);
        byte[] buf = received.toByteArray();
        int pos = 0;
        while (true) {
            int start = findHeader(buf, pos);
            if (start < 0) {
                pos = Math.max(pos, buf.length - 3);
                break;
            }
            if (buf.length - start < 14) {
                pos = start;
                break;
            }
            int len = (buf[start + 12] & 0xFF) | (buf[start + 13] & 0xFF) << 8;
            if (len > 804) {
                reply(notify, frame(RESEND, 0, 0, 0, 0, new byte[0]));
                pos = start + 4;
                continue;
            }
            if (buf.length - start < len + 16) {
                pos = start;
                break;
            }
            byte[] frame = Arrays.copyOfRange(buf, start, start + len + 16);
            pos = start + len + 16;
            frames.add(frame);
            if (checksum(frame, len) != frame[14 + len] || (frame[15 + len] & 0xFF) != 0xAA) {
                reply(notify, frame(RESEND, 0, 0, 0, 0, new byte[0]));
            } else {
                byte[] answer = answer(frame, len);
                int[] target = damageReplyTo;
                if (target != null && (frame[4] & 0xFF) == target[0] && (frame[7] & 0xFF) == target[1] && (frame[8] & 0xFF) == target[2]) {
                    damageReplyTo = null;
                    answer[answer.length - 2] ^= 0x5A;
                }
                reply(notify, answer);
            }
        }
        received.reset();
        received.write(buf, pos, buf.length - pos);
    }

    private void reply(Consumer<byte[]> notify, byte[] frame) {
        if (!answering) return;
        for (int i = 0; i < frame.length; i += 20) {
            notify.accept(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
        }
    }

    private byte[] answer(byte[] f, int len) {
        int type = f[4] & 0xFF, user = f[6] & 0xFF, dataType = f[7] & 0xFF, ch = f[8] & 0xFF, dataId = f[9] & 0xFF;
        byte[] payload = Arrays.copyOfRange(f, 14, 14 + len);
        if (type == READ) {
            byte[] data = read(user, dataType, ch, payload);
            if (data != null) return frame(DATA, user, dataType, ch, dataId, data);
        } else if (type == WRITE) {
            write(user, dataType, ch, dataId, payload);
        }
        return frame(ACK, user, dataType, ch, dataId, new byte[0]);
    }

    private byte[] read(int user, int dataType, int ch, byte[] payload) {
        int slot = user < SLOTS ? user : 0;
        if (dataType == OUTPUT && ch < 12) {
            if (slot > 0) out[0][ch] = out[slot][ch].clone();   // a preset read back is the sound it recalls
            return out[slot][ch].clone();
        }
        if (dataType == INPUT && ch < 12) {
            if (slot > 0) in[0][ch] = in[slot][ch].clone();
            return in[slot][ch].clone();
        }
        if (dataType == SYSTEM) {
            switch (ch) {
                case 0x88: return Arrays.copyOf(version.getBytes(StandardCharsets.US_ASCII), 17);
                case 0x03: return status();
                case 0x90: return sys90.clone();
                case 0x9b: return Arrays.copyOfRange(sys90, 8, 16);
                case 0x91: return sys91.clone();
                case 0x92: return sys92.clone();
                case 0x96: return sys96.clone();
                case 0x97: return sys97.clone();
                case 0x86: return group[slot].clone();
                default: return null;
            }
        }
        if (dataType == PLAYER) {
            switch (ch) {
                case 0x30: return btVersion.clone();
                case 0x85: return name(currentTrack > 0 && currentTrack <= tracks.size() ? tracks.get(currentTrack - 1)[1] : "");
                case 0x83: return entry(payload.length >= 2 ? (payload[0] & 0xFF) | (payload[1] & 0xFF) << 8 : 0);
                default: return null;
            }
        }
        return null;
    }

    private void write(int user, int dataType, int ch, int dataId, byte[] payload) {
        int slot = user < SLOTS ? user : 0;
        if ((dataType == OUTPUT || dataType == INPUT) && ch < 12) {
            byte[][][] blocks = dataType == OUTPUT ? out : in;
            if (payload.length == blocks[slot][ch].length) {
                blocks[slot][ch] = payload.clone();
            } else if (dataId * 8 + payload.length <= blocks[slot][ch].length) {
                System.arraycopy(payload, 0, blocks[slot][ch], dataId * 8, payload.length);
            }
        } else if (dataType == SYSTEM) {
            switch (ch) {
                case 0x90: System.arraycopy(payload, 0, sys90, 0, Math.min(8, payload.length)); break;
                case 0x9b: System.arraycopy(payload, 0, sys90, 8, Math.min(8, payload.length)); break;
                case 0x91: System.arraycopy(payload, 0, sys91, 0, Math.min(24, payload.length)); break;
                case 0x92: System.arraycopy(payload, 0, sys92, 0, Math.min(8, payload.length)); break;
                case 0x97: System.arraycopy(payload, 0, sys97, 0, Math.min(8, payload.length)); break;
                case 0x96:
                    if (user >= 1 && user < SLOTS) {
                        sys96[7] = (byte) user;   // preset n selected; reading its blocks makes it the live sound
                    } else {
                        System.arraycopy(payload, 0, sys96, 0, Math.min(8, payload.length));
                    }
                    break;
                case 0x86: System.arraycopy(payload, 0, group[slot], 0, Math.min(20, payload.length)); break;
                case 0x89: factoryReset(); break;
                default: break;
            }
        } else if (dataType == PLAYER && ch == 0x84 && payload.length >= 3) {
            operate(payload[0] & 0xFF, (payload[1] & 0xFF) | (payload[2] & 0xFF) << 8);
        }
    }

    // the player's operations: 0xA0 previous/next/fast-forward/rewind, 0xA1 play a track, 0xA2 play/pause, 0xA3 mode
    private void operate(int op, int param) {
        int count = tracks.size();
        if (count == 0) return;
        switch (op) {
            case 0xA0:
                if (param == 1) currentTrack = currentTrack <= 1 ? count : currentTrack - 1;
                else if (param == 2) currentTrack = currentTrack >= count ? 1 : currentTrack + 1;
                else if (param == 5) currentDuration = Math.min(totalDuration, currentDuration + 10);
                else if (param == 6) currentDuration = Math.max(0, currentDuration - 10);
                if (param == 1 || param == 2) currentDuration = 0;
                break;
            case 0xA1:
                if (param >= 1 && param <= count) {
                    currentTrack = param;
                    currentDuration = 0;
                    playState = 1;
                }
                break;
            case 0xA2:
                if (param == 2) playState = playState == 0 ? 1 : 0;
                break;
            case 0xA3:
                if (param >= 1 && param <= 4) playMode = param;
                break;
            default:
                break;
        }
    }

    private byte[] status() {
        byte[] s = new byte[15];
        s[0] = sys90[0];
        s[1] = sys90[2];
        s[2] = sys90[3];
        s[3] = sys90[5];
        put16(s, 4, currentTrack);
        put16(s, 6, tracks.size());
        put16(s, 8, currentDuration);
        put16(s, 10, totalDuration);
        s[12] = (byte) (tracks.isEmpty() ? 0 : 1);
        s[13] = (byte) playMode;
        s[14] = (byte) playState;
        return s;
    }

    private byte[] entry(int id) {
        ByteArrayOutputStream e = new ByteArrayOutputStream();
        byte[] head = new byte[13];
        put16(head, 0, currentDuration);
        put16(head, 2, totalDuration);
        put16(head, 4, currentTrack);
        put16(head, 6, tracks.size());
        put16(head, 8, id);
        head[11] = (byte) playState;
        head[12] = (byte) (tracks.isEmpty() ? 0 : 1);
        e.write(head, 0, head.length);
        String[] track = id >= 1 && id <= tracks.size() ? tracks.get(id - 1) : new String[]{"", ""};
        byte[] folder = name(id == blankFolderOnce ? "" : track[0]), file = name(track[1]);
        if (id == blankFolderOnce) blankFolderOnce = 0;
        e.write(folder, 0, folder.length);
        e.write(file, 0, file.length);
        return e.toByteArray();
    }

    // a name as the amplifier sends it: its length in bytes, then UTF-16LE
    private static byte[] name(String text) {
        byte[] utf16 = text.getBytes(StandardCharsets.UTF_16LE);
        byte[] b = new byte[utf16.length + 1];
        b[0] = (byte) utf16.length;
        System.arraycopy(utf16, 0, b, 1, utf16.length);
        return b;
    }

    /** a frame as the amplifier sends it */
    private static byte[] frame(int type, int user, int dataType, int ch, int dataId, byte[] payload) {
        byte[] f = new byte[payload.length + 16];
        f[0] = f[1] = f[2] = (byte) 0xA2;
        f[3] = (byte) 0xA3;
        f[4] = (byte) type;
        f[5] = 1;
        f[6] = (byte) user;
        f[7] = (byte) dataType;
        f[8] = (byte) ch;
        f[9] = (byte) dataId;
        put16(f, 12, payload.length);
        System.arraycopy(payload, 0, f, 14, payload.length);
        f[14 + payload.length] = checksum(f, payload.length);
        f[15 + payload.length] = (byte) 0xAA;
        return f;
    }

    private static byte checksum(byte[] f, int len) {
        byte sum = 0;
        for (int i = 4; i < 14 + len; i++) sum ^= f[i];
        return sum;
    }

    private static int findHeader(byte[] b, int from) {
        for (int i = from; i + 3 < b.length; i++) {
            if (b[i] == (byte) 0xA2 && b[i + 1] == (byte) 0xA2 && b[i + 2] == (byte) 0xA2 && b[i + 3] == (byte) 0xA3) return i;
        }
        return -1;
    }

    private static byte[] bytes(int[] values, int length) {
        byte[] b = new byte[length];
        for (int i = 0; i < Math.min(length, values.length); i++) b[i] = (byte) values[i];
        return b;
    }

    private static void put16(byte[] b, int at, int value) {
        b[at] = (byte) value;
        b[at + 1] = (byte) (value >> 8);
    }

    /** how many frames of this type (READ or WRITE) for this data type and channel it has received */
    public int count(int type, int dataType, int channel) {
        int n = 0;
        for (byte[] f : frames) {
            if ((f[4] & 0xFF) == type && (f[7] & 0xFF) == dataType && (f[8] & 0xFF) == channel) n++;
        }
        return n;
    }

    /** a little-endian 16-bit value of a block, as tests and the start command read the amplifier's state */
    public static int get16(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }
}
