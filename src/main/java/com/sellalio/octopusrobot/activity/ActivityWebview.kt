/*
 * Shows one web page whose address comes in the WEB_PATH extra, under a custom title bar whose
 * back icon finishes the activity. A loading animation starts before the load and stops when a
 * page finishes or after ten seconds, whichever comes first. Certificate failures can only be
 * cancelled, and other load errors are just logged.
 */
package com.sellalio.octopusrobot.activity

import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.sellalio.octopusrobot.R
import com.sellalio.octopusrobot.databinding.ActivityWebviewBinding
import com.sellalio.octopusrobot.utils.Anim

class ActivityWebview : AppCompatActivity() {
    lateinit var binding: ActivityWebviewBinding
    /**
     * Filled from the intent in onCreate before loadUrl uses it.
     */
    var requestPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater);
        setContentView(binding.root)
        supportActionBar?.hide()

        binding.layoutTitle.apply {
            tvTitleText.text = getText(R.string.TGDetail)
            ivBack.setOnClickListener {
                finish()
            }
            // INVISIBLE hides the settings control but keeps its space in the title bar.
            llSetting.visibility = View.INVISIBLE
        }
        // A missing extra is null, and the cast then throws, so every caller must supply WEB_PATH.
        requestPath = intent.getStringExtra("WEB_PATH") as String

        Anim.startAnimByText(this, getString(R.string.TGLoading))

        binding.webview.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Anim.stopAnim()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Only logs, so the WebView keeps whatever error content it shows.
                    Log.d("TGWebview", "错误:${error}")
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler,
                    error: SslError?
                ) {
                    // As on the product list, proceed is never called, so the load can only be
                    // cancelled.
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this@ActivityWebview)
                    builder.setMessage("ssl certificate verification failed")
                    builder.setNegativeButton(
                        "Cancel"
                    ) { dialog, which -> handler.cancel() }
                    builder.setOnKeyListener { dialogInterface, i, keyEvent ->
                        if (keyEvent.action == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                            handler.cancel()
                            dialogInterface.dismiss()
                            return@setOnKeyListener true
                        }
                        false
                    }
                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                }
            }
            //开启js
            val webSettings: WebSettings = settings
            webSettings.javaScriptEnabled = true
            //添加此方法，web中才可以直接操作本地文件
            webSettings.allowFileAccessFromFileURLs = true

            Log.d("TGWebview", "开始加载:${requestPath}")
            // 加载url
            loadUrl(requestPath)
        }

        // Fallback for when onPageFinished never fires; after a normal load stopAnim simply runs a
        // second time after 10000 ms.
        Handler().postDelayed({
            Anim.stopAnim()
        }, 10000)
    }
}
