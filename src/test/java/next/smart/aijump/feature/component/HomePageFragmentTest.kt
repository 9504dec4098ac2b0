/*
 * Checks that each of the four sport cards on HomePageFragment starts TraninStartSetActivity with
 * its own extra_type value.
 */
package next.smart.aijump.feature.component

import next.smart.aijump.AppTest
import next.smart.aijump.R
import next.smart.aijump.feature.page.MainActivity
import next.smart.aijump.feature.page.TraninStartSetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomePageFragmentTest : AppTest() {

    @Test
    fun eachCardOpensTheSetupOfItsSport() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val home = main.get().supportFragmentManager.fragments.first { it is HomePageFragment }
            // Pairs each card's view id with the int it must pass; every click takes its own start
            // off the queue, so one card's check does not see another card's start.
            val cards = mapOf(R.id.c0 to 8001, R.id.b0 to 8002, R.id.e0 to 8003, R.id.j0 to 8004)
            for ((card, sport) in cards) {
                home.requireView().findViewById<android.view.View>(card).performClick()
                val next = shadowOf(main.get()).nextStartedActivity
                assertEquals(TraninStartSetActivity::class.java.name, next.component!!.className)
                assertEquals(sport, next.getIntExtra("extra_type", 0))
            }
        } finally {
            // Runs even when an assertion fails, so the activity is torn down before the next
            // test.
            main.pause().stop().destroy()
        }
    }
}
