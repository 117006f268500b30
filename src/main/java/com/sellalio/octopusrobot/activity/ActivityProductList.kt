/*
 * Hosts a product page in a WebView and turns JavaScript events from it into native screen
 * changes. onCreate starts a loading animation and installs a WebViewClient that stops the
 * animation when a page finishes and only lets the user cancel a load whose certificate check
 * fails. It then enables JavaScript, exposes a TGJSBridge as "Android" and loads the index page.
 * The bridge callback maps "push" and "ad" events to goToRobotMain or goToWebview, which start
 * other activities with intent extras. The options menu only reloads the current page.
 */
package com.sellalio.octopusrobot.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.sellalio.octopusrobot.R
import com.sellalio.octopusrobot.databinding.ActivityProductListBinding
import com.sellalio.octopusrobot.utils.Anim
import com.sellalio.octopusrobot.utils.TGJSBridge

class ActivityProductList : AppCompatActivity() {
    companion object {
        /**
         * Base address used both for the index page and to build relative "push" paths.
         */
        val kAppDomain = "https://products.example"
    }

    lateinit var binding: ActivityProductListBinding
    /**
     * Assigned inside the webview apply block, before the callback is set below; any earlier
     * access throws.
     */
    lateinit var bridge: TGJSBridge

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Anim.startAnimByText(this, getString(R.string.TGLoading))
        binding.webview.apply {
            webViewClient = object : WebViewClient() {

                //load完成
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Anim.stopAnim()
                }

                //证书校验失败时告知用户，只能取消加载
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler,
                    error: SslError?
                ) {
                    // The dialog offers only Cancel and handler.proceed is never called, so a page
                    // with a failed certificate is never shown.
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this@ActivityProductList)
                    builder.setMessage("ssl certificate verification failed")
                    builder.setNegativeButton(
                        "Cancel"
                    ) { dialog, which -> handler.cancel() }
                    // Back on key release cancels the load and closes the dialog; returning true
                    // consumes the key, and any other key returns false so normal handling goes
                    // on.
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

            // Inside apply, this is the WebView, so the bridge gets both the activity and the
            // view.
            bridge = TGJSBridge(this@ActivityProductList, this)
            // Page scripts reach the bridge through the global name Android.
            addJavascriptInterface(bridge, "Android")

            // 加载url
            loadUrl("${kAppDomain}/index.html")
        }

        bridge.callback = object : TGJSBridge.TGJSAction {
            override fun didReceivedJSEvent(action: String, params: Map<String, String>) {
                val url : String = params.get("url") ?: ""
                // Actions other than "push" and "ad" are ignored.
                when (action) {
                    "push" -> {
                        // A missing itemId counts as 0, while a non-numeric one makes toInt throw
                        // NumberFormatException.
                        var itemId = params.get("itemId")?.toInt() ?: 0
                        if (itemId <= 1) {
                            goToRobotMain()
                        } else {
                            val linkUrl = params.get("linkUrl")
                            // A non-empty linkUrl wins over the url built from the domain.
                            if (linkUrl != null && linkUrl.length > 0) {
                                goToWebview(linkUrl)
                            } else {
                                val path = "${kAppDomain}/${url}?itemId=${itemId}"
                                goToWebview(path)
                            }
                        }
                    }
                    "ad" -> {
                        // With no linkUrl an empty string is passed on as the address to load.
                        val linkUrl = params.get("linkUrl") ?: ""
                        goToWebview(linkUrl)
                    }
                }
            }
        }
    }

    // 创建菜单
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_product_list, menu)
        // Returning true makes the inflated menu appear.
        return true
    }

    // 菜单选项点击事件
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.item_refresh -> {
                binding.webview.reload()
            }
        }

        // Reports every item as handled, including ones the when block does not match.
        return true
    }

    fun goToRobotMain() {
        val intent = Intent()
        intent.setClass(this, BleNewActivity::class.java)
        // Both page extras are 0 on this route.
        intent.putExtra("FROM_PAGE",0)
        intent.putExtra("TO_PAGE", 0)
        startActivity(intent)
    }

    fun goToWebview(requestPath: String) {
        val intent = Intent(this,ActivityWebview::class.java)
        // ActivityWebview reads WEB_PATH and casts it to String, so it must be non-null.
        intent.putExtra("WEB_PATH", requestPath)
        startActivity(intent)
    }


    /**
     * Calls result(true) at once if coarse location is already granted; otherwise the dialog's
     * buttons pass the user's choice to result, and no system permission request is made here.
     */
    private fun requestLocationPermissionIfNeed(result: ((Boolean) -> Unit)) {
        //判断定位权限
        val ret = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        //已经有权限
        if (ret == PackageManager.PERMISSION_GRANTED) {
            Log.d("TGRobot", "定位权限已授权")
            result(true)
        } else { //没有定位权限
            Log.d("TGRobot", "定位权限未授权")
            // 发起权限申请请求
            val dialog = AlertDialog.Builder(this)
                .setMessage(R.string.location_permission_tip)
                .setCancelable(true)
                .setPositiveButton(R.string.permission_accept
                ) { p0, p1 -> result(true) }
                .setNegativeButton(R.string.permission_reject
                ) { p0, p1 -> result(false) }
                .create()
            // The dialog is cancelable, so dismissing it without a button never calls result.
            dialog.show()
        }
        // Logs the raw check result right after the dialog is shown, not after the user answers.
        Log.d("TGRoboto", "定位状态：" + ret)
    }

    private fun requestLocationPermission() {
        val manPermissions = arrayOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // Asks for Bluetooth and coarse location together; the robot screen opens only when all
        // three are granted, and otherwise a toast lists the denied ones.
        PermissionX.init(this)
            .permissions(*manPermissions)
            .onExplainRequestReason(ExplainReasonCallbackWithBeforeParam { scope, deniedList , beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.permisionTips),
                    getString(R.string.igot)
                )
            })
            .onForwardToSettings(ForwardToSettingsCallback { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.hanld_open),
                    getString(R.string.igot)
                )
            })
            .request({ allGranted: Boolean, grantedList: List<String?>, deniedList: List<String?> ->
                if (allGranted) {
                    goToRobotMain()
                } else {
                    Toast.makeText(this, "PermissionRefused："+deniedList, Toast.LENGTH_SHORT).show()
                }
            })
    }
}
