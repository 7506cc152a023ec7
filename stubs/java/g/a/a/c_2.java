package g.a.a;

import de.greenrobot.event.EventBus;

/**
 * Stand-in for the event bus: hands on to EventBus 2.4.0's default bus.
 */
public class c_2 {
    private static final c_2 DEFAULT = new c_2();

    public static c_2 b() {
        return DEFAULT;
    }

    public boolean g(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void m(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void p(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
