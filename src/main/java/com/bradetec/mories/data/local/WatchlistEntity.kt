/*
 * Room schema: the watchlist row type and the database that serves its DAO. AppModule builds this
 * database as movies.db.
 */
package com.bradetec.mories.data.local

import androidx.room.Database
import androidx.room.Entity
import androidx.room.RoomDatabase
import dao.WatchlistDao

/** One saved movie or show; a row per mediaId and mediaType. */
@Entity(tableName = "watchlist", primaryKeys = ["mediaId", "mediaType"])
data class WatchlistEntity(
    val mediaId: Int,
    val title: String,
    val posterPath: String?,
    val mediaType: String,
    val voteAverage: Double,
    val addedAt: Long = System.currentTimeMillis(),
)

/**
 * The version is 1 and the builder sets no fallback. Changing WatchlistEntity's columns therefore
 * needs a version bump and a migration, or opening the old file throws.
 */
@Database(entities = [WatchlistEntity::class], version = 1, exportSchema = false)
abstract class MoviesDatabase : RoomDatabase() {
    abstract fun watchlistDao(): WatchlistDao
}
