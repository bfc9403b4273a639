// Stand-in for androidx.lifecycle:lifecycle-runtime: LifecycleRegistry, a Lifecycle driven by its owner's events.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the owner's current state and brings every observer to it, one event at a time, in the
 * order the observers were added. Observers may be LifecycleEventObserver, DefaultLifecycleObserver
 * or annotated with OnLifecycleEvent (adapted through the served Lifecycling).
 */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverWithState entry = new ObserverWithState(observer,
                state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, entry);
        entry.moveTo(state);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        State next = event.getTargetState();
        if (state == next) {
            return;
        }
        if (state == State.INITIALIZED && next == State.DESTROYED) {
            throw new IllegalStateException("no event down from INITIALIZED");
        }
        state = next;
        // A copy, so observers may add or remove observers while being notified.
        List<ObserverWithState> snapshot = new ArrayList<>(observers.values());
        // Observers hear each event in the order they were added, going up or down; androidx tells
        // them in reverse order when moving down.
        for (ObserverWithState entry : snapshot) {
            if (observers.containsValue(entry)) {
                entry.moveTo(next);
            }
        }
    }

    private final class ObserverWithState {
        final LifecycleEventObserver observer;
        State state;

        ObserverWithState(LifecycleObserver observer, State initial) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
            this.state = initial;
        }

        void moveTo(State target) {
            while (state.compareTo(target) < 0) {
                Event up = Event.upFrom(state);
                if (up == null) {
                    return;
                }
                state = up.getTargetState();
                observer.onStateChanged(owner, up);
            }
            while (state.compareTo(target) > 0) {
                Event down = Event.downFrom(state);
                if (down == null) {
                    return;
                }
                state = down.getTargetState();
                observer.onStateChanged(owner, down);
            }
        }
    }
}
