package next.smart.aijump.constant
