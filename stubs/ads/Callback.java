// Stand-in for a Google Mobile Ads internal: an action on each listener.
package ads;

public interface Callback<T> {
    void a(T listener);
}
