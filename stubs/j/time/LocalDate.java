// Stand-in for the desugared java.time library (j$ classes, served by no registry): a date, here only as the adjuster that sets a temporal's epoch day.
package j$.time;

import j$.time.temporal.ChronoField;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAdjuster;

public final class LocalDate implements TemporalAdjuster {
    private final java.time.LocalDate date;

    private LocalDate(java.time.LocalDate date) {
        this.date = date;
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        return temporal.with(ChronoField.EPOCH_DAY, date.toEpochDay());
    }
}
