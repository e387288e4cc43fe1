// Stand-in for the desugared java.time library (j$ classes, served by no registry): one of the standard queries; its answer is the one the temporal itself gives.
package j$.time.temporal;

public final class _$$Lambda$TemporalQueries$Owblv93rHZCWhOjHyr3l9wRyV6M implements TemporalQuery<Object> {
    public static final _$$Lambda$TemporalQueries$Owblv93rHZCWhOjHyr3l9wRyV6M INSTANCE = new _$$Lambda$TemporalQueries$Owblv93rHZCWhOjHyr3l9wRyV6M();

    private _$$Lambda$TemporalQueries$Owblv93rHZCWhOjHyr3l9wRyV6M() {
    }

    @Override
    public Object queryFrom(TemporalAccessor temporal) {
        return temporal.query(this);
    }
}
