/*
 * Serializable response holding an optional video list; a missing results field decodes as null.
 */
package com.bradetec.mories.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class VideoListResponse(
    val results: List<VideoDto>? = null
)
