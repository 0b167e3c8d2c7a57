/*
 * Keeps a static list of event sources and calls complete on each in turn, tracking the running
 * source in active so that a source that unregisters itself during complete can be detected.
 */
package com.ixdero.game;

abstract class EventPump {

    static ObjectList registry;
    static EventSource active;

    public static void register(EventSource source) {
        if (registry.contains(source)) {
            StringUtil.fail("Async event source is already active");
        }
        registry.add(source);
    }

    public static void unregister(EventSource source) {
        if (source == active) {
            active = null;
        }
        registry.removeAll(source);
    }

    public static int dispatchAll() {
        // A nested call made from inside complete returns at once instead of starting a second
        // pass over the list.
        if (active != null) {
            return 0;
        }
        int i = 0;
        while (i < registry.size()) {
            active = registry.get(i);
            active.complete();
            // a source that unregistered itself was removed, so the index stays
            if (active != null) {
                i++;
            }
        }
        active = null;
        return 0;
    }
}
