/*
 * Moves every character code by a fixed amount; shifting again by -n restores the text.
 */
package e.a.d.b;

public class CharShift {
    /** Moves each character's code by n. */
    public static String shift(String text, int n) {
        StringBuilder shifted = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            // The cast wraps at 16 bits; for example, 'a' shifted by 1 gives 'b'.
            shifted.append((char) (text.charAt(i) + n));
        }
        return shifted.toString();
    }
}
