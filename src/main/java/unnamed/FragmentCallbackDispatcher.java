/*
 * Fans fragment lifecycle events out to registered listener entries and up through ancestor
 * fragments. Every dispatch method first calls the same method on the parent fragment's manager
 * dispatcher with true, so an event climbs the whole chain of parents before this level walks its
 * own list. The boolean marks such forwarded calls: when it is true the local walk only calls
 * getClass on each entry, and when it is false it reads each entry's callback. Only
 * dispatchViewCreated acts on a listener, removing a matching entry and attaching the new view to
 * that listener's container.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

public final class FragmentCallbackDispatcher {
    /**
     * Supplies the parent fragment used for upward forwarding. In dispatchViewCreated it also
     * supplies the dispatcher whose list loses a matched entry.
     */
    public final FragmentAdapters host;
    /**
     * Copy-on-write, so each loop iterates over a snapshot. An entry removed during
     * dispatchViewCreated does not disturb the running iteration, but the rest of that loop still
     * sees the old snapshot.
     */
    public final CopyOnWriteArrayList<ListenerEntry> listeners = new CopyOnWriteArrayList<>();

    public FragmentCallbackDispatcher(FragmentAdapters fragmentAdapters) {
        host = fragmentAdapters;
    }

    /**
     * Example for fragment C inside B inside A: C's dispatcher calls B's with true, B's calls A's
     * with true, and A has no parent fragment, so the recursion stops there. A's loop runs first,
     * then B's, then C's.
     */
    public final void dispatchAttach(boolean z) {
        BaseFragment2 baseFragment2 = host.parentFragment;
        if (baseFragment2 != null) {
            // Always passes true whatever z was, so every ancestor treats the event as forwarded.
            baseFragment2.getParentManager().callbackDispatcher.dispatchAttach(true);
        }
        // With an empty list, the method only forwards upward.
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                // On a forwarded call this is the only thing done to each entry; getClass throws
                // NullPointerException if the entry is null.
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
        }
    }

    public final void dispatchPreCreate(boolean z) {
        BaseFragment2 baseFragment2 = host.parentFragment;
        if (baseFragment2 != null) {
            baseFragment2.getParentManager().callbackDispatcher.dispatchPreCreate(true);
        }
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
        }
    }

    public final void dispatchCreate(boolean z) {
        BaseFragment2 baseFragment2 = host.parentFragment;
        if (baseFragment2 != null) {
            baseFragment2.getParentManager().callbackDispatcher.dispatchCreate(true);
        }
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
        }
    }

    public final void dispatchPostCreate(boolean z) {
        BaseFragment2 baseFragment2 = host.parentFragment;
        if (baseFragment2 != null) {
            baseFragment2.getParentManager().callbackDispatcher.dispatchPostCreate(true);
        }
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
        }
    }

    /**
     * Reads host.hostContainer.owner before forwarding, so a null hostContainer makes this throw
     * before any ancestor is notified.
     */
    public final void dispatchActivityCreated(boolean z) {
        FragmentHostOwner owner = host.hostContainer.owner;
        BaseFragment2 baseFragment2 = host.parentFragment;
        if (baseFragment2 != null) {
            baseFragment2.getParentManager().callbackDispatcher.dispatchActivityCreated(true);
        }
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
        }
    }

    public final void dispatchStart(boolean z) {
        BaseFragment2 baseFragment2 = host.parentFragment;
        if (baseFragment2 != null) {
            baseFragment2.getParentManager().callbackDispatcher.dispatchStart(true);
        }
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
        }
    }

    public final void dispatchResume(boolean z) {
        BaseFragment2 baseFragment2 = host.parentFragment;
        if (baseFragment2 != null) {
            baseFragment2.getParentManager().callbackDispatcher.dispatchResume(true);
        }
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
        }
    }

    public final void dispatchPause(boolean z) {
        BaseFragment2 baseFragment2 = host.parentFragment;
        if (baseFragment2 != null) {
            baseFragment2.getParentManager().callbackDispatcher.dispatchPause(true);
        }
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
        }
    }

    public final void dispatchStop(boolean z) {
        BaseFragment2 baseFragment2 = host.parentFragment;
        if (baseFragment2 != null) {
            baseFragment2.getParentManager().callbackDispatcher.dispatchStop(true);
        }
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
        }
    }

    /**
     * Reads host.hostContainer.owner up front, as dispatchActivityCreated does, and has the same
     * non-null requirement.
     */
    public final void dispatchSaveState(boolean z) {
        FragmentHostOwner owner = host.hostContainer.owner;
        BaseFragment2 baseFragment2 = host.parentFragment;
        if (baseFragment2 != null) {
            baseFragment2.getParentManager().callbackDispatcher.dispatchSaveState(true);
        }
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
        }
    }

    public final void dispatchDestroyView(boolean z) {
        BaseFragment2 baseFragment2 = host.parentFragment;
        if (baseFragment2 != null) {
            baseFragment2.getParentManager().callbackDispatcher.dispatchDestroyView(true);
        }
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
        }
    }

    public final void dispatchDestroy(boolean z) {
        BaseFragment2 baseFragment2 = host.parentFragment;
        if (baseFragment2 != null) {
            baseFragment2.getParentManager().callbackDispatcher.dispatchDestroy(true);
        }
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
        }
    }

    public final void dispatchDetach(boolean z) {
        BaseFragment2 baseFragment2 = host.parentFragment;
        if (baseFragment2 != null) {
            baseFragment2.getParentManager().callbackDispatcher.dispatchDetach(true);
        }
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
        }
    }

    /**
     * Unlike the other dispatch methods, this one carries the fragment and its new view. Ancestors
     * receive both unchanged, together with true.
     */
    public final void dispatchViewCreated(BaseFragment2 baseFragment2, View view, boolean z) {
        BaseFragment2 baseFragment22 = host.parentFragment;
        if (baseFragment22 != null) {
            baseFragment22.getParentManager().callbackDispatcher.dispatchViewCreated(baseFragment2, view, true);
        }
        for (ListenerEntry listenerEntry : listeners) {
            if (z) {
                listenerEntry.getClass();
                continue;
            }
            FragmentContainerListener fragmentContainerListener = listenerEntry.callback;
            FragmentAdapters fragmentAdapters = host;
            // Matches by reference, so only the listener registered for this exact fragment
            // instance reacts; view creations of other fragments pass by.
            if (baseFragment2 == fragmentContainerListener.fragment) {
                // Unregister the one-shot listener, then attach the view to its container
                FragmentCallbackDispatcher fragmentCallbackDispatcher = fragmentAdapters.callbackDispatcher;
                // Locking the list keeps this find-and-remove together for other code that
                // synchronises on it. The copy-on-write list alone would not stop the index from
                // shifting between size, get and remove.
                synchronized (fragmentCallbackDispatcher.listeners) {
                    int size = fragmentCallbackDispatcher.listeners.size();
                    // Removes only the first entry whose callback is this listener; further
                    // entries for the same listener stay.
                    for (int i = 0; i < size; i++) {
                        if (fragmentCallbackDispatcher.listeners.get(i).callback == fragmentContainerListener) {
                            fragmentCallbackDispatcher.listeners.remove(i);
                            break;
                        }
                    }
                }
                // Runs after the entry is removed and outside the lock; the listener's container
                // receives the view.
                ViewHelpers.attachToContainer(view, fragmentContainerListener.container);
            }
        }
    }

    /**
     * Wraps one listener. Removal compares the wrapped callback by reference, not the entry
     * itself.
     */
    public static final class ListenerEntry {
        public final FragmentContainerListener callback;

        public ListenerEntry(FragmentContainerListener fragmentContainerListener) {
            callback = fragmentContainerListener;
        }
    }
}
