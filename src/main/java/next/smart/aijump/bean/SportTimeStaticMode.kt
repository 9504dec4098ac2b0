/*
 * Three statistics periods: today, weekly and monthly.
 */
package next.smart.aijump.bean

enum class SportTimeStaticMode {
    TODAY, WEEKLY, MONTHLY
}
