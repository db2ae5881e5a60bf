package app.listeners;

/**
 * Observer whose callbacks keep nothing; each value only goes to e2.d_2.e.
 */
public final class LogObserver implements c7.f_2 {
    @Override
    public void a() {
    }

    @Override
    public void c(e7.b_2 d) {
        e2.d_2.e(d, "d");
    }

    @Override
    public void d(Throwable e) {
        e2.d_2.e(e, "e");
    }

    @Override
    public void e(Object obj) {
        // The value is cast to String, so any other type throws ClassCastException.
        e2.d_2.e((String) obj, "t");
    }
}
