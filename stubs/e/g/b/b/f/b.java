// Stand-in for the Google Mobile Ads SDK's object wrapper, shortened name e.g.b.b.f.b (no registry
// serves the SDK): holds one object for a remote call.
package e.g.b.b.f;

public class b<T> {
    public final T a;

    public b(T object) {
        this.a = object;
    }
}
