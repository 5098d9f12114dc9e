/*
 * Robolectric tests for GaoDeMapHelper.uploadLocation against the shadow LocationManager. Before
 * any fix is fed, a call answers (true, 0, 0), and later calls answer with the fed coordinates.
 * With both providers off, it shows a toast yet still requests updates. Two overlapping calls each
 * get exactly one answer.
 */
package com.utils

import android.location.LocationManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GaoDeMapHelperTest {

    private val context = RuntimeEnvironment.getApplication()

    private val locationManager = shadowOf(context.getSystemService(LocationManager::class.java))

    /**
     * callBack::back adapts the interface to the function type that uploadLocation takes.
     */
    private fun upload(callBack: GaoDeLocationCallBack) = GaoDeMapHelper.instance?.uploadLocation(context, callBack::back)

    @Test
    fun reportsFailureThenFedFix() {
        val answers = mutableListOf<Answer>()
        upload(Fix.record(answers))
        Fix.await { answers.isNotEmpty() }
        assertEquals(listOf(Triple(true, 0.0, 0.0)), answers)

        Fix.assertFix(true, Fix.untilFix(::upload))
    }

    @Test
    fun servicesOffWarnsAndStillRequests() {
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val answers = mutableListOf<Answer>()

        upload(Fix.record(answers))
        // Either an answer or a GPS request registered with the shadow manager counts as
        // requested.
        val requested = { answers.isNotEmpty() || locationManager.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        Fix.await(requested)

        assertEquals("未能获取到您当前定位,请手动打开位置信息", ShadowToast.getTextOfLatestToast())
        assertTrue(requested())
    }

    @Test
    fun overlappingCallsEachAnswerOnce() {
        val first = mutableListOf<Answer>()
        val second = mutableListOf<Answer>()
        upload(Fix.record(first))
        upload(Fix.record(second))
        // Waits for a second answer to the first call, which must never come, so the loop runs its
        // full five seconds while feeding fixes.
        Fix.await { Fix.feed(); first.size > 1 }

        assertEquals(listOf(1, 1), listOf(first.size, second.size))
    }
}
