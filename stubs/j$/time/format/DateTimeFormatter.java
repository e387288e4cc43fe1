// Stand-in for the desugared java.time library (j$ classes, served by no registry): a formatter that hands the fields of a temporal to the JDK's formatter.
package j$.time.format;

import j$.time.temporal.ChronoField;
import j$.time.temporal.TemporalAccessor;

public final class DateTimeFormatter {
    public static final DateTimeFormatter ISO_INSTANT = new DateTimeFormatter(java.time.format.DateTimeFormatter.ISO_INSTANT);

    private final java.time.format.DateTimeFormatter formatter;

    private DateTimeFormatter(java.time.format.DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public String format(final TemporalAccessor temporal) {
        // The JDK's formatter reads the fields by their JDK names through this view of the temporal.
        return formatter.format(new java.time.temporal.TemporalAccessor() {
            @Override
            public boolean isSupported(java.time.temporal.TemporalField field) {
                return field instanceof java.time.temporal.ChronoField && temporal.isSupported(ChronoField.valueOf(((java.time.temporal.ChronoField) field).name()));
            }

            @Override
            public long getLong(java.time.temporal.TemporalField field) {
                if (!(field instanceof java.time.temporal.ChronoField)) {
                    throw new java.time.temporal.UnsupportedTemporalTypeException("Unsupported field: " + field);
                }
                return temporal.getLong(ChronoField.valueOf(((java.time.temporal.ChronoField) field).name()));
            }
        });
    }
}
