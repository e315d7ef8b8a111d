/*
 * kotlinx.serialization shapes for TMDB responses. Defaults fill in fields the body leaves out, so
 * only keys without a default, such as id, are required. A body that lacks one of those fails with
 * a SerializationException.
 */
package com.bradetec.mories.data.remote.dto

import kotlinx.serialization.Serializable

// Field names are TMDB's in camel case; the app's Json maps them to snake_case.

@Serializable
data class VideoDto(val key: String, val site: String, val type: String, val name: String = "")

/**
 * TMDB's paging envelope. total_pages maps to totalPages, and a body without results decodes as
 * page 1 with an empty list.
 */
@Serializable
data class PageResponse<T>(val page: Int = 1, val results: List<T> = emptyList(), val totalPages: Int = 1)

@Serializable
data class MovieDto(
    val id: Int,
    val title: String = "",
    val posterPath: String? = null,
    val voteAverage: Double = 0.0,
    val releaseDate: String? = null,
)

@Serializable
data class TvDto(
    val id: Int,
    val name: String = "",
    val posterPath: String? = null,
    val voteAverage: Double = 0.0,
    val firstAirDate: String? = null,
)

@Serializable
data class GenreDto(val id: Int, val name: String)

@Serializable
data class GenreListResponse(val genres: List<GenreDto> = emptyList())

@Serializable
data class CastDto(val name: String, val character: String? = null, val profilePath: String? = null)

@Serializable
data class CreditsDto(val cast: List<CastDto> = emptyList())

/**
 * credits, videos and similar stay null unless the request's append_to_response named them,
 * because TMDB adds those sections only on request.
 */
@Serializable
data class MovieDetailDto(
    val id: Int,
    val title: String = "",
    val tagline: String? = null,
    val overview: String = "",
    val posterPath: String? = null,
    val voteAverage: Double = 0.0,
    val releaseDate: String? = null,
    val genres: List<GenreDto> = emptyList(),
    val credits: CreditsDto? = null,
    val videos: VideoListResponse? = null,
    val similar: PageResponse<MovieDto>? = null,
)

@Serializable
data class SeasonDto(val id: Int, val seasonNumber: Int, val name: String = "", val episodeCount: Int = 0)

/**
 * Same layout as MovieDetailDto plus seasons, whose seasonNumber values are what getSeasonDetails
 * takes.
 */
@Serializable
data class TvDetailDto(
    val id: Int,
    val name: String = "",
    val tagline: String? = null,
    val overview: String = "",
    val posterPath: String? = null,
    val voteAverage: Double = 0.0,
    val firstAirDate: String? = null,
    val numberOfSeasons: Int = 0,
    val genres: List<GenreDto> = emptyList(),
    val seasons: List<SeasonDto> = emptyList(),
    val credits: CreditsDto? = null,
    val videos: VideoListResponse? = null,
    val similar: PageResponse<TvDto>? = null,
)

@Serializable
data class EpisodeDto(
    val episodeNumber: Int,
    val name: String = "",
    val overview: String = "",
    val stillPath: String? = null,
    val airDate: String? = null,
)

/**
 * episodes is nullable, so a season body without the list decodes to null rather than to an empty
 * list, and callers must handle both.
 */
@Serializable
data class SeasonDetailDto(val seasonNumber: Int = 0, val episodes: List<EpisodeDto>? = null)
