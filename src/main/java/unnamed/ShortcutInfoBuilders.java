/*
 * Static helper that sets the long-lived flag on a ShortcutInfo.Builder and returns the builder.
 */
package unnamed;

import android.content.pm.ShortcutInfo;

public final class ShortcutInfoBuilders
{
	public static ShortcutInfo.Builder setLongLived(ShortcutInfo.Builder builder, boolean longLived) {
		return builder.setLongLived(longLived);
	}
}
