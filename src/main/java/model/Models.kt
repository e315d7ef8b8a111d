/*
 * Domain models the repositories return. MovieDetail is the app.tmdb.model type under this
 * package's name.
 */
package model

import app.tmdb.model.Cast
import app.tmdb.model.Genre
import app.tmdb.model.MediaItem
import app.tmdb.model.Season
import com.bradetec.mories.data.remote.dto.VideoDto

typealias MovieDetail = app.tmdb.model.MovieDetail

data class Movie(
    val id: Int,
    val title: String,
    val posterPath: String?,
    val voteAverage: Double,
    val releaseDate: String?,
)

data class Tv(
    val id: Int,
    val name: String,
    val posterPath: String?,
    val voteAverage: Double,
    val firstAirDate: String?,
)

/**
 * Details shaped for screens: cast, videos and similar are plain lists, where TvDetailDto keeps
 * them in nullable wrappers.
 */
data class TvDetail(
    @JvmField val id: Int,
    val name: String,
    val tagline: String?,
    val overView: String,
    val posterPath: String?,
    val voteAverage: Double,
    val firstAirDate: String?,
    val numberOfSeasons: Int,
    val genres: List<Genre>,
    val seasons: List<Season>,
    val cast: List<Cast>,
    val videos: List<VideoDto>,
    val similar: List<MediaItem>,
)

data class Episode(
    @JvmField val episodeNumber: Int,
    val name: String,
    val overview: String,
    val stillPath: String?,
    val airDate: String?,
)
