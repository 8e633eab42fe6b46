/*
 * Stand-in for the observer of an HTTP answer (not served).
 */
package h.a.a.g;

public interface a<T> {
    void e(T value);

    void onError(Throwable e);

    void onComplete();
}
