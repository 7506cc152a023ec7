/*
 * Encodes text as lowercase hex of its UTF-8 bytes, two digits per byte.
 */
package e.a.d.f;

import java.nio.charset.StandardCharsets;

public class HexEncoder {
    /** The hex of the text's UTF-8 bytes. */
    public static String encode(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            // The mask keeps values between 0 and 255; for example, byte -1 becomes 255 and prints
            // as "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
