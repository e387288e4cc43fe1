// Stand-in for the desugared java.time library (j$ classes, served by no registry): one of the standard queries; its answer is the one the temporal itself gives.
package j$.time.temporal;

public final class _$$Lambda$TemporalQueries$C5r2E2W4dAl2dfY1EtDAB20mNJc implements TemporalQuery<Object> {
    public static final _$$Lambda$TemporalQueries$C5r2E2W4dAl2dfY1EtDAB20mNJc INSTANCE = new _$$Lambda$TemporalQueries$C5r2E2W4dAl2dfY1EtDAB20mNJc();

    private _$$Lambda$TemporalQueries$C5r2E2W4dAl2dfY1EtDAB20mNJc() {
    }

    @Override
    public Object queryFrom(TemporalAccessor temporal) {
        return temporal.query(this);
    }
}
