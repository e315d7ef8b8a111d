/*
 * Aliases that let code in this package name the domain repository interfaces unqualified.
 */
package repository

typealias MovieRepository = domain.MovieRepository
typealias TvRepository = domain.TvRepository
typealias WatchlistRepository = domain.WatchlistRepository
