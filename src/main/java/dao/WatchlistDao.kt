/*
 * Room queries over the watchlist table, keyed by mediaId and mediaType together.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bradetec.mories.data.local.WatchlistEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WatchlistDao {
    @Query("SELECT EXISTS(SELECT 1 FROM watchlist WHERE mediaId = :id AND mediaType = :mediaType)")
    suspend fun isInWatchlist(id: Int, mediaType: String): Boolean

    /**
     * REPLACE overwrites a row with the same key. Saving a title again with a fresh entity
     * therefore renews addedAt and lifts the title to the top of getAll.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: WatchlistEntity)

    @Query("DELETE FROM watchlist WHERE mediaId = :id AND mediaType = :mediaType")
    suspend fun delete(id: Int, mediaType: String)

    /**
     * Room re-runs the query and emits a new list whenever the table changes.
     */
    @Query("SELECT * FROM watchlist ORDER BY addedAt DESC")
    fun getAll(): Flow<List<WatchlistEntity>>
}
