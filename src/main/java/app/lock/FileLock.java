package app.lock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Provides a cross-process reentrant lock backed by a file-based lock.
 *
 * <p>The lock uses a combination of:
 *
 * <ol>
 *   <li>An in-memory reentrant lock per name (to handle multiple threads - blocking).
 *   <li>A file-based lock (for cross-process synchronization - optional).
 * </ol>
 *
 * <p>Maintains a shared {@link Lock} instance for each name, ensuring reentrancy across multiple
 * {@code FileLock} instances within the same process.
 */
public final class FileLock {

	public final File lockFile;
	public final boolean exclusive;
	public final Lock lock;
	public FileChannel channel;

	/**
	 * Maps lock names to their corresponding {@code Lock} instances. This ensures all {@code
	 * FileLock} objects with the same name share an underlying lock within the same process.
	 */
	public static final HashMap locks = new HashMap();

	/**
	 * Creates a new FileLock instance.
	 *
	 * @param name the name of the lock, used to derive the lock file name in the lock directory
	 * @param lockDir the directory where the lock file will be created. If null, a file lock
	 *     cannot be acquired.
	 * @param exclusive the flag stored in {@link #exclusive}
	 */
	public FileLock(String name, File lockDir, boolean exclusive) {
		this.exclusive = exclusive;
		// Without a lock directory lockFile stays null and lock(true) takes only the in-memory
		// lock. Example: name "db" gives "db.lck".
		lockFile = lockDir != null ? new File(lockDir, name.concat(".lck")) : null;
		synchronized (locks) {
			// Guarded by the map's monitor because HashMap is not thread-safe; every FileLock with
			// the same name gets the same ReentrantLock.
			lock = (Lock) locks.computeIfAbsent(name, ignored -> new ReentrantLock());
		}
	}

	/**
	 * Acquires the in-memory lock, blocking until it becomes available. When {@code exclusive} is
	 * set, also tries to lock the lock file; failing to do so is ignored.
	 */
	public void lock(boolean exclusive) {
		// The in-memory lock is taken first, so threads of this process queue here before touching
		// the file.
		lock.lock();
		// The parameter, not the exclusive field, decides whether the file lock is attempted.
		if (exclusive) {
			try {
				if (lockFile == null) {
					throw new IOException("No lock directory was provided.");
				}
				File parentFile = lockFile.getParentFile();
				if (parentFile != null) {
					parentFile.mkdirs();
				}
				channel = new FileOutputStream(lockFile).getChannel();
				channel.lock();
			} catch (IOException ignored) {
				// On any IO failure only the in-memory lock is held, and unlock skips the channel.
				try {
					if (channel != null) {
						channel.close();
					}
				} catch (IOException closeFailed) { }
				channel = null;
			}
		}
	}

	/**
	 * Unlocks the file-based lock and releases the in-memory lock.
	 */
	public void unlock() {
		try {
			if (channel != null) {
				// Closing the channel also releases the file lock taken on it.
				channel.close();
			}
		} catch (IOException ignored) { }
		// Needs one unlock per lock call, since the lock is reentrant.
		lock.unlock();
	}
}
