// Stand-in for Glide's BaseRequestOptions under its obfuscated name: h = placeholder, o = transform; z is the
// scale-only flag. Both setters return this.
package f.c.a.p;

public abstract class a<T extends a<T>> {
    public boolean z;
    private int placeholderId;

    @SuppressWarnings("unchecked")
    public T h(int resourceId) {
        placeholderId = resourceId;
        return (T) this;
    }

    // The fit itself is left to the ImageView's scale type; decoding keeps at least the target size.
    @SuppressWarnings("unchecked")
    public T o(f.c.a.l.w.c.l_2 strategy, f.c.a.l.w.c.q_2 transformation) {
        return (T) this;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }
}
