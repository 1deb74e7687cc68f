/*
 * Keeps one ModelStore per back-stack entry, keyed by UUID. A store is created on the first
 * getViewModelStore call for an id and is cleared and dropped by removeViewModelStore. When this
 * view model itself is cleared, every store it holds is cleared too. getNavViewModel fetches the
 * instance scoped to the given store, created through FACTORY.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

public class NavStoreViewModel extends BaseViewModel {
    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
        @NonNull
        @Override
        public <T extends BaseViewModel> T create(@NonNull Class<T> modelClass) {
            // Always builds a NavStoreViewModel, whatever class is requested.
            return (T) new NavStoreViewModel();
        }

        @Override
        public BaseViewModel create(Class modelClass, ModelExtras extras) {
            return FactoryDefaults.create(this, modelClass, extras);
        }
    };
    public final HashMap<UUID, ModelStore> viewModelStores = new HashMap<>();

    @NonNull
    public static NavStoreViewModel getNavViewModel(ModelStore viewModelStore) {
        return new ViewModelProvider(viewModelStore, FACTORY).get(NavStoreViewModel.class);
    }

    @Override
    public void onCleared() {
        // Each store is cleared before the map is emptied, so the models they hold are released as
        // well.
        for (ModelStore store : viewModelStores.values()) {
            store.clear();
        }
        viewModelStores.clear();
    }

    public void removeViewModelStore(@NonNull UUID backStackEntryId) {
        // An unknown id returns null and nothing happens.
        ModelStore viewModelStore = viewModelStores.remove(backStackEntryId);
        if (viewModelStore != null) {
            viewModelStore.clear();
        }
    }

    @NonNull
    public ModelStore getViewModelStore(@NonNull UUID backStackEntryId) {
        // Lazily creates the store, so repeated calls with the same id return the same instance.
        ModelStore viewModelStore = viewModelStores.get(backStackEntryId);
        if (viewModelStore == null) {
            viewModelStore = new ModelStore();
            viewModelStores.put(backStackEntryId, viewModelStore);
        }
        return viewModelStore;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NavControllerViewModel{");
        // Identity hash in hex, then the stored UUIDs separated by commas.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("} ViewModelStores (");
        Iterator<UUID> viewModelStoreItr = viewModelStores.keySet().iterator();
        while (viewModelStoreItr.hasNext()) {
            sb.append(viewModelStoreItr.next());
            if (viewModelStoreItr.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append(')');
        return sb.toString();
    }
}
