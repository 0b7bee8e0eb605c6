package androidx.databinding;

/**
 * The component that bindings receive. No binding of the app uses a static binding adapter that
 * takes an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
