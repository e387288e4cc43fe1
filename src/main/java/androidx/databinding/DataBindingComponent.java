package androidx.databinding;

/**
 * The component the generated bindings take; empty, since no binding adapter here is an instance
 * method.
 */
public interface DataBindingComponent {
}
