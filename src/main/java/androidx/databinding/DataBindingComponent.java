package androidx.databinding;

/**
 * The app's binding component; DataBindingUtil and ViewDataBinding take it. No binding adapter of
 * this app needs an instance, so it has no members.
 */
public interface DataBindingComponent {
}
