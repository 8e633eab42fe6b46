package l.f.i;

/**
 * Stand-in for the HTTP library's request entry (not served): n(path) starts a form POST.
 */
public class p {
    public static r n(String path) {
        return new r(path);
    }
}
