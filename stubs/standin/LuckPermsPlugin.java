// Stands in for the LuckPerms plug-in: a LuckPerms service whose event bus tells its subscribers of a user's recalculated data.
package standin;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.event.EventBus;
import net.luckperms.api.event.user.UserDataRecalculateEvent;
import net.luckperms.api.model.user.User;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class LuckPermsPlugin extends JavaPlugin {
    private final Map<Class<?>, List<Consumer<Object>>> subscribers = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public void onEnable() {
        // subscribe(plugin, eventClass, handler) or subscribe(eventClass, handler)
        EventBus eventBus = proxy(EventBus.class, "subscribe", args -> {
            subscribers.computeIfAbsent((Class<?>) args[args.length - 2], k -> new ArrayList<>()).add((Consumer<Object>) args[args.length - 1]);
            return null;
        });
        Bukkit.getServicesManager().register(LuckPerms.class, proxy(LuckPerms.class, "getEventBus", args -> eventBus));
    }

    /** Fires UserDataRecalculateEvent for the user, as after a change to their permissions. */
    public void recalculate(UUID id) {
        User user = proxy(User.class, "getUniqueId", args -> id);
        UserDataRecalculateEvent event = proxy(UserDataRecalculateEvent.class, "getUser", args -> user);
        subscribers.getOrDefault(UserDataRecalculateEvent.class, new ArrayList<>()).forEach(handler -> handler.accept(event));
    }

    /** An implementation of the interface that answers one method and gives null for the others. */
    private static <T> T proxy(Class<T> type, String method, Function<Object[], Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (self, called, args) -> called.getName().equals(method) ? answer.apply(args) : null));
    }
}
