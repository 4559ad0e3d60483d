// Replacement for the JCE command-id registry (jce.protocol, not served): the table from command
// id to command name that the app's JCE request code looks commands up in. The app fills it at
// start through e.c.d.a.a.a.a.c with its command classes (QQVideoJCECmd).
package jce.protocol.command.god.id.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CommandId {
    private static final Map<Integer, CommandId> BY_ID = new ConcurrentHashMap<>();
    private static final Map<String, CommandId> BY_NAME = new ConcurrentHashMap<>();

    private final int id;
    private final String name;

    private CommandId(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Adds a command; a later one with the same id or name replaces the earlier.
     */
    public static void register(int id, String name) {
        CommandId command = new CommandId(id, name);
        BY_ID.put(id, command);
        BY_NAME.put(name, command);
    }

    public static CommandId fromId(int id) {
        return BY_ID.get(id);
    }

    public static CommandId fromName(String name) {
        return name == null ? null : BY_NAME.get(name);
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
