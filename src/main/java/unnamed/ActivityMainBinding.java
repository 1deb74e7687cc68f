/*
 * Looks up the activity_main views once and keeps them as fields, with a nested binding for the
 * included app bar. inflate creates the layout, and the constructor binds a root that is already
 * inflated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.daldarel.mpocketapp.R;
import com.google.android.material.navigation.NavigationView;

/** The views of activity_main: the drawer, its navigation view and the included app bar. */
public final class ActivityMainBinding implements ViewBinding {

    public final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final AppBarMainBinding appBar;

    public ActivityMainBinding(DrawerLayout rootView) {
        this.rootView = rootView;
        // The layout's root is itself the drawer, so both fields hold the same view.
        this.drawerLayout = rootView;
        this.navView = rootView.findViewById(R.id.nav_view);
        // The included layout's root carries the app_bar id, and its toolbar is looked up beneath
        // it.
        this.appBar = new AppBarMainBinding(rootView.findViewById(R.id.app_bar));
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches getRoot, e.g. through setContentView; a
        // root that is not a DrawerLayout fails this cast.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** The views of app_bar_main. */
    public static final class AppBarMainBinding implements ViewBinding {
        public final View rootView;
        public final Toolbar toolbar;

        public AppBarMainBinding(View rootView) {
            this.rootView = rootView;
            this.toolbar = rootView.findViewById(R.id.toolbar);
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
