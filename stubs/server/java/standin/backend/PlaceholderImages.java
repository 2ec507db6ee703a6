/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: draws
 * the placeholder pictures that the seed data's image URLs point at.
 */
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A PNG of one solid coloured shape: "rect" fills the whole picture (banners), "circle" is a disc
 * on a transparent ground (chain and token icons). Written by hand (no AWT), RGBA, 8 bits.
 */
final class PlaceholderImages {

    private PlaceholderImages() {
    }

    static byte[] png(int width, int height, String hexColor, String shape) {
        int rgb = parseColor(hexColor);
        byte r = (byte) (rgb >> 16);
        byte g = (byte) (rgb >> 8);
        byte b = (byte) rgb;
        boolean circle = "circle".equalsIgnoreCase(shape);
        double cx = (width - 1) / 2.0;
        double cy = (height - 1) / 2.0;
        double radius = Math.min(width, height) / 2.0;

        int stride = width * 4 + 1;
        byte[] raw = new byte[stride * height];
        for (int y = 0; y < height; y++) {
            int row = y * stride;
            raw[row] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                int p = row + 1 + x * 4;
                boolean inside = !circle || Math.hypot(x - cx, y - cy) <= radius;
                if (inside) {
                    raw[p] = r;
                    raw[p + 1] = g;
                    raw[p + 2] = b;
                    raw[p + 3] = (byte) 0xFF;
                }
            }
        }

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.writeByte(8);  // bit depth
            h.writeByte(6);  // colour type RGBA
            h.writeByte(0);  // compression
            h.writeByte(0);  // filter
            h.writeByte(0);  // interlace
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", deflate(raw));
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parseColor(String hex) {
        String text = hex == null ? "" : hex.trim();
        if (text.startsWith("#")) {
            text = text.substring(1);
        }
        try {
            return text.length() == 6 ? Integer.parseInt(text, 16) : 0x808080;
        } catch (NumberFormatException e) {
            return 0x808080;
        }
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            out.write(buffer, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(typeBytes);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
