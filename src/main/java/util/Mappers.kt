package util

import app.tmdb.model.Cast
import app.tmdb.model.Genre
import app.tmdb.model.MediaItem
import app.tmdb.model.MovieDetail
import app.tmdb.model.Season
import com.bradetec.mories.data.remote.dto.CreditsDto
import com.bradetec.mories.data.remote.dto.EpisodeDto
import com.bradetec.mories.data.remote.dto.GenreDto
import com.bradetec.mories.data.remote.dto.MovieDetailDto
import com.bradetec.mories.data.remote.dto.MovieDto
import com.bradetec.mories.data.remote.dto.TvDetailDto
import com.bradetec.mories.data.remote.dto.TvDto
import model.Episode
import model.Movie
import model.Tv
import model.TvDetail

fun MovieDto.toMovie() = Movie(id, title, posterPath, voteAverage, releaseDate)

fun TvDto.toTv() = Tv(id, name, posterPath, voteAverage, firstAirDate)

fun Movie.toMediaItem() = MediaItem(id, "movie", title, posterPath, voteAverage)

fun Tv.toMediaItem() = MediaItem(id, "tv", name, posterPath, voteAverage)

private fun List<GenreDto>.toGenres() = map { Genre(it.id, it.name) }

private fun CreditsDto?.toCast() = this?.cast.orEmpty().map { Cast(it.name, it.character, it.profilePath) }

fun MovieDetailDto.toMovieDetail() = MovieDetail(
    id = id,
    title = title,
    tagline = tagline,
    overview = overview,
    posterPath = posterPath,
    voteAverage = voteAverage,
    releaseDate = releaseDate,
    genres = genres.toGenres(),
    cast = credits.toCast(),
    videos = videos?.results.orEmpty(),
    similar = similar?.results.orEmpty().map { it.toMovie().toMediaItem() },
)

fun TvDetailDto.toTvDetail() = TvDetail(
    id = id,
    name = name,
    tagline = tagline,
    overView = overview,
    posterPath = posterPath,
    voteAverage = voteAverage,
    firstAirDate = firstAirDate,
    numberOfSeasons = numberOfSeasons,
    genres = genres.toGenres(),
    seasons = seasons.map { Season(it.id, it.seasonNumber, it.name, it.episodeCount) },
    cast = credits.toCast(),
    videos = videos?.results.orEmpty(),
    similar = similar?.results.orEmpty().map { it.toTv().toMediaItem() },
)

fun EpisodeDto.toEpisode() = Episode(episodeNumber, name, overview, stillPath, airDate)
