// Stand-in for the interface the data-binding compiler generates in every app (there is no such
// compiler in this build); the app's layouts use no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
