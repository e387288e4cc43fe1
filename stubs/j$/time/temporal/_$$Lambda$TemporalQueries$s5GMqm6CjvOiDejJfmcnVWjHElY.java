// Stand-in for the desugared java.time library (j$ classes, served by no registry): one of the standard queries; its answer is the one the temporal itself gives.
package j$.time.temporal;

public final class _$$Lambda$TemporalQueries$s5GMqm6CjvOiDejJfmcnVWjHElY implements TemporalQuery<Object> {
    public static final _$$Lambda$TemporalQueries$s5GMqm6CjvOiDejJfmcnVWjHElY INSTANCE = new _$$Lambda$TemporalQueries$s5GMqm6CjvOiDejJfmcnVWjHElY();

    private _$$Lambda$TemporalQueries$s5GMqm6CjvOiDejJfmcnVWjHElY() {
    }

    @Override
    public Object queryFrom(TemporalAccessor temporal) {
        return temporal.query(this);
    }
}
