// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served here).
// The app has no instance binding adapters, so the component carries no members.
package androidx.databinding;

public interface DataBindingComponent {
}
