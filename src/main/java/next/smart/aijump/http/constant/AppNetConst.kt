package next.smart.aijump.http.constant

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * RequestInterceptor rewrites only URLs that contain this exact string, so it must match the base
 * URL used here. The system property aijump.baseUrl replaces the default; it is passed through
 * HttpUrl so it has the same canonical form (lower-case host, no default port) as request URLs.
 */
val BASE_URL: String = System.getProperty("aijump.baseUrl")?.toHttpUrlOrNull()?.toString()
    ?: "https://api.example/homefitness/"
