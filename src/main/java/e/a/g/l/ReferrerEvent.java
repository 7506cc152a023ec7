package e.a.g.l;

/** The install's referral keyword, posted on the event bus. */
public class ReferrerEvent {
    public String keyword;

    public ReferrerEvent(String keyword) {
        this.keyword = keyword;
    }
}
