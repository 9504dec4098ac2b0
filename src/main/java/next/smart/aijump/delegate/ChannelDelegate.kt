/*
 * Works out the app's distribution channel string. It reads the channel that Walle wrote into the
 * installed package. For two specific channel values, it prefers the channel reported by HumeSDK
 * or TurboHelper. When nothing usable is found, it falls back to a fixed default.
 */
package next.smart.aijump.delegate

import android.content.Context
import android.text.TextUtils
import com.bytedance.hume.readapk.HumeSDK
import com.kwai.monitor.payload.TurboHelper
import com.meituan.android.walle.WalleChannelReader
import next.smart.aijump.base.BasicApplication

internal object ChannelDelegate {
    internal fun resolveChannel (): String {
        val context : Context = BasicApplication.getInstance()
        val channelInfo = WalleChannelReader.getChannelInfo(context)
        var channel: String? = null
        if (channelInfo != null) {
            channel = channelInfo.channel
            // 头条、快手包优先使用其 SDK 返回的渠道号，为空时保留原渠道
            if (channel == "toutiao") {
                val humeChannel = HumeSDK.getChannel(context)
                if (humeChannel != null && humeChannel.isNotEmpty()) {
                    channel = humeChannel
                }
            } else if (channel == "kuaishou") {
                val turboChannel = TurboHelper.getChannel(context)
                if (turboChannel != null && turboChannel.isNotEmpty()) {
                    channel = turboChannel
                }
            }
        }
        // The default covers both a missing Walle entry and an empty channel value; the !! cannot
        // fail because isEmpty is also true for null.
        return if (TextUtils.isEmpty(channel)) "ceshi" else channel!!
    }
}
