/*
 * Implements WatchlistRepository by passing each call straight to WatchlistDao. Entries are
 * identified by an id plus media type pair.
 */
package repository

import dao.WatchlistDao
import com.bradetec.mories.data.local.WatchlistEntity
import domain.WatchlistRepository
import kotlinx.coroutines.flow.Flow

import javax.inject.Inject

class WatchlistLocalDataSource @Inject constructor(
    private val watchlistDao: WatchlistDao
) : WatchlistRepository {

    override suspend fun isInWatchlist(id: Int, mediaType: String): Boolean {
        return watchlistDao.isInWatchlist(id, mediaType)
    }

    override suspend fun addToWatchlist(item: WatchlistEntity) = watchlistDao.insert(item)

    override suspend fun removeFromWatchlist(id: Int, mediaType: String) = watchlistDao.delete(id, mediaType)

    /**
     * Not suspend: it returns the DAO's Flow directly for callers to collect.
     */
    override fun getWatchlist(): Flow<List<WatchlistEntity>> = watchlistDao.getAll()
}
