// Stand-in for Forge's IEventBus: listeners are added per event type, and post hands an event to
// every listener whose type takes it.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    <T> void addListener(Consumer<T> listener);

    void post(Object event);
}
