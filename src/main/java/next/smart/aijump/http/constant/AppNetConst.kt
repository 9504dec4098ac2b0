package next.smart.aijump.http.constant

/**
 * RequestInterceptor rewrites only URLs that contain this exact string, so it must match the base
 * URL used here.
 */
const val BASE_URL = "https://api.example/homefitness/"
