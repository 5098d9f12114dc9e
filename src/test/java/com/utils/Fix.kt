/*
 * Test helpers that drive a location request under Robolectric. record collects each callback
 * answer as a Triple, and feed simulates one GPS fix at fixed coordinates through the shadow
 * LocationManager. await advances the main looper in 50 ms steps until a condition holds. untilFix
 * repeats a request supplied by the caller, feeding the fix on every step, until that request's
 * first answer carries a non-zero longitude.
 */
package com.utils

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * hasPermission, longitude and latitude, in the order GaoDeLocationCallBack.back delivers them.
 */
typealias Answer = Triple<Boolean, Double, Double>

/** Feeds one GPS position to the location manager and waits for AMap's answers. */
object Fix {

    const val LATITUDE = 39.9087

    const val LONGITUDE = 116.3975

    fun record(answers: MutableList<Answer>) = object : GaoDeLocationCallBack {
        override fun back(hasPermission: Boolean, longitude: Double, latitude: Double) {
            answers.add(Triple(hasPermission, longitude, latitude))
        }
    }

    fun assertFix(hasPermission: Boolean, answer: Answer) {
        assertEquals(hasPermission, answer.first)
        // Both coordinates are matched within 0.01 degrees.
        assertEquals(LONGITUDE, answer.second, 0.01)
        assertEquals(LATITUDE, answer.third, 0.01)
    }

    fun feed() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = LATITUDE
            longitude = LONGITUDE
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** Idles the main looper until done, for at most five seconds of its clock. */
    fun await(done: () -> Boolean) {
        // One hundred rounds of 50 ms of looper time make the five seconds. A timeout returns
        // silently, and each real sleep leaves time for work outside the looper.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Calls, feeding the position, until a call's own first answer has coordinates; at most twenty calls. */
    fun untilFix(call: (GaoDeLocationCallBack) -> Unit): Answer {
        var answers = mutableListOf<Answer>()
        for (i in 0 until 20) {
            // A fresh list for each attempt, so only this call's answers are judged.
            answers = mutableListOf()
            call(record(answers))
            await { feed(); answers.isNotEmpty() }
            // A missing answer or a zero longitude means no fix yet; the tests show (…, 0.0, 0.0)
            // as the failure answer.
            if (answers.firstOrNull()?.second ?: 0.0 != 0.0) break
            // A minute of looper time passes before the next attempt.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        }
        // Throws NoSuchElementException if the last attempt got no answer.
        return answers.first()
    }
}
