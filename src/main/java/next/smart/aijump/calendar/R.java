package next.smart.aijump.calendar;

public final class R {
}
