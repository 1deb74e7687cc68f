/*
 * Static entry points that take a MenuHolder and an Android Menu to prepare or create.
 */
package unnamed;

import android.view.Menu;

public final class MenuHelper {


    public static void prepareMenu(MenuHolder menuHolder, @zx1
    Menu menu) {

    }

    public static void createMenu(MenuHolder menuHolder, @zx1
    Menu menu) {


    }

}
