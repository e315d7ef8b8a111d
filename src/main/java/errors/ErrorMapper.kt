/*
 * Picks a user message from the throwable's type alone: an HTTP status, an undecodable body,
 * network I/O, or anything else.
 */
package errors

import java.io.IOException
import kotlinx.serialization.SerializationException
import retrofit2.HttpException

/** Turns a failed call into a short message for the user. */
object ErrorMapper {
    /**
     * A timeout is an IOException, so it reads as no connection, while a 404 reads "Server error
     * (404)".
     */
    fun toMessage(e: Throwable): String = when (e) {
        is HttpException -> "Server error (${e.code()})"
        is SerializationException -> "Unreadable response from the server"
        is IOException -> "No connection: check your network"
        else -> "Something went wrong"
    }
}
