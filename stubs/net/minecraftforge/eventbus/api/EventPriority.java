// Stand-in of Forge 47's EventPriority, in the order listeners run.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
