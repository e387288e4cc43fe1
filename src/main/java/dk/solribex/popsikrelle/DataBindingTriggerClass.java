/*
 * Declares an empty public class with no fields or methods of its own.
 */
package dk.solribex.popsikrelle;

public class DataBindingTriggerClass {
}
