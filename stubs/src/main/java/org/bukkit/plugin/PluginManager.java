package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for the Bukkit API: keeps the listeners' @EventHandler methods and calls them in the
 * order they were registered. An exception in one is logged and the next still runs.
 */
public class PluginManager {

	record Handler(Listener listener, Method method, Plugin plugin) {
	}

	final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				handlers.add(new Handler(listener, m, plugin));
	}

	public void callEvent(Event event) {
		for (Handler h : handlers) {
			if (!h.method.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException | IllegalAccessException e) {
				Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
				h.plugin.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName()
						+ " to " + h.listener.getClass().getName(), cause);
			}
		}
	}

}
