// Stands for the interface the data-binding compiler (androidx.databinding) generates for the app:
// the app's binding adapters are all static, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
