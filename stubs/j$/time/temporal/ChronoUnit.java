// Stand-in for the desugared java.time library (j$ classes, served by no registry): the standard units, in the JDK's order, names from the JDK's ChronoUnit.
package j$.time.temporal;

public enum ChronoUnit implements TemporalUnit {
    NANOS, MICROS, MILLIS, SECONDS, MINUTES, HOURS, HALF_DAYS, DAYS,
    WEEKS, MONTHS, YEARS, DECADES, CENTURIES, MILLENNIA, ERAS, FOREVER;

    @Override
    @SuppressWarnings("unchecked")
    public <R extends Temporal> R addTo(R temporal, long amount) {
        return (R) temporal.plus(amount, this);
    }

    @Override
    public String toString() {
        return java.time.temporal.ChronoUnit.valueOf(name()).toString();
    }
}
