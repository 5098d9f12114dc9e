/*
 * Tests StringHelper's balance names, coloured balance text and setting getters against the app's
 * SharedPreferences.
 */
package com.utils

import android.text.style.ForegroundColorSpan
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StringHelperTest {

    private val context = RuntimeEnvironment.getApplication()

    private val preferences = PreferenceHelper.getInstance(context)

    @Test
    fun balanceNameMapsCodesAndStoredLabels() {
        preferences.put("pointLabel", "积分")

        // Codes 0 and 3 give fixed names and 1 gives the stored pointLabel, while 2, 4 and 9 give
        // empty text.
        assertEquals(listOf("现金", "积分", "", "余额", "", ""), listOf("0", "1", "2", "3", "4", "9").map { StringHelper.getBalanceName(context, it) })
    }

    @Test
    fun balanceStringJoinsPositiveAmountsInTheirColours() {
        preferences.put("exchangeBalanceLabel", "兑换金")
        // With four amounts, the zeros are dropped and "12.5" and "3" are joined with "+", each
        // with its prefix or label.
        val text = StringHelper.getBalanceString(context, "12.5", "0", "3", "0")

        assertEquals("¥12.5+3兑换金", text.toString())
        // One colour span for each amount shown, in order: the cash amount, then the exchange
        // amount.
        assertEquals(listOf(0xFF333333.toInt(), 0xFFFF8836.toInt()), text.getSpans(0, text.length, ForegroundColorSpan::class.java).map { it.foregroundColor })
        assertEquals("", StringHelper.getBalanceString(context, "0", "0", "0", "0").toString())
        // An empty amount is parsed as a number and throws, rather than counting as zero.
        assertThrows(NumberFormatException::class.java) { StringHelper.getBalanceString(context, "", "0", "0", "0") }
    }

    @Test
    fun settingsGettersReadWhatTheAppStored() {
        // While unset, imOpen and aiSearch read "0" and token reads empty.
        assertEquals(listOf("0", "0", ""), listOf(StringHelper.getImOpen(context), StringHelper.getAiSearch(context), StringHelper.getToken(context)))

        preferences.put("imOpen", "1")
        preferences.put("token", "abc")

        assertEquals(listOf("1", "abc"), listOf(StringHelper.getImOpen(context), StringHelper.getToken(context)))
    }
}
