/*
 * Converts a hex string to bytes, two digits per byte, and rejects odd lengths and non-hex
 * characters.
 */
package e.a.d.b;

public class HexDecoder {
    /** Turns hex into bytes; throws IllegalArgumentException on what is not hex. */
    public static byte[] decode(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit gives -1 for a non-hex character and accepts both upper and lower
            // case.
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            // The high digit times 16 plus the low digit; for example, "ff" gives 255, which is
            // stored as byte -1.
            bytes[i] = (byte) (high * 16 + low);
        }
        return bytes;
    }
}
