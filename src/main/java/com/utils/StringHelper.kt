/*
 * Reads display labels and settings from PreferenceHelper and builds the balance line shown for an
 * amount paid with several kinds of funds. getBalanceString takes the labels for codes "1" to "3"
 * from getBalanceName; the other getters each return one stored string, most with an empty
 * default.
 */
package com.utils

import android.content.Context
import android.text.Html
import android.text.Spanned

object StringHelper {

    /**
     * Codes "0" and "3" have fixed labels, "1", "2" and "4" read stored labels, and any other code
     * returns an empty string.
     */
    fun getBalanceName(context: Context?, type: String): String{
        var balanceName = ""

        when(type){
            "0" -> {
                balanceName = "现金"
            }
            "1" -> {
                balanceName = PreferenceHelper.getInstance(context).getString("pointLabel", "")
            }
            "2" -> {
                balanceName = PreferenceHelper.getInstance(context).getString("exchangeBalanceLabel", "")
            }
            "3" -> {
                balanceName = "余额"
            }
            "4" -> {
                balanceName = PreferenceHelper.getInstance(context).getString("couponLabel", "")
            }
            else -> {
            }
        }

        return balanceName
    }

    fun getBalanceString(mContext: Context?, price: String, score: String, exchangeBalance: String, balance: String): Spanned{
        return Html.fromHtml(((if (price.toDouble() > 0.0) "<font color='#333333'>" + "+" +"¥" + price + "</font>" else "")
                + (if (score.toDouble() > 0.0) "<font color='#FE1B46'>" + "+" + score + getBalanceName(mContext, "1") + "</font>" else "")
                + (if (exchangeBalance.toDouble() > 0.0) "<font color='#FF8836'>" + "+" + exchangeBalance + getBalanceName(mContext, "2") + "</font>" else "")
                + (if (balance.toDouble() > 0.0) "<font color='#333333'>" + "+" + balance + getBalanceName(mContext, "3") + "</font>" else "")).replaceFirst("+", ""))
    }

    /**
     * Defaults to "0" when nothing is stored; the value is read twice, once for the log.
     */
    fun getImOpen(context: Context?): String{
        LogHelper.i( "===StringHelper===", "===getImOpen===" + PreferenceHelper.getInstance(context).getString("imOpen", "0"))

        return PreferenceHelper.getInstance(context).getString("imOpen", "0")
    }

    fun getRongCloundUserId(context: Context?): String{
        LogHelper.i( "===StringHelper===", "===getRongCloundUserId===" + PreferenceHelper.getInstance(context).getString("rongCloundUserId"))

        return PreferenceHelper.getInstance(context).getString("rongCloundUserId", "")
    }

    fun getImAppKey(context: Context?): String{
        LogHelper.i( "===StringHelper===", "===getImAppKey===" + PreferenceHelper.getInstance(context).getString("imAppKey"))

        return PreferenceHelper.getInstance(context).getString("imAppKey", "")
    }

    /**
     * Uses the one-argument getString, so the result for a missing key is whatever
     * PreferenceHelper returns.
     */
    fun getToken(context: Context?): String{
        return PreferenceHelper.getInstance(context).getString("token")
    }

    fun getFeedBackTitle(context: Context?): String{
        return PreferenceHelper.getInstance(context).getString("feedBackTitle", "")
    }

    fun getFeedBackPicTip(context: Context?): String{
        return PreferenceHelper.getInstance(context).getString("feedBackPicTip", "")
    }

    fun getFeedBackBgTip(context: Context?): String{
        return PreferenceHelper.getInstance(context).getString("feedBackBgTip", "")
    }

    fun getImShareTitle(context: Context?): String{
        return PreferenceHelper.getInstance(context).getString("imShareTitle", "")
    }

    fun getImShareContent(context: Context?): String{
        return PreferenceHelper.getInstance(context).getString("imShareContent", "")
    }

    fun getImShareUrl(context: Context?): String{
        return PreferenceHelper.getInstance(context).getString("imShareUrl", "")
    }

    fun getAppLoadImg(context: Context?): String{
        return PreferenceHelper.getInstance(context).getString("appLoadImg", "")
    }

    fun getWeChatShareType(context: Context?): String{
        return PreferenceHelper.getInstance(context).getString("wxShareType", "")
    }

    /**
     * Defaults to "0", unlike the neighbouring getters with an empty default.
     */
    fun getAiSearch(context: Context?): String{
        return PreferenceHelper.getInstance(context).getString("aiSearch", "0")
    }
}
