package unnamed;

import android.widget.ImageView;

/**
 * Holds the drawer handle of the hybrid screen, so the web layer's drawerInvisible action can
 * hide it.
 */
public class DrawerHelper {
    public static ImageView drawerView;
}
