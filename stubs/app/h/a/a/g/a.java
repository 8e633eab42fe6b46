package h.a.a.g;

/**
 * Stand-in for the observer of an HTTP answer (not served).
 */
public interface a<T> {
    void e(T value);

    void onError(Throwable e);

    void onComplete();
}
