package app.util2;

/**
 * A mutable holder of one value; the output thread keeps its owning Thread in it. The int is the
 * kind tag the merged holder was built with, the flag its initial state.
 */
public final class TaggedHolder {
    public final int kind;
    public final boolean flag;
    public Object value;

    public TaggedHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
