// Stand-in for the desugared java.time library (j$ classes, served by no registry): a unit of time, such as seconds.
package j$.time.temporal;

public interface TemporalUnit {
    <R extends Temporal> R addTo(R temporal, long amount);
}
