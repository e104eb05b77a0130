package androidx.databinding;

/**
 * The binding adapters' holder; the app's layouts use no instance adapters, so it is empty.
 */
public interface DataBindingComponent {
}
