// Stand-in for the desugared java.time library (j$ classes, served by no registry): one of the standard queries; its answer is the one the temporal itself gives.
package j$.time.temporal;

public final class _$$Lambda$TemporalQueries$Xf4hY1_wLoub8KCr5BIDpbvPr7Q implements TemporalQuery<Object> {
    public static final _$$Lambda$TemporalQueries$Xf4hY1_wLoub8KCr5BIDpbvPr7Q INSTANCE = new _$$Lambda$TemporalQueries$Xf4hY1_wLoub8KCr5BIDpbvPr7Q();

    private _$$Lambda$TemporalQueries$Xf4hY1_wLoub8KCr5BIDpbvPr7Q() {
    }

    @Override
    public Object queryFrom(TemporalAccessor temporal) {
        return temporal.query(this);
    }
}
