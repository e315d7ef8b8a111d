package repository

import dao.WatchlistDao
import domain.WatchlistRepository

import javax.inject.Inject

class WatchlistLocalDataSource @Inject constructor(
    private val watchlistDao: WatchlistDao
) : WatchlistRepository {

    /**
     * DAO exceptions are passed on unchanged; there is no ApiResult wrapping here.
     */
    override suspend fun isInWatchlist(id: Int, mediaType: String): Boolean {
        return watchlistDao.isInWatchlist(id, mediaType)
    }
}
