// Stand-in for androidx.databinding DataBindingComponent: marker interface for binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
