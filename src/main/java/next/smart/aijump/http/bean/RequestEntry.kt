/*
 * Pairs a string payload with a query string that defaults to Gson's JSON of a new RequestQuery.
 */
package next.smart.aijump.http.bean

import com.google.gson.Gson

data class RequestEntry(
    val data: String,
    val query: String = Gson().toJson(RequestQuery())
)
