// Stand-in of Forge 47's Event.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    /**
     * Never true here: no setCanceled, unlike Forge's Event.
     */
    public boolean isCanceled() {
        return canceled;
    }
}
