package dk.solribex.popsikrelle;

/**
 * Package-private interface with no methods, visible only inside dk.solribex.popsikrelle.
 */
interface Epoxy {

}
