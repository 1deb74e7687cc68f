package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Interface for listening to item events of a {@link MenuBuilder}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface MenuItemListener {
    /**
     * Called when an item of a {@link MenuBuilder} is selected.
     *
     * @param menu The menu selected.
     * @param item The {@link MenuItem} selected from the menu.
     */
    void onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item);

    /**
     * Called when an item of a {@link MenuBuilder} is deselected.
     *
     * @param menu The menu de-selected.
     * @param item The {@link MenuItem} de-selected from the menu.
     */
    void onMenuItemDeselected(@NonNull MenuBuilder menu, @NonNull MenuItem item);
}
