/*
 * Fetches movie lists, genres, details and search results from ApiService and maps each response
 * into domain models. Every method has the same shape: it makes one API call and maps the response
 * inside a try. A catch then turns any Exception into ApiResult.Error carrying ErrorMapper's
 * message, so callers branch on the result rather than catching exceptions.
 */
package repository

import domain.MovieRepository
import errors.ErrorMapper
import app.tmdb.model.Genre
import model.Movie
import model.MovieDetail
import network.ApiService
import result.ApiResult
import util.toMovie
import util.toMovieDetail

import javax.inject.Inject

class MovieRemoteDataSource @Inject constructor(
    private val api: ApiService
) : MovieRepository {

    override suspend fun fetchTopRatedMovies(page: Int): ApiResult<List<Movie>> {
        return try {
            val response = api.getTopRatedMovies(page)
            // Mapping runs inside the try, so a failure in toMovie also becomes an Error rather
            // than a partial list.
            ApiResult.Success(response.results.map { it.toMovie() })
        } catch (e: Exception) {
            ApiResult.Error(ErrorMapper.toMessage(e))
        }
    }

    override suspend fun fetchNowPlayingMovies(page: Int): ApiResult<List<Movie>> {
        return try {
            val response = api.getNowPlayingMovies(page)
            ApiResult.Success(response.results.map { it.toMovie() })
        } catch (e: Exception) {
            ApiResult.Error(ErrorMapper.toMessage(e))
        }
    }

    /**
     * Unlike the other list fetches, this takes no page argument.
     */
    override suspend fun fetchUpcomingMovies(): ApiResult<List<Movie>> {
        return try {
            val response = api.getUpcomingMovies()
            ApiResult.Success(response.results.map { it.toMovie() })
        } catch (e: Exception) {
            ApiResult.Error(ErrorMapper.toMessage(e))
        }
    }

    override suspend fun fetchGenres(): ApiResult<List<Genre>> {
        return try {
            val response = api.getGenres()
            // Copies only id and name from each network genre into the domain Genre.
            ApiResult.Success(response.genres.map { Genre(id = it.id, name = it.name) })
        } catch (e: Exception) {
            ApiResult.Error(ErrorMapper.toMessage(e))
        }
    }

    override suspend fun fetchMovieDetails(id: Int): ApiResult<MovieDetail> {
        return try {
            val response = api.getMovieDetails(
                id = id,
                append = "credits,similar,reviews,videos"
            )
            ApiResult.Success(response.toMovieDetail())
        } catch (e: Exception) {
            ApiResult.Error(ErrorMapper.toMessage(e))
        }
    }

    override suspend fun searchMovies(query: String, page: Int): ApiResult<List<Movie>> {
        return try {
            val response = api.searchMovies(query, page)
            ApiResult.Success(response.results.map { it.toMovie() })
        } catch (e: Exception) {
            ApiResult.Error(ErrorMapper.toMessage(e))
        }
    }

    override suspend fun fetchMoviesByGenre(genreId: Int, page: Int): ApiResult<List<Movie>> {
        return try {
            // Genre listing goes through discoverMovies, passing the genre id and page.
            val response = api.discoverMovies(genreId, page)
            ApiResult.Success(response.results.map { it.toMovie() })
        } catch (e: Exception) {
            ApiResult.Error(ErrorMapper.toMessage(e))
        }
    }
}
