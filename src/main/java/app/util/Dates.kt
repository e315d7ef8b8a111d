package app.util

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** "2025-03-07" becomes "Mar 7, 2025"; a missing or unreadable date shows as "TBA". */
fun formatAirDate(date: String?): String =
    runCatching { LocalDate.parse(date).format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)) }.getOrDefault("TBA")
