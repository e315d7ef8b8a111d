/*
 * Fetches TV lists, show details and season episodes from ApiService and converts the responses to
 * Tv, TvDetail and Episode models. Each call is wrapped so that any Exception thrown by the
 * request or the mapping comes back as ApiResult.Error with ErrorMapper's message.
 */
package repository

import domain.TvRepository
import errors.ErrorMapper
import model.Episode
import model.Tv
import model.TvDetail
import network.ApiService
import result.ApiResult
import util.toEpisode
import util.toTv
import util.toTvDetail

import javax.inject.Inject

class TvRemoteDataSource @Inject constructor(
    private val api: ApiService
) : TvRepository {

    override suspend fun fetchTopRatedTv(page: Int): ApiResult<List<Tv>> {
        return try {
            val response = api.getTopRatedTv(page)
            ApiResult.Success(response.results.map { it.toTv() })
        } catch (e: Exception) {
            ApiResult.Error(ErrorMapper.toMessage(e))
        }
    }

    override suspend fun fetchPopularTv(page: Int): ApiResult<List<Tv>> {
        return try {
            val response = api.getPopularTv(page)
            ApiResult.Success(response.results.map { it.toTv() })
        } catch (e: Exception) {
            ApiResult.Error(ErrorMapper.toMessage(e))
        }
    }

    /**
     * Takes no page argument, unlike the top-rated and popular fetches.
     */
    override suspend fun fetchAiringTodayTv(): ApiResult<List<Tv>> {
        return try {
            val response = api.getAiringTodayTv()
            ApiResult.Success(response.results.map { it.toTv() })
        } catch (e: Exception) {
            ApiResult.Error(ErrorMapper.toMessage(e))
        }
    }

    override suspend fun fetchTvDetails(id: Int): ApiResult<TvDetail> {
        return try {
            val response = api.getTvDetails(
                id = id,
                append = "credits,similar,reviews,videos"
            )
            ApiResult.Success(response.toTvDetail())
        } catch (e: Exception) {
            ApiResult.Error(ErrorMapper.toMessage(e))
        }
    }

    /**
     * Episodes are requested by the show id and season number together.
     */
    override suspend fun fetchSeasonEpisodes(tvId: Int, seasonNumber: Int): ApiResult<List<Episode>> {
        return try {
            val response = api.getSeasonDetails(tvId, seasonNumber)
            // A null episodes list yields an empty Success rather than an Error, so a season
            // response without episodes gives Success(emptyList()).
            ApiResult.Success(response.episodes?.map { it.toEpisode() } ?: emptyList())
        } catch (e: Exception) {
            ApiResult.Error(ErrorMapper.toMessage(e))
        }
    }
}
