/*
 * Two-case outcome type. With out T, an Error typed Nothing fits any ApiResult<T>.
 */
package result

/** The outcome of a remote call: its data, or a message for the user. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val message: String) : ApiResult<Nothing>()
}
