// Stands in for androidx.databinding:viewbinding (the ViewBinding interface), which no registry
// here serves: the one member the app's bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
