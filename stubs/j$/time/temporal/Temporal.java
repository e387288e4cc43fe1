// Stand-in for the desugared java.time library (j$ classes, served by no registry): a date/time object that can be changed into a new one.
package j$.time.temporal;

public interface Temporal extends TemporalAccessor {
    Temporal with(TemporalAdjuster adjuster);

    Temporal with(TemporalField field, long newValue);

    Temporal plus(long amountToAdd, TemporalUnit unit);
}
