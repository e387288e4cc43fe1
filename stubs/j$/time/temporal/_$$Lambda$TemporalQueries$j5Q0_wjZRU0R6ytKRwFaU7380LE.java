// Stand-in for the desugared java.time library (j$ classes, served by no registry): one of the standard queries; its answer is the one the temporal itself gives.
package j$.time.temporal;

public final class _$$Lambda$TemporalQueries$j5Q0_wjZRU0R6ytKRwFaU7380LE implements TemporalQuery<Object> {
    public static final _$$Lambda$TemporalQueries$j5Q0_wjZRU0R6ytKRwFaU7380LE INSTANCE = new _$$Lambda$TemporalQueries$j5Q0_wjZRU0R6ytKRwFaU7380LE();

    private _$$Lambda$TemporalQueries$j5Q0_wjZRU0R6ytKRwFaU7380LE() {
    }

    @Override
    public Object queryFrom(TemporalAccessor temporal) {
        return temporal.query(this);
    }
}
