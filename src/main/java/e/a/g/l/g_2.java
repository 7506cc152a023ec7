package e.a.g.l;

/** The install's referral keyword, posted on the event bus. */
public class g_2 {
    public String a;

    public g_2(String keyword) {
        a = keyword;
    }
}
