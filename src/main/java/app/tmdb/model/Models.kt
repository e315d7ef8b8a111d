/*
 * Immutable value types for movie and show lists and detail pages. The data classes supply
 * equality, hashing and copy, and MovieDetail nests genres, cast, videos and similar items as
 * lists.
 */
package app.tmdb.model

import com.bradetec.mories.data.remote.dto.VideoDto

/** One movie or show in a list; mediaType is "movie" or "tv". */
data class MediaItem(
    val id: Int,
    val mediaType: String,
    val title: String,
    val posterPath: String?,
    val voteAverage: Double,
)

data class Genre(val id: Int, val name: String)

data class Cast(val name: String, val character: String?, val profilePath: String?)

data class Season(
    val id: Int,
    @JvmField val seasonNumber: Int,
    @JvmField val name: String,
    val episodeCount: Int,
)

data class MovieDetail(
    val id: Int,
    val title: String,
    val tagline: String?,
    val overview: String,
    val posterPath: String?,
    val voteAverage: Double,
    val releaseDate: String?,
    val genres: List<Genre>,
    val cast: List<Cast>,
    val videos: List<VideoDto>,
    val similar: List<MediaItem>,
)

/** The show that ShowDetailScreen draws. */
typealias SeasonList = model.TvDetail
