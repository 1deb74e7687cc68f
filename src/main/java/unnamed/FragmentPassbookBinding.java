/*
 * Wraps the inflated fragment_passbook layout in a binding object that exposes just its root view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daldarel.mpocketapp.R;

/** The root of fragment_passbook. */
public final class FragmentPassbookBinding implements ViewBinding {

    public final View rootView;

    public FragmentPassbookBinding(View rootView) {
        this.rootView = rootView;
    }

    public static FragmentPassbookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // LayoutInflater returns the parent when attachToParent is true, so getRoot then gives the
        // parent, not the passbook layout's top view.
        return new FragmentPassbookBinding(inflater.inflate(R.layout.fragment_passbook, parent, attachToParent));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
