package app.concurrent

import java.util.concurrent.ThreadFactory

/** Creates threads with the given name and daemon flag. */
class NamedThreadFactory(
    @JvmField val name: String,
    @JvmField val daemon: Boolean,
) : ThreadFactory {
    /**
     * All threads share one name. Daemon threads do not keep the JVM running.
     */
    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, name).apply { isDaemon = daemon }
}
