// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by any
// registry): the component handed to generated bindings; no layout here binds adapters through it.
package androidx.databinding;

public interface DataBindingComponent {
}
