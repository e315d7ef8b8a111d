/*
 * Hilt wiring for the app's singletons. The three repository interfaces are bound to their
 * data-source implementations, and the companion provides the Retrofit ApiService and the Room
 * database. The ApiService decodes with one shared Json, so its settings apply to every DTO.
 */
package com.bradetec.mories.di

import android.content.Context
import androidx.room.Room
import com.bradetec.mories.R
import com.bradetec.mories.data.local.MoviesDatabase
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dao.WatchlistDao
import domain.MovieRepository
import domain.TvRepository
import domain.WatchlistRepository
import javax.inject.Singleton
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import network.ApiService
import okhttp3.MediaType.Companion.toMediaType
import repository.MovieRemoteDataSource
import repository.TvRemoteDataSource
import repository.WatchlistLocalDataSource
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {
    @Binds
    abstract fun movieRepository(impl: MovieRemoteDataSource): MovieRepository

    @Binds
    abstract fun tvRepository(impl: TvRemoteDataSource): TvRepository

    @Binds
    abstract fun watchlistRepository(impl: WatchlistLocalDataSource): WatchlistRepository

    companion object {
        @OptIn(ExperimentalSerializationApi::class)
        private val json = Json {
            // SnakeCase maps vote_average to voteAverage for every DTO. ignoreUnknownKeys lets the
            // many TMDB fields the DTOs omit pass without error.
            ignoreUnknownKeys = true
            namingStrategy = JsonNamingStrategy.SnakeCase
        }

        /** Retrofit's ApiService at a base URL (the api_base_url setting in the app). */
        fun apiService(baseUrl: String): ApiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ApiService::class.java)

        /**
         * Retrofit requires the base URL's path to end in "/", and the relative endpoint paths
         * resolve under it, so the api_base_url setting must end with a slash.
         */
        @Provides
        @Singleton
        fun provideApiService(@ApplicationContext context: Context): ApiService =
            apiService(context.getString(R.string.api_base_url))

        /**
         * One database per process; the builder adds no migrations and no fallback.
         */
        @Provides
        @Singleton
        fun provideDatabase(@ApplicationContext context: Context): MoviesDatabase =
            Room.databaseBuilder(context, MoviesDatabase::class.java, "movies.db").build()

        @Provides
        fun provideWatchlistDao(db: MoviesDatabase): WatchlistDao = db.watchlistDao()
    }
}
