/*
 * Stand-in for the HTTP library's request entry (not served): n(path) starts a form POST.
 */
package l.f.i;

public class p {
    public static r n(String path) {
        return new r(path);
    }
}
