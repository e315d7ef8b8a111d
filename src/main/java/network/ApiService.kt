/*
 * Retrofit interface for the TMDB calls. Each suspend method issues one GET and returns the
 * decoded DTO. It throws on a non-2xx status or on a body that won't decode.
 */
package network

import com.bradetec.mories.data.remote.dto.GenreListResponse
import com.bradetec.mories.data.remote.dto.MovieDetailDto
import com.bradetec.mories.data.remote.dto.MovieDto
import com.bradetec.mories.data.remote.dto.PageResponse
import com.bradetec.mories.data.remote.dto.SeasonDetailDto
import com.bradetec.mories.data.remote.dto.TvDetailDto
import com.bradetec.mories.data.remote.dto.TvDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The TMDB v3 calls the app makes; the base URL is the api_base_url setting. */
interface ApiService {
    @GET("movie/top_rated")
    suspend fun getTopRatedMovies(@Query("page") page: Int): PageResponse<MovieDto>

    @GET("movie/now_playing")
    suspend fun getNowPlayingMovies(@Query("page") page: Int): PageResponse<MovieDto>

    @GET("movie/upcoming")
    suspend fun getUpcomingMovies(): PageResponse<MovieDto>

    @GET("genre/movie/list")
    suspend fun getGenres(): GenreListResponse

    /**
     * append lists extra sections, comma-separated, such as "credits,videos,similar", that TMDB
     * embeds in the same response.
     */
    @GET("movie/{id}")
    suspend fun getMovieDetails(@Path("id") id: Int, @Query("append_to_response") append: String): MovieDetailDto

    @GET("tv/top_rated")
    suspend fun getTopRatedTv(@Query("page") page: Int): PageResponse<TvDto>

    @GET("tv/popular")
    suspend fun getPopularTv(@Query("page") page: Int): PageResponse<TvDto>

    @GET("tv/airing_today")
    suspend fun getAiringTodayTv(): PageResponse<TvDto>

    @GET("tv/{id}")
    suspend fun getTvDetails(@Path("id") id: Int, @Query("append_to_response") append: String): TvDetailDto

    /**
     * Both ids go into the path, so season 2 of show 10 requests tv/10/season/2.
     */
    @GET("tv/{tv_id}/season/{season_number}")
    suspend fun getSeasonDetails(@Path("tv_id") tvId: Int, @Path("season_number") seasonNumber: Int): SeasonDetailDto

    /**
     * Retrofit URL-encodes the query text, so the caller doesn't need to escape spaces or symbols.
     */
    @GET("search/movie")
    suspend fun searchMovies(@Query("query") query: String, @Query("page") page: Int): PageResponse<MovieDto>

    /**
     * with_genres takes one genre id here, and page selects the result page.
     */
    @GET("discover/movie")
    suspend fun discoverMovies(@Query("with_genres") genreId: Int, @Query("page") page: Int): PageResponse<MovieDto>
}
