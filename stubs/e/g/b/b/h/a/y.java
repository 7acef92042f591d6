// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.y (no
// registry serves the SDK): a flag with its value.
package e.g.b.b.h.a;

public class y<T> {
    public final T value;

    public y(T value) {
        this.value = value;
    }
}
