// Replacement for the obfuscated registration entry of the JCE command library (not served), which
// the app calls as e.c.d.a.a.a.a.c(classes, prefixes) at network start: each class is a command
// table whose public static constants carry value() (the command id) and toString() (the command
// name); each is added to CommandId under the name, prefixed with the matching prefix.
package e.c.d.a.a.a;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import jce.protocol.command.god.id.registry.CommandId;

public class a {

    public static void c(Class[] commandClasses, String[] prefixes) {
        for (int i = 0; i < commandClasses.length; i++) {
            Class<?> clazz = commandClasses[i];
            String prefix = prefixes != null && i < prefixes.length && prefixes[i] != null ? prefixes[i] : "";
            try {
                Method value = clazz.getMethod("value");
                for (Field field : clazz.getFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == clazz) {
                        Object command = field.get(null);
                        CommandId.register((Integer) value.invoke(command), prefix + command);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("not a command table: " + clazz, e);
            }
        }
    }
}
