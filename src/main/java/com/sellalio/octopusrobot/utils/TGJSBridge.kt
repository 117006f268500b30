package com.sellalio.octopusrobot.utils

import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.sellalio.octopusrobot.entity.TGJSEventBean

/**
 *
 * JSBridge,让H5和原生通过交互
 */
class TGJSBridge(activity: Activity, webView: WebView) {

    /**
     * JS 事件回调接口
     * param1 func
     * param2 params
     */
    interface TGJSAction {
        fun didReceivedJSEvent(action: String, params: Map<String, String>)
    }

    // 回调
    var callback: TGJSAction? = null

    var activity: Activity
    var webView: WebView


    init {
        this.activity = activity
        this.webView = webView
    }

    /**
     * 此函数用于J S 调用之后，副线程中调用原生应用
     */
    @JavascriptInterface
    fun callFromJS(message: String) {
        // Methods marked @JavascriptInterface run on a WebView background thread, so parsing and
        // the callback are moved onto the UI thread, where handlers can touch views.
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                Log.d("TGJSTest", message)

                // Gson fills the fields by reflection, so a message missing func or params yields
                // nulls despite the non-null Kotlin types. Such a message, or one that is not JSON,
                // is dropped.
                val bean: TGJSEventBean? = try {
                    Gson().fromJson(message, TGJSEventBean::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                if (bean?.func == null || bean.params == null) return

                // 有回调处理
                if (callback != null) {
                    // The callback is read when the runnable runs, not when JS called. If none is
                    // set, the event is dropped.
                    callback?.let {
                        it.didReceivedJSEvent(bean.func, bean.params)
                    }
                }
            }
        })
    }
}
