// Small working replacement for androidx.databinding:databinding-runtime (not served): the
// component type that generated bindings pass around. This app declares no binding adapters, so
// the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
