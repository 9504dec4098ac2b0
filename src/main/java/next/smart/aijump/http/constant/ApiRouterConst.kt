package next.smart.aijump.http.constant
