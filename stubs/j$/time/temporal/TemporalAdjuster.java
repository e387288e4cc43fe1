// Stand-in for the desugared java.time library (j$ classes, served by no registry): a strategy that adjusts a temporal.
package j$.time.temporal;

public interface TemporalAdjuster {
    Temporal adjustInto(Temporal temporal);
}
