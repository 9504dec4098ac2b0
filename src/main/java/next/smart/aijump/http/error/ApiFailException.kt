/*
 * Runtime exception whose message stays readable as errorMessage.
 */
package next.smart.aijump.http.error

class ApiFailException(val errorMessage: String) : RuntimeException(errorMessage)
