/*
 * Splits each encoded H.264 frame from a MediaCodec output buffer into packets, with the payload
 * placed from byte 12 on, and enqueues them on a PacketQueue. It first measures the leading start
 * code. When the frame begins with exactly the stored prefix (start code, keyHeaderA, start code,
 * keyHeaderB, start code), it takes that whole prefix instead. On IDR frames or key-frame buffers
 * it sends configPayload first, and no frame data goes out until that has happened once. Payloads
 * up to 1459 bytes travel in one packet, while larger ones become FU-A fragments.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class H264Packetizer extends PacketizerBase {

    public boolean configSent;
    public byte[] configPayload;
    public byte[] keyHeaderB;
    public byte[] keyHeaderA;

    public H264Packetizer(long j, int i) {
        super(j, i);
    }

    @Override
    public final void packetize(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo, PacketSink sink) {
        int startCodeLength;
        byteBuffer.rewind();
        int sent = 0;
        // Length of the leading start code, or of the whole stored header prefix when the frame begins with it
        int prefixLength = 0;
        // Detection runs only when both stored headers exist and at least 4 bytes remain;
        // otherwise prefixLength stays 0 and the frame is dropped.
        if (byteBuffer.remaining() >= 4 && keyHeaderA != null && keyHeaderB != null && (startCodeLength = StartCodes.lengthAt(byteBuffer)) != 0) {
            prefixLength = startCodeLength;
            byte[] startCode = new byte[startCodeLength];
            int k = 0;
            while (k < startCodeLength) {
                startCode[k] = 0;
                k++;
            }
            // Builds a start code of the measured length; for example, length 4 gives 00 00 00 01.
            startCode[startCodeLength - 1] = 1;
            byte[] expectedPrefix = Bytes.concat(Bytes.concat(Bytes.concat(Bytes.concat(startCode, keyHeaderA), startCode), keyHeaderB), startCode);
            if (byteBuffer.remaining() >= expectedPrefix.length) {
                byte[] actualPrefix = new byte[expectedPrefix.length];
                byteBuffer.get(actualPrefix, 0, actualPrefix.length);
                if (Arrays.equals(expectedPrefix, actualPrefix)) {
                    prefixLength = expectedPrefix.length;
                }
            }
        }
        // The extra byte captures the NAL header that follows the prefix; a length of 1 means no
        // start code was found.
        byte[] header = new byte[prefixLength + 1];
        if (header.length != 1) {
            // Rewinds because the comparison read may have consumed bytes; after this get, the
            // position sits just past the NAL header byte.
            byteBuffer.rewind();
            byteBuffer.get(header, 0, header.length);
            long timeNs = bufferInfo.presentationTimeUs * 1000;
            // Counts only the bytes after the NAL header, which is carried separately.
            int payloadLength = bufferInfo.size - byteBuffer.position();
            // The low five bits give the NAL unit type, and type 5 is an IDR slice.
            byte nalType = (byte) (header[prefixLength] & 31);
            if (nalType == 5 || bufferInfo.flags == 1) {
                byte[] config = this.configPayload;
                if (config != null) {
                    byte[] packet = newPacket(config.length + 12);
                    long time = stampTime(timeNs, packet);
                    setMarker(packet);
                    System.arraycopy(config, 0, packet, 12, config.length);
                    finishPacket(packet);
                    ((PacketQueue) sink).enqueue(new Packet(packet, time, config.length + 12, this.source, this.destination, this.flagged ? 1 : 0));
                    this.configSent = true;
                }
            }
            if (this.configSent) {
                // 1459 payload bytes plus the 1-byte NAL header fill 1460 bytes after the 12-byte
                // header area.
                if (payloadLength <= 1459) {
                    byte[] packet = newPacket(payloadLength + 13);
                    packet[12] = header[prefixLength];
                    byteBuffer.get(packet, 13, payloadLength);
                    long time = stampTime(timeNs, packet);
                    setMarker(packet);
                    finishPacket(packet);
                    ((PacketQueue) sink).enqueue(new Packet(packet, time, packet.length, this.source, this.destination, this.flagged ? 1 : 0));
                    return;
                }
                // Too large for one packet: send fragments behind a two-byte fragment header
                byte fragmentHeader = (byte) (header[prefixLength] & 31);
                header[1] = fragmentHeader;
                header[1] = (byte) (fragmentHeader + 128);
                byte referenceBits = (byte) (header[prefixLength] & 96);
                // The FU indicator keeps the original NRI bits (mask 96) with type 28, and the
                // first FU header adds the start bit 128 to the original type; for example, NAL
                // header 0x65 gives indicator 0x7C and FU header 0x85.
                header[0] = (byte) (referenceBits + 28);
                while (sent < payloadLength) {
                    int chunkLength = 1458;
                    // The last fragment takes whatever remains; for example, 3000 bytes split as
                    // 1458, 1458 and 84.
                    if (payloadLength - sent <= 1458) {
                        chunkLength = bufferInfo.size - byteBuffer.position();
                    }
                    byte[] packet = newPacket(chunkLength + 14);
                    packet[12] = header[0];
                    packet[13] = header[1];
                    long time = stampTime(timeNs, packet);
                    byteBuffer.get(packet, 14, chunkLength);
                    sent += chunkLength;
                    if (sent >= payloadLength) {
                        // The final fragment gets the end bit 64 and the marker.
                        packet[13] = (byte) (packet[13] + 64);
                        setMarker(packet);
                    }
                    finishPacket(packet);
                    ((PacketQueue) sink).enqueue(new Packet(packet, time, packet.length, this.source, this.destination, this.flagged ? 1 : 0));
                    // Clears the start bit so that later fragments carry only the type.
                    header[1] = (byte) (header[1] & Byte.MAX_VALUE);
                }
            }
        }
    }


    @Override
    public final void resetState() {
        super.resetState();
        // Forces configPayload to be sent again before any frame data after a reset.
        this.configSent = false;
    }
}
