/*
 * Hand-made view binding for fragment_home that exposes only the inflated root, with no fields for
 * child views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daldarel.mpocketapp.R;

/** The root of fragment_home. */
public final class FragmentHomeBinding implements ViewBinding {

    public final View rootView;

    public FragmentHomeBinding(View rootView) {
        this.rootView = rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, which then becomes rootView; with
        // false, rootView is fragment_home's own root.
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
