package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

/**
 * Discovers and runs {@link Initializer} implementations listed as meta-data keys whose value
 * matches a string resource, together with their dependencies. Maintains a singleton per
 * application context.
 */
public final class AppInitializer {

	public final Context context;

	public final HashMap initialized;
	public final HashSet initializing;

	public static volatile AppInitializer instance;
	public static final Object instanceLock = new Object();

	/**
	 * Creates an AppInitializer for the given context; prefer {@link #getInstance} to obtain the
	 * singleton instance rather than constructing directly
	 */
	public AppInitializer(Context context) {
		// The application context is held so the singleton does not keep an Activity alive.
		this.context = context.getApplicationContext();
		this.initializing = new HashSet();
		this.initialized = new HashMap();
	}

	/** Returns the singleton AppInitializer instance, creating it if it does not exist yet */
	public static AppInitializer getInstance(Context context) {
		// Double-checked locking; the volatile field makes the new instance visible to other
		// threads. A context passed after the first call is ignored.
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) instance = new AppInitializer(context);
			}
		}
		return instance;
	}

	/**
	 * Finds all Initializer implementations whose meta-data value matches the provider string
	 * and initializes them along with their transitive dependencies
	 */
	public void discoverAndInitialize(Bundle metadata) {
		try {
			// Meta-data entries count only when their value equals this string resource.
			String provider = context.getString(com.solrabex.app.R.string.androidx_startup);
			if (metadata != null) {
				HashSet visiting = new HashSet();
				// Discovered classes are added to the shared initializing set, so they accumulate
				// across calls.
				Iterator iterator = metadata.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (provider.equals(metadata.getString(key, null))) {
						// Keys must be fully qualified class names; an unknown one ends in
						// StartupException.
						Class candidate = Class.forName(key);
						// Classes that do not implement Initializer are skipped silently.
						if (Initializer.class.isAssignableFrom(candidate)) {
							initializing.add(candidate);
						}
					}
				}
				Iterator iter = initializing.iterator();
				while (iter.hasNext()) {
					Class elem = (Class) iter.next();
					doInitialize(elem, visiting);
				}
			}
		} catch (ClassNotFoundException e) {
			throw new StartupException(e);
		}
	}

	/** Initializes the given class after its dependencies, using {@code visiting} to detect cycles */
	public Object doInitialize(Class clazz, HashSet visiting) {
		try {
			if (Trace.isEnabled()) Trace.beginSection(clazz.getSimpleName());
			// A class reached again while still on the current dependency path means a cycle.
			if (visiting.contains(clazz)) {
				throw new IllegalStateException("Cannot initialize " + clazz.getName() + ". Cycle detected.");
			} else {
				Object object;
				// Each class is created once; later requests return the cached result.
				if (!initialized.containsKey(clazz)) {
					visiting.add(clazz);
					try {
						// Requires a no-argument constructor; reflective failures are wrapped in
						// StartupException.
						Initializer initializer = (Initializer) clazz.getDeclaredConstructor().newInstance();
						List dependencies = initializer.dependencies();
						if (!dependencies.isEmpty()) {
							Iterator iter = dependencies.iterator();
							while (iter.hasNext()) {
								Class elem = (Class) iter.next();
								// Dependencies are created depth first, before this initializer's
								// create.
								if (!initialized.containsKey(elem)) doInitialize(elem, visiting);
							}
						}
						object = initializer.create(context);
						// Removed from visiting only on success; a failure aborts the whole run.
						visiting.remove(clazz);
						initialized.put(clazz, object);
					} catch (Throwable th) {
						// Also wraps a cycle IllegalStateException or StartupException thrown by a
						// dependency.
						throw new StartupException(th);
					}
				} else {
					object = initialized.get(clazz);
				}
				return object;
			}
		} finally {
			Trace.endSection();
		}
	}
}
