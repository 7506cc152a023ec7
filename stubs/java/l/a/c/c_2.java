package l.a.c;

/**
 * Stand-in for the JSON library's exception: unchecked, wrapping Android's org.json exception.
 */
public class c_2 extends RuntimeException {
    public c_2(Throwable cause) {
        super(cause);
    }
}
