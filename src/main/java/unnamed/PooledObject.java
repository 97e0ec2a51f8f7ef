/*
 * Keeps a lock-guarded free list of PooledObject instances linked through next. obtain pops one or
 * allocates a new one, and recycle pushes an instance back while fewer than five are held.
 * copyFields fills a MenuPageFragment from providers in the AppComponent held in component, and
 * reads the navigator from next cast to GameComponent. So both fields must be set before it runs.
 */
package unnamed;

public final class PooledObject implements Component {
    public static PooledObject sPool;
    public static final Object sPoolLock = new Object();
    public static int sPoolSize;
    public Component next;
    public Object component;

    public static PooledObject obtain() {
        synchronized(sPoolLock) {
            PooledObject instance = sPool;
            if (instance != null) {
                sPool = (PooledObject)instance.next;
                // Unlinks the taken instance so it no longer points into the rest of the pool.
                instance.next = (Component)null;
                --sPoolSize;
                return instance;
            }
        }

        return new PooledObject();
    }

    public void recycle() {
        synchronized(sPoolLock) {
            // With five already pooled the instance is not added and is left for garbage
            // collection.
            if (sPoolSize < 5) {
                ++sPoolSize;
                next = sPool;

                sPool = this;
            }

        }
    }

    @Override
    public void copyFields(Object target) {
        MenuPageFragment mainMenuFragment = (MenuPageFragment) target;
        AppComponent component = (AppComponent) this.component;

        mainMenuFragment.translation = component.translationProvider.get();
        mainMenuFragment.res = component.resProvider.get();
        mainMenuFragment.pref = component.prefProvider.get();
        mainMenuFragment.baseUrl = component.baseUrlProvider.get();
        mainMenuFragment.navigator = ((GameComponent) next).navigatorProvider.get();
        AppStorage appStorage = component.appStorageProvider.get();
    }
}
